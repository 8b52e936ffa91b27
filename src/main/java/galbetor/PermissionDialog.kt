/*
 * Shows a rationale dialog or a permanently-denied dialog for a permission chain, using a
 * caller-set block if there is one, otherwise a lazily built default. The defaults take the title,
 * buttons, message and theme from the chain's args and fall back to string resources. They then
 * show a non-cancelable two-button dialog whose buttons report back to the given responder.
 */
package galbetor

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import arch.talent.permissions.R

class PermissionDialog {
    /**
     * Stays null until setSettingsBlock is called, so the settings default is used until then;
     * rationaleBlock follows the same rule for the rationale default.
     */
    private var settingsBlock: PermissionCheck? = null
    private var rationaleBlock: PermissionCheck? = null

    private fun showDialog(
        activity: Activity,
        title: String,
        message: String,
        positive: String,
        negative: String,
        theme: Int,
        responder: LoadListener,
        chain: PermissionChain
    ) {

        // AppCompatActivity hosts get the appcompat dialog and other activities the platform one;
        // in both, positive reports onSuccess and negative reports onError.
        if (activity is AppCompatActivity) {
            // A theme above zero goes to the themed builder constructor; 0, the default when no
            // theme is given, or anything negative uses the activity's own dialog theme.
            with(if (theme > 0) AlertDialog.Builder(activity, theme) else AlertDialog.Builder(activity)) {
                setTitle(title)
                setPositiveButton(positive) { _, _ -> onPositiveRationale(responder, chain) }
                setNegativeButton(negative) { _, _ -> onNegativeRationale(responder, chain) }
                // With no cancel listener set, letting back or an outside tap close the dialog
                // would leave the responder without any callback, so a button press is required.
                setCancelable(false)
                setMessage(message)
                create().show()
            }
        } else {
            with(if (theme > 0) android.app.AlertDialog.Builder(activity, theme) else android.app.AlertDialog.Builder(activity)) {
                setTitle(title)
                setPositiveButton(positive) { _, _ -> onPositiveSettings(responder, chain) }
                setNegativeButton(negative) { _, _ -> onNegativeSettings(responder, chain) }
                setCancelable(false)
                setMessage(message)
                create().show()
            }
        }
    }

    /**
     * Built on first use and then kept for this instance's lifetime. Each field missing from
     * rationaleArgs falls back to its resource string, and all of them do when rationaleArgs is
     * null. For example, a null theme becomes 0, which selects the unthemed builder.
     */
    private val rationaleDefault: Lazy<PermissionCheck> = lazy {
        { activity: Activity, responder: LoadListener, chain: PermissionChain ->
            chain.rationaleArgs.let { params ->
                val title = params?.title ?: activity.getString(R.string.title_rationale)
                val positive = params?.positive ?: activity.getString(android.R.string.ok)
                val negative = params?.negative ?: activity.getString(android.R.string.cancel)
                val message = params?.description ?: activity.getString(R.string.rationale_ask)
                val theme = params?.theme ?: 0
                showDialog(activity, title, message, positive, negative, theme, responder, chain)
            }
        }
    }

    /**
     * Uses the same fallback scheme as the rationale default, but reads permanentlyDeniedArgs and
     * uses the settings title and ask-again message.
     */
    private val settingsDefault: Lazy<PermissionCheck> =
        lazy {
            { activity: Activity, responder: LoadListener, chain: PermissionChain ->
                chain.permanentlyDeniedArgs.let { params ->
                    val title = params?.title ?: activity.getString(R.string.title_settings_dialog)
                    val positive = params?.positive ?: activity.getString(android.R.string.ok)
                    val negative = params?.negative ?: activity.getString(android.R.string.cancel)
                    val message = params?.description ?: activity.getString(R.string.rationale_ask_again)
                    val theme = params?.theme ?: 0
                    showDialog(activity, title, message, positive, negative, theme, responder, chain)
                }
            }
        }

    private val getRationaleDefault: PermissionCheck
        get() = rationaleDefault.value

    private val getSettingsDefault: PermissionCheck
        get() = settingsDefault.value

    fun showSettingsDialog(activity: Activity, responder: LoadListener, chain: PermissionChain) {
        // Through the elvis fallback, the lazy default is created and shown whenever settingsBlock
        // is null.
        settingsBlock?.invoke(activity, responder, chain) ?: getSettingsDefault(activity, responder, chain)
    }

    fun showRationaleDialog(activity: Activity, responder: LoadListener, chain: PermissionChain) {
        rationaleBlock?.invoke(activity, responder, chain) ?: getRationaleDefault(activity, responder, chain)
    }

    /**
     * Replaces the default for every later showRationaleDialog call; since the parameter is
     * non-null, this class offers no way to go back to the default.
     */
    fun setRationaleBlock(block: PermissionCheck) {
        rationaleBlock = block
    }

    fun setSettingsBlock(block: PermissionCheck) {
        settingsBlock = block
    }

    /**
     * Button handlers used by showDialog; each positive one calls onSuccess and each negative one
     * calls onError with the same chain.
     */
    private companion object {

        fun onPositiveRationale(responder: LoadListener, chain: PermissionChain) {
            responder.onSuccess(chain)
        }

        fun onNegativeRationale(responder: LoadListener, chain: PermissionChain) {
            responder.onError(chain)
        }

        fun onPositiveSettings(responder: LoadListener, chain: PermissionChain) {
            responder.onSuccess(chain)
        }

        fun onNegativeSettings(responder: LoadListener, chain: PermissionChain) {
            responder.onError(chain)
        }
    }
}
