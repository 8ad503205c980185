// Stand-in for the Google Mobile Ads SDK's banner AdView, with no network: a load always
// succeeds, and its listener hears onAdLoaded() on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener = new AdListener();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The request argument is never read.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }
}
