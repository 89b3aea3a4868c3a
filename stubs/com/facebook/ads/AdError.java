/*
 * Stand-in for the Facebook Audience Network SDK, not the real one: only what the ad wrappers
 * call. Ads come from adnetwork.Inventory.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
