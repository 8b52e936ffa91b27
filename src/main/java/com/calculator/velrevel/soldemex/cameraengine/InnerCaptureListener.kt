/*
 * Turns a captured frame into a saved photo file. onCaptureSuccess plays the shutter sound if the
 * setting allows, decodes the frame's bytes into a bitmap, and rotates or flips it based on the
 * preview filter. It then saves the result and reports the file or any failure to savedListener.
 * Capture errors skip all of this and go straight to savedListener.
 */
package com.calculator.velrevel.soldemex.cameraengine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.soldemex.filter.MagiFilterType
import galbetor.ImageUtils
import app.device.util.AppLog
import java.io.File
import java.nio.Buffer

/**
 * 图像捕获监听
 */
internal class InnerCaptureListener(
    private val engine: MagiCameraEngine,
    private val parentDir: File,
    private val saveFile: File,
    private val savedListener: ImageCapture.OnImageSavedListener
) : ImageCapture.OnImageCapturedListener() {

    override fun onCaptureSuccess(image: ImageProxy?, rotationDegrees: Int) {
        AppLog.d(engine.tag, "takePhoto -> onCaptureSuccess")
        if (image == null) return
        AppLog.d(engine.tag, "takePhoto -> startSave ")
        // The shutter sound is on by default: a missing key_shutter_sound entry counts as true.
        if (VelreVelApplication.get().getSharedPreferences("camera_config", Context.MODE_PRIVATE).getBoolean("key_shutter_sound", true)) {
            engine.playShutterSound()
        }
        try {
            val buffer = image.planes[0].buffer
            (buffer as Buffer).rewind()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            // If decoding fails, this is null, and the width access below throws, so the catch
            // reports it as an error.
            var originImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, null)

            AppLog.d(engine.tag, "takePhoto -> origin image")
            val matrix = Matrix()

            // A null previewRenderer compares unequal to NONE and takes the first branch. With a
            // filter, 90 degrees becomes a 270-degree turn. Without one, 90 becomes 360 minus 90,
            // a 270-degree turn, followed by a top-to-bottom flip.
            when (engine.previewRenderer?.getFilterType() != MagiFilterType.NONE) {
                true -> matrix.setRotate(rotationDegrees.toFloat() + 180)
                else -> {
                    matrix.postScale(-1f, 1f)
                    matrix.setRotate((360f - rotationDegrees.toFloat()))
                    matrix.postScale(1f, -1f)
                }
            }

            val rotationImage = Bitmap.createBitmap(
                originImage,
                0,
                0,
                originImage.width,
                originImage.height,
                matrix,
                false
            )
            // createBitmap can return the source itself, so the original is recycled only when a
            // new bitmap was made.
            if (rotationImage != originImage) {
                originImage.recycle()
            }

            AppLog.d(engine.tag, "takePhoto -> rotation image")
            var file = ImageUtils.saveBitmap(rotationImage, parentDir, saveFile.name, true)
            savedListener.onImageSaved(file)
        } catch (e: Exception) {
            // Every exception is reported as UNKNOWN_ERROR, with an empty message if the exception
            // has none.
            savedListener.onError(ImageCapture.ImageCaptureError.UNKNOWN_ERROR, e.message ?: "", e)
        } finally {
            AppLog.d(engine.tag, "takePhoto -> super.onCaptureSuccess")
            // The base implementation closes the image, so it runs last, once the bytes are copied
            // and saved or the save has failed.
            super.onCaptureSuccess(image, rotationDegrees)
        }
    }

    override fun onError(
        imageCaptureError: ImageCapture.ImageCaptureError,
        message: String,
        cause: Throwable?
    ) {
        AppLog.d(engine.tag, "takePhoto -> onError")
        savedListener.onError(imageCaptureError, message, cause)
    }

}
