/*
 * Base activity that lets subclasses style the system bars through ImmersionBar, push a toolbar
 * below the status bar, and treat the toolbar's home button as Back.
 */
package info.garlalix.weather.ui.base

import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import info.garlalix.weather.R

open class WeatherBaseActivity : AppCompatActivity() {

    /**
     * isLightStatusBar follows isDayTime unless given, so day screens get dark bar text and icons
     * and night screens get light ones.
     */
    protected fun setStatusNavBar(
        isDayTime: Boolean = true,
        statusBarColorRes: Int = R.color._bg_status_bar,
        navigationBarColorRes: Int = R.color._bg_navigation,
        isLightStatusBar: Boolean = isDayTime
    ) {
        val bar = ImmersionBar.with(this, false)
        // Only daytime layouts fit system windows; at night content runs under the transparent
        // bars.
        bar.fitsSystemWindows(isDayTime)

        if (isDayTime) {
            bar.statusBarColor(statusBarColorRes)
            bar.navigationBarColor(navigationBarColorRes)
            // Dark status bar text is set only where the system supports it.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                bar.statusBarDarkFont(isLightStatusBar)
            }
            bar.navigationBarDarkIcon(isLightStatusBar)
        } else {
            // No bar colors: both bars are made transparent
            bar.transparentStatusBar()
            bar.transparentNavigationBar()
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                bar.statusBarDarkFont(isLightStatusBar)
            }
            bar.navigationBarDarkIcon(isLightStatusBar)
        }
        // The settings above take effect only when init applies them.
        bar.init()
    }

    protected fun setToolbarTopMargin(toolbar: ViewGroup) {
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // The cast throws if the toolbar's layout params are not margin params.
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        toolbar.layoutParams = params
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sending Home through the back dispatcher runs any registered back callbacks;
            // returning true consumes the event.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
