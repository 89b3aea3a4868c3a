/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.google.android.gms.ads;

import android.content.Context;

import adnetwork.Inventory;

/** Loading from loadAd until the answer; loaded from a fill until show(). */
public class InterstitialAd {
    private static final int NO_FILL = 3;

    private String adUnitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        Inventory.request(adUnitId, () -> {
            loading = false;
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }, () -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(NO_FILL);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onAdOpened();
    }
}
