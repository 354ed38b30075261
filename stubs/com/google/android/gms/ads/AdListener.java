package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's listener.
 */
public abstract class AdListener {
    /**
     * Only onAdLoaded is declared here; the real AdListener also has onAdFailedToLoad, onAdClosed
     * and more.
     */
    public void onAdLoaded() {
    }
}
