package com.ixrazo.launcher

import android.content.pm.LauncherActivityInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Robolectric host part: on the JVM, LauncherActivityInfo.getLabel's trimming of invisible
 * characters leaves every label empty and falls back to the package name; here the label is the
 * activity's, as on a device.
 */
@Implements(LauncherActivityInfo::class)
class ShadowLauncherActivityInfoLabel {
    @RealObject
    private lateinit var real: LauncherActivityInfo

    @Implementation
    protected fun getLabel(): CharSequence = real.activityInfo.loadLabel(RuntimeEnvironment.getApplication().packageManager)
}
