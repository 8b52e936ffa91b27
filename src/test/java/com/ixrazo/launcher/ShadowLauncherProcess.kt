package com.ixrazo.launcher

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.android.launcher3.Launcher
import com.calculator.velrevel.ShadowVelreVelApplication
import com.calculator.velrevel.VelreVelApplication
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication

/**
 * Robolectric host part: Robolectric runs one process, named after the package. A test of launcher mode runs in the
 * process that the manifest declares for the Launcher: the process is named so before the Application is attached,
 * as Android names the process it starts for the Launcher, and VelreVelApplication then starts as it does there.
 */
@Implements(VelreVelApplication::class)
class ShadowLauncherProcess : ShadowVelreVelApplication() {
    override fun callAttach(context: Context) {
        val launcher = ComponentName(context, Launcher::class.java)
        ShadowApplication.setProcessName(
            context.packageManager.getActivityInfo(launcher, PackageManager.MATCH_DISABLED_COMPONENTS).processName)
        super.callAttach(context)
    }
}
