/*
 * Wraps one AdMob interstitial and exposes static load and show entry points that reach the most
 * recently built object. The constructor picks a phone or pad ad unit from string resources by
 * screen size class and attaches a listener that only logs. loadAd and showAd post message codes
 * to a Handler, so the AdMob calls run on the Looper thread that built this object, whatever
 * thread the caller is on. The object must be constructed before either static method is used,
 * because both dereference the static instance.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import net.obdeto.android_mysterysymbol.R;

public class AdMobInterstitalAdsLong {

    /**
     * Set at the end of the constructor; each new construction replaces it, so static calls reach
     * the latest object.
     */
    private static AdMobInterstitalAdsLong instance;
    private InterstitialAd interstitial_ad;

    private AppActivity app_activity_content;

    /**
     * Message codes read only by this object's own handler, so they need to differ from each other
     * but not from the other ad classes.
     */
    private final int LOAD_INTERSTITIALAD = 10000;
    private final int SHOW_INTERSTITIALAD = 10001;

    AdMobInterstitalAdsLong(final AppActivity appActivity) {
        app_activity_content = appActivity;
        Log.d("TAG", "AdMob Interstital Ads init");

        interstitial_ad = new InterstitialAd(appActivity);
        boolean type_pad = devType(appActivity);
        if (type_pad == false) {
            interstitial_ad.setAdUnitId(appActivity.getString(R.string.admob_interstital_ad_unit_id_long));
        } else {
            interstitial_ad.setAdUnitId(appActivity.getString(R.string.admob_interstital_ad_unit_id_long_pad));
        }

        interstitial_ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("TAG", "AdMob Interstital Ads onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("TAG", "AdMob Interstital Ads onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("TAG", "AdMob Interstital Ads onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d("TAG", "AdMob Interstital Ads onAdOpened");
            }

            @Override
            public void onAdLoaded() {

                Log.d("TAG", "AdMob Interstital Ads onAdLoaded");
            }
        });

        instance = this;
    }

    /**
     * Keeps only the size bits of screenLayout and compares them to LARGE; for example NORMAL (2)
     * returns false, while LARGE (3) or XLARGE (4) returns true.
     */
    public static boolean devType(Context context) {
        boolean bRet = false;

        int screenLayout = context.getResources().getConfiguration().screenLayout;
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // large and bigger screens count as pads
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            bRet = true;
        }

        return bRet;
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
        Log.e("TAG", "showAd");
        instance._showAd();
    }

    public void _showAd() {
        Log.e("TAG", "_showAd");
        Message msg = new Message();
        msg.what = SHOW_INTERSTITIALAD;
        handler.sendMessage(msg);
    }

    /**
     * Created in a field initializer with no Looper argument, so it binds to the constructing
     * thread's Looper; field initializers run before the constructor body, so it exists before any
     * message is posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INTERSTITIALAD:
                    // Skips the request while one is in flight or an ad is already waiting, so
                    // repeated loadAd calls do not stack requests.
                    if (!interstitial_ad.isLoading() && !interstitial_ad.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial_ad.loadAd(adRequest);
                    }
                    break;
                case SHOW_INTERSTITIALAD:
                    Log.d("TAG", "显示全屏广告");
                    // A show that arrives before the ad has loaded only logs and is dropped; it is
                    // not queued until the load finishes.
                    if (interstitial_ad != null && interstitial_ad.isLoaded()) {
                        interstitial_ad.show();
                    } else {
                        Log.e("TAG", "Ad did not load");
                    }
                    break;
            }
        }
    };


}
