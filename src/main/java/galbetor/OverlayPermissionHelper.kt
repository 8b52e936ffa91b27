package galbetor

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi
import app.arch.permissions.ActivityStarter

import java.lang.reflect.Method

/**
 * 悬浮窗权限请求辅助类
 * 用于请求系统悬浮窗权限，支持不同 ROM 的适配
 */
class OverlayPermissionHelper :
    DefaultOption("floatWindow", 60) {
    /**
     * Entries are matched as substrings of the upper-cased manufacturer name, and only when the
     * SDK is below 23.
     */
    private val romBrands = arrayOf("HUAWEI", "MEIZU", "OPPO", "QIKU", "360", "VIVO", "XIAOMI")

    // 初始化权限检查逻辑
    init {
        // Handles only a request for the overlay permission alone.
        setCheckBlock(SystemAlertWindowChecker)
        // 设置权限检查回调
        // 参数：上下文、权限名、请求码
        // 返回：悬浮窗权限是否已授予
        setPermissionCheck { activity, _, _ ->
            // 特定 ROM，或 SDK < 23 时的指定厂商/ROM，改用 AppOps 或反射检查
            val needUseCheckOp = DeviceUtils2.isRomTypeOne() || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (romBrands.any {
                DeviceUtils2.getManufacturer().contains(
                    it
                )
            } || DeviceUtils2.isRomTypeFive()))

            // On this path, any exception from either check counts as not granted instead of
            // reaching the caller.
            if (needUseCheckOp) {
                // 使用 AppOps 或反射检查权限
                try {
                    checkOverlayPermission(activity)
                } catch (e: Throwable) {
                    false
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceUtils2.isRomTypeOne()) {
                // Reached only on SDK 23 and above when ROM version 1 is not detected.
                Settings.canDrawOverlays(activity)
            } else {
                // Reached only below SDK 23, so this yields true and never calls canDrawOverlays,
                // which needs API 23.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)
            }
        }

        setScheduler { activity, _, _, requestCode ->
            // 按 ROM 跳转权限设置页，失败时回退到系统悬浮窗设置页
            try {
                requestPermissionForRom(activity, requestCode)
            } catch (e: Throwable) {
                // Any failure in the ROM-specific jump falls back to the standard overlay settings
                // page.
                requestOverlayPermission(activity, requestCode)
            }
        }
    }

    /**
     * Volatile lets the double-checked lock below hand the cached Method to other threads safely.
     */
    @Volatile
    private var checkOpMethod: Method? = null

    /**
     * 初始化反射方法（线程安全的双重检查锁定）
     * 确保方法只会初始化一次
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun initCheckOpMethod() {
        // 双重检查锁定（Double-Checked Locking），确保线程安全
        if (checkOpMethod == null) {
            synchronized(this) {
                // 再次检查，防止多线程并发初始化
                if (checkOpMethod == null) {
                    try {
                        // 通过反射获取 checkOp(int, int, String) 方法
                        val opPostNotificationValue = AppOpsManager::class.java
                        checkOpMethod = opPostNotificationValue.getDeclaredMethod("checkOp",
                            kotlin.Int::class.java,
                            kotlin.Int::class.java,
                            String::class.java)
                    } catch (e: NoSuchMethodException) {
                        // On failure the field stays null, so later calls retry the lookup and the
                        // reflective check returns false.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 请求悬浮窗权限
     *
     * @param activity ActivityStarter 上下文
     * @param requestCode 请求码，用于标识权限请求
     */
    private fun requestOverlayPermission(activity: ActivityStarter, requestCode: Int) {
        // 获取应用包名，用于构建权限设置页面的 URI
        val packageName = activity.packageName!!
        // Throws if the field is absent, and from the scheduler's fallback nothing catches it.
        val declaredField = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")

        // 创建跳转到悬浮窗权限设置页面的 Intent
        val intent = Intent(declaredField.get(null).toString())

        // 设置跳转的目标 URI，包含应用包名
        intent.data = Uri.parse("package:$packageName")

        // 启动系统的"显示在其他应用上层"权限设置页面
        startPermissionIntent(activity, intent, requestCode)
    }

    /**
     * 使用 AppOps 检查悬浮窗权限
     * 使用标准的 checkOp 方法检查 OP_SYSTEM_ALERT_WINDOW 权限
     *
     * @param context 上下文
     * @return 已授予时返回 true，否则抛出 UnsupportedOperationException
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun checkOverlayPermissionByAppOps(context: Context): Boolean {
        // 获取系统服务 AppOpsManager，用于检查应用权限
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        // 使用标准的 checkOp 方法检查悬浮窗权限
        // 参数：权限名称、当前调用者的 UID、应用包名
        val mode = appOpsManager.checkOp(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            Binder.getCallingUid(),
            context.packageName)

        // 未返回 MODE_ALLOWED 时抛出异常，由调用方改用反射检查
        if (AppOpsManager.MODE_ALLOWED != mode) {
            // Throwing instead of returning false makes checkOverlayPermission retry by
            // reflection, so a denied mode gets a second check.
            throw UnsupportedOperationException();
        }
        return true
    }

    /**
     * 使用反射检查悬浮窗权限
     * 通过反射调用 AppOpsManager 的 checkOp 方法检查 OP_SYSTEM_ALERT_WINDOW 权限
     *
     * @param context 上下文
     * @return 权限是否已授予
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun checkOverlayPermissionByReflection(context: Context): Boolean {
        // 确保反射方法已初始化（线程安全）
        initCheckOpMethod()

        // 如果方法初始化失败，返回 false
        val checkOpMethod = checkOpMethod ?: return false

        // 获取系统服务 AppOpsManager
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        // 通过反射调用 checkOp 方法
        val mode = checkOpMethod.invoke(appOpsManager,
            24,
            Binder.getCallingUid(),
            context.packageName) as Int

        // 检查返回的权限模式
        return mode == 0
    }

    /**
     * 根据 ROM 请求权限
     * 不同 ROM 使用各自特定的跳转方式
     *
     * @param activity ActivityStarter 上下文
     * @param requestCode 请求码
     */
    private fun requestPermissionForRom(activity: ActivityStarter, requestCode: Int) {
        // 获取 ROM 版本码
        val romVersionCode = DeviceUtils2.getRomType()
        // SDK >= 23 且 ROM 码不为 1 时，直接跳转系统设置页
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && romVersionCode != 1) {
            // On M and above, only ROM code 1 takes a vendor-specific route.
            requestOverlayPermission(activity, requestCode)
            return
        }
        // 根据 ROM 码选择对应的权限请求方式
        when (romVersionCode) {
            1 -> MeizuSecurityLauncher.launchDirect(activity,
                requestCode)

            2 -> HuaweiUtils.openSettings(activity, requestCode)

            3 -> SafeCenterLauncher.openFloatWindowList(activity, requestCode)

            4 -> SettingsLauncher.launchOverlaySettings(activity, requestCode)

            5 -> MiuiChecker.requestPermission(activity, requestCode)

            else -> // 其他 ROM 使用系统设置页
                requestOverlayPermission(activity,
                    requestCode)
        }
    }

    /**
     * 检查悬浮窗权限是否已授予
     * 先使用 AppOps 方法，失败时改用反射
     *
     * @param context 上下文
     * @return 权限是否已授予
     */
    private fun checkOverlayPermission(context: Context): Boolean {
        // The catch also receives the deliberate UnsupportedOperationException for a non-allowed
        // mode.
        return try {
            // 检查是否有悬浮窗权限
            checkOverlayPermissionByAppOps(context)
        } catch (e: Throwable) {
            // 失败时使用反射检查
            checkOverlayPermissionByReflection(context)
        }
    }

    /**
     * 启动权限请求 Intent
     *
     * @param activity ActivityStarter 上下文
     * @param intent 跳转 Intent
     * @param requestCode 请求码
     */
    private fun startPermissionIntent(
        activity: ActivityStarter, intent: Intent, requestCode: Int
    ) {
        activity.startActivityForResult(intent, requestCode)
    }
}
