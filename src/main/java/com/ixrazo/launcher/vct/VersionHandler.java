/*
 * Single callback that receives the Android Context to act on.
 */
package com.ixrazo.launcher.vct;

import android.content.Context;

public interface VersionHandler {
    public void onVersionCheck(Context context);
}
