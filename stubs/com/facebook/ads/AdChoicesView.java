/*
 * Stand-in for the Facebook Audience Network SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The AdChoices badge: a small plain square. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        int side = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(side, side));
        setBackgroundColor(0xFF0288D1);
    }
}
