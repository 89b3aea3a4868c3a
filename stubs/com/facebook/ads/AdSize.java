/*
 * Stand-in for the Facebook Audience Network SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
