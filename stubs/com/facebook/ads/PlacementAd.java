/*
 * Stand-in for the Facebook Audience Network SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.facebook.ads;

import adnetwork.Inventory;

/** What InterstitialAd and NativeAd share: a placement's ad, loaded from a fill on. */
abstract class PlacementAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    boolean loaded;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        Inventory.request(placementId, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        }, () -> {
            if (listener != null) listener.onError(this, new AdError("No fill"));
        });
    }

    public void destroy() {
        loaded = false;
    }
}
