package com.calculator.velrevel.soldemex.edit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import galbetor.TextSticker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The photo editor's text step: a text sticker set up as EditTextFragment does paints its text onto the photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class TextStickerEditTest {
    @Test
    fun textStickerPaintsOntoPhoto() {
        val sticker = TextSticker(RuntimeEnvironment.getApplication())
        sticker.setText("HELLO")
        sticker.setTextColor(Color.RED)
        sticker.setAlignment(Layout.Alignment.ALIGN_CENTER)
        sticker.updateTextLayout()

        val photo = Bitmap.createBitmap(sticker.width, sticker.height, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.WHITE)
        sticker.draw(Canvas(photo))

        val pixels = IntArray(photo.width * photo.height)
        photo.getPixels(pixels, 0, photo.width, 0, 0, photo.width, photo.height)
        assertTrue(pixels.any { Color.red(it) > 200 && Color.green(it) < 100 })
    }
}
