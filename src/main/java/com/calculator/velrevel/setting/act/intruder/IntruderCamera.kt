package com.calculator.velrevel.setting.act.intruder

import android.Manifest
import android.content.Context
import androidx.camera.core.CameraX
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureConfig
import androidx.lifecycle.ProcessLifecycleOwner
import com.calculator.velrevel.setting.SettingPrefs
import galbetor.PermissionUtils
import java.io.File
import java.util.concurrent.Executors

/**
 * Takes the intruder selfie that [IntruderActivity] lists: when the switch is on and the camera may be used, the
 * wrong try that reaches the chosen number of failed tries saves a front-camera picture as "<package>#<time>.jpg"
 * in the "intruder" folder, and the home's guide shows it as the last photo.
 */
object IntruderCamera {

    fun onWrongPassword(context: Context, pkg: String, wrongTries: Int) {
        val settings = SettingPrefs()
        if (!settings.isIntruderSwitchOn() || wrongTries != settings.getTimesFailed() ||
            !PermissionUtils.hasPermission(context, 0, Manifest.permission.CAMERA)
        ) {
            return
        }
        val dir = context.getExternalFilesDirs("intruder")[0]
        dir.mkdirs()
        val photo = File(dir, "$pkg#${System.currentTimeMillis()}.jpg")
        val capture = ImageCapture(ImageCaptureConfig.Builder().setLensFacing(CameraX.LensFacing.FRONT).build())
        CameraX.bindToLifecycle(ProcessLifecycleOwner.get(), capture)
        capture.takePicture(photo, ImageCapture.Metadata(), Executors.newSingleThreadExecutor(),
            object : ImageCapture.OnImageSavedListener {
                override fun onImageSaved(file: File) {
                    settings.setLastPhotoPath(file.absolutePath)
                }

                override fun onError(error: ImageCapture.ImageCaptureError, message: String, cause: Throwable?) {}
            })
    }
}
