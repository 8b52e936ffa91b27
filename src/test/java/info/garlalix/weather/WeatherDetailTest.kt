package info.garlalix.weather

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.MultiInstanceInvalidationService
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import galbetor.LauncherWeatherAd
import galbetor.LoadingView2
import galbetor.MoonPhase
import galbetor.TemperatureMarkerDrawable
import galbetor.UnitPreferences
import info.garlalix.weather.remote.WeatherRemoteDataSource
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.ui.ui.WeatherActivity
import info.garlalix.weather.ui.ui.daily.detail.DailyDetailActivity
import info.garlalix.weather.ui.ui.daily.detail.DailyDetailAdapter
import info.garlalix.weather.ui.ui.sun.SunRiseView
import info.garlalix.weather.ui.ui.unit.UnitSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * The weather screen with the local server's forecast: its hours and days side by side under their headings, its
 * precipitation chart, its moon card, its daily card opening the daily detail, its units page opened from its bar, and
 * the forecast it keeps for the next opening.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeatherDetailTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = LocalWeatherServer()

    @After
    fun stopServer() {
        System.clearProperty(WeatherRemoteDataSource.PROPERTY_SERVER)
        server.close()
    }

    private fun openWeather(): WeatherActivity {
        System.setProperty(WeatherRemoteDataSource.PROPERTY_SERVER, server.address)
        // Host: Robolectric's bindService would hand Room's invalidation client a null name.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val intent = Intent(app, WeatherActivity::class.java).putExtra("need_splash", false)
        val weather = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        waitFor { weather.findViewById<TextView>(R.id.tv_temperature).text.takeIf { it.isNotEmpty() } }
        return weather
    }

    /** Taps the unit settings mark in the weather page's bar and opens the units page it starts. */
    private fun openUnits(weather: WeatherActivity): UnitSettingActivity {
        val mark = weather.findViewById<ImageView>(R.id.iv_unit_settings)
        assertTrue("unit settings mark ${mark.width}x${mark.height}", mark.width > 0 && mark.height > 0)
        mark.performClick()
        val next = shadowOf(weather).nextStartedActivity
        return Robolectric.buildActivity(UnitSettingActivity::class.java, next).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** A finger on a unit row's last unit. */
    private fun tapLastUnit(row: View) {
        val (x, y, t) = Triple(row.width - 2f, row.height / 2f, SystemClock.uptimeMillis())
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun detail(weather: WeatherActivity, row: Int) =
        weather.findViewById<View>(row).findViewById<TextView>(R.id.tv_down).text.toString()

    @Test
    fun unitChosenOnTheUnitsPageShowsOnTheWeatherPage() {
        UnitPreferences.getInstance().setTimeFormat("℃")
        val weather = openWeather()
        val units = openUnits(weather)
        tapLastUnit(units.findViewById(R.id.uc_reset_temp))        // ℉
        units.finish()
        shadowOf(Looper.getMainLooper()).idle()
        val t = server.temperatureAt(48.85)    // the server places the device's IP at 48.85,2.35
        assertEquals("${Math.round(t * 1.8 + 32)}", weather.findViewById<TextView>(R.id.tv_temperature).text.toString())
    }

    @Test
    fun windInMphAndVisibilityInMilesMatchTheForecast() {
        val weather = openWeather()
        val units = openUnits(weather)
        tapLastUnit(units.findViewById(R.id.uc_wind_speed))        // mph
        tapLastUnit(units.findViewById(R.id.uc_reset_distance))    // mile
        units.finish()
        shadowOf(Looper.getMainLooper()).idle()
        // The forecast's 3.6 m/s north wind and 10 km visibility.
        assertEquals("N 8.1mph", detail(weather, R.id.layout_wind))
        assertEquals("6.2mile", detail(weather, R.id.layout_visibility))
    }

    @Test
    fun hoursAndDaysStandSideBySide() {
        val weather = openWeather()
        val hours = weather.findViewById<RecyclerView>(R.id.rv_hourly_forecast)
        val days = weather.findViewById<RecyclerView>(R.id.rv_daily_forecast)
        waitFor { hours.getChildAt(0) }
        // Each row took the list's width: "Now" alone of the 24 hours, one of the 7 days.
        assertTrue("hours shown: ${hours.childCount}", hours.childCount > 3)
        assertTrue("days shown: ${days.childCount}", days.childCount > 3)
    }

    @Test
    fun precipitationChartHasRoomForItsBarsAndTheHourlyHeadingStandsAboveItsList() {
        val weather = openWeather()
        val chart = waitFor { weather.findViewById<View>(R.id.view_rain_precipitation).takeIf { it.width > 0 } }
        // The chart draws its bars up to its axis at 95.5dp and the hour ticks under it down to 110dp.
        assertTrue("chart height ${chart.height}", chart.height >= 110 * app.resources.displayMetrics.density)
        val (heading, hours) = listOf(R.id.tv_hourly_forecast, R.id.rv_hourly_forecast)
            .map { IntArray(2).also(weather.findViewById<View>(it)::getLocationInWindow)[1] }
        assertTrue("heading at $heading, hours at $hours", heading < hours)
    }

    @Test
    fun reopenedScreenShowsTheKeptForecastAndEndsItsRefresh() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304) // room to keep the forecast
        openWeather()
        // The second opening reads the forecast the first one kept (it never loaded: its refresh spun on).
        val again = openWeather()
        assertFalse(again.findViewById<SwipeRefreshLayout>(R.id.weather_refresh_layout).isRefreshing)
    }

    @Test
    fun tappedDayOpensTheDailyDetailListingTheDays() {
        val weather = openWeather()
        val days = weather.findViewById<RecyclerView>(R.id.rv_daily_forecast)
        waitFor { days.getChildAt(0) }.performClick()
        val next = shadowOf(weather).nextStartedActivity
        assertEquals(DailyDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(DailyDetailActivity::class.java, next).setup().get()
        // The loading cover leaves once the detail screen's interstitial has had its time.
        val decor = detail.window.decorView as ViewGroup
        waitFor { (0 until decor.childCount).none { decor.getChildAt(it) is LoadingView2 }.takeIf { it } }
        val rows = detail.findViewById<RecyclerView>(R.id.fragment_daily_rv_detail)
        assertEquals(days.adapter!!.itemCount, rows.adapter!!.itemCount)
        val first = waitFor { rows.getChildAt(0) }
        assertEquals(View.VISIBLE, first.visibility)
        assertTrue(first.findViewById<TextView>(R.id.tv_date).text.isNotEmpty())
    }

    @Test
    fun detailInterstitialThatFailsToLoadClosesOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var closed = 0
        LauncherWeatherAd().showAd(activity) { ++closed }
        waitFor { closed.takeIf { it > 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))    // past the load's time limit
        assertEquals(1, closed)
    }

    @Test
    fun anHourWithNoNeighboursDrawsNoLineBesideItsDot() {
        // The hourly detail's temperature mark of a lone hour, in a cell wider than high: its line stays at its dot,
        // in the middle of the cell.
        val bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        TemperatureMarkerDrawable(View(app), 30, 10, 20, null, null).draw(Canvas(bitmap))
        assertEquals(0, (0 until 40).maxOf { Color.alpha(bitmap.getPixel(30, it)) })
    }

    @Test
    fun newMoonIconIsDrawnInTheMoonCardsColour() {
        val icon = openWeather().findViewById<ImageView>(R.id.iv_moon_new).drawable
        val size = (48 * app.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, size, size)
        icon.draw(Canvas(bitmap))
        // The new moon: a ring around a disc of the card's colour.
        assertEquals(ContextCompat.getColor(app, R.color._bg_moon_view), bitmap.getPixel(size / 2, size / 2))
    }

    /** The moon card's days to the full moon: the next full moon falls whole lunations after that of 16 January 2014. */
    @Test
    fun daysToTheFullMoonCountToAWholeLunationAfterAKnownFullMoon() {
        val info = MoonPhase(0).getMoonPhaseInfo()
        val lunation = 2_551_442_976L    // 29.53 days
        val sinceFull = Math.floorMod(System.currentTimeMillis() - 1_389_847_929_000L, lunation)
        assertEquals(((lunation - sinceFull) / 86_400_000L).toInt(), info.fullMoonGap)
    }

    /** The icon drawn with its bounds in the right half of a wider canvas: its disc stands at the centre of those bounds. */
    @Test
    fun newMoonIconIsDrawnWithinBoundsThatDoNotStartAtTheCanvasCorner() {
        val icon = openWeather().findViewById<ImageView>(R.id.iv_moon_new).drawable
        val size = (48 * app.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(2 * size, size, Bitmap.Config.ARGB_8888)
        icon.setBounds(size, 0, 2 * size, size)
        icon.draw(Canvas(bitmap))
        assertEquals(ContextCompat.getColor(app, R.color._bg_moon_view), bitmap.getPixel(size + size / 2, size / 2))
    }

    /** A list kept from an earlier day, with no row for today: a tapped day opens to its details' height. */
    @Test
    fun tappedDayOfAListWithoutTodayOpensItsDetails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(rows)
        val day = DailyForecast(20, 720, System.currentTimeMillis() + 86_400_000, 0, 1, "19:00", "07:00", 760, 10, 1.0,
            60, "06:00", "d000", "18:00", 10, 0, 20, "Sunny", 3, "N", 5.0)
        rows.adapter = DailyDetailAdapter { _, _, _ -> }.apply { submitForecasts(listOf(day, day)) }
        val first = waitFor { rows.getChildAt(0) }
        first.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(first.findViewById<View>(R.id.cl_more_container).height > 0)
    }

    /** The sun card's view taken off its screen and put back, as a page back from the back stack: it draws again. */
    @Test
    fun sunArcDrawsAgainOnceItsViewIsAttachedAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = FrameLayout(activity).also(activity::setContentView)
        val sun = SunRiseView(activity, Robolectric.buildAttributeSet().build())
        frame.addView(sun)
        shadowOf(Looper.getMainLooper()).idle()
        frame.removeView(sun)
        frame.addView(sun)
        shadowOf(Looper.getMainLooper()).idle()
        sun.draw(Canvas(Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)))
    }
}
