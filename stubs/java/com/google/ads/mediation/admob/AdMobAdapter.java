// A stand-in for Google Mobile Ads (play-services-ads): the served versions lack this API or do not resolve.
package com.google.ads.mediation.admob;

/** Names the AdMob network in AdRequest.Builder.addNetworkExtrasBundle. */
public final class AdMobAdapter {
}
