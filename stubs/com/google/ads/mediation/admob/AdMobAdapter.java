// Stand-in for the AdMob mediation adapter class com.google.ads.mediation.admob.AdMobAdapter (play-services-ads is
// not served here); the app only names it as the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
