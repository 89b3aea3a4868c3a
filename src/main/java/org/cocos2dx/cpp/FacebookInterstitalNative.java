/*
 * Loads a Facebook Audience Network native ad. Once the ad arrives, it inflates a phone or tablet
 * layout, fills it with the ad's texts, icon and media, adds it hidden to the activity's content,
 * and records a screen position in thousandths. The constructor stores itself in the static
 * instance and starts the first load. The static loadNativeInterstitial, showAd and removeAds
 * forward to that instance, so the constructor must run before any of them. Showing and hiding go
 * through bannerHandler, so the visibility change runs on that handler's thread and does nothing
 * before the first successful load.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import net.obdeto.android_mysterysymbol.R;

public class FacebookInterstitalNative implements  AdListener{
    private static FacebookInterstitalNative instance;
    private LinearLayout adView;
    private String PLACEMENT_ID;
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;
    private Button btn;
    private View bg;
    private AppActivity app_activity_content;
    /**
     * Set by each successful load to the point half the screen plus 162 dp right and 175 dp down,
     * in thousandths of the screen width and height. Example: a 1080 x 1920 px screen at density 3
     * gives (540 + 486) * 1000 / 1080 = 950 and (960 + 525) * 1000 / 1920 = 773.
     */
    public static int ad_view_px_width;
    public static int ad_view_px_height;
    private final int SHOW_BANNER = 10000;
    private final int REMOVE_BANNER = 10001;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * this object; callers on other threads only queue a message.
     */
    Handler bannerHandler =   new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Until an ad has loaded, adView is null and both messages are ignored.
                case SHOW_BANNER:
                    Log.d("TAG", "显示横幅广告");
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                        adChoicesView.setVisibility(View.VISIBLE);
                    }
                    break;
                case REMOVE_BANNER:
                    Log.d("TAG", "移除横幅广告");
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                        adChoicesView.setVisibility(View.GONE);
                    }
                    break;
                default:
            }
        }
    };

    /**
     * On phone-size screens the placement passed in is used, while large screens use the tablet
     * placement from the string resources.
     */
    FacebookInterstitalNative(AppActivity appActivity , String YOUR_PLACEMENT_ID){
        Log.d("TAG", "facebook banner init");
        app_activity_content = appActivity;
        instance = this;
        PLACEMENT_ID = YOUR_PLACEMENT_ID;
        if(!devType(appActivity)) {
            PLACEMENT_ID = YOUR_PLACEMENT_ID;
        }else{
            PLACEMENT_ID = appActivity.getString(R.string.facebook_interstital_id_pad);
        }
        nativeAd = new NativeAd(appActivity, PLACEMENT_ID);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
    }

    public void onError(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the current nativeAd are ignored.
        if (ad != nativeAd) {
            return;
        }
        // A full-screen vertical container, centred, is layered over the activity's existing
        // content to hold the ad.
        LinearLayout layout = new LinearLayout(app_activity_content);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        app_activity_content.addContentView(layout, param);
        layout.setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) app_activity_content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(devType(app_activity_content) == false) {
            adView = (LinearLayout) inflater.inflate(R.layout.fan_native_intertitle, null);
        }else{
            adView = (LinearLayout) inflater.inflate(R.layout.fan_native_intertitle_ipad, null);
        }
        adView.setGravity(Gravity.CENTER);
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdIcon.setScaleY(1.1f);
        TextView nativeAdSubTitle = adView.findViewById(R.id.native_ad_subTitle);
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTextColor(Color.WHITE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdSubTitle.setText(nativeAd.getAdSubtitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        // Replaces the call-to-action text set above with a fixed label.
        nativeAdCallToAction.setText("Install Now");
        nativeAdSubTitle.setVisibility(View.VISIBLE);

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
        nativeAdMedia.setNativeAd(nativeAd);


        // A second full-screen container is added on top; nothing is placed in it here.
        LinearLayout layout_adChoicesView = new LinearLayout(app_activity_content);
        layout_adChoicesView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param_adChoicesView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        app_activity_content.addContentView(layout_adChoicesView, param_adChoicesView);
        layout_adChoicesView.setGravity(Gravity.CENTER);

        // The AdChoicesView is built only on the first load and placed in that load's media view,
        // shifted 6 dp right; later loads keep the same view.
        if(adChoicesView == null) {
            adChoicesView = new AdChoicesView(app_activity_content, nativeAd, true);
            adChoicesView.setTranslationX(dip2px(app_activity_content, 6));
            nativeAdMedia.addView(adChoicesView);
        }

        layout.addView(adView);
        // Stays hidden until showAd; registering after the views are filled lets the SDK track
        // clicks on the whole inflated layout.
        adView.setVisibility(View.GONE);
        nativeAd.registerViewForInteraction(adView);


        WindowManager wm = (WindowManager) app_activity_content.getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels, used only for the position ratios below.
        float width  = wm.getDefaultDisplay().getWidth();
        float height = wm.getDefaultDisplay().getHeight();

        float width_center = width / 2;
        float height_center = height / 2;

        // ad position relative to screen size, in thousandths
        ad_view_px_width = ( (int) width_center + dip2px(app_activity_content, 162))*1000 /(int)width;
        ad_view_px_height = ( (int) height_center +  dip2px(app_activity_content, 175))*1000 /(int)height;
    }

    public static int getAdViewPxHeight(){
        return ad_view_px_height;
    }

    public static int getAdViewPxWidth(){
        return ad_view_px_width;
    }

    /**
     * Divides by display density and rounds half up; example: 100 px at density 2 gives 50 + 0.5 =
     * 50.5, truncated to 50.
     */
    public int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Multiplies by density and rounds half up; example: 6 dp at density 2.75 gives 16.5 + 0.5 =
     * 17 px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static void loadNativeInterstitial()
    {
        instance._loadNativeInterstitial();
    }
    /**
     * Reloading the same NativeAd calls onAdLoaded again, which adds new containers and inflates a
     * new adView each time.
     */
    public void _loadNativeInterstitial(){
        nativeAd.loadAd();
    }


    public void Destory() {
        nativeAd.destroy();
    }

    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    public View getBannerView(){
        return adView;
    }

    /**
     * True for the large and xlarge screen-size buckets, which selects the tablet placement and
     * layout.
     */
    public static boolean devType(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isTablet = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isTablet;

    }

    public static void showAd(){
        instance._showAd();
    }

    /**
     * Posts SHOW_BANNER to bannerHandler rather than touching views directly, so the change runs
     * on the handler's thread.
     */
    public void _showAd(){
        Message msg = new Message();
        msg.what = SHOW_BANNER;
        bannerHandler.sendMessage(msg);
    }

    public static void removeAds() {
        instance._removeAds();
    }

    public void _removeAds(){
        Message msg = new Message();
        msg.what = REMOVE_BANNER;
        bannerHandler.sendMessage(msg);
    }

}
