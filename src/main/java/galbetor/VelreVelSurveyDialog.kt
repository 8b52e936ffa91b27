/*
 * Shows a survey invitation dialog from remote config. The companion show queues it with
 * GuideManager only for an English locale, a present survey with status on, and enough days since
 * install. On creation the dialog sizes its window, fills in the title and description and logs a
 * show event; the take button opens the survey link and dismisses the dialog.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import com.renrafen.lib.appusage.AppUseInfo
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.databinding.DialogSurveyLauncherBinding
import com.calculator.velrevel.remoteconfig.VelreVelSurvey
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class VelreVelSurveyDialog(private val ctx: Context, private val survey: VelreVelSurvey, private val callback: MaskCallback)
    : BaseBindingDialog2<DialogSurveyLauncherBinding>(ctx, R.style.NewDialogStyle) {

    /**
     * 优先级
     */
    override fun getPriority() = 0

    /**
     * Supplies the base class with the caller's callback as its dismiss listener.
     */
    override val dismissListener: MaskCallback
        get() = callback

    override fun onCreate(savedInstanceState: Bundle?) {
        // 布局
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindContent(binding)

        AnalyticsManager.sendEventDefault("survey_show_pv")
    }

    // 设置内容
    private fun bindContent(binding: DialogSurveyLauncherBinding) {
        with(binding) {
            tvTitle.text = survey.title
            tvSubTitle.text = survey.desc
            ivClose.setOnClickListener {
                dismiss()
            }
            btnTakeIt.setOnClickListener {
                // Without a network the tap only shows a toast and keeps the dialog open for
                // another try.
                if (!NetUtil.isNetAvailable(context)) {
                    AppUtils2.showResourceToast(R.string.please_turn_on_network, Toast.LENGTH_LONG)
                    return@setOnClickListener
                }

                val userId = FileCountRecord.getAppInstanceId()
                // The instance id is joined to the link with no separator, so the remote link must
                // end where the id belongs.
                BrowserActivity.startWithUrl(ctx, survey.link + userId, "FROM_VELREVEL_SURVEY")

                AnalyticsManager.sendEventDefault("survey_take_click")
                dismiss()
            }
        }
    }

    // 居中显示,宽度铺满并留出边距
    override fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        // One pixel margin pads the left, right and bottom of the decor view but not the top.
        val margin = ctx.resources.getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp)
        window?.decorView?.setPadding(margin, 0, margin, margin)
        // Outside taps do not close the dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun createBinding(): DialogSurveyLauncherBinding {
        return DialogSurveyLauncherBinding.inflate(LayoutInflater.from(ctx))
    }

    companion object {

        /**
         * 检查并添加HideUSurveyDialog
         */
        fun show(ctx: Context, callback: MaskCallback) {
            // Each early return shows a toast and a debug log naming the reason.
            if (!LocaleHelper.isEnglish(ctx)) {
                showToast("not eng")
                VelrevelLog.debugFull("VelreVelSurveyDialog", "not eng")
                return
            }
            val survey = RemoteConfigManager.survey
            if (survey == null) {
                showToast("remote config is null")
                VelrevelLog.debugFull("VelreVelSurveyDialog", "remote config is null")
                return
            }
            val installDayCount = AppUseInfo.getInstance().installDayCount
            // Subtracts one and floors at zero: an install day count of 1 or 0 gives 0 days, and 4
            // gives 3.
            val days = (installDayCount - 1L).coerceAtLeast(0L)
            val msg = "status: ${survey.status} days: ${survey.days}, installDayCount = $days, title = ${survey.title}"
            showToast(msg)
            VelrevelLog.debugFull("VelreVelSurveyDialog", "$msg, desc = ${survey.desc}, id = ${survey.id}")
            // Status must be exactly "on": with survey.days 3, a count of 4 gives 3 days and
            // queues it, while 3 gives 2 and does not.
            if (survey.status == "on" && days >= survey.days) {
                GuideManager.addTask(VelreVelSurveyDialog(ctx, survey, callback))
            }
        }
    }
}
