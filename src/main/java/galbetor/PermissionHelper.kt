/*
 * Entry points for checking and requesting runtime permissions, built on the shared PermissionHub
 * that supplies the router and settings. A request is a PermissionBuilder whose target depends on
 * the kind of Context; the caller's block configures it, and then it is sent. Checks ask the hub's
 * router first: if nothing needs requesting, the permissions count as held, and otherwise the
 * answer depends on flag 4 and a probe of each permission. Rationale checks use ActivityCompat for
 * activities and a cached reflective PackageManager lookup for other contexts.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Method

object PermissionHelper {
    /**
     * Set after the first successful lookup; a failed lookup leaves it null, so the next call
     * tries again.
     */
    private var shouldShowRationaleMethod: Method? = null

    @JvmStatic
    fun isContextAlive(context: Context): Boolean {
        // A context that is not an Activity always counts as alive.
        return if (context is Activity) {
            !context.isFinishing && !context.isDestroyed
        } else true
    }

    @JvmStatic
    fun createRequest(context: Context, permission: String): PermissionBuilder {
        return createRequests(context, arrayOf(permission))
    }

    @JvmStatic
    fun createRequests(context: Context, permissions: Array<String>): PermissionBuilder {
        // FragmentActivity is tested before Activity because it is a subclass and would otherwise
        // take the plain-activity branch.
        return when (context) {
            is FragmentActivity -> PermissionBuilder(
                FragmentActivityTarget(context),
                permissions
            )

            is Activity -> PermissionBuilder(
                ActivityWrapper(context),
                permissions
            )
            else -> PermissionBuilder(context, permissions)
        }
    }

    @JvmStatic
    fun createFragmentRequest(context: Fragment, permissions: Array<String>): PermissionBuilder? {
        val activity = context.activity
        // A fragment that is not attached to an activity yields null, and no request is built.
        return if (activity != null) {
            createRequests(activity, permissions)
        } else {
            null
        }
    }

    @JvmStatic
    fun requestPermission(context: Context, permission: String, block: PermissionBuilder.() -> Unit) {
        val request = createRequest(context, permission)
        // The block configures the builder before request sends it, so settings made in the block
        // apply to this request.
        block(request)
        request.request()
    }

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun requestPermissions(
        context: Context,
        permissions: Array<String>,
        block: PermissionBuilder.() -> Unit
    ) {
        val request = createRequests(context, permissions)
        block(request)
        request.request()
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String, flags: Int): Boolean {
        return hasPermissions(context, arrayOf(permission), flags)
    }

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<out String>, flags: Int): Boolean {
        // An empty permission list counts as held.
        if (permissions.isEmpty()) return true

        // When the router finds nothing left to request, the permissions count as held whatever
        // the flags are.
        if (!shouldRequest(context, permissions, flags)) return true

        // With flag 4 set, every permission must also pass the probe
        val granted = (flags and 4) != 0
        // For example, with flags 4 and two permissions, both must pass the probe; with flags 0
        // the result is false whenever a request is still needed.
        if (granted) {
            for (perm in permissions) {
                if (!PermissionProbe.hasPermission(context, perm)) return false
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun withSettings(block: PermissionConfigurator.() -> Unit) {
        block(PermissionHub.getSettings())
    }

    @JvmStatic
    fun runWithCleanup(block: () -> Unit) {
        // The router is rebuilt only if the block returns normally; an exception skips it.
        block()
        PermissionHub.refresh()
    }

    private fun shouldShowRationaleReflect(context: Context, permission: String): Boolean {
        if (shouldShowRationaleMethod == null) {
            val method: Method
            try {
                method = PackageManager::class.java.getDeclaredMethod(
                    "shouldShowRequestPermissionRationale",
                    String::class.java
                )
            } catch (e: Throwable) {
                return false
            }
            shouldShowRationaleMethod = method
        }
        try {
            // Any failure, whether from the invoke or from the cast to Boolean, is reported as
            // false.
            return shouldShowRationaleMethod!!.invoke(context.packageManager, permission) as Boolean
        } catch (e: Throwable) {
            return false
        }
    }


    @JvmStatic
    fun shouldShowRationale(context: Context, permission: String): Boolean {
        // Activities use the support library check, and any other context goes through the
        // reflective lookup.
        return if (context is Activity) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                context,
                permission
            )
        } else {
            shouldShowRationaleReflect(context, permission)
        }
    }

    @JvmStatic
    fun shouldRequest(context: Context, permissions: Array<out String>, flags: Int): Boolean {
        // An empty list never needs a request.
        if (permissions.isEmpty()) return false

        // The port for the request is found first and handed to the request-needed check.
        val port = PermissionHub.getRouter().findPort(context, permissions, flags)
        return PermissionHub.getRouter().hasUnhandledPermission(context, port, permissions, flags)
    }

    @JvmStatic
    fun anyShouldShowRationale(context: Context, permissions: Array<out String>): Boolean {
        for (permission in permissions) {
            // Stops at the first permission that needs a rationale.
            if (shouldShowRationale(context, permission)) return true
        }
        return false
    }

    @JvmStatic
    fun withPreferences(block: PermissionRationaleDialogs.() -> Unit) {
        // Hands the caller the matcher from the same settings object that withSettings exposes.
        block(PermissionHub.getSettings().matcher)
    }
}
