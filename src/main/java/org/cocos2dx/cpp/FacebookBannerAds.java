/*
 * Builds one Audience Network banner pinned to the bottom of the activity and lets native code
 * toggle it through static calls. The constructor chooses the height-50 or height-90 format by
 * screen size class, wraps the banner in a full-screen vertical layout laid over the existing
 * content, requests an ad, and queues a hide so the banner starts out gone. showAd and removeAds
 * post messages to a Handler that switches the view between VISIBLE and GONE on the constructing
 * thread.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBannerAds {

    private static FacebookBannerAds instance;

    private AdView banner_view;

    private AppActivity app_activity_content;

    private final int SHOW_BANNER = 10000;
    private final int REMOVE_BANNER = 10001;


    FacebookBannerAds(AppActivity appActivity, String YOUR_PLACEMENT_ID) {
        Log.d("TAG", "facebook banner init");
        app_activity_content = appActivity;
        // Published early; whichever banner was constructed last receives every static show and
        // remove call.
        instance = this;

        boolean type_pad = devType(appActivity);
        AdSize size;
        if (type_pad == false) {
            size = AdSize.BANNER_HEIGHT_50;
        } else {
            size = AdSize.BANNER_HEIGHT_90;
        }
        banner_view = new AdView(appActivity, YOUR_PLACEMENT_ID, size);

        LinearLayout layout = new LinearLayout(appActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The wrapper fills the whole content area, and with BOTTOM gravity the banner child sits
        // at the bottom edge while the rest stays empty.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setGravity(Gravity.BOTTOM);
        layout.addView(banner_view);
        appActivity.addContentView(layout, param);

        // Request an ad
        banner_view.loadAd();
        // Queues a GONE message so the banner stays hidden until showAd; bannerHandler already
        // exists here because field initializers run before the constructor body.
        _removeAds();


        // Set an AdListener for the AdView
        banner_view.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("TAG", "facebook banner Ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad was loaded
                Log.d("TAG", "facebook banner Ad success to load");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "facebook banner Ad onAdClicked ");
            }
        });
    }

    public AdView getBannerView() {
        return banner_view;
    }

    public static boolean devType(Context context) {
        boolean bRet = false;

        // Masking keeps only the size class, so for example a LARGE (3) or XLARGE (4) screen
        // returns true and NORMAL (2) returns false.
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // large and bigger screens count as pads
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            bRet = true;
        }

        return bRet;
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
     * Only changes visibility and never requests another ad, so a hidden banner keeps the ad it
     * already loaded.
     */
    Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_BANNER:
                    Log.d("TAG", "显示横幅广告");
                    banner_view.setVisibility(View.VISIBLE);
                    break;
                case REMOVE_BANNER:
                    Log.d("TAG", "移除横幅广告");
                    if (banner_view != null)
                        banner_view.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
