/*
 * Wraps another OnImageSavedListener and adds the shutter sound on a successful save, unless the
 * camera_config setting turns it off (it is on when unset). The sound plays before the file goes
 * to the wrapped listener. Errors are logged and forwarded unchanged.
 */
package com.calculator.velrevel.soldemex.cameraengine

import android.content.Context
import androidx.camera.core.ImageCapture
import com.calculator.velrevel.VelreVelApplication
import app.device.util.AppLog
import java.io.File

/**
 * 图像保存监听
 */
internal class InnerSaveListener(
    private val engine: MagiCameraEngine,
    private val listener: ImageCapture.OnImageSavedListener
) : ImageCapture.OnImageSavedListener {

    override fun onImageSaved(file: File) {
        if (VelreVelApplication.get().getSharedPreferences("camera_config", Context.MODE_PRIVATE).getBoolean("key_shutter_sound", true)) {
            engine.playShutterSound()
        }
        listener.onImageSaved(file)
    }

    override fun onError(
        imageCaptureError: ImageCapture.ImageCaptureError,
        message: String,
        cause: Throwable?
    ) {
        AppLog.d(engine.tag, "takePhoto -> onError")
        listener.onError(imageCaptureError, message, cause)
    }

}
