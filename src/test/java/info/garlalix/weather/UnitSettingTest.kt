package info.garlalix.weather

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import galbetor.WeatherFormatter
import info.garlalix.weather.ui.ui.unit.UnitCheckView
import info.garlalix.weather.ui.ui.unit.UnitSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tapping a temperature unit on the unit settings screen converts the temperatures shown. */
@RunWith(RobolectricTestRunner::class)
class UnitSettingTest {
    private fun tap(view: UnitCheckView, x: Float) {
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun choosingAUnitConvertsTemperatures() {
        val activity = Robolectric.buildActivity(UnitSettingActivity::class.java).setup().get()
        val temp = activity.findViewById<UnitCheckView>(R.id.uc_reset_temp)
        shadowOf(Looper.getMainLooper()).idle()

        tap(temp, 2f)                          // ℃
        assertEquals("20°", WeatherFormatter.formatTemperature(20))
        tap(temp, temp.width - 2f)             // ℉
        assertEquals("68°", WeatherFormatter.formatTemperature(20))
    }
}
