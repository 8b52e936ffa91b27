/*
 * Offers a remotely configured survey to English-locale users once enough days have passed since
 * install. The companion show checks the locale, the survey config, its status and the day
 * threshold, then hands a new dialog to DialogTracker instead of showing it directly. The dialog
 * gives the base guide dialog priority 0 and the caller's GuideDialogListener. On creation it
 * sizes the window, binds the survey text and buttons, and logs a show event, and its take-survey
 * button opens the survey link in BrowserActivity.
 */
package com.calculator.velrevel.calculator.dialog

import galbetor.Analytics
import galbetor.CommonParams
import galbetor.DebugToast
import galbetor.DialogTracker
import galbetor.GuideDialogListener
import galbetor.LanguageUtil
import galbetor.AppUtils2
import galbetor.LogUtil
import galbetor.RangeUtil

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import com.renrafen.velrevel.base.model.R as BaseModelR
import com.renrafen.lib.appusage.AppUseInfo
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.databinding.DialogSurveyLauncherBinding
import com.calculator.velrevel.remoteconfig.VelreVelSurvey
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

/**
 * 问卷调查提示弹窗
 */
class VelreVelSurveyDialog(
    private val ctx: Context,
    private val survey: VelreVelSurvey,
    private val callback: GuideDialogListener
) : BaseGuideDialog<DialogSurveyLauncherBinding>(ctx, R.style.NewDialogStyle) {

    private val showPriority = 0

    override fun getPriority(): Int {
        return showPriority
    }

    override fun getListener(): GuideDialogListener? {
        return callback
    }

    /**
     * Centers a full-width window whose height wraps its content, pads the decor view on the left,
     * right and bottom but not the top, and stops a touch outside the window from closing it.
     */
    override fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        val margin = ctx.resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_16dp)
        window?.decorView?.setPadding(margin, 0, margin, margin)
        setCanceledOnTouchOutside(false)
    }

    private fun bindSurvey(binding: DialogSurveyLauncherBinding) {
        binding.title.text = survey.title
        binding.desc.text = survey.desc

        binding.closeButton.setOnClickListener {
            this@VelreVelSurveyDialog.dismiss()
        }
        binding.takeSurveyButton.setOnClickListener {
            // With no network a toast is shown and the dialog stays open, so the user can try
            // again.
            if (!NetUtil.isNetAvailable(context)) {
                AppUtils2.showToast(R.string.please_turn_on_network, Toast.LENGTH_LONG)
                return@setOnClickListener
            }

            val params = CommonParams.toQueryString()
            // The common query string is appended straight to survey.link with no separator added
            // here, so the configured link has to accept that suffix as it is.
            val url = survey.link + params

            BrowserActivity.start(ctx, url, "FROM_VELREVEL_SURVEY")
            Analytics.logEvent("survey_take_click")
            this@VelreVelSurveyDialog.dismiss()
        }
    }

    override fun inflateBinding(): DialogSurveyLauncherBinding {
        return DialogSurveyLauncherBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindSurvey(binding)
        Analytics.logEvent("survey_show_pv")
    }

    companion object {

        fun show(ctx: Context, callback: GuideDialogListener) {
            // Each early return below also reports its reason through DebugToast and LogUtil, and
            // enqueues nothing.
            val isEngUS = LanguageUtil.isEnglish(ctx)
            if (!isEngUS) {
                DebugToast.show("not eng")
                LogUtil.d("VelreVelSurveyDialog", "not eng")
                return
            }
            val survey = RemoteConfigManager.getVelreVelSurvey()
            if (survey == null) {
                DebugToast.show("remote config is null")
                LogUtil.d("VelreVelSurveyDialog", "remote config is null")
                return
            }

            // The install day count is reduced by one and given a floor of 0L. For example, 4
            // becomes 3, which passes the check below when survey.days is 3, while 3 becomes 2 and
            // returns.
            val remainD = AppUseInfo.getInstance().installDayCount - 1L
            val installDayCount = RangeUtil.coerceAtLeast(remainD, 0L)
            val msg =
                "status: ${survey.status} days: ${survey.days}, installDayCount = $installDayCount, title = ${survey.title}"
            DebugToast.show(msg)
            LogUtil.d("VelreVelSurveyDialog", "$msg, desc = ${survey.desc}, id = ${survey.id}")

            // 仅在开关打开且安装天数达到配置天数时展示
            if (survey.status != "on" || installDayCount < survey.days) {
                return
            }

            // The dialog is created only after every check passes, and it is handed to
            // DialogTracker rather than shown here.
            DialogTracker.enqueue(VelreVelSurveyDialog(ctx, survey, callback))
        }
    }
}
