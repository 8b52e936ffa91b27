/*
 * Forwards package install and removal broadcasts to an AppLockerActivity so it can refresh its
 * locked list. register stores the activity and registers the receiver on it with a "package" data
 * scheme filter. unregister removes the receiver from that same stored activity, so register must
 * come first. Each event passes the package name taken from the intent's data.
 */
package galbetor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.calculator.velrevel.applocker.AppLockerActivity

class PackageChangeWatcher{
    /**
     * Set by register and left in place after unregister, so a later unregister goes through this
     * same activity.
     */
    private var activity: AppLockerActivity? = null
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The package name is the scheme-specific part of the intent data. Intents with no
            // data are ignored.
            intent?.data?.schemeSpecificPart?.let { packageName ->
                if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
                    this@PackageChangeWatcher.activity?.let {
                        // Removal passes true and install passes false to refreshLockedList.
                        it.refreshLockedList(true, packageName)
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED == intent.action) {
                    activity?.refreshLockedList(false, packageName)
                }
            }
        }
    }
    fun unregister() {
        try {
            // Errors are only printed, for example when the receiver was never registered.
            activity?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun register(activity: AppLockerActivity) {
        this.activity = activity
        // Without the "package" data scheme, the package broadcasts would not match this filter.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
        }
        try {
            activity.registerReceiver(receiver, filter)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

}
