/*
 * Launches AppActivity once and calls one entry point of each ad wrapper, checking after a single
 * idle that each one answers. This confirms onCreate built all of them and asked to start
 * PushService.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.RunningApp.idle;
import static org.cocos2dx.cpp.RunningApp.logged;
import static org.cocos2dx.cpp.RunningApp.start;
import static org.cocos2dx.cpp.RunningApp.texts;
import static org.cocos2dx.cpp.RunningApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startCreatesEveryWrapperAndStartsTheReminder() {
        AppActivity activity = start();

        // Robolectric records startService calls; the next recorded intent must target
        // PushService.
        assertEquals(PushService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // All the loads and shows are queued before one idle(). Its second covers the inventory's
        // 100 ms answer for both interstitial loads.
        AdMobInterstitalAdsLong.loadAd();
        FacebookInterstitalAds.loadAd();
        FacebookBannerAds.showAd();
        FacebookBannerNative.showAd();
        FacebookInterstitalNative.showAd();
        idle();
        assertEquals(1, logged("TAG", "AdMob Interstital Ads onAdLoaded"));
        assertEquals(1, logged("TAG", "facebook interstitial load success!"));
        // The banner being shown also relies on the load that the wrappers began during start().
        assertTrue(views(activity, v -> v instanceof AdView).get(0).isShown());
        assertTrue(texts(activity, "Puzzle Quest").get(0).isShown());
        assertTrue(texts(activity, "Garden Match").get(0).isShown());
    }
}
