/*
 * Runs the wrappers under the "large" qualifier, where the tests expect ad ids with a -pad suffix,
 * the HD native ads and 90 dp banners. One test narrows the screen qualifiers further to pin down
 * the native banner's choice.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.RunningApp.dp;
import static org.cocos2dx.cpp.RunningApp.idle;
import static org.cocos2dx.cpp.RunningApp.logged;
import static org.cocos2dx.cpp.RunningApp.start;
import static org.cocos2dx.cpp.RunningApp.texts;
import static org.cocos2dx.cpp.RunningApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Large screens and bigger take the _pad ids, the _ipad layouts and the 90-high banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class LargeScreenTest {

    /**
     * Asserts visibility before returning the height, so a hidden view's height is never taken for
     * the shown size.
     */
    private static int heightShown(View view) {
        assertTrue(view.isShown());
        return view.getHeight();
    }

    @Test
    public void largeScreensTakeThePadIdsLayoutsAndBannerSize() {
        AppActivity activity = start();
        AdMobInterstitalAdsLong.loadAd();
        FacebookBannerAds.showAd();
        FacebookBannerNative.showAd();
        FacebookInterstitalNative.showAd();
        idle();
        // The AdMob request on a large screen must use the id ending in -pad.
        assertEquals(1, logged("AdNetwork", "filled admob-interstitial-long-pad"));
        assertEquals(dp(activity, 90), heightShown(views(activity, v -> v instanceof AdView).get(0)));
        assertEquals(dp(activity, 90), heightShown((View) texts(activity, "Puzzle Quest HD").get(0).getParent()));
        // The native interstitial card is expected at 525 dp here.
        assertEquals(dp(activity, 525), heightShown((View) texts(activity, "Garden Match HD").get(0).getParent()));
    }

    /**
     * At 2048 by 1536 dp, landscape, the native banner must fall back to the phone ad and its 50
     * dp height. The native interstitial still loads exactly one HD card.
     */
    @Test
    @Config(qualifiers = "w2048dp-h1536dp-large-land-mdpi")
    public void nativeBannerTakesThePhoneIdAndLayoutOnA2048By1536Display() {
        AppActivity activity = start();
        FacebookBannerNative.showAd();
        idle();
        assertEquals(dp(activity, 50), heightShown((View) texts(activity, "Puzzle Quest").get(0).getParent()));
        assertEquals(1, texts(activity, "Garden Match HD").size());
    }
}
