package galbetor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Method

/**
 * Runs [block], then refreshes the permission request queue
 *
 * @param block action to run before the refresh
 */
inline fun runAndRefresh(block: () -> Unit) {
    block.invoke()
    // The refresh runs after block, so the router sees whatever state block changed.
    PermissionHub.refresh()
}

/**
 * Create a single request
 *
 * @param permission permission
 * @return PermissionBuilder
 */
inline fun Context.createSingleRequest(permission: String): PermissionBuilder {
    return createRequest(arrayOf(permission))
}

inline fun Context.createRequest(permissions: Array<String>): PermissionBuilder {
    // FragmentActivity is also an Activity, so it must be matched first or it would fall to the
    // plain-activity holder.
    return when (this) {
        is FragmentActivity -> PermissionBuilder(FragmentActivityTarget(this), permissions)
        is Activity -> PermissionBuilder(ActivityWrapper(this), permissions)
        else -> PermissionBuilder(this, permissions)
    }
}

fun Context.requestPermission(permission: String, block: UnaryFunction<PermissionBuilder, Unit>) {
    val request = createSingleRequest(permission)
    block.invoke(request)
    // Execution starts only after block has finished configuring the builder.
    request.request()
}

/**
 * Check single permission is granted
 *
 * @param permission permission
 * @return `true` means authorized, otherwise unauthorized
 */
inline fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Check whether permissions should be requested
 *
 * @param permissions permission list
 * @param flags permission request flags
 * @return `true` means request permissions, othewise not
 */
inline fun Context.shouldRequestPermissions(permissions: Array<String>, flags: Int): Boolean {
    // An empty list never triggers a request.
    if (permissions.isEmpty()) return false
    // The port is found first because it is an input to the request-needed check.
    val port = PermissionHub.getRouter().findPort(this, permissions, flags)
    return PermissionHub.getRouter().hasUnhandledPermission(this, port, permissions, flags)
}

/**
 * Check permission is granted
 *
 * @param permission permission
 * @param flags permission request flags
 * @return `true` is granted，otherwise not
 */
inline fun Context.checkPermission(permission: String, flags: Int): Boolean {
    return checkPermissions(arrayOf(permission), flags)
}

/**
 * Custom multiple permissions check
 *
 * @param permissions permission list
 * @param flags permission request flags
 * @return `true` if all permissions are granted, otherwise `false`
 */
inline fun Context.checkPermissions(
    permissions: Array<String>,
    flags: Int
): Boolean {
    // Unlike shouldRequestPermissions, an empty list counts here as not granted.
    if (permissions.isEmpty()) return false
    val shouldRequest = shouldRequestPermissions(permissions, flags)
    // When no request is needed, every permission counts as granted without asking the system.
    return if (!shouldRequest) true else {
        // with flag 4 set, each permission is checked on its own
        if ((flags and 4) != 0) {
            permissions.all { PermissionProbe.hasPermission(this, it) }
        } else {
            false
        }
    }
}

/**
 * Whether a rationale should be shown for the permission
 *
 * @param permission requested permission
 * @return `true` if a rationale should be shown，otherwise `false`
 */
fun Context.shouldShowRationale(permission: String): Boolean {
    return if (this is Activity) {
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    } else {
        // A non-activity context has no activity-scoped call, so the PackageManager method is
        // reached by reflection.
        shouldShowRationaleViaReflection(permission)
    }
}

@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
private inline fun Context.shouldShowRationaleViaReflection(permission: String): Boolean {
    return try {
        // The Method found here is cached in a file-level field and reused by later calls.
        if (shouldShowMethod == null) {
            shouldShowMethod =
                PackageManager::class.java.getDeclaredMethod("shouldShowRequestPermissionRationale", String::class.java)
            shouldShowMethod ?: return false
        }
        return shouldShowMethod!!.invoke(packageManager, permission) as Boolean
    } catch (e: Throwable) {
        false
    }
}

private var shouldShowMethod: Method? = null

fun Context.isContextValid(): Boolean {
    // Only an activity can be invalid; any other context always counts as valid.
    val notValid = this is Activity && (this.isFinishing || this.isDestroyed)
    return !notValid
}

inline fun Context.shouldShowRationaleForAny(permissions: Array<String>): Boolean {
    // Stops at the first permission that needs a rationale; an empty array gives false.
    permissions.forEach { permission ->
        if (shouldShowRationale(permission)) return true
    }
    return false
}

inline fun withConfig(block: UnaryFunction<PermissionConfigurator, Unit>) {
    block.invoke(PermissionHub.getSettings())
}

inline fun withPermissionConfig(block: UnaryFunction<PermissionRationaleDialogs, Unit>) {
    block.invoke(PermissionHub.getSettings().matcher)
}
