package com.renrafen.parallax

import android.app.Application
import android.app.WallpaperInfo
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorManager
import android.service.wallpaper.WallpaperService
import androidx.test.core.app.ApplicationProvider
import galbetor.GlWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Proxy
import java.util.function.Supplier
import javax.imageio.ImageIO

/** The parallax live wallpaper, as the system's wallpaper picker finds, sets and runs it. */
@RunWith(RobolectricTestRunner::class)
class ParallaxWallpaperTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The GL calls the wallpaper made so far (the host EGL's recorder, see EGLImpl in src/test). */
    @Suppress("UNCHECKED_CAST")
    private fun glCalls(service: ParallaxWallpaperService): List<Array<Any?>> =
        service.renderer.gl?.let { (Proxy.getInvocationHandler(it) as Supplier<List<Array<Any?>>>).get() } ?: emptyList()

    private fun translations(service: ParallaxWallpaperService) = glCalls(service).filter { it[0] == "glTranslatef" }.map { it[1] as Float }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun setWallpaperDrawsTheStoredPictureAndShiftsItWithTheTilt() {
        // The picture and the parallax switch, in the SP_PARALLAX settings the wallpaper reads.
        val picture = File(app.cacheDir, "wallpaper.png")
        ImageIO.write(BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", picture)
        WallpaperSettings(app).apply { assertTrue(setImagePath(picture.path)); setParallaxEnabled(true) }
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(accelerometer)

        // The system's live-wallpaper picker lists the manifest's service with its metadata.
        val resolved = app.packageManager.queryIntentServices(Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single { it.serviceInfo.packageName == app.packageName }
        assertEquals(ParallaxWallpaperService::class.java.name, WallpaperInfo(app, resolved).serviceName)

        // The system binds the service and drives its engine: surface, size, visible.
        val service = Robolectric.buildService(ParallaxWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as GlWallpaperService.GlEngine
        val holder = engine.surfaceHolder
        engine.onCreate(holder)
        engine.onSurfaceCreated(holder)
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 360, 640)
        engine.onVisibilityChanged(true)
        try {
            waitFor("a drawn frame") { translations(service).isNotEmpty() }
            assertTrue(glCalls(service).any { it[0] == "glDrawArrays" && it[3] == 4 })
            assertEquals(0f, translations(service).last(), 0f)

            // Tilting the phone (accelerometer) moves the picture sideways.
            val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
            for (x in listOf(0f, 2f, 4f, 6f, 8f, 10f)) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, 9.8f)).build())
            }
            waitFor("a tilted frame") { translations(service).last() != 0f }
        } finally {
            engine.onVisibilityChanged(false)
            engine.onSurfaceDestroyed(holder)
            engine.onDestroy()
        }
    }

    @Test
    fun hiddenWallpaperStopsTheTiltSensorAndShownAgainStartsIt() {
        val picture = File(app.cacheDir, "wallpaper.png")
        ImageIO.write(BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", picture)
        WallpaperSettings(app).apply { assertTrue(setImagePath(picture.path)); setParallaxEnabled(true) }
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))

        val service = Robolectric.buildService(ParallaxWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as GlWallpaperService.GlEngine
        val holder = engine.surfaceHolder
        engine.onCreate(holder)
        engine.onSurfaceCreated(holder)
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 360, 640)
        engine.onVisibilityChanged(true)
        try {
            waitFor("a drawn frame") { translations(service).isNotEmpty() }
            assertTrue("the shown wallpaper reads no tilt", sensors.listeners.isNotEmpty())

            // An app covers the home screen: the wallpaper is hidden and its tilt sensor stops.
            engine.onVisibilityChanged(false)
            assertFalse("the hidden wallpaper keeps the tilt sensor on", sensors.listeners.isNotEmpty())

            // Back on the home screen, the wallpaper follows the tilt again.
            engine.onVisibilityChanged(true)
            assertTrue("the shown wallpaper reads no tilt", sensors.listeners.isNotEmpty())
        } finally {
            engine.onVisibilityChanged(false)
            engine.onSurfaceDestroyed(holder)
            engine.onDestroy()
        }
    }
}
