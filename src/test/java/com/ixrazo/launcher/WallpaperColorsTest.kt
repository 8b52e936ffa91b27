package com.ixrazo.launcher

import android.Manifest
import android.app.Application
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.dynamicui.ExtractedColors
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.ixrazo.launcher.preference.LauncherPrefs
import galbetor.LauncherConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Launcher mode's start extracts the wallpaper's colours (ColorExtractionWork) and stores them with the wallpaper's id. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWallpaperImage::class])
class WallpaperColorsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun launcherStartStoresTheWallpapersColours() {
        // A red wallpaper whose bottom quarter, behind the dock, is white.
        val wallpaper = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED)
            setPixels(IntArray(80 * 30) { Color.WHITE }, 0, 80, 0, 90, 80, 30)
        }
        val manager = WallpaperManager.getInstance(app)
        manager.setBitmap(wallpaper)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A new launcher process: its LauncherAppState is made by the Launcher's start.
        ReflectionHelpers.setStaticField(LauncherAppState::class.java, "INSTANCE", null)

        LauncherConfig.openSetDefault(app, false)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        Robolectric.buildActivity(Launcher::class.java, home).setup()

        val prefs = LauncherPrefs.getInstance(app).launcherPrefs
        val stored = waitFor { prefs.getString("pref_extractedColors", null) }
        val colors = ExtractedColors().apply { decodeFromString(stored) }
        // The vibrant colour is the wallpaper's red (5 bits a channel in the palette), the dock a dark tint over white.
        assertEquals(Color.rgb(248, 0, 0), colors.getColor(ExtractedColors.VIBRANT_INDEX))
        assertEquals(Color.argb(30, 0, 0, 0), colors.getColor(ExtractedColors.HOTSEAT_INDEX))
        assertEquals(manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM), prefs.getInt("pref_extractedColorsWallpaperId", -1))
    }
}
