/*
 * Manages an Audience Network interstitial that is built anew for each load request and shown on
 * demand from native code. The constructor only records the activity and placement. loadAd and
 * showAd post message codes to a Handler, so the SDK work runs on the constructing thread. Each
 * load destroys the previous ad, builds a new one with the stored placement, registers the latest
 * instance as listener and starts loading; show acts on whatever ad the last load created. The
 * callbacks only log, so any reload after a dismissal is up to the caller.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitalAds implements InterstitialAdListener {
    private static FacebookInterstitalAds instance;
    private InterstitialAd interstitial_ad;

    private AppActivity app_activity_content;
    private String placement_id;

    private final int LOAD_INTERSTITIALAD = 10000;
    private final int SHOW_INTERSTITIALAD = 10001;

    /**
     * No ad object exists until the first load message is handled.
     */
    FacebookInterstitalAds(AppActivity appActivity, String YOUR_PLACEMENT_ID) {
        Log.d("TAG", "facebook interstitial init");
        app_activity_content = appActivity;
        placement_id = YOUR_PLACEMENT_ID;
        instance = this;
    }


    public static void loadAd() {
        instance._loadAd();
    }


    public void _loadAd() {
        Log.e("TAG", "loadAd");
        Message msg = new Message();
        msg.what = LOAD_INTERSTITIALAD;
        handler.sendMessage(msg);
    }

    public static void showAd() {
        Log.d("TAG", "显示Facebook全屏广告");
        instance._showAd();
    }

    public void _showAd() {
        Log.e("TAG", "loadAd");
        Message msg = new Message();
        msg.what = SHOW_INTERSTITIALAD;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INTERSTITIALAD:
                    Log.d("TAG", "facebook interstitial load");
                    // Each load replaces the previous ad object, releasing any ad it already held.
                    if (interstitial_ad != null) interstitial_ad.destroy();
                    interstitial_ad = new InterstitialAd(app_activity_content, placement_id);
                    // The static instance is registered, so when several objects exist the
                    // callbacks go to the latest one.
                    interstitial_ad.setAdListener(instance);
                    interstitial_ad.loadAd();
                    break;
                case SHOW_INTERSTITIALAD:
                    // Relies on an earlier load message having created interstitial_ad, and shows
                    // it without checking whether loading has finished.
                    interstitial_ad.show();
                    break;
            }
        }
    };

    public static boolean devType(Context context) {
        boolean bRet = false;

        // Masking keeps only the size bits; LARGE (3) and XLARGE (4) pass the check below, while
        // NORMAL (2) does not.
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // large and bigger screens count as pads
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            bRet = true;
        }
        return bRet;
    }


    //以下系Facebook Ads的回调函数
    //全屏广告显示
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("TAG", "facebook interstitial Displayed!");
    }

    //全屏广告关闭
    @Override
    public void onInterstitialDismissed(Ad ad) {

        // Nothing requests a new ad here, so loadAd must be called again before the next showAd
        // can show a fresh one.
        Log.d("TAG", "facebook interstitial Dismissed!");
    }

    //全屏广告加载异常
    @Override
    public void onError(Ad ad, AdError adError) {

        Log.d("TAG", "facebook interstitial load onError!");
    }

    //广告加载成功
    @Override
    public void onAdLoaded(Ad ad) {

        Log.d("TAG", "facebook interstitial load success!");
    }

    //广告被点击
    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "facebook interstitial onAdClicked!");
    }
}
