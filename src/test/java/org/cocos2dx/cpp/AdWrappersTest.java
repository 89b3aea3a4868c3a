/*
 * Drives each ad wrapper through its static load, show and remove calls on a launched AppActivity,
 * then checks the outcome by walking the window's view tree and counting log lines with
 * RunningApp's helpers. After each batch of wrapper calls a test runs idle(), so that work posted
 * to the main looper, including the inventory's answer 100 ms after a request, has run before
 * anything is asserted. Visibility is judged with isShown, which is false when the view or any
 * ancestor is hidden. Native ad views are found by the title the inventory serves for their
 * placement.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.RunningApp.dp;
import static org.cocos2dx.cpp.RunningApp.idle;
import static org.cocos2dx.cpp.RunningApp.logged;
import static org.cocos2dx.cpp.RunningApp.start;
import static org.cocos2dx.cpp.RunningApp.texts;
import static org.cocos2dx.cpp.RunningApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;

import net.obdeto.android_mysterysymbol.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 to 6 and the rules under them, on Robolectric's default 320x470dp mdpi phone. */
@RunWith(RobolectricTestRunner.class)
public class AdWrappersTest {

    /**
     * Finds a child of the card by id and reads its text; the id must name a TextView, or the cast
     * throws.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Returns the direct parent. Tests use it to climb from a title TextView to its card, and from
     * a card or banner to the container they measure it against.
     */
    private static View bottomOf(View view) {
        return (View) view.getParent();
    }

    @Test
    public void admobInterstitialLoadsOnceAndShowsOnlyALoadedAd() {
        // Calling showAd before any load must log "Ad did not load" exactly once.
        start();
        AdMobInterstitalAdsLong.showAd();
        idle();
        assertEquals(1, logged("TAG", "Ad did not load"));

        // Two loads before an idle and a third after it must reach the network only once, so one
        // "filled" line. The second call comes while the first is loading, and the third comes
        // once the ad is loaded.
        AdMobInterstitalAdsLong.loadAd();
        AdMobInterstitalAdsLong.loadAd();
        idle();
        AdMobInterstitalAdsLong.loadAd();
        idle();
        assertEquals(1, logged("AdNetwork", "filled admob-interstitial-long"));

        // Showing now hits the loaded ad. The AdMob InterstitialAd's show calls onAdOpened only
        // when loaded, and then clears loaded.
        AdMobInterstitalAdsLong.showAd();
        idle();
        assertEquals(1, logged("TAG", "AdMob Interstital Ads onAdOpened"));
    }

    @Test
    public void facebookBannerIsPinnedToTheBottomAndHiddenUntilShown() {
        // start() has already idled, so the banner's load has been answered before the log is
        // counted.
        AppActivity activity = start();
        View banner = views(activity, v -> v instanceof AdView).get(0);
        assertEquals(1, logged("TAG", "facebook banner Ad success to load"));
        assertFalse(banner.isShown());

        FacebookBannerAds.showAd();
        idle();
        assertTrue(banner.isShown());
        assertEquals(dp(activity, 50), banner.getHeight());
        // A bottom edge equal to the parent's height means the banner sits flush with the parent's
        // lower edge.
        assertEquals(bottomOf(banner).getHeight(), banner.getBottom());

        FacebookBannerAds.removeAds();
        idle();
        assertFalse(banner.isShown());
    }

    @Test
    public void nativeBannerShowsTheAdAtTheBottomOnlyAfterShowAd() {
        AppActivity activity = start();
        View banner = bottomOf(texts(activity, "Puzzle Quest").get(0));
        // The interstitial card's AdChoices badge sits inside its MediaView (see the card test),
        // so excluding MediaView parents leaves the banner's badge.
        View adChoices = views(activity, v -> v instanceof AdChoicesView && !(v.getParent() instanceof MediaView)).get(0);
        assertEquals("Free word puzzles", text(banner, R.id.native_ad_subTitle));
        Button callToAction = banner.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Play", callToAction.getText().toString());
        assertEquals(Color.WHITE, callToAction.getCurrentTextColor());
        // A drawable is set only when downloadAndDisplayImage gets a non-null Image, and NativeAd
        // returns one only once loaded.
        assertNotNull(((ImageView) banner.findViewById(R.id.native_ad_icon)).getDrawable());
        assertFalse(banner.isShown());
        assertFalse(adChoices.isShown());

        FacebookBannerNative.showAd();
        idle();
        assertTrue(banner.isShown());
        assertTrue(adChoices.isShown());
        assertEquals(bottomOf(banner).getHeight(), banner.getBottom());
        assertEquals(dp(activity, 50), banner.getHeight());

        FacebookBannerNative.removeAds();
        idle();
        assertFalse(banner.isShown());
        assertFalse(adChoices.isShown());
    }

