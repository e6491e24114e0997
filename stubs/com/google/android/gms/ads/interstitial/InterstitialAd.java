// Stand-in for the ad SDK's full-screen ad type, which no registry here serves; an ad service is
// not rebuilt. Korda only holds one, so it has no members: a caller hands in its own ad.
package com.google.android.gms.ads.interstitial;

/**
 * The SDK class has a static load and a show method, which this one lacks.
 */
public abstract class InterstitialAd {
}
