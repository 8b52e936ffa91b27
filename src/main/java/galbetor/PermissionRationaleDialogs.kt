/*
 * Shows a two-button alert dialog that lets the user continue or stop a permission request, either
 * as a rationale or after a permanent denial. Each show method runs a block set by the caller if
 * there is one, else a default block that takes text and theme from the chain's arguments or from
 * string resources and hands them to showDialog. The positive button calls
 * responder.onSuccess(chain) and the negative one calls onError(chain). Back and outside taps
 * cannot dismiss the dialog, so the user answers only through a button.
 */
package galbetor

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import arch.talent.permissions.R

class PermissionRationaleDialogs {

    // Uses the AppCompat dialog when the host supports it, the platform dialog otherwise.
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
        // A theme of 0 or less uses the one-argument builder, so the default alert dialog theme
        // applies; apart from that, both branches build the same dialog.
        if (activity is androidx.appcompat.app.AppCompatActivity) {
            (if (theme > 0) androidx.appcompat.app.AlertDialog.Builder(activity, theme) else androidx.appcompat.app.AlertDialog.Builder(
                activity
            ))
                .setTitle(title)
                .setPositiveButton(
                    positive
                ) { _, _ -> responder.onSuccess(chain) }
                .setNegativeButton(
                    negative
                ) { _, _ -> responder.onError(chain) }
                .setCancelable(false)
                .setMessage(message)
                .create()
                .show()
        } else {
            (if (theme > 0) android.app.AlertDialog.Builder(activity, theme) else android.app.AlertDialog.Builder(
                activity
            ))
                .setTitle(title)
                .setPositiveButton(
                    positive
                ) { _, _ -> responder.onSuccess(chain) }
                .setNegativeButton(
                    negative
                ) { _, _ -> responder.onError(chain) }
                .setCancelable(false)
                .setMessage(message)
                .create()
                .show()
        }
    }

    /**
     * Built on first use and then reused. Each text falls back to a resource when rationaleArgs is
     * null or that field is null, so args with only a title give that title plus OK, Cancel and
     * rationale_ask.
     */
    private val defaultRationalPanel : ((Activity, LoadListener, PermissionChain) -> Unit) by lazy {{ activity, responder, chain ->
        val rationaleArg = chain.rationaleArgs
        val title: String = rationaleArg?.title ?: activity.getString(R.string.title_rationale)
        val positive: String = rationaleArg?.positive ?: activity.getString(android.R.string.ok)
        val negative: String = rationaleArg?.negative ?: activity.getString(android.R.string.cancel)
        val message: String = rationaleArg?.description ?: activity.getString(R.string.rationale_ask)
        // 0 makes showDialog skip the explicit theme.
        val theme: Int = rationaleArg?.theme ?: 0
        showDialog(
            activity,
            title,
            message,
            positive,
            negative,
            theme,
            responder,
            chain
        )
    }}

    /**
     * Same fallback scheme as the rationale panel, but with the settings-dialog title and the
     * ask-again message as defaults.
     */
    private val defaultPermanentlyDeniedPanel : ((Activity, LoadListener, PermissionChain) -> Unit) by lazy {{ activity, responder, chain ->
        val permanentlyArg = chain.permanentlyDeniedArgs
        val title: String = permanentlyArg?.title ?: activity.getString(R.string.title_settings_dialog)
        val positive: String = permanentlyArg?.positive ?: activity.getString(android.R.string.ok)
        val negative: String = permanentlyArg?.negative ?: activity.getString(android.R.string.cancel)
        val message: String = permanentlyArg?.description ?: activity.getString(R.string.rationale_ask_again)
        val theme: Int = permanentlyArg?.theme ?: 0
        showDialog(
            activity,
            title,
            message,
            positive,
            negative,
            theme,
            responder,
            chain
        )
    }}

    /**
     * Stays null until the caller sets a block; the setter takes only non-null blocks, so once
     * set, the default is not used again by this instance.
     */
    private var permanentlyDeniedPanel : ((Activity, LoadListener, PermissionChain) -> Unit)? = null

    private var rationalePanel : ((Activity, LoadListener, PermissionChain) -> Unit)? = null

    /**
     * Runs the caller's block if one is set, else the default dialog; the chosen block must call
     * the responder itself.
     */
    open fun showPermanentlyDenied(
        activity: Activity,
        responder: LoadListener, chain: PermissionChain
    ) {
        (permanentlyDeniedPanel ?: defaultPermanentlyDeniedPanel).invoke(activity, responder, chain)
    }

    /**
     * Replaces any block set earlier.
     */
    fun setPermanentlyDeniedPanel(block: ((Activity, LoadListener, PermissionChain) -> Unit)) {
        permanentlyDeniedPanel = block
    }

    /**
     * Runs the caller's rationale block if one is set, else the default dialog.
     */
    open fun showRationale(
        activity: Activity, responder: LoadListener, chain: PermissionChain
    ) {
        (rationalePanel ?: defaultRationalPanel).invoke(activity, responder, chain)
    }

    fun setRationalePanel(block: ((Activity, LoadListener, PermissionChain) -> Unit)) {
        rationalePanel = block
    }

}
