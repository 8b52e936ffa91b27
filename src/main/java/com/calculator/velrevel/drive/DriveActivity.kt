/*
 * Runs the cloud backup screen: it shows either a sign-in panel or the signed-in account with
 * backup switches, and it reflects backup state pushed by DriveManager through the
 * ProgressListener2 callbacks. refreshAccountUi picks the panel and registers this activity as a
 * DriveManager listener only while an account is valid, so the state callbacks fire only in the
 * signed-in state. A notification-permission banner and dialog share the flags notifyDialogShown
 * and notifyPermissionPending, so only one prompt is active at a time. Permission handling has two
 * stages: the runtime POST_NOTIFICATIONS request, then the system notification settings page,
 * which is watched by a polling runnable and request code 52.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.AdGroupConfig
import galbetor.AppHelper
import galbetor.AppLockAnalytics
import galbetor.AppUtils2
import galbetor.BackupGuideDialog
import galbetor.CloudServiceReport
import galbetor.MessageDialog2
import galbetor.PermissionHelper
import galbetor.ProgressListener2
import galbetor.setNeedLock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.dialog.NotificationPermissionDialog
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityDriveBinding
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.launcher.LauncherActivity

import java.text.SimpleDateFormat
import java.util.Locale

class DriveActivity : BaseInnerAppActivity<ActivityDriveBinding>(),
    ProgressListener2 {

    /**
     * Loaded in onCreate before refreshAccountUi can register the listener, so every state
     * callback that starts it finds it initialized.
     */
    lateinit var rotateAnimation: Animation

    /**
     * Gives lambdas and the anonymous Runnable an explicit reference to the activity, because
     * inside the Runnable `this` is the Runnable itself.
     */
    private val hostActivity: DriveActivity get() = this

    /**
     * Set while the permission dialog is on screen, so the banner stays hidden until the dialog is
     * dismissed.
     */
    private var notifyDialogShown = false
    /**
     * Set while a runtime request or the settings page is outstanding; it blocks the banner and is
     * cleared by the result callback or by onActivityResult.
     */
    private var notifyPermissionPending = false
    private val eventTracker = AppLockAnalytics()
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Records whether the user tapped the "dialog" or the "status" prompt, so the granted event is
     * logged with the same source as the click.
     */
    private var notifySource = ""

    // Polls until notifications are enabled in system settings, then brings this screen back
    private val permissionPollRunnable = object : Runnable {
        override fun run() {
            // Removing itself first means only one copy is ever queued, even if it was posted
            // again elsewhere. Once notifications are on, it relaunches this activity and stops
            // reposting. Otherwise it checks again every 500 ms until onActivityResult or
            // onDestroy removes it.
            uiHandler.removeCallbacks(this)
            if (AppHelper.hasNotificationsEnabled(hostActivity)) {
                startActivity(Intent(this@DriveActivity, DriveActivity::class.java))
                return
            }
            uiHandler.postDelayed(this, 500)
        }
    }

    private fun showNotifyPermissionDialog() {
        // Returns before touching the flag when everything is already granted, so the banner logic
        // is not blocked.
        if (AppHelper.hasAllPermissions(hostActivity)) return
        notifyDialogShown = true
        val dialog = NotificationPermissionDialog(
            hostActivity,
            NotificationPermissionDialog.MODE_PRIVATE_CLOUD,
            {
                notifySource = "dialog"
                eventTracker.logEvent("cloud_permission_noti_click", notifySource)
                requestNotificationPermission()
            },
            { }
        )
        // Dismissal clears the flag and lets the banner appear if permission is still missing
        // after the dialog closes.
        dialog.setOnDismissListener {
            notifyDialogShown = false
            refreshNotifyPermissionView()
        }
        dialog.show()
        eventTracker.logEvent("cloud_permission_noti_show", "dialog")
    }

    /**
     * With no valid account, each switch listener is detached before the switch is unchecked, so
     * the reset does not write false into the DriveManager settings, and the activity stops
     * listening. With an account, the switch values are read from DriveManager before the new
     * listeners are attached. allowGuideBackupFallback is false from onCreate and true after
     * sign-in or sign-out, so a cloud sync starts only after an account change and only when
     * auto-backup is on.
     */
    private fun refreshAccountUi(allowGuideBackupFallback: Boolean) {
        val account = GoogleLoginHelper.getValidAccount(hostActivity)
        if (account == null) {
            binding.switchAutoBackup.setOnCheckedChangeListener(null)
            binding.switchAutoBackup.isChecked = false
            binding.switchWifiOnly.setOnCheckedChangeListener(null)
            binding.switchWifiOnly.isChecked = false
            binding.layoutLogin.visibility = View.VISIBLE
            binding.layoutLoggedIn.visibility = View.GONE
            DriveManager.removeListener(this)
        } else {
            binding.switchAutoBackup.isChecked = DriveManager.isAutoBackupEnabled()
            if (binding.switchAutoBackup.isChecked && allowGuideBackupFallback) {
                DriveManager.syncWithCloud()
            }
            binding.switchAutoBackup.setOnCheckedChangeListener { _, isChecked ->
                DriveManager.setAutoBackup(isChecked)
            }
            binding.switchWifiOnly.isChecked = DriveManager.isWifiBackupEnabled()
            binding.switchWifiOnly.setOnCheckedChangeListener { _, isChecked ->
                DriveManager.setWifiBackup(isChecked)
            }
            binding.textEmail.text = account.email
            binding.layoutLogin.visibility = View.GONE
            binding.layoutLoggedIn.visibility = View.VISIBLE
            // The banner is shown only when no dialog or request is pending. In that case the
            // branch leaves its current visibility as it is.
            if (AppHelper.hasAllPermissions(hostActivity)) {
                binding.layoutNotifyPermission.visibility = View.GONE
            } else if (!notifyDialogShown && !notifyPermissionPending) {
                eventTracker.logEvent("cloud_permission_noti_show", "status")
                binding.layoutNotifyPermission.visibility = View.VISIBLE
            }
            // Removing before adding keeps repeated refreshes from registering this activity
            // twice.
            DriveManager.removeListener(this)
            DriveManager.addListener(this)
        }
    }

    /**
     * Shows the banner only when an account exists, a permission is missing and nothing is
     * pending. The visibility check means a banner that is already visible does not log a second
     * show event.
     */
    private fun refreshNotifyPermissionView() {
        val account = GoogleLoginHelper.getValidAccount(hostActivity)
        val layoutNotifyPermission = binding.layoutNotifyPermission
        if (account == null) {
            layoutNotifyPermission.visibility = View.GONE
            return
        }
        if (AppHelper.hasAllPermissions(hostActivity)) {
            layoutNotifyPermission.visibility = View.GONE
            return
        }
        if (notifyDialogShown || notifyPermissionPending || layoutNotifyPermission.visibility == View.VISIBLE) {
            return
        }
        eventTracker.logEvent("cloud_permission_noti_show", "status")
        layoutNotifyPermission.visibility = View.VISIBLE
    }

    private fun updateLastBackupTime() {
        // A stored value of 0 means no backup has been recorded, so the label is hidden. Any other
        // value is treated as epoch milliseconds and shown as year/month/day hour:minute in the
        // device locale.
        val lastBackupTime = AccountPrefs.getLongValue("last_backup_time", 0L)
        if (lastBackupTime == 0L) {
            binding.textLastBackupTime.visibility = View.GONE
        } else {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            binding.textLastBackupTime.text =
                getString(R.string.cloud_service_last_time, sdf.format(lastBackupTime))
            binding.textLastBackupTime.visibility = View.VISIBLE
        }
    }

    /**
     * The runtime permission is tried first. Only when it is granted but notifications are still
     * off does the code open the app's notification settings. If both conditions already hold,
     * nothing happens.
     */
    private fun requestNotificationPermission() {
        if (!AppHelper.hasPostNotificationPermission(hostActivity)) {
            notifyPermissionPending = true
            PermissionHelper.createRequest(hostActivity, "android.permission.POST_NOTIFICATIONS")
                .configureAndRequest { request ->
                    request.setResultCallback {
                        if (AppHelper.hasPostNotificationPermission(hostActivity)) {
                            eventTracker.logEvent("cloud_permission_noti_granted", notifySource)
                        }
                        // The pending flag is cleared whether or not the permission was granted,
                        // so a refused request still lets the banner come back.
                        notifyPermissionPending = false
                        refreshNotifyPermissionView()
                    }
                }
        } else if (!AppHelper.hasNotificationsEnabled(hostActivity)) {
            try {
                setNeedLock(false)
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", hostActivity.packageName)
                }
                // Request code 52 must match the check in onActivityResult. The pending flag and
                // the poll are set only after this call returns, so a failed launch skips them,
                // and the catch block clears the flag.
                startActivityForResult(intent, 52)
                notifyPermissionPending = true
                uiHandler.postDelayed(permissionPollRunnable, 500)
            } catch (e: Exception) {
                notifyPermissionPending = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CloudServiceReport.reportOpen()

        binding.toolbar.setOnBackClickListener {
            // Coming from the backup guide dialog, back first opens the launcher before this
            // screen finishes.
            if (intent.getStringExtra("from") == BackupGuideDialog::class.java.simpleName) {
                LauncherActivity.startLauncher(this)
            }
            finish()
        }

        binding.btnLogin.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)
        binding.btnRetry.setOnClickListener(this)
        binding.tvRestore.setOnClickListener(this)
        binding.tvBackupNow.setOnClickListener(this)
        binding.tvNotifyPermit.setOnClickListener(this)

        // A linear interpolator keeps the state icon turning at a steady speed while a sync or
        // wait state is shown.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.drive_rotate_anim)
        rotateAnimation.interpolator = LinearInterpolator()

        // false here means opening the screen only renders state and does not start a sync.
        refreshAccountUi(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from notification settings stops the poll and re-evaluates the banner. The
        // granted event is logged only if notifications are now enabled.
        if (requestCode == 52) {
            uiHandler.removeCallbacks(permissionPollRunnable)
            notifyPermissionPending = false
            if (AppHelper.hasNotificationsEnabled(hostActivity)) {
                eventTracker.logEvent("cloud_permission_noti_granted", notifySource)
            }
            refreshNotifyPermissionView()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnLogin -> {
                CloudServiceReport.reportLogin()
                // netType -1 is handled as having no connection: a toast is shown and no sign-in
                // is attempted.
                if (DriveManager.netType == -1) {
                    AppUtils2.showShortResourceToast(R.string.cloud_service_check_net_connection)
                } else {
                    GoogleLoginHelper.signIn(hostActivity) {
                        // A non-null result counts as a successful sign-in, which resets the
                        // stored auth-error flag and offers the permission dialog. The UI is
                        // refreshed in both cases.
                        if (it != null) {
                            AccountPrefs.putBoolean("is_auth_error", false)
                            CloudServiceReport.reportLoginSuccess()
                            showNotifyPermissionDialog()
                        }
                        refreshAccountUi(true)
                    }
                }
            }

            R.id.tvLogout -> {
                val dialog = MessageDialog2(hostActivity, R.style.NewDialogStyle)
                dialog.setTitleText(getString(R.string.cloud_service_logout_title))
                dialog.setMessageText(getString(R.string.cloud_service_logout_content))
                dialog.setCancelText(getString(R.string.cloud_service_logout_cancel))
                dialog.setConfirmText(getString(R.string.cloud_service_logout_logout))
                dialog.setConfirmListener {
                    // The dialog is dismissed right after sign-out starts. The UI refresh and the
                    // DriveManager state refresh run later, in the sign-out callback.
                    GoogleLoginHelper.signOut2(hostActivity) {
                        CloudServiceReport.reportLogout()
                        refreshAccountUi(true)
                        DriveManager.refreshState()
                    }
                    dialog.dismiss()
                }
                dialog.setCancelListener { dialog.dismiss() }
                dialog.show()
            }

            R.id.btnRetry -> {
                DriveManager.startBackupFrom("app")
            }

            R.id.tvRestore -> {
                if (DriveManager.netType == -1) {
                    AppUtils2.showShortResourceToast(R.string.cloud_service_check_net_connection)
                } else {
                    DriveManager.resumeRestore()
                }
            }

            R.id.tvBackupNow -> {
                CloudServiceReport.reportManualBackup()
                if (DriveManager.netType == -1) {
                    AppUtils2.showShortResourceToast(R.string.cloud_service_check_net_connection)
                } else {
                    // The callback passes three counts, and backup is reported as started when
                    // their sum is positive. For example, counts 0, 2 and 0 sum to 2 and give the
                    // "start backing up" toast, while 0, 0 and 0 give the "no files" toast.
                    DriveManager.backupAllFiles { first, second, third ->
                        if (first + second + third > 0) {
                            AppUtils2.showShortResourceToast(R.string.cloud_service_start_backing_up)
                        } else {
                            AppUtils2.showShortResourceToast(R.string.cloud_service_no_files_tobe_backup)
                        }
                    }
                }
            }

            // Same flow as the dialog's confirm action, but it tags the source as "status" so the
            // click and grant events tell the two prompts apart.
            R.id.tv_notify_permit -> {
                notifySource = "status"
                eventTracker.logEvent("cloud_permission_noti_click", notifySource)
                requestNotificationPermission()
            }
        }
    }

    /**
     * Detaching the listener, the login callback and the poll keeps none of them calling into this
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        DriveManager.removeListener(this)
        GoogleLoginHelper.clearLoginCallback()
        uiHandler.removeCallbacks(permissionPollRunnable)
        super.onDestroy()
    }

    /**
     * Finished state: the spin stops, the progress views are hidden, and the message line shows
     * the completed text.
     */
    override fun onCompleted() {
        binding.imageState.clearAnimation()
        binding.imageState.setImageResource(R.drawable.drive_ic_state_completed)
        binding.progressBar.visibility = View.GONE
        binding.textSync.visibility = View.GONE
        binding.textProgress.visibility = View.GONE
        binding.textError.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.GONE
        binding.textError.text = getString(R.string.cloud_service_completed)
        updateLastBackupTime()
    }

    /**
     * Syncing state: `start` is used as the bar maximum and `end` as the current value. For
     * example, start 10 and end 3 show a bar at 3 of 10, and the progress text receives 3 then 10.
     */
    override fun onRangeChanged(start: Int, end: Int) {
        binding.imageState.clearAnimation()
        binding.imageState.setImageResource(R.drawable.drive_ic_state_updating)
        binding.imageState.startAnimation(rotateAnimation)
        binding.progressBar.visibility = View.VISIBLE
        binding.textSync.visibility = View.VISIBLE
        binding.textSync.text = getString(R.string.cloud_service_sync)
        binding.textProgress.visibility = View.VISIBLE
        binding.textError.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
        binding.progressBar.max = start
        binding.progressBar.progress = end
        binding.textProgress.text = getString(R.string.cloud_service_progress, end, start)
        updateLastBackupTime()
    }

    /**
     * Waiting state: the icon keeps spinning with no progress bar, and the message says whether
     * the wait is for Wi-Fi or for any network.
     */
    override fun onPlayingChanged(waitingForWifi: Boolean) {
        binding.imageState.clearAnimation()
        binding.imageState.setImageResource(R.drawable.drive_ic_state_updating)
        binding.imageState.startAnimation(rotateAnimation)
        binding.progressBar.visibility = View.GONE
        binding.textSync.visibility = View.GONE
        binding.textProgress.visibility = View.GONE
        binding.textError.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.GONE
        if (waitingForWifi) {
            binding.textError.text = getString(R.string.cloud_service_wait_wifi)
        } else {
            binding.textError.text = getString(R.string.cloud_service_wait_net)
        }
        updateLastBackupTime()
    }

    /**
     * Error state with the retry button shown. A stored auth error takes priority over the count.
     * Otherwise a positive value, for example 4, picks the counted message with 4 filled in, and 0
     * or less picks the generic error text.
     */
    override fun onProgressChanged(progress: Int) {
        binding.imageState.clearAnimation()
        binding.imageState.setImageResource(R.drawable.drive_ic_state_error)
        binding.progressBar.visibility = View.GONE
        binding.textSync.visibility = View.GONE
        binding.textProgress.visibility = View.GONE
        binding.textError.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.VISIBLE
        if (AccountPrefs.getBooleanValue("is_auth_error")) {
            binding.textError.text = getString(R.string.cloud_service_error_auth)
        } else if (progress > 0) {
            binding.textError.text = getString(R.string.cloud_service_error_count, progress)
        } else {
            binding.textError.text = getString(R.string.cloud_service_error)
        }
        updateLastBackupTime()
    }

    override val iconRes: Int
        get() = R.mipmap.ic_launcher_cloud_backup

    override val titleRes: Int
        get() = R.string.label_cloud_backup2

    override fun createBinding(): ActivityDriveBinding {
        return ActivityDriveBinding.inflate(layoutInflater)
    }

    /**
     * Ads appear only when the cloud-service flag is on and the screen was opened with from set to
     * "desktop".
     */
    override fun shouldShowAd(): Boolean {
        return AdGroupConfig.instance.isCloudServiceEnabled && intent.getStringExtra("from") == "desktop"
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, from: String): Intent {
            return Intent(context, DriveActivity::class.java).apply {
                putExtra("from", from)
            }
        }
    }
}
