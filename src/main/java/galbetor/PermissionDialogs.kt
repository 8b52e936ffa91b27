/*
 * Registers an all-files storage handler and two dialog builders with PermissionHelper, then picks
 * for each permission request which texts to show and which dialog type to use. install runs
 * registerAll inside PermissionHelper.runWithCleanup. registerAll adds a feature port for
 * MANAGE_EXTERNAL_STORAGE on Android R and newer, which checks access and sends the user to the
 * system settings screen, and then installs the rationale and settings blocks. Both blocks check
 * the chain's permissions in a fixed order: storage, then camera, then coarse location, then a
 * generic fallback. Each dialog's buttons call the LoadListener's onSuccess or onError before the
 * dialog is dismissed.
 */
package galbetor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import java.util.Locale

/**
 * Holds no fields, so every method works only on its arguments, app resources and the helpers it
 * calls.
 */
class PermissionDialogs {

    /**
     * Gives the port the name StorageManager, priority 90, and matcher, grant-checker and
     * requester callbacks.
     */
    private fun registerStoragePort(port: DefaultOption) {
        val key = FeatureKey
        port.setName(key, "StorageManager")
        port.setPriority(key, 90)
        // Matches only when the device runs Android R or newer and the permissions include
        // MANAGE_EXTERNAL_STORAGE. On Android Q the result is false even when that permission is
        // listed.
        port.setMatcher { _, permissions, requestCode ->
            val isManage =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && AbstractModelI.containsString(
                    permissions,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            isManage
        }
        // Reads the current state from Environment.isExternalStorageManager and ignores the
        // permissions and request code passed in.
        port.setGrantChecker { _, _, requestCode ->
            val isGranted: Boolean = Environment.isExternalStorageManager()
            isGranted
        }
        // Opens the system "all files access" screen for this app
        port.setRequester { t: ActivityStarter, _, requestCode, realRequestCode ->
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            // The package: URI opens the settings entry for this app itself rather than the list
            // of all apps.
            intent.data =
                Uri.parse("package:" + VelreVelApplication.appContext.packageName)
            // Starts the screen with realRequestCode, not requestCode, so the activity result
            // comes back under realRequestCode.
            t.startActivityForResult(intent, realRequestCode)
        }
    }

    /**
     * Logs location_grant_click only when the chain asks for ACCESS_COARSE_LOCATION. It is called
     * only from the SimpleDialog positive buttons.
     */
    private fun logLocationGrant(chain: PermissionChain) {
        if (AbstractModelI.containsString(chain.permissions, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Analytics.logEventWithParams("location_grant_click")
        }
    }

    /**
     * The rationale block opens showPermissionDialog and the settings block opens
     * showScanPermissionDialog. Both pass the same PermissionDialogs instance h along.
     */
    private fun registerUiFactory(h: PermissionDialogs, uiFactory: PermissionDialog) {
        uiFactory.setRationaleBlock { activity, uiResponder, chain ->
            showPermissionDialog(h, activity, uiResponder, chain)
        }

        uiFactory.setSettingsBlock { activity, uiResponder, chain ->
            showScanPermissionDialog(h, activity, uiResponder, chain)
        }
    }

    /**
     * Entry point that runs the whole registration inside PermissionHelper.runWithCleanup.
     */
    fun install() {
        PermissionHelper.runWithCleanup { registerAll(this) }
    }

    private fun registerMakePorts(makePorts: PortBuilder) {
        makePorts.newFeaturePort { registerStoragePort(this) }
    }

    /**
     * Ports are registered first, then the UI factory blocks.
     */
    private fun registerAll(h: PermissionDialogs) {
        PermissionHelper.makePorts { registerMakePorts(this) }
        PermissionHelper.uiFactory { registerUiFactory(h, this) }
    }

    /**
     * Keeps each non-null field of spec and fills each null one from string resources, so a caller
     * can override only some texts. For example, a spec with only title set keeps that title and
     * takes the other three texts from resources. A null spec gives every default text and theme
     * 0.
     */
    private fun mergeSpecWithDefaults(spec: Arguments?): Arguments {
        val title = if (spec?.title == null) {
            AppUtils2.getAppString(R.string.external_permission_title)
        } else spec!!.title
        val positive = if (spec?.positive == null) {
            AppUtils2.getAppString(R.string.external_permission_positive)
        } else spec!!.positive
        val negative = if (spec?.negative == null) {
            AppUtils2.getAppString(R.string.external_permission_negative)
        } else spec!!.negative
        val description = if (spec?.description == null) {
            // The default description resource on Android R and newer differs from the one used on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AppUtils2.getAppString(R.string.permission_manage_external_storage_des)
            } else {
                AppUtils2.getAppString(R.string.external_permission_description)
            }
        } else spec!!.description
        // This is the only spec source whose theme can differ from 0, because every fixed builder
        // below sets 0. So the MessageDialog branch can be reached only through storage requests.
        val theme = spec?.theme ?: 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Builds a fixed spec with an uppercased positive label and a null negative text. Locale.ROOT
     * makes the uppercasing independent of the device language.
     */
    private fun buildScanCodeRationaleSpec(): Arguments {
        val title = AppUtils2.getAppString(R.string.grant_permissions)
        val positive = AppUtils2.getAppString(R.string.grant).uppercase(Locale.ROOT)
        val negative: String? = null
        val description = AppUtils2.getAppString(R.string.scan_code_camera_permission)
        val theme = 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Fixed camera spec that showPermissionDialog picks when permanentlyDeniedArgs extras hold
     * scanCode=true.
     */
    private fun buildScanCodeDialogSpec(): Arguments {
        val title = AppUtils2.getAppString(R.string.grant_permissions)
        val positive = AppUtils2.getAppString(R.string.grant)
        val negative = AppUtils2.getAppString(R.string.cancel)
        val description = AppUtils2.getAppString(R.string.scan_code_camera_permission_setting)
        val theme = 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Camera spec that showPermissionDialog picks when scanCode is missing or false.
     */
    private fun buildCameraRationaleSpec(): Arguments {
        val title = AppUtils2.getAppString(R.string.grant_permissions)
        val positive = AppUtils2.getAppString(R.string.ok)
        val negative = AppUtils2.getAppString(R.string.cancel)
        val description = AppUtils2.getAppString(R.string.camera_permission_setting)
        val theme = 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Camera spec that showScanPermissionDialog picks when rationaleArgs does not hold a true
     * scanCode.
     */
    private fun buildCameraDialogSpec(): Arguments {
        val title = AppUtils2.getAppString(R.string.grant_permissions)
        val positive = AppUtils2.getAppString(R.string.ok)
        val negative = AppUtils2.getAppString(R.string.cancel)
        val description = AppUtils2.getAppString(R.string.camera_permission)
        val theme = 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Spec for coarse-location chains, used by both dialog builders.
     */
    private fun buildCrossPermissionSpec(): Arguments {
        val title = AppUtils2.getAppString(R.string.grant_permissions)
        val positive = AppUtils2.getAppString(R.string.grant)
        val negative = AppUtils2.getAppString(R.string.cancel)
        val description = AppUtils2.getAppString(info.garlalix.weather.R.string._cross_permission_desc)
        val theme = 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Fallback of showScanPermissionDialog for chains that ask for neither storage, camera nor
     * coarse location.
     */
    private fun buildRationaleDialogSpec(): Arguments {
        val title = AppUtils2.getAppString(R.string.title_rationale)
        val positive = AppUtils2.getAppString(R.string.external_permission_positive)
        val negative = AppUtils2.getAppString(R.string.external_permission_negative)
        val description = AppUtils2.getAppString(R.string.rationale_ask)
        val theme = 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Fallback of showPermissionDialog for the same remaining chains.
     */
    private fun buildSettingsDialogSpec(): Arguments {
        val title = AppUtils2.getAppString(R.string.title_settings_dialog)
        val positive = AppUtils2.getAppString(R.string.external_permission_positive)
        val negative = AppUtils2.getAppString(R.string.external_permission_negative)
        val description = AppUtils2.getAppString(R.string.rationale_ask_again)
        val theme = 0

        return Arguments().apply {
            this.title = title
            this.positive = positive
            this.negative = negative
            this.description = description
            this.theme = theme
        }
    }

    /**
     * Builds the rationale-block dialog. The order of checks decides overlaps: a chain asking for
     * storage and camera gets the storage spec, and one asking for camera and coarse location gets
     * a camera spec. Every branch yields a spec, so a dialog is always shown.
     */
    private fun showPermissionDialog(
        h: PermissionDialogs,
        activity: Activity,
        uiResponder: LoadListener,
        chain: PermissionChain
    ) {
        val spec = if (
            AbstractModelI.containsString(chain.permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
            AbstractModelI.containsString(chain.permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ) {
            h.mergeSpecWithDefaults(chain.rationaleArgs)
        } else if (AbstractModelI.containsString(chain.permissions, Manifest.permission.CAMERA)) {
            // Here scanCode comes from permanentlyDeniedArgs. A missing args object, missing
            // extras or missing key all count as false.
            val scanCode = chain.permanentlyDeniedArgs
                ?.extras
                ?.getBoolean("scanCode", false)
                ?: false

            if (scanCode) {
                h.buildScanCodeDialogSpec()
            } else {
                h.buildCameraRationaleSpec()
            }
        } else if (AbstractModelI.containsString(chain.permissions, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            h.buildCrossPermissionSpec()
        } else {
            h.buildSettingsDialogSpec()
        }

        // Theme 1 picks MessageDialog. Any other value, including the 0 from every fixed builder,
        // picks SimpleDialog.
        if (spec.theme == 1) {
            val dialog = MessageDialog(activity, R.style.NewDialogStyle)
            dialog.setTitle(spec.title)
            dialog.setConfirmText(spec.positive)
            dialog.setMessage(spec.description)
            dialog.setActionText(spec.negative)
            // In this dialog, confirm reports success without logging and the action button
            // reports an error.
            dialog.setConfirmListener { view -> onPositiveClick(uiResponder, chain, dialog, view) }
            dialog.setActionListener { view -> dismissDenyCompact(uiResponder, chain, dialog, view) }
            dialog.show()
        } else {
            val dialog = SimpleDialog(activity, R.style.NewDialogStyle)
            dialog.setTitle(spec.title)
            dialog.setMessage(spec.description)
            dialog.setNegativeText(spec.negative)
            dialog.setPositiveText(spec.positive)
            // Only the SimpleDialog positive button logs the location event.
            dialog.setPositiveListener { view -> onPositiveClickAndNotify(uiResponder, chain, h, dialog, view) }
            dialog.setNegativeListener { view -> dismissDenyPlain(uiResponder, chain, dialog, view) }
            dialog.show()
        }
    }

    /**
     * Calls onSuccess first, then logs, then closes the dialog. The view argument is unused.
     */
    private fun onPositiveClickAndNotify(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        h: PermissionDialogs,
        dialog: SimpleDialog,
        view: View
    ) {
        loadListener.onSuccess(permissionChain)
        h.logLocationGrant(permissionChain)
        dialog.dismiss()
    }

    /**
     * MessageDialog confirm: calls onSuccess for the chain, then dismisses.
     */
    private fun onPositiveClick(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        dialog: MessageDialog,
        view: View
    ) {
        loadListener.onSuccess(permissionChain)
        dialog.dismiss()
    }

    /**
     * MessageDialog action button: calls onError for the chain, then dismisses.
     */
    private fun dismissDenyCompact(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        dialog: MessageDialog,
        view: View
    ) {
        loadListener.onError(permissionChain)
        dialog.dismiss()
    }

    /**
     * SimpleDialog negative button: calls onError for the chain, then dismisses.
     */
    private fun dismissDenyPlain(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        dialog: SimpleDialog,
        view: View
    ) {
        loadListener.onError(permissionChain)
        dialog.dismiss()
    }

    /**
     * Builds the settings-block dialog with the same check order as showPermissionDialog. It reads
     * scanCode from rationaleArgs instead and falls back to buildRationaleDialogSpec. For a camera
     * chain whose rationaleArgs extras hold scanCode=true, it calls onSuccess at once and returns,
     * so no dialog opens and no onError can follow.
     */
    private fun showScanPermissionDialog(
        h: PermissionDialogs,
        activity: Activity,
        uiResponder: LoadListener,
        chain: PermissionChain
    ) {
        val spec = if (
            AbstractModelI.containsString(chain.permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
            AbstractModelI.containsString(chain.permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ) {
            h.mergeSpecWithDefaults(chain.rationaleArgs)
        } else if (AbstractModelI.containsString(chain.permissions, Manifest.permission.CAMERA)) {
            val scanCode = chain.rationaleArgs
                ?.extras
                ?.getBoolean("scanCode", false)
                ?: false

            if (scanCode) {
                // Scan-code camera requests proceed without showing a dialog
                h.buildScanCodeRationaleSpec()
                // The listener gets exactly one onSuccess for this chain, and the return skips all
                // dialog setup below.
                uiResponder.onSuccess(chain)
                return
            } else {
                h.buildCameraDialogSpec()
            }
        } else if (AbstractModelI.containsString(chain.permissions, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            h.buildCrossPermissionSpec()
        } else {
            h.buildRationaleDialogSpec()
        }

        // Same theme switch as above: only a storage spec with theme 1 reaches MessageDialog.
        if (spec.theme == 1) {
            val dialog = MessageDialog(activity, R.style.NewDialogStyle)
            dialog.setTitle(spec.title)
            dialog.setConfirmText(spec.positive)
            dialog.setMessage(spec.description)
            dialog.setActionText(spec.negative)

            dialog.setConfirmListener { view -> onScanPositiveClick(uiResponder, chain, dialog, view) }
            dialog.setActionListener { view -> onScanNegativeClick(uiResponder, chain, dialog, view) }

            dialog.show()
        } else {
            val dialog = SimpleDialog(activity, R.style.NewDialogStyle)
            dialog.setTitle(spec.title)
            dialog.setMessage(spec.description)
            dialog.setNegativeText(spec.negative)
            dialog.setPositiveText(spec.positive)

            // As in showPermissionDialog, only the SimpleDialog positive button logs the location
            // event.
            dialog.setPositiveListener(View.OnClickListener { view -> onScanPositiveNotify(uiResponder, chain, h, dialog, view) })
            dialog.setNegativeListener(View.OnClickListener { view -> dismissScanDeny(uiResponder, chain, dialog, view) })

            dialog.show()
        }
    }

    /**
     * Calls onSuccess, then logs the location event, then dismisses.
     */
    private fun onScanPositiveNotify(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        h: PermissionDialogs,
        dialog: SimpleDialog,
        view: View
    ) {
        loadListener.onSuccess(permissionChain)
        h.logLocationGrant(permissionChain)
        dialog.dismiss()
    }

    /**
     * MessageDialog confirm here: calls onSuccess for the chain, then closes.
     */
    private fun onScanPositiveClick(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        dialog: MessageDialog,
        view: View
    ) {
        loadListener.onSuccess(permissionChain)
        dialog.dismiss()
    }

    /**
     * SimpleDialog negative button here: calls onError for the chain, then closes.
     */
    private fun dismissScanDeny(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        dialog: SimpleDialog,
        view: View
    ) {
        loadListener.onError(permissionChain)
        dialog.dismiss()
    }

    /**
     * MessageDialog action button here: calls onError for the chain, then closes.
     */
    private fun onScanNegativeClick(
        loadListener: LoadListener,
        permissionChain: PermissionChain,
        dialog: MessageDialog,
        view: View
    ) {
        loadListener.onError(permissionChain)
        dialog.dismiss()
    }
}
