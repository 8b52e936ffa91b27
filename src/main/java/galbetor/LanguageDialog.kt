/*
 * Shows a full-screen language picker whose rows come from the app_locale_entries and
 * app_locale_values resource arrays, which are matched by index. onCreate finds the stored
 * SettingPrefs locale among the values so it can preselect and scroll to that row. Choosing a
 * different locale records it, saves it, notifies LauncherReceiver with its country and restarts
 * the launcher as a new task; any valid choice then dismisses the dialog.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrazo.launcher.LauncherReceiver
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogLanguageBinding
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.setting.SettingAnalytics
import com.calculator.velrevel.setting.SettingPrefs
import com.calculator.velrevel.setting.adapter.LanguageAdapter

class LanguageDialog(ctx: Context) : BaseBottomDialog<DialogLanguageBinding>(ctx, R.style.NewDialogStyle) {

    private val context = ctx

    override fun inflateBinding(): DialogLanguageBinding {
        return DialogLanguageBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        val locale = SettingPrefs.accessor.locale
        val appLocaleValues = context.resources.getStringArray(com.ixrazo.launcher.R.array.app_locale_values)
        // Stays 0 when the stored locale is absent from the values; if the locale appears more
        // than once, the last index wins.
        var selectedPosition = 0
        for (i in appLocaleValues.indices) {
            if (appLocaleValues[i] == locale) {
                selectedPosition = i
            }
        }
        val appLocaleEntries = context.resources.getStringArray(com.ixrazo.launcher.R.array.app_locale_entries)
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The selection callback ignores positions outside the entries array, and the dialog
            // then stays open.
            recyclerView.adapter = LanguageAdapter(context,appLocaleEntries,selectedPosition,{position: Int, _: Array<String> ->
                if (position >= 0 && position < appLocaleEntries.size) {
                    val localeValue = appLocaleValues[position]
                    // Picking the current locale skips saving and restarting, but the dialog still
                    // closes.
                    if (!localeValue.equals(locale)) {
                        SettingAnalytics.trackLanguageChange(localeValue)
                        SettingPrefs.accessor.locale = localeValue
                        val country = LanguageUtils.getCountry(localeValue)
                        LauncherReceiver.notifyLanguageChanged(context, localeValue, country)
                        LauncherActivity.startLauncherNewTask(context)
                    }
                    this@LanguageDialog.dismiss()
                }
            }, { position: Int ->
                if (isDebuggable() && AbstractModelI.of(appLocaleValues).hasEntry(position)) {
                    // In debuggable builds, the second callback shows the raw locale value for the
                    // given position.
                    AppUtils2.showMessage(appLocaleValues[position])
                }
            })
            recyclerView.scrollToPosition(selectedPosition)

            tvCancel.setOnClickListener {
                this@LanguageDialog.dismiss()
            }
        }
    }

    /**
     * Stretches the window to fill the screen and insets its content with decor padding of 20
     * horizontally and 67 vertically in dpx; outside touches no longer cancel the dialog.
     */
    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        val paddingHorizontal = 20.dpx
        val paddingVertical = 67.dpx
        window?.decorView?.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        setCanceledOnTouchOutside(false)
    }
}
