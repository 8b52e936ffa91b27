/*
 * Asks the user to enable the app's launcher mode, with an optional button to stop hiding one app.
 * Enable reports true to the listener, dismisses, and records in three stores that set-default was
 * clicked. Later and back report false and dismiss. Remove appears only when an AppHiddenBean is
 * given. It skips the listener, removes that app from the hidden list through the theme provider,
 * and finishes the host activity. A nested callback broadcasts the launcher intent and tracks the
 * exit once removal reports back.
 */
package com.calculator.velrevel.tornedor.dialog

import galbetor.AnalyticsManager
import galbetor.AppComponents
import galbetor.LauncherConfig
import galbetor.LauncherGuidePrefs
import galbetor.LauncherItemManager
import galbetor.TorneDorStatistics

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View

import androidx.activity.addCallback
import androidx.core.content.ContextCompat

import com.ixrazo.launcher.LauncherReceiver
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSetLauncherBinding
import com.calculator.velrevel.tornedor.bean.AppHiddenBean

class SetLauncherDialog(
    private val activity: Activity,
    private val appBean: AppHiddenBean?,
    private val listener: (Boolean) -> Unit
) : BaseDialog<DialogSetLauncherBinding>(activity, R.style.NewDialogStyle) {
    override fun inflateBinding(): DialogSetLauncherBinding {
        val binding = DialogSetLauncherBinding.inflate(LayoutInflater.from(context))
        binding.run {
            // With no app to act on, the remove option is hidden, and onDeleteClick also returns
            // early in that case.
            if (appBean == null) {
                tvRemoveIcon.visibility = View.GONE
            }

            val colorTheme = ContextCompat.getColor(context, R.color.c_3973FC)
            val theSecondHomeScreen = context.getString(R.string.the_second_home_screen)
            val labelTorneDor = context.getString(R.string.label_hide_apps)
            val fullText = context.resources.getString(
                R.string.to_let_work,
                labelTorneDor,
                theSecondHomeScreen
            )
            // The span covers the first occurrence of the inserted screen name. For example, if it
            // starts at index 20 and is 10 characters long, colour and bold apply from 20 up to
            // 30, end exclusive.
            val startIndex = fullText.indexOf(theSecondHomeScreen)
            val endIndex = startIndex + theSecondHomeScreen.length
            val text = SpannableStringBuilder(fullText)
            text.setSpan(
                ForegroundColorSpan(colorTheme),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvAllowUsage.text = text

            // The button label comes from the launcher library's own resources, not this app's R.
            tvSetDefault.setText(com.ixrazo.launcher.R.string.enable)

            tvSetDefault.setOnClickListener(::onSetDefaultClick)
            tvRemoveIcon.setOnClickListener(::onDeleteClick)
            tvMaybeLatter.setOnClickListener(::onCancelClick)
        }

        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun onStart() {
        super.onStart()
        this.onBackPressedDispatcher.addCallback(this) {
            listener.invoke(false)
            dismiss()
        }
    }

    /**
     * 点击去设置
     */
    private fun onSetDefaultClick(view: View) {
        // The listener is told before the dialog closes. The click is then saved as a flag through
        // the receiver, the config object and the guide prefs.
        listener.invoke(true)
        dismiss()
        LauncherReceiver.saveBoolean(context, "clickedSetDefaultOther", true)
        LauncherConfig.setDefaultClicked = true
        LauncherGuidePrefs.setNeedShowGuideAlways(true)
    }

    /**
     * 点击禁用隐藏
     */
    private fun onDeleteClick(view: View) {
        if (appBean == null) {
            return
        }
        // Logs the removal with this dialog as its source.
        AnalyticsManager.sendEventNoFlag(
            "delete_disable_hidden_app", mapOf(
                "from" to "dialog"
            )
        )
        deleteHiddenApps(appBean)
        dismiss()
        // The host activity is finished too, and the listener is not called on this path.
        activity.finish()
    }

    /**
     * 点击取消
     */
    private fun onCancelClick(view: View) {
        listener.invoke(false)
        dismiss()
    }

    /**
     * Success and failure do the same work: broadcast the launcher intent, then report the exit.
     */
    private class DefaultLauncherCallback : LauncherItemManager.ActionCallback {
        override fun onSuccess() {
            // Uses the application context, so the callback does not rely on the dialog or the
            // activity that onDeleteClick finishes. The !! throws NullPointerException if no
            // launcher intent is returned.
            val applicationContext = VelreVelApplication.getAppContext()
            val intent =
                LauncherReceiver.getLauncherIntent(applicationContext)!!
            applicationContext.sendBroadcast(intent)

            TorneDorStatistics.trackExit()
        }

        override fun onFailure() {
            val applicationContext = VelreVelApplication.getAppContext()
            val intent =
                LauncherReceiver.getLauncherIntent(applicationContext)!!
            applicationContext.sendBroadcast(intent)

            TorneDorStatistics.trackExit()
        }
    }

    private fun deleteHiddenApps(bean: AppHiddenBean) {
        // removeHiddenApps takes a list, so the single app is wrapped in a one-element list.
        val list = ArrayList<AppHiddenBean>()
        list.add(bean)
        AppComponents.getInstance()
            .getThemeProvider().removeHiddenApps(list, DefaultLauncherCallback())
    }
}
