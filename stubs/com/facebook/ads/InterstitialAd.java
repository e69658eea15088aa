// Stand-in for the ad service's library, which is not served here: no ad is ever had, and show() shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onError(this, new AdError("no ad service here"));
    }

    public boolean show() {
        Log.d("InterstitialAd", "show: no ad loaded");
        return false;
    }

    public void destroy() {
    }
}
