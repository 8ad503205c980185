// Stand-in for the Google Mobile Ads SDK's AdListener: its callbacks do nothing until overridden.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; the SDK's AdListener also has onAdFailedToLoad and onAdOpened.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
