/*
 * Declares a hook that decides whether an ad, given its platform, unit ID and content, is blocked.
 */
package com.lanbelor.ads;

import androidx.annotation.NonNull;

public interface AdBlockPlugin {

    boolean shouldBlock(int platform, @NonNull String adUnitId, @NonNull String adContent);

}
