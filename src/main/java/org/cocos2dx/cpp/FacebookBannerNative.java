/*
 * Shows an Audience Network native ad laid out as a bottom banner, with the phone or pad placement
 * and layout chosen by screen size. The constructor only requests the ad; the views are built in
 * onAdLoaded, which inflates the banner layout into a bottom-aligned full-screen container, fills
 * title, subtitle, call-to-action and icon, adds the AdChoices badge in a second container, and
 * leaves both hidden. Static showAd and removeAds post messages to a Handler that toggles both
 * views, and they have no effect until a load has succeeded. loadNativeBanner asks the same
 * NativeAd to load again, which runs onAdLoaded once more on success.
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
import com.facebook.ads.NativeAd;

import net.obdeto.android_mysterysymbol.R;

public class FacebookBannerNative implements AdListener {

    private static FacebookBannerNative instance;

    private AppActivity app_activity_content;

    private NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private AdChoicesView adChoicesView;

    private final int SHOW_BANNER = 10000;
    private final int REMOVE_BANNER = 10001;

    private String PLACEMENT_ID;

    FacebookBannerNative(AppActivity appActivity, String YOUR_PLACEMENT_ID) {
        Log.d("TAG", "facebook banner init");
        app_activity_content = appActivity;
        instance = this;
        PLACEMENT_ID = YOUR_PLACEMENT_ID;

        // Phone and pad use different placement resources, and the chosen one replaces the
        // constructor argument before the NativeAd is created.
        boolean type_ipad = devType(appActivity);
        if (type_ipad == false) {
        	 PLACEMENT_ID = appActivity.getString(R.string.facebook_banner_id); 
        } else {
            PLACEMENT_ID = appActivity.getString(R.string.facebook_banner_id_pad);
        }


        nativeAd = new NativeAd(appActivity, PLACEMENT_ID);

        // Set a listener to get notified on changes or errors in the loading process.
        nativeAd.setAdListener(this);
        // Request an ad from the Audience Network server.
        nativeAd.loadAd();
    }

    //Ad的加载错误的回调函数
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    //Ad的加载完成
    @Override
    public void onAdLoaded(Ad ad) {
        // Make sure to only handle the case where the loaded native ad is the same instance as the
        // currently registered one.
        if (ad != nativeAd) return;

        // Each successful load adds a new full-screen, bottom-gravity container over the activity.
        LinearLayout layout = new LinearLayout(app_activity_content);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        app_activity_content.addContentView(layout, param);
        layout.setGravity(Gravity.BOTTOM);

        LayoutInflater layout_inflater = (LayoutInflater) app_activity_content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both layouts must contain the four ids looked up below, or findViewById returns null and
        // the setText calls throw.
        if (devType(app_activity_content) == false) {
            adView = (LinearLayout) layout_inflater.inflate(R.layout.fan_native_banner, null);
        } else {
            adView = (LinearLayout) layout_inflater.inflate(R.layout.fan_native_banner_ipad, null);
        }

        layout.addView(adView);
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView nativeAdSubTitle = adView.findViewById(R.id.native_ad_subTitle);


        nativeAdSubTitle.setText(nativeAd.getAdSubtitle());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTextColor(Color.WHITE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);


        // The AdChoices badge gets its own bottom-aligned container, so it overlays the banner
        // instead of sitting inside the inflated layout.
        LinearLayout layout_adChoicesView = new LinearLayout(app_activity_content);
        layout_adChoicesView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param_adChoicesView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        app_activity_content.addContentView(layout_adChoicesView, param_adChoicesView);
        layout_adChoicesView.setGravity(Gravity.BOTTOM);
        // Created only on the first load; later loads keep that first badge and leave their new
        // container empty.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(app_activity_content, nativeAd, true);
            layout_adChoicesView.addView(adChoicesView);
            // Scaled by 1.5 and shifted up 10 pixels, then hidden so it appears only together with
            // the banner through showAd.
            adChoicesView.setScaleX(1.5f);
            adChoicesView.setScaleY(1.5f);
            adChoicesView.setTranslationY(-10);
            adChoicesView.setVisibility(View.GONE);
        }


        // Starts hidden; the banner appears only after an explicit showAd.
        adView.setVisibility(View.GONE);
        // Register the ad view to listen for clicks.
        nativeAd.registerViewForInteraction(adView);
    }

    //Ad被点击的回调函数
    @Override
    public void onAdClicked(Ad ad) {
    }

    public View getBannerView() {
        return adView;
    }

    /**
     * A display reporting exactly 2048 by 1536 is treated as non-pad before the size class is
     * checked; for example 1280 by 800 with a LARGE size class returns true, and the same size
     * class at 2048 by 1536 returns false.
     */
    public static boolean devType(Context context) {
        boolean bRet = false;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Width and height follow the current rotation, so the exact 2048 by 1536 match holds in
        // only one orientation.
        float width = wm.getDefaultDisplay().getWidth();
        float height = wm.getDefaultDisplay().getHeight();

        // 先利用设备来判断
        if (width == 2048 && height == 1536) {
            bRet = false;
        } else {
            // 利用尺寸来判断
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

            if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                bRet = true;
            }
        }

        return bRet;
    }

    public static void loadNativeBanner() {
        instance._loadNativeBanner();
    }

    public void _loadNativeBanner() {
        // Reuses the same NativeAd and listener, so a successful reload runs onAdLoaded again and
        // replaces adView with freshly built views.
        nativeAd.loadAd();
    }

    public void Destory() {
        // Releases the NativeAd; the views already added to the activity are left in place.
        nativeAd.destroy();
    }

    public static void showAd() {
        instance._showAd();
    }

    public void _showAd() {
        Message msg = new Message();
        msg.what = SHOW_BANNER;
        bannerHandler.sendMessage(msg);
    }

    public static void removeAds() {
        instance._removeAds();
    }

    public void _removeAds() {
        Message msg = new Message();
        msg.what = REMOVE_BANNER;
        bannerHandler.sendMessage(msg);
    }


    /**
     * Both branches check adView, which onAdLoaded sets just before it creates adChoicesView;
     * before the first successful load, show and remove messages do nothing.
     */
    Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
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
            }
        }
    };
}
