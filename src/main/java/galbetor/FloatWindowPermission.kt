/*
 * Handles the draw-over-other-apps permission as a DefaultOption registered as "floatWindow" with
 * 60, matched by SystemAlertPermissionMatcher. The check callback uses Settings.canDrawOverlays
 * unless DeviceUtils2.isRomTypeOne is true, in which case it asks AppOpsManager, first directly
 * and then through reflection. The scheduler callback opens a ROM-specific screen via
 * requestPermissionByRom, falling back to the standard overlay settings page started for a result
 * with the request code.
 */
package galbetor

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.provider.Settings
import java.lang.reflect.Method

/***
 * 处理悬浮窗的权限
 */
class FloatWindowPermission : DefaultOption(
    "floatWindow", 60,
    SystemAlertPermissionMatcher::checkSystemAlertWindow
) {

    /**
     * Cached reflective handle to AppOpsManager.checkOp(int, int, String); volatile so that a
     * value set under the lock in initCheckOpMethod is seen by threads reading it without locking.
     */
    @Volatile
    private var checkOpMethod: Method? = null

    private val OEM_BRANDS = arrayOf("HUAWEI", "MEIZU", "OPPO", "QIKU", "360", "VIVO", "XIAOMI")

    init {
        setPermissionCheck{context: Context, s: String, i: Int ->
            if (!DeviceUtils2.isRomTypeOne()) {
                if (!DeviceUtils2.isRomTypeOne()) {
                    return@setPermissionCheck Settings.canDrawOverlays(context)
                } else if (Settings.canDrawOverlays(context)) {
                    return@setPermissionCheck true
                } else {
                    return@setPermissionCheck false
                }
            } else {
                // Any throwable from the AppOps path counts as not granted.
                try {
                    return@setPermissionCheck checkOverlayPermission(context)
                } catch (ignore : Throwable ) {
                    return@setPermissionCheck false
                }
            }
        }

        // A throw from the ROM-specific launcher falls back to the generic overlay settings
        // screen.
        setScheduler{target: HostContext, permissions: Array<out String?>, _: Int, code: Int ->
            try {
                requestPermissionByRom(target, code)
            } catch (ignore : Throwable) {
                startOverlaySettings(target, code)
            }
        }
    }

    private fun checkOverlayPermission(context: Context): Boolean =
        try {
            checkOpDirect(context)
        } catch (e: Throwable) {
            checkOpViaReflection(context)
        }

    private fun initCheckOpMethod() {
        if (checkOpMethod == null) {
            synchronized(this) {
                // The second null check inside the lock stops two threads from both doing the
                // lookup; if the lookup fails, the field stays null and checkOpViaReflection
                // returns false.
                if (checkOpMethod == null) {
                    try {
                        checkOpMethod = AppOpsManager::class.java.getDeclaredMethod(
                            "checkOp",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java
                        )
                    } catch (e: NoSuchMethodException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun checkOpViaReflection(context: Context): Boolean {
        initCheckOpMethod()
        if (checkOpMethod == null) return false

        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Calls checkOp with op code 24, the caller's uid and this package, then compares the
        // result with MODE_ALLOWED.
        val opResultRaw = checkOpMethod!!.invoke(
            manager,
            24,
            Binder.getCallingUid(),
            context.packageName
        ) as Int
        return opResultRaw == AppOpsManager.MODE_ALLOWED
    }

    private fun checkOpDirect(context: Context): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val result = manager.checkOp(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            Binder.getCallingUid(),
            context.packageName
        )
        // A mode other than allowed is signalled by throwing instead of returning false, which
        // makes checkOverlayPermission retry through the reflective check.
        if (result != AppOpsManager.MODE_ALLOWED) throw UnsupportedOperationException()
        return true
    }

    @Throws(Throwable::class)
    private fun startOverlaySettings(target: HostContext, code: Int) {
        val packageName = target.getPackageName()!!
        val permissionString =
            Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION").get(null)
        val intent = Intent(permissionString.toString())
        // The package: Uri points the settings screen at this app's entry.
        intent.setData(Uri.parse("package:$packageName"))
        launchIntent(target, intent, code)
    }

    private fun launchIntent(target: HostContext, intent: Intent, code: Int) {
        target.startActivityForResult(intent, code)
    }

    /**
     * Only ROM type 1 enters the when and takes its first branch; any other type opens the
     * standard overlay settings screen.
     */
    private fun requestPermissionByRom(target: HostContext, code: Int) {
        val type = DeviceUtils2.getRomType()
        if (type == 1) {
            when (type) {
                1 -> MeizuSecurityLauncher.launchDirect(target, code)
                2 -> HuaweiUtils.openSettings(target, code)
                3 -> MiuiChecker.requestPermission(target, code)
                4 -> SettingsLauncher.launchOverlaySettings(target, code)
                5 -> SafeCenterLauncher.openFloatWindowList(target, code)
                else -> startOverlaySettings(target, code)
            }
        } else {
            startOverlaySettings(target, code)
        }
    }
}
