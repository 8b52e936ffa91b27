/*
 * Lets the user pick a calculator theme from a list and save it. onCreate takes the theme from
 * saved state, or else the stored theme, and builds CalThemeAdapter around it. After a 200 ms
 * delay it scrolls to the selected row and shows the list. Each pick goes through onThemeSelected,
 * which records currentTheme and enables or disables confirm. confirmTheme then logs the choice,
 * stores it through CalculatorPrefs and returns RESULT_OK.
 */
package com.calculator.velrevel.setting.act

import galbetor.AnalyticsManager
import galbetor.AppUtils2
import galbetor.CalculatorPrefs
import galbetor.setNeedLock
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityCalThemeBinding
import com.calculator.velrevel.setting.adapter.CalThemeAdapter

class CalThemeActivity : BaseActivity<ActivityCalThemeBinding>() {

    /**
     * Returned as backgroundColorRes; it holds a color resource id, not a resolved color.
     */
    private var statusBarColor = R.color.c_14161A

    private lateinit var currentTheme: String
    private lateinit var mAdapter: CalThemeAdapter

    companion object {
        fun createIntent(context: Context, from: String) =
            Intent(context, CalThemeActivity::class.java).putExtra("from", from)
    }

    /**
     * True only when the launching intent carries from = "splash", as createIntent can set.
     */
    private fun isFromSplash() = intent.getStringExtra("from") == "splash"

    override val backgroundColorRes: Int
        get() = statusBarColor

    override fun createBinding(): ActivityCalThemeBinding {
        return ActivityCalThemeBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(context, R.color.c_14161A)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lock flag is passed as false when opened from the splash flow and true otherwise.
        setNeedLock(!isFromSplash())

        binding.backBar.setOnBackClickListener(::goBack)
        binding.tvConfirm.setOnClickListener(::confirmTheme)

        // The saved selection takes precedence over the stored theme, so a recreated screen keeps
        // a choice that was not yet confirmed.
        currentTheme = savedInstanceState?.getString("select_theme")
            ?: CalculatorPrefs().getThemeOrDefault()

        mAdapter = CalThemeAdapter(binding.recyclerView, currentTheme) { onThemeSelected(it) }
        mAdapter.setHasStableIds(true)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(CalThemeAdapter.ItemDecoration())
        binding.recyclerView.setHasFixedSize(true)
        // The scroll is delayed so the adapter can lay out first; the list is made visible only
        // after scrolling.
        binding.recyclerView.postDelayed(::scrollToSelectedTheme, 200)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("select_theme", currentTheme)
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    private fun onThemeSelected(theme: String) {
        val calculatorTheme = CalculatorPrefs().getThemeOrDefault()
        // Confirm is allowed only for a theme different from the stored one. Theme "A" is also
        // blocked while the stored theme is "BASE" or "G". Example: with "BASE" stored, picking
        // "A" gives false and picking "G" gives true.
        binding.tvConfirm.isEnabled =
            theme != calculatorTheme
                && (theme != "A"
                || (calculatorTheme != "BASE" && calculatorTheme != "G"))
        currentTheme = theme
    }

    private fun confirmTheme(view: View) {
        AnalyticsManager.sendEvent(
            "calculator_theme_confirm", mapOf("type" to currentTheme)
        )
        CalculatorPrefs().setTheme(currentTheme)
        setResult(RESULT_OK)
        AppUtils2.toastRes(R.string.set_success)
        finish()
    }

    private fun scrollToSelectedTheme() {
        binding.recyclerView.scrollToPosition(mAdapter.getSelectedPosition())
        binding.recyclerView.visibility = View.VISIBLE
    }
}
