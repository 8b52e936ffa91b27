/*
 * Logs a CameraX in-memory capture through the engine's tag, returns early on a null image, reads
 * the engine callback, and closes the image.
 */
package com.calculator.velrevel.soldemex.cameraengine

import galbetor.VelrevelLog
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy

internal class TakePhotoCaptureListener : ImageCapture.OnImageCapturedListener() {
    /**
     * Must be set before a capture result arrives, because onCaptureSuccess reads engine.tag first
     * and an unset lateinit property throws.
     */
    lateinit var engine: MagiCameraEngine
    override fun onCaptureSuccess(image: ImageProxy?, rotationDegrees: Int) {
        VelrevelLog.debugFull(engine.tag, "takePhoto -> onCaptureSuccess")
        image ?: return
        engine.getCallback()
        image.close()
    }
}
