package com.dorroto.sdk.amberadsdk.track;

import androidx.annotation.Nullable;

/**
 * An ad that keeps an {@link AdTrackListenerImpl} for its request, fill, impression and click
 * events.
 */
public interface IAdTrackExt {
    @Nullable
    AdTrackListenerImpl getAdTrackListenerImpl();
}