    @Test
    public void facebookInterstitialLoadsThenShows() {
        start();
        FacebookInterstitalAds.loadAd();
        idle();
        // The show must follow a successful load, because InterstitialAd.show returns false
        // without one and calls no listener.
        assertEquals(1, logged("TAG", "facebook interstitial load success!"));

        FacebookInterstitalAds.showAd();
        idle();
        assertEquals(1, logged("TAG", "facebook interstitial Displayed!"));
    }

    @Test
    public void nativeInterstitialCardIsCentredAndHiddenUntilShown() {
        AppActivity activity = start();
        View card = bottomOf(texts(activity, "Garden Match").get(0));
        assertEquals("Match three flowers", text(card, R.id.native_ad_subTitle));
        assertEquals("Grow your garden one match at a time.", text(card, R.id.native_ad_body));
        assertEquals("30,000 gardeners", text(card, R.id.native_ad_social_context));
        assertEquals("Install Now", text(card, R.id.native_ad_call_to_action));
        assertNotNull(((ImageView) card.findViewById(R.id.native_ad_icon)).getDrawable());
        MediaView media = card.findViewById(R.id.native_ad_media);
        assertTrue(media.getChildAt(0) instanceof AdChoicesView);
        assertFalse(card.isShown());
        // (160px + 162dp) of 320px and (235px + 175dp) of 470px
        assertEquals(1006, FacebookInterstitalNative.getAdViewPxWidth());
        assertEquals(872, FacebookInterstitalNative.getAdViewPxHeight());

        FacebookInterstitalNative.showAd();
        idle();
        assertTrue(card.isShown());
        assertEquals(dp(activity, 350), card.getHeight());
        // Centring is checked with integer halves. A 470 px parent and a 350 px card need the
        // card's top at 60, since 60 + 175 = 235 = 470 / 2.
        assertEquals(bottomOf(card).getHeight() / 2, card.getTop() + card.getHeight() / 2);

        FacebookInterstitalNative.removeAds();
        idle();
        assertFalse(card.isShown());
    }

    @Test
    public void reloadingBuildsNewNativeViewsHiddenUntilShown() {
        AppActivity activity = start();
        FacebookBannerNative.loadNativeBanner();
        FacebookInterstitalNative.loadNativeInterstitial();
        idle();
        // texts lists matches in tree order, so index 1 is the view added by the reload. Two
        // matches of each title mean the first views stay in the tree.
        List<View> banners = texts(activity, "Puzzle Quest");
        List<View> cards = texts(activity, "Garden Match");
        assertEquals(2, banners.size());
        assertEquals(2, cards.size());
        assertFalse(banners.get(1).isShown());
        assertFalse(cards.get(1).isShown());

        FacebookBannerNative.showAd();
        FacebookInterstitalNative.showAd();
        idle();
        assertTrue(banners.get(1).isShown());
        assertTrue(cards.get(1).isShown());
    }

    @Test
    public void nativeWrappersIgnoreShowAdBeforeTheirAdLoads() {
        // No start() here, so nothing has idled. Both showAd calls run before the inventory's
        // delayed answer arrives.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FacebookBannerNative.showAd();
        FacebookInterstitalNative.showAd();
        idle();
        // The fill does arrive during idle(), yet the views stay hidden. A showAd made before
        // loading is dropped, not replayed once the ad loads.
        assertFalse(texts(activity, "Puzzle Quest").get(0).isShown());
        assertFalse(texts(activity, "Garden Match").get(0).isShown());
    }

    @Test
    public void placementsTheNetworkDoesNotFillGetNoAd() {
        AppActivity activity = start();
        // An id absent from ad-network.properties takes the inventory's no-fill path, which
        // reaches the wrapper's onError.
        new FacebookInterstitalAds(activity, "unlisted");
        FacebookInterstitalAds.loadAd();
        new FacebookInterstitalNative(activity, "unlisted");
        idle();
        assertEquals(1, logged("TAG", "facebook interstitial load onError!"));

        FacebookInterstitalNative.showAd();
        idle();
        // Only the first card's MediaView exists, so a native interstitial that gets no fill adds
        // no card, and showAd leaves the old card hidden.
        assertEquals(1, views(activity, v -> v instanceof MediaView).size());
        assertFalse(texts(activity, "Garden Match").get(0).isShown());
    }
}
