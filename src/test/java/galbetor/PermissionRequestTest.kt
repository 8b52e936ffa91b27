package galbetor

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.calculator.velrevel.HostEgl
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import com.calculator.velrevel.setting.VaultSettings
import com.calculator.velrevel.soldemex.CamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import v3.arch.permissions.SupportHoldFragment

/**
 * A screen's permission request goes through the library's holder fragment and its result comes back: the vault
 * home's Camera, without the camera permission, asks through `SupportHoldFragment` and shows the camera once allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostEgl::class]) // the preview renderer starts from EGL's empty handles
class PermissionRequestTest {
    @Test
    fun cameraFromTheVaultHomeAsksThroughTheHolderFragmentAndOpensOnceAllowed() {
        val cam = VaultSettings.openFromHome(Shortcut.CAMERA, CamActivity::class.java)
        val holder = cam.supportFragmentManager.findFragmentByTag("SupportHoldFragment") as SupportHoldFragment
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(cam).lastRequestedPermission.requestedPermissions.toList())
        assertNull(cam.supportFragmentManager.findFragmentByTag("CameraFragment"))

        shadowOf(cam.application).grantPermissions(Manifest.permission.CAMERA) // the user allows it
        @Suppress("DEPRECATION")
        holder.onRequestPermissionsResult(10010, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(cam.supportFragmentManager.findFragmentByTag("CameraFragment"))
    }
}
