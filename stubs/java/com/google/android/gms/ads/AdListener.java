// Stand-in for Google Mobile Ads' AdListener: ad event callbacks, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }
}
