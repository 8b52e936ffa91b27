package com.calculator.velrevel.setting.dialog

import galbetor.ShortcutLabels
import galbetor.dpToPx
import galbetor.isDebugBuild
import galbetor.showToast
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrazo.launcher.LauncherReceiver
import com.ixrazo.launcher.R as LauncherR
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogLanguageBinding
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.setting.SettingPrefs
import com.calculator.velrevel.setting.SettingsAnalytics
import com.calculator.velrevel.setting.adapter.LanguageAdapter

class LanguageDialog(private val ctx: Context) : BaseDialog<DialogLanguageBinding>(
    ctx,
    R.style.NewDialogStyle
) {
    override fun inflateBinding(): DialogLanguageBinding {
        return DialogLanguageBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        val lp  = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        val horizontalPadding: Int = dpToPx(20)
        val verticalPadding: Int = dpToPx(67)
        window?.decorView?.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        val languageTag: String = SettingPrefs.getSelectedLanguage()
        // localeValues and localeEntries are parallel arrays, so the same index gives a locale's
        // value and its display label.
        val localeValues = ctx.resources.getStringArray(LauncherR.array.app_locale_values)
        var currentLanguagePosition = 0
        var selectPosition = 0
        // If the stored tag matches no value, selectPosition stays 0 and the first entry is
        // preselected. If it matches more than once, the last match wins.
        for (localeValue in localeValues) {
            if (localeValue == languageTag) {
                selectPosition = currentLanguagePosition
            }
            currentLanguagePosition++
        }
        val localeEntries = ctx.resources.getStringArray(LauncherR.array.app_locale_entries)
        binding.recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = LanguageAdapter(
            ctx,
            localeEntries,
            selectPosition,
            { selectedPosition, _ -> this.onLocaleConfirmClick(localeEntries, localeValues, languageTag, selectedPosition) },
            { index -> this.onLocaleItemClick(localeValues, index) }
        )
        binding.recyclerView.scrollToPosition(selectPosition)
        binding.tvCancel.setOnClickListener { this.onCancelClick(it) }
    }

    // debug builds show the raw locale value of the tapped item
    private fun onLocaleItemClick(localeValues: Array<String>, clickedIndex: Int) {
        if (isDebugBuild()) {
            val isValidIndex = clickedIndex in localeValues.indices
            if (isValidIndex) {
                showToast(localeValues[clickedIndex])
            }
        }
    }

    private fun onLocaleConfirmClick(
        localeEntries: Array<String>,
        localeValues: Array<String>,
        languageTag: String,
        selectedPosition: Int
    ) {
        // An out-of-range position does nothing, and the dialog stays open.
        if (selectedPosition in localeEntries.indices) {
            val localeValue = localeValues[selectedPosition]
            // Picking the current language only closes the dialog, with no report, save or
            // restart.
            if (localeValue != languageTag) {
                SettingsAnalytics.reportLanguageChange(localeValue)
                // Save the new language first, then refresh the launcher shortcut label for it,
                // then restart the launcher so the locale takes effect.
                SettingPrefs.setSelectedLanguage(localeValue)
                val shortcutLabel: String = ShortcutLabels.getLabel(localeValue)
                LauncherReceiver.onLanguageChanged(ctx, localeValue, shortcutLabel)
                LauncherActivity.restart(ctx)
            }
            dismiss()
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
