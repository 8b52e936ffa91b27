package com.calculator.velrevel.filemgr.picker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.HostMediaStore
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.picker.crop.CropPickMediaActivity
import com.calculator.velrevel.setting.VaultSettings
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import com.calculator.velrevel.wallpaper.edit.WallpaperEditActivity
import com.calculator.velrevel.wallpaper.home.WallpaperActivity
import galbetor.WallpaperRepository
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs

/**
 * Vault home -> Wallpaper (on the dock) -> the add tile: the media picker lists the photos of Pictures; the one tapped is
 * cropped (uCrop's stand-in) to the screen's portrait shape and, confirmed, becomes the vault's wallpaper.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickMediaCropTest {
    @Test
    fun pickedPhotoIsCroppedToTheScreenShapeAndSetAsWallpaper() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        HostMediaStore.install()
        val photo = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "beach.jpg")
        photo.parentFile!!.mkdirs()
        photo.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val edit = openPicker(1)
        val medias = edit.findViewById<RecyclerView>(R.id.mediasRv)
        tap(medias.getChildAt(0))

        val app = RuntimeEnvironment.getApplication()
        val cropStart = shadowOf(edit).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropPickMediaActivity::class.java, cropStart).setup().get()
        settle { crop.supportFragmentManager.findFragmentByTag("UCropFragment")?.view != null }
        tap(crop.findViewById(R.id.doneView))
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(edit).receiveResult(cropStart, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        settle { edit.findViewById<View>(R.id.pickMediaContent).visibility == View.GONE }
        tap(edit.findViewById(R.id.confirmTv))
        settle { WallpaperRepository.currentWallpaper.path?.startsWith(app.filesDir.path) == true } // saved in the app's files

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(WallpaperRepository.currentWallpaper.path, bounds)
        assertTrue("${bounds.outWidth}x${bounds.outHeight}", bounds.outWidth in 1 until bounds.outHeight)
    }

    @Test
    fun pickerTilesDrawTheirOwnPictures() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        HostMediaStore.install()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        for ((name, colour) in listOf("red.png" to Color.RED, "blue.png" to Color.BLUE)) {
            val picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            File(pictures, name).outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val medias = openPicker(2).findViewById<RecyclerView>(R.id.mediasRv)
        val images = (0 until 2).map { medias.getChildAt(it).findViewById<ImageView>(R.id.filemgr_item_detail_image) }
        val middles = {
            images.map { image ->
                val shot = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                image.draw(Canvas(shot))
                shot.getPixel(shot.width / 2, shot.height / 2)
            }
        }
        settle { middles().all { it == Color.RED || it == Color.BLUE } } // each tile's picture loaded
        assertEquals(setOf(Color.RED, Color.BLUE), middles().toSet())
    }

    @Test
    fun chosenFolderIsNamedInTheHeader() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        HostMediaStore.install()
        val photo = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "beach.png")
        photo.parentFile!!.mkdirs()
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val edit = openPicker(1)
        val header = edit.findViewById<TextView>(R.id.folderTv)
        tap(header)
        val folders = edit.findViewById<RecyclerView>(R.id.folderDetailsRv)
        settle { folders.childCount == 2 } // all photos, then Pictures
        assertEquals("Pictures", folders.getChildAt(1).findViewById<TextView>(R.id.filemgr_item_folder_title).text.toString())
        tap(folders.getChildAt(1))
        assertEquals("Pictures", header.text.toString())
    }

    /** Vault home -> Wallpaper (on the dock) -> the add tile: the picker, once it lists that many photos. */
    private fun openPicker(photos: Int): WallpaperEditActivity {
        val wallpapers = VaultSettings.openFromHome(Shortcut.WALLPAPER, WallpaperActivity::class.java)
        val tiles = wallpapers.findViewById<RecyclerView>(R.id.wallpaperRv)
        settle { tiles.findViewHolderForAdapterPosition(0) != null }
        tap(tiles.findViewHolderForAdapterPosition(0)!!.itemView) // the add tile
        val edit = Robolectric.buildActivity(WallpaperEditActivity::class.java,
            shadowOf(wallpapers).nextStartedActivityForResult.intent).setup().get()
        val medias = edit.findViewById<RecyclerView>(R.id.mediasRv)
        settle { medias.childCount == photos }
        return edit
    }

    private fun tap(view: View) {
        Thread.sleep(550) // click throttles measure wall-clock time
        view.performClick()
        settle { true }
    }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
