/*
 * Notification helpers for an AdsLoader.EventListener. Each of the four methods has an empty body,
 * so a call leaves the listener untouched and none of the arguments are read.
 */
package galbetor;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class AdsLoaderEvents {

    public static void notifyAdClicked(AdsLoader.EventListener eventlistener) {

    }


    public static void notifyAdLoadError(AdsLoader.EventListener eventlistener, AdsMediaSource.AdLoadException adloadexception, DataSpec dataspec) {

    }

    public static void notifyAdPlaybackState(AdsLoader.EventListener eventlistener, AdPlaybackState adplaybackstate) {

    }

    public static void notifyAdTapped(AdsLoader.EventListener eventlistener) {
    }


}
