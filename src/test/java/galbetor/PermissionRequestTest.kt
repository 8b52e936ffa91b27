package galbetor

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.arch.permissions.PermissionResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import v3.arch.permissions.SupportHoldFragment

/** A screen's permission request goes through the library's holder fragment and its result comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestTest {
    @Test
    fun requestGoesThroughHolderFragmentAndReturnsResult() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: PermissionResult? = null
        PermissionHelper.requestPermission(activity, Manifest.permission.CAMERA) { onResult { result = it } }
        shadowOf(Looper.getMainLooper()).idle()

        val holder = activity.supportFragmentManager.findFragmentByTag("SupportHoldFragment") as SupportHoldFragment
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        holder.onRequestPermissionsResult(10010, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PermissionResult.GRANTED, result)
    }
}
