/*
 * Stand-in for the Facebook Audience Network SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adnetwork.Inventory;

/** A banner as wide as its parent and as high as its AdSize; a filled one shows a plain block. */
public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.heightDp * density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        Inventory.request(placementId, () -> {
            setBackgroundColor(0xFFFFC107);
            if (listener != null) listener.onAdLoaded(this);
        }, () -> {
            if (listener != null) listener.onError(this, new AdError("No fill"));
        });
    }
}
