/*
 * Stand-in for the Facebook Audience Network SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
