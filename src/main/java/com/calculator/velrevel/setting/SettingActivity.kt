/*
 * Builds a settings screen of three grouped lists (security, general, info) of SettingItem rows,
 * each with a numeric type id, label, icon, optional right-hand view and optional tag view, plus a
 * click action that logs an analytics event and opens a screen or dialog. onCreate builds the rows
 * once. Each onResume refreshes state that can change while the screen is away: the
 * password-recovery warning icon (checked on an IO coroutine, applied on the main thread), the
 * launcher-restore row and the error-password count in the forgot-password row. The update row
 * runs a Play in-app update through UpdateManager, and onActivityResult hands that flow's result
 * back to UpdateManager.
 */
package com.calculator.velrevel.setting

import galbetor.AdGroupConfig
import galbetor.AnalyticsManager
import galbetor.AppUtils2
import com.calculator.velrevel.setting.dialog.GroupSelectDialog
import galbetor.GuidePreferences
import galbetor.ImportantNotesDialog
import galbetor.InstallUpdateDialog
import com.calculator.velrevel.setting.dialog.LanguageDialog
import galbetor.LauncherConfig
import galbetor.PasswordStore
import com.calculator.velrevel.setting.dialog.RateUsDialog
import galbetor.RequestFlow
import galbetor.SettingItem
import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.renrafen.lib.net.NetUtil
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.renrafen.lib.update.gp.AllowedAvailableUpdateListener
import com.renrafen.lib.update.gp.UpdateManager
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.calculator.act.ForgotPasswordSetActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.ActivitySettingBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.setting.act.AboutActivity
import com.calculator.velrevel.setting.act.DisguiseActivity
import com.calculator.velrevel.setting.act.HelpFeedbackActivity
import com.calculator.velrevel.setting.act.OldSpaceActivity
import com.calculator.velrevel.setting.act.RecoverLostFileActivity
import com.calculator.velrevel.setting.act.intruder.IntruderActivity
import com.calculator.velrevel.utils.UserType
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.common.collect.ImmutableMap
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseInnerAppActivity<ActivitySettingBinding>() {

    override val titleRes: Int get() = R.string.label_setting
    override val iconRes: Int get() = R.mipmap.ic_launcher_setting
    override fun createBinding() = ActivitySettingBinding.inflate(layoutInflater)
    /**
     * Whether the base activity shows an ad here depends only on the settings flag in
     * AdGroupConfig.
     */
    override fun shouldShowAd(): Boolean {
        return AdGroupConfig.instance.isSettingsEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews(binding)
        // The open event is sent after setupViews, so it fires only once the screen's rows are
        // built.
        SettingAnalytics.trackSettingsOpen()
    }

    private fun setupViews(binding: ActivitySettingBinding) {
        binding.layoutTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.c_272C35))
        binding.layoutTitle.setOnBackClickListener { finish() }
        binding.ivRateUs.setOnClickListener {
            SettingAnalytics.trackScoreClick("top_right")
            showNewDialog()
        }

        binding.ivImportantNotes.setOnClickListener {
            ImportantNotesDialog.showIfNeeded(this, "settings")
        }

        // This icon becomes the right-hand view of the type 0 row, and setFirstItemVisibility
        // shows or hides it on every resume.
        val intruderAlertIcon = ImageView(this).apply {
            setImageResource(R.drawable.ic_hide_app_warn)
        }
        // This view becomes the right-hand view of the type 2 row, and onResume writes the
        // error-password dialog count into it.
        val forgotPasswordPrompt = TextView(this).apply {
            setTextColor(ContextCompat.getColor(context, R.color.white_40))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = ResourcesCompat.getFont(context, font.roboto_regular)
        }
        // The tag is built only for users who are not NEW_USER and have not yet opened the
        // intruder row; after that click the stored flag stops it from being created on later
        // visits.
        val shouldShowNewTag = AppUtils2.getUserType() != UserType.NEW_USER && !SettingPrefs.isIntruderNewClick()
        val newFunctionTag: TextView? = if (shouldShowNewTag) {
            TextView(this).apply {
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = context.getString(R.string.new_function)
                typeface = ResourcesCompat.getFont(context, font.roboto_medium)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                letterSpacing = 0.02f
                // A negative extra line spacing of 1sp with multiplier 1 tightens the single line
                // so the small pill stays compact.
                setLineSpacing(-(resources.getDimension(dimen.lib_percent_1sp)), 1F)
                val dp2 = resources.getDimension(dimen.lib_percent_2dp).toInt()
                val dp9 = resources.getDimension(dimen.lib_percent_9dp).toInt()
                setPadding(dp9, dp2, dp9, dp2)
                background = ContextCompat.getDrawable(context, R.drawable.bg_blue_467cfc_4)
            }
        } else {
            null
        }

        binding.scSecurity.setGroupName(getString(R.string.security))
        // The first argument is the id that findItemByType looks up. Types 0, 2 and 5 are fetched
        // later by number, so renumbering them silently breaks those lookups.
        val securityItems = mutableListOf(
            SettingItem(0, R.string.pwd_recovery_auth, R.drawable.ic_pwd_recovery_auth, View.GONE, intruderAlertIcon) { v ->
                AnalyticsManager.sendEventDefault("click_set_password_recovery")
                SetSecurityActivity.start(this, SelectPwdSecurityFrom.SETTINGS)
            },
            SettingItem(1, R.string.reset_password, R.mipmap.icon_password) { v ->
                AnalyticsManager.sendEventDefault("settings_reset_pwd_click")
                SplashActivity.startSplash(this, CalculatorFrom.SETTING, false)
            },
            SettingItem(2, R.string.setting_forgot_password_set, R.drawable.ic_forgot_pwd_prompt, rightView = forgotPasswordPrompt) { v ->
                startActivity(Intent(context, ForgotPasswordSetActivity::class.java))
                AnalyticsManager.sendEventDefault("settings_prompt_click")
            },
            SettingItem(3, R.string.recover_lost_file, R.drawable.icon_recover) { v ->
                SettingAnalytics.trackRecoverTabClick()
                RecoverLostFileActivity.launch(this)
            },
            SettingItem(
                4,
                R.string.disguise,
                R.mipmap.icon_disguise
            ) { v ->
                startActivity(Intent(context, DisguiseActivity::class.java))
                SettingAnalytics.trackDisguiseClick()
            },
            SettingItem(5, R.string.intruder_selfie, R.mipmap.ic_intruder, newView = newFunctionTag) { v ->
                binding.scSecurity.findItemByType(5)?.newView?.visibility = View.GONE
                SettingPrefs.setIntruderNewClick(true)
                IntruderActivity.start(this.context, "setting")
                AnalyticsManager.sendEventDefault("setting_intruder_click")
            }
        )
        if (SettingPrefs.isLatestSpaceHasFiles()) {
            // Index 4 places this row after the recover-lost-file row and before the disguise row,
            // which moves to index 5; it reuses type 4.
            securityItems.add(4, SettingItem(
                4,
                R.string.other_space_files,
                R.mipmap.icon_other_space_files) { v ->
                AnalyticsManager.sendEventDefault("setting_other_space_click")
                startActivity(Intent(context, OldSpaceActivity::class.java))
            })
        }
        // setData runs after the optional insert so the group is rendered with its final order.
        binding.scSecurity.setData(securityItems)

        val generalList = mutableListOf(
            SettingItem(6, R.string.faq, R.mipmap.icon_feedback) { v ->
                SettingAnalytics.trackHelpClick()
                HelpFeedbackActivity.start(this, "settings")
            },
            SettingItem(7, R.string.rate_us, R.mipmap.icon_rate_us) { v ->
                SettingAnalytics.trackScoreClick("rate_us")
                showNewDialog()
            },
            SettingItem(8, com.ixrazo.launcher.R.string.language, R.mipmap.icon_language) { v ->
                LanguageDialog(this).show()
                SettingAnalytics.trackLanguageClick()
            },
            SettingItem(9, R.string.feedback_group, R.mipmap.icon_feedback_group) { v ->
                showConfirmDialog()
            }
        )
        if (shouldShowUpdate()) {
            // The base list is FAQ, rate, language, group, so index 3 puts the update row (type
            // 10) between language and the feedback group.
            generalList.add(3, SettingItem(10, R.string.check_for_update, R.drawable.icon_check_update) { v ->
                checkForUpdate()
            })
        }
        binding.scGeneral.setGroupName(getString(R.string.general))
        binding.scGeneral.setData(generalList)

        binding.scInfo.setGroupName(getString(R.string.info))
        binding.scInfo.setData(listOf(
            SettingItem(11, R.string.privacy_policy, R.mipmap.icon_privacy) { showPrivacyDialog() },
            SettingItem(12, R.string.terms_of_service, R.mipmap.icon_terms) { PrivacyManager.getInstance().showDescOfTermsDialog(this, null) },
            SettingItem(13, R.string.about_us, R.mipmap.icon_about) { startActivity(Intent(context, AboutActivity::class.java)) }
        ))

        loadAppIcon()
        // The restore row is visible only while the app is the default launcher (see onResume), so
        // this flow is reachable only in that state.
        binding.llRestore.setOnClickListener { requestSettingsPromo() }

        // 为忘记密码提示语中的密码部分设置颜色
        val originalText = getString(R.string.forget_password_tips_new)
        val spannableString = SpannableStringBuilder(originalText)
        // Only the first occurrence of this literal is coloured. For example, in "Enter 11223344=
        // to reset" indexOf gives 6 and the end is 6 + 9 = 15. A translation without the literal
        // gives -1 and the text stays plain.
        val targetText = "11223344="
        try {
            val startIndex = originalText.indexOf(targetText)
            if (startIndex != -1) {
                val endIndex = startIndex + targetText.length
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#7CA3FF")),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            // 如果文本格式变化，防止崩溃
        }
        binding.tvResetPwdTip.text = spannableString
    }

    /**
     * Runs on every resume, so the warning icon catches up after the user finishes or skips
     * security setup in SetSecurityActivity.
     */
    private fun updateFirstItemVisibility() {
        // 在后台检查安全设置，再回到主线程更新提示图标
        launch(Dispatchers.IO) {
            // The icon is shown when no security setup exists and hidden once one does.
            if (PasswordStore.instance.hasSecuritySetup()) {
                withContext(Dispatchers.Main) {
                    setFirstItemVisibility(View.GONE)
                }
            } else {
                withContext(Dispatchers.Main) {
                    setFirstItemVisibility(View.VISIBLE)
                }
            }
        }
    }

    private fun setFirstItemVisibility(visibility: Int) {
        // If the security group has no type 0 row, the safe calls make this do nothing.
        binding.scSecurity.findItemByType(0)?.rightView?.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        updateFirstItemVisibility()
        // The restore row is shown only while this app is the default launcher, and it is
        // re-checked each resume because that can change outside the app.
        if (LauncherUtils.isDefaultLauncher(context)) {
            binding.llRestore.visibility = View.VISIBLE
        } else {
            binding.llRestore.visibility = View.GONE
        }
        val item = binding.scSecurity.findItemByType(2)
        // The nullable cast yields null only when the row or view is missing; if the type 2 right
        // view were some other kind of View, this cast would throw, so it must stay a TextView.
        val alertCountTv = item?.rightView as TextView?
        alertCountTv?.text = GuidePreferences.getInstance().showErrorPasswordDialogCount.toString()
        // The launcher is refreshed after the restore row's visibility is set for this resume.
        LauncherUtils.refreshLauncher()
    }

    override fun onPause() {
        super.onPause()
        // The launcher is hidden while this screen is paused and shown again in onStop. Both the
        // pause and stop steps run when leaving, so visibility ends up true.
        LauncherUtils.setLauncherVisible(this, false)
    }

    override fun onStop() {
        // setLauncherVisible is called before super.onStop, while the activity is still fully in
        // its stopped-but-alive state.
        LauncherUtils.setLauncherVisible(this, true)
        super.onStop()
    }

    private fun showNewDialog() {
        // The dialog's lambda runs resetCounter, which clears the stored flag that asks for the
        // rate prompt.
        val dialog = RateUsDialog(context, R.style.NewDialogStyle, "settings", null) {
            resetCounter()
        }
        dialog.show()
    }

    private fun resetCounter() {
        GuidePreferences.getInstance().clearNeedShowRate()
    }

    private fun showConfirmDialog() {
        // 追踪弹窗点击
        SettingAnalytics.trackGroupClick()
        // Each button of the group dialog goes to its own app launcher, and both share the browser
        // fallback.
        val dialog = GroupSelectDialog(context, object : GroupSelectDialog.GroupClickListener {
            override fun onWhatsClick() {
                openWhatsApp()
            }

            override fun onTelegramClick() {
                openTelegram()
            }
        })
        dialog.show()
    }

    /**
     * Any failure to start a viewer, such as no app able to open the URL, is printed and dropped,
     * so the click just does nothing.
     */
    private fun openUrlInBrowser(url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setPackage limits the intent to the WhatsApp app; if it is not installed, startActivity
     * throws and the same URL opens in a browser instead.
     */
    private fun openWhatsApp() {
        val url = resources.getString(R.string.whats_url)
        try {
            val whatsappIntent = Intent(Intent.ACTION_VIEW)
            whatsappIntent.data = Uri.parse(url)
            whatsappIntent.setPackage("com.whatsapp")
            startActivity(whatsappIntent)
        } catch (ex: Exception) {
            openUrlInBrowser(url)
        }
    }

    /**
     * Same pattern as openWhatsApp: the intent is pinned to the Telegram app, with the browser
     * fallback on any exception.
     */
    private fun openTelegram() {
        val url = resources.getString(R.string.telegram_url)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            intent.setPackage("org.telegram.messenger")
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            openUrlInBrowser(url)
        }
    }

    private fun showPrivacyDialog() {
        PrivacyManager.getInstance().showDescOfPrivacyDialog(this,
            object : PrivacyManager.IPrivacyDialogListener {
                override fun onDismissed(type: Int, reason: Int) {
                    // For dismiss types 2 and above, data-collection consent is set only when the
                    // user has not refused it before; for lower types it is set to true
                    // unconditionally.
                    if (type >= 2) {
                        if (!PrivacyManager.getInstance()
                                .isUserRefusedAuthorizeDataCollection(context)
                        ) {
                            PrivacyManager.getInstance()
                                .setUserAgreeAuthorizeDataCollection(context, true)
                        }
                    } else {
                        PrivacyManager.getInstance()
                            .setUserAgreeAuthorizeDataCollection(context, true)
                    }
                }

                override fun onShow() {
                    AnalyticsManager.sendEventDefault("privacy_setting_click")
                }
            })
    }

    /**
     * The remote-config switch is checked first, so when it is off no Play Store lookup or event
     * happens.
     */
    private fun shouldShowUpdate(): Boolean {
        if (!RemoteConfigManager.instance.isShowCheckUpdate) return false
        if (isPlayStoreInstalled(this)) {
            return true
        } else {
            // This event is sent each time the list is built on a device without the Play Store,
            // since setupViews calls this once per onCreate.
            AnalyticsManager.sendEventDefault("gp_not_success")
            return false
        }
    }

    private fun isPlayStoreInstalled(context: Context): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that exception is the "not installed" answer.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun checkForUpdate() {
        // With no network the click is logged with net_status false, a toast is shown and
        // UpdateManager is never called.
        if (!NetUtil.isNetAvailable(VelreVelApplication.context)) {
            AnalyticsManager.sendEventNoFlag("settings_click_check_update", mapOf("net_status" to "false"))
            AppUtils2.showResourceToast(R.string.update_network_unavailable)
            return
        }
        AnalyticsManager.sendEventNoFlag("settings_click_check_update", mapOf("net_status" to "true"))
        UpdateManager.requestUpdate(this, 0, object : AllowedAvailableUpdateListener {
            private var downloadingStarted = false

            // Every offered update is accepted whatever its type or priority.
            override fun shouldDownload(type: Int, priority: Int): Boolean = true
            override fun onUpdateInfo(updateInfo: AppUpdateInfo) {
                // "Already latest" appears only when no update is available and none is waiting as
                // downloaded; the result event is sent in every case.
                if (updateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE && updateInfo.installStatus() != InstallStatus.DOWNLOADED) {
                    AppUtils2.showResourceToast(R.string.update_already_last_version)
                }
                AnalyticsManager.sendEventNoFlag("check_update_result", mapOf("type" to updateInfo.updateAvailability().toString()))
            }
            override fun downloading(bytesDownloaded: Long, totalBytesToDownload: Long) {
                if (!downloadingStarted) {
                    downloadingStarted = true
                }
            }
            override fun downloaded(appUpdateManager: AppUpdateManager) {
                AppUtils2.showResourceToast(R.string.download_finished, 1)
                AnalyticsManager.sendEventDefault("update_apk_download_suc")
                // The finished download is installed right away only while the app is in the
                // background; in the foreground the user sees only the toast.
                if (VelreVelApplication.isInBackground()) {
                    AnalyticsManager.sendEventNoFlag("update_apk_installing", mapOf("type" to "background"))
                    appUpdateManager.completeUpdate()
                }
            }
            override fun alreadyDownloaded(appUpdateManager: AppUpdateManager) {
                // For an update that was already downloaded, completeUpdate runs only when the
                // dialog reports a positive choice.
                InstallUpdateDialog.create(this@SettingActivity) {
                    if (it) {
                        AnalyticsManager.sendEventNoFlag("update_apk_installing", ImmutableMap.of("type", "setting"))
                        appUpdateManager.completeUpdate()
                    }
                }.show()
            }
            // failed and unknown send the same event, with the numeric code as a string.
            override fun failed(code: Int) {
                AnalyticsManager.sendEventNoFlag("gp_update_failed", mapOf("code" to code.toString()))
            }
            override fun unknown(code: Int) {
                AnalyticsManager.sendEventNoFlag("gp_update_failed", mapOf("code" to code.toString()))
            }
        }, { exception ->
            AnalyticsManager.sendEventNoFlag("gp_update_failed", mapOf("msg" to exception?.message.orEmpty()))
            // The message is checked for null and empty before the forced reads, so the toast
            // appears only for a real message while the event is sent with an empty string
            // otherwise.
            if (!exception?.message.isNullOrEmpty()) {
                AppUtils2.showMessageToast(exception!!.message!!)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The update flow's result comes back through this activity, so UpdateManager gets the raw
        // request and result codes to decide which callback to run.
        UpdateManager.dealWithResult(
            requestCode, resultCode,
            okCallback = {
                AppUtils2.showResourceToast(R.string.start_downloading)
                AnalyticsManager.sendEventDefault("update_apk_downloading")
            },
            failedCallback = {
                AnalyticsManager.sendEventNoFlag("gp_update_failed", mapOf("code" to it.toString()))
            }
        )
    }

    private fun loadAppIcon() {
        // The second element of the launcher icon pair is used; when there is no pair or no
        // drawable, the default white launcher icon is shown.
        val icon = LauncherUtils.getLauncherIcon(context)?.second
            ?: ContextCompat.getDrawable(context, R.drawable.ic_default_launcher_white)
        binding.ivRestoreIcon.setImageDrawable(icon)
    }

    private fun requestSettingsPromo() {
        // A true result from the flow disables the launcher config; a false result leaves it as it
        // was.
        val flow = RequestFlow.create("settings", context) { callback ->
            if (callback) {
                LauncherConfig.instance.setLauncherEnabled(context, false)
            }
        }
        flow.show()
    }

    companion object
}
