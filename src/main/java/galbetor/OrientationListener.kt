/*
 * Relays screen orientation between components through a broadcast. dispatchConfiguration turns a
 * Configuration into an intent that carries a portrait flag, and each listener's receiver passes
 * the flag to its callback. Listeners are only created and registered for four activity types.
 * Callers must call unregisterReceiver when they are done.
 */
package galbetor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import com.calculator.velrevel.filemgr.FileManagerActivity
import com.calculator.velrevel.soldemex.CamActivity
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity
import com.calculator.velrevel.player.VideoPlayActivity

class OrientationListener(
    private val activity: Context,
    val onOrientationCallback: Invokable2
) {
    /**
     * Null until the first broadcast, so the first value always reaches the callback; after that,
     * only changes do.
     */
    private var lastPortrait: Boolean? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.takeIf { it.action == ACTION_PHONE_ORIENTATION }?.let {
                // A missing extra counts as portrait.
                val isPortrait = it.getBooleanExtra(KEY_IS_PORTRAIT, true)
                if (lastPortrait != isPortrait) {
                    lastPortrait = isPortrait
                    onOrientationCallback(isPortrait)
                }
            }
        }
    }

    private fun registerReceiver() {
        try {
            // A failed registration is swallowed, and the listener is still returned but receives
            // nothing.
            activity.registerReceiverCompat(receiver, IntentFilter(ACTION_PHONE_ORIENTATION))
        } catch (e: Exception) {
            if (isDebuggable()) {
                e.printStackTrace()
            }
        }
    }

    fun unregisterReceiver() {
        try {
            activity.unregisterReceiver(receiver)
        } catch (e: Exception) {
            if (isDebuggable()) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        const val ACTION_PHONE_ORIENTATION = "action_phone_orientation"
        const val KEY_IS_PORTRAIT = "is_portrait"

        fun create(context: Context?, onOrientationCallback: Invokable2): OrientationListener? {
            // Any other context, including null, yields null and registers no receiver.
            return when (context) {
                is VideoPlayActivity,
                is GalleryOfImagesActivity,
                is FileManagerActivity,
                is CamActivity -> {
                    OrientationListener(
                        activity = context,
                        onOrientationCallback = onOrientationCallback
                    ).apply {
                        registerReceiver()
                    }
                }

                else -> {
                    null
                }
            }
        }

        /** create with a callback that takes the portrait flag. */
        fun start(context: Context?, onOrientationChanged: (Boolean) -> kotlin.Unit): OrientationListener? =
            create(context, Invokable2 { isPortrait -> onOrientationChanged(isPortrait as Boolean) })

        fun dispatchConfiguration(context: Context, configuration: Configuration?) {
            configuration?.let {
                // Only landscape maps to false; portrait, undefined and any other value count as
                // portrait.
                val isPortrait = when (it.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> false
                    else -> true
                }
                // Sent even when the orientation has not changed; receivers filter out repeats.
                Intent(ACTION_PHONE_ORIENTATION).apply {
                    putExtra(KEY_IS_PORTRAIT, isPortrait)
                    setPackageForContext(context)
                    context.sendBroadcast(this)
                }
            }
        }
    }
}
