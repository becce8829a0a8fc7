// Stand-in: the ads library's interstitial, never loaded.
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean isLoaded() {
        // Always false here, whereas the ads library returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
