package info.garlalix.weather

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import galbetor.UnitPreferences
import info.garlalix.weather.remote.WeatherRemoteDataSource
import info.garlalix.weather.ui.ui.WeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The weather screen shows the forecast the local server computed for the device's place, in the chosen units. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {
    @Test
    fun showsLocalForecastInChosenUnits() = LocalWeatherServer().use { server ->
        System.setProperty(WeatherRemoteDataSource.PROPERTY_SERVER, server.address)
        UnitPreferences.getInstance().setTimeFormat("℃")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Host: Robolectric's bindService would hand Room's invalidation client a null name.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val intent = Intent(app, WeatherActivity::class.java)
            .putExtra("need_splash", false)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val temp = activity.findViewById<TextView>(R.id.tv_temperature)
        val end = System.currentTimeMillis() + 30_000
        while (temp.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        System.clearProperty(WeatherRemoteDataSource.PROPERTY_SERVER)
        val t = server.temperatureAt(48.85)    // the server places the device's IP at 48.85,2.35
        assertEquals("Place 48.85,2.35", activity.findViewById<TextView>(R.id.tv_location).text.toString())
        assertEquals("$t", temp.text.toString())

        UnitPreferences.getInstance().setTimeFormat("℉")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${Math.round(t * 1.8 + 32)}", temp.text.toString())
    }
}
