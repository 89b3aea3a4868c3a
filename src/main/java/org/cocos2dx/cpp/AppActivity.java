package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.obdeto.android_mysterysymbol.R;

/**
 * The launcher. It creates the ad wrappers, whose static methods the game then calls, and starts
 * the daily reminder.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AdMobInterstitalAdsLong(this);
        new FacebookBannerAds(this, getString(R.string.facebook_banner_id));
        new FacebookBannerNative(this, getString(R.string.facebook_banner_id));
        new FacebookInterstitalAds(this, getString(R.string.facebook_interstital_id));
        new FacebookInterstitalNative(this, getString(R.string.facebook_interstital_id));

        startService(new Intent(this, PushService.class));
    }
}
