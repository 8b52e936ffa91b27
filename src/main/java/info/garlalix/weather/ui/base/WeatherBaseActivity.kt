package info.garlalix.weather.ui.base

import galbetor.BarCompat
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.OooO0oo
import info.garlalix.weather.R

open class WeatherBaseActivity : AppCompatActivity() {

    /**
     * isLightStatusBar follows isDayTime unless given. The color resources are applied only in day
     * mode.
     */
    protected fun setStatusNavBar(
        isDayTime: Boolean = true,
        statusBarColorRes: Int = R.color._bg_status_bar,
        navigationBarColorRes: Int = R.color._bg_navigation,
        isLightStatusBar: Boolean = isDayTime
    ) {
        val bar = OooO0oo.o00oO0O(this, false)
        bar.OooOO0(isDayTime)

        if (isDayTime) {
            bar.OoooooO(statusBarColorRes)
            bar.Oooo0oO(navigationBarColorRes)
            // This flag is passed only when BarCompat reports support.
            if (BarCompat.isSupported()) {
                bar.o0OoOo0(isLightStatusBar)
            }
            bar.Oooo(isLightStatusBar)
        } else {
            // No bar colors: both bars are made transparent
            bar.o00Oo0()
            bar.o00Ooo()
            if (BarCompat.isSupported()) {
                bar.o0OoOo0(isLightStatusBar)
            }
            bar.Oooo(isLightStatusBar)
        }
        bar.Oooo000()
    }

    /**
     * Throws ClassCastException if the toolbar's layout params are not MarginLayoutParams.
     */
    protected fun setToolbarTopMargin(toolbar: ViewGroup) {
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = OooO0oo.OooOoO(this)
        toolbar.layoutParams = params
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the back dispatcher so registered back callbacks still run.
        // Returning true consumes the event.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
