// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not
// rebuilt. loadAd shows no ad and contacts nothing.
package com.google.android.gms.ads;

public class InterstitialAd {
    public void loadAd(AdRequest adRequest) {
    }
}
