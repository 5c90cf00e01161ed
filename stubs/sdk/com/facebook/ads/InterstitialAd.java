// Stand-in for the Facebook Audience Network SDK (stubs/): an interstitial that loads at once, reports that to its listener, shows
// nothing and can be shown only once per load.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK calls onAdLoaded later, after fetching, not during loadAd.
     */
    public void loadAd(EnumSet<CacheFlag> flags) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }

    public void destroy() {
        loaded = false;
    }
}
