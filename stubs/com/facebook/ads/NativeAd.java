/*
 * Stand-in for the Facebook Audience Network SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import adnetwork.Inventory;

/** A native ad whose texts are the served ad's; none before a fill or after destroy(). */
public class NativeAd extends PlacementAd<AdListener> {

    /** The ad's icon, drawn as a plain placeholder. */
    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    private String text(String field) {
        return loaded ? Inventory.text(placementId, field) : null;
    }

    public String getAdTitle() {
        return text("title");
    }

    public String getAdSubtitle() {
        return text("subtitle");
    }

    public String getAdBody() {
        return text("body");
    }

    public String getAdSocialContext() {
        return text("social_context");
    }

    public String getAdCallToAction() {
        return text("call_to_action");
    }

    public Image getAdIcon() {
        return loaded ? new Image() : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) imageView.setImageDrawable(new ColorDrawable(0xFF3F51B5));
    }

    /** A click on the view is a click on the ad. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(this);
        });
    }
}
