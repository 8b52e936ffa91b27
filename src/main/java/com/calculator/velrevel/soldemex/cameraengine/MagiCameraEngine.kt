package com.calculator.velrevel.soldemex.cameraengine

import galbetor.BufferUtil
import galbetor.VelrevelLog
import galbetor.ImageUtils
import kotlin.math.roundToInt
import galbetor.StoragePaths
import galbetor.toByteArray
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.TextureView
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraX
import androidx.camera.core.CameraX.LensFacing
import androidx.camera.core.FlashMode
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureConfig
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import androidx.camera.core.SensorOrientedMeteringPointFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.soldemex.filter.MagiFilterType
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The core controller for the Magi camera system.
 *
 * This engine binds the CameraX preview and image capture use cases to a
 * lifecycle, feeds the camera preview into a filter renderer, and handles
 * zoom, touch-to-focus, flash and photo capture.
 */
class MagiCameraEngine(
    private var textureView: TextureView?,
    private var lifecycleOwner: LifecycleOwner?,
    filterType: MagiFilterType = MagiFilterType.NONE,
    private var lensFacing: LensFacing = LensFacing.BACK,
) : TextureView.SurfaceTextureListener {

    // --- Constants ---
    internal val tag = "MagiCameraEngine"
    private val minZoom: Float = 1.0f // Default minimum zoom level

    // --- State ---
    private var zoomLevel: Float = 1.0f
    private var zoomRect: Rect? = null

    // --- Camera & CameraX ---
    private var imageCapture: ImageCapture? = null
    private lateinit var previewConfigBuild: PreviewConfig.Builder
    private lateinit var imageCaptureConfigBuild: ImageCaptureConfig.Builder
    private var preview: Preview? = null
    /**
     * Serves both as the fallback maximum and as the "no zoom" marker.
     */
    private val defaultMaxZoom = 1.0f
    private var flashMode: FlashMode = FlashMode.OFF
    /**
     * Fixed at construction and reused on every bind.
     */
    private var captureMode: ImageCapture.CaptureMode = CameraHelper.getCaptureMode(VelreVelApplication.context)

    // --- Threading & Concurrency ---
    private val executor = Executors.newSingleThreadExecutor()

    // --- System Services ---
    private val cameraManager: CameraManager =
        VelreVelApplication.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var audioManager: AudioManager? = null
    private var shutterPlayer: MediaPlayer? = null

    // --- Filter Rendering ---
    internal var previewRenderer: MagiPreviewRenderer? = null
    private var previewSurfaceTexture: SurfaceTexture? = null

    // --- Listeners & Callbacks ---
    private var focusFinishListener: FocusFinishListener? = null
    private var callback: EngineCallback? = null

    /**
     * Initializes the camera engine.
     * Sets up the preview, capture use cases, and the filter rendering pipeline.
     */
    init {
        textureView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateTransform()
        }
        try {
            // Throws when no camera has this facing. Binding is then skipped, and preview and
            // imageCapture stay as they were.
            CameraX.getCameraWithLensFacing(lensFacing)
            bindUseCases()
        } catch (e: Exception) {
        }

        // Initialize the filter renderer with the chosen filter
        previewRenderer = MagiPreviewRenderer(filterType)

        if (audioManager == null) {
            audioManager =
                VelreVelApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
    }

    /**
     * Binds the Preview and ImageCapture use cases to the lifecycle.
     */
    private fun bindUseCases() {
        // Releases use cases from the previous lens before a new pair is bound.
        CameraX.unbindAll()

        // --- Preview Use Case ---
        previewConfigBuild = PreviewConfig.Builder().apply {
            setLensFacing(lensFacing)
            // Rotation falls back to 0 while the view has no display, e.g. before it is attached.
            setTargetRotation(textureView?.display?.rotation ?: 0)
            setTargetAspectRatio(AspectRatio.RATIO_4_3)
        }

        preview = Preview(
            Preview.DEFAULT_CONFIG.run {
                previewConfigBuild.build()
            }
        ).apply {
            setOnPreviewOutputUpdateListener { previewOutput ->
                (textureView?.parent as? ViewGroup)?.let { parent ->
                    parent.removeView(textureView)
                    parent.addView(textureView, 0)
                }
                // Store the surface texture to connect with the filter renderer
                previewSurfaceTexture = previewOutput.surfaceTexture
                // The listener is set here, so onSurfaceTextureAvailable can hand the stored
                // preview texture to the renderer.
                textureView?.surfaceTextureListener = this@MagiCameraEngine
            }
        }

        // --- Image Capture Use Case ---
        imageCaptureConfigBuild = ImageCaptureConfig.Builder().apply {
            setLensFacing(lensFacing)
            setTargetRotation(textureView?.display?.rotation ?: 0)
            setTargetAspectRatio(AspectRatio.RATIO_4_3)
            setCaptureMode(captureMode)
            setFlashMode(flashMode)
        }

        imageCapture = ImageCapture(
            ImageCapture.DEFAULT_CONFIG.run {
                imageCaptureConfigBuild.build()
            }
        )

        // Preview and capture are bound in one call so they share the camera chosen by lensFacing.
        CameraX.bindToLifecycle(
            lifecycleOwner,
            preview,
            imageCapture,
        )

        // Clean up resources when the lifecycle is destroyed
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
                executor.shutdown()
                this@MagiCameraEngine.lifecycleOwner = null
                textureView = null
                focusFinishListener = null
                callback = null
                previewRenderer = null
            }
        })
    }

    // --- Public API ---

    /** Returns the engine callback, if one is set. */
    internal fun getCallback(): EngineCallback? = callback

    /**
     * Switches between the front and back cameras.
     * @return The new lens facing direction.
     */
    fun switchCamera(): LensFacing {
        // The facing is flipped before the check and restored if binding fails.
        lensFacing = if (lensFacing == LensFacing.FRONT) LensFacing.BACK else LensFacing.FRONT
        try {
            CameraX.getCameraWithLensFacing(lensFacing)
            bindUseCases() // Re-bind with the new lens facing
        } catch (e: Exception) {
            lensFacing = if (lensFacing == LensFacing.FRONT) LensFacing.BACK else LensFacing.FRONT
        }
        return lensFacing
    }

    /** Returns the camera ID string for the current lens facing. */
    private fun getCameraId(): String {
        // Falls back to camera id "0" when no id is found for this facing.
        return CameraX.getCameraWithLensFacing(lensFacing) ?: "0"
    }

    /** Gets the flash mode as an integer index (0: Auto, 1: On, 2: Off). */
    fun getFlashModeIndex(): Int {
        // Inverse of setFlashMode. Any mode other than AUTO or ON maps to 2.
        return when (flashMode) {
            FlashMode.AUTO -> 0
            FlashMode.ON -> 1
            else -> 2
        }
    }

    /** Gets the sensor array size. */
    private fun getSensorArraySize(cameraId: String): Rect? {
        return cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
    }

    /** Returns the maximum digital zoom supported by the camera. */
    fun getMaxZoom(): Float {
        // Returns the reported maximum, or 1.0 when it is missing or the lookup throws. A value of
        // 1.0 also means no zoom.
        return try {
            val cameraId = getCameraId()
            val mCameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            (mCameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
                ?.takeUnless { it == defaultMaxZoom } ?: defaultMaxZoom)
        } catch (e: Exception) {
            defaultMaxZoom
        }
    }

    /** Returns the minimum zoom level. */
    fun getMinZoom(): Float {
        return minZoom
    }

    /** Returns the current zoom level. */
    fun getZoomLevel(): Float {
        return zoomLevel
    }

    /** Checks if the camera supports zoom. */
    fun hasZoom(): Boolean {
        // True only when the camera reports a maximum digital zoom other than 1.0.
        return getMaxZoom() != defaultMaxZoom
    }

    /** Sets the flash mode for photo capture. */
    fun setFlashMode(index: Int) {
        // Indices outside 0..2 fall back to OFF.
        val flashMode = when (index) {
            0 -> FlashMode.AUTO
            1 -> FlashMode.ON
            2 -> FlashMode.OFF
            else -> FlashMode.OFF
        }
        this.flashMode = flashMode
        // Applies at once to the bound capture use case. The field carries the mode into the next
        // bindUseCases.
        imageCapture?.flashMode = flashMode
    }

    /** Sets a listener for when a touch-to-focus action is complete. */
    fun setOnFocusFinishListener(onFocusFinishListener: FocusFinishListener) {
        focusFinishListener = onFocusFinishListener
    }

    /** Triggers a touch-to-focus and light metering action at a specific point. */
    fun focusAt(x: Float, y: Float) {
        // Points are normalised against the view size. With no view the size is 0x0.
        val factory = SensorOrientedMeteringPointFactory(
            textureView?.width?.toFloat() ?: 0f,
            textureView?.height?.toFloat() ?: 0f
        )
        // Point used for autofocus
        val point = factory.createPoint(x, y, 1f / 6f, 1f)
        // Larger point used for auto-exposure
        val avgPoint = factory.createPoint(x, y, 1f / 4f, 1f)

        val action = FocusMeteringAction.Builder.from(point, FocusMeteringAction.MeteringMode.AF_ONLY)
            .addPoint(avgPoint, FocusMeteringAction.MeteringMode.AE_ONLY)
            .setAutoFocusCallback { success -> focusFinishListener?.onFocusFinished(success) }
            .build()
        try {
            // Fails when no camera is bound for this facing. The error is only logged.
            CameraX.getCameraControl(lensFacing).startFocusAndMetering(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Sets the camera zoom level. */
    fun setZoom(currentZoom: Float) {
        zoomLevel = currentZoom
        if (preview != null) {
            val sizeRect: Rect = try {
                val cameraId = getCameraId()
                // If the sensor size can't be read, no zoom is applied and zoomLevel keeps the
                // unclamped value set above.
                getSensorArraySize(cameraId) ?: return
            } catch (e: Exception) {
                return
            }
            val minZoom = getMinZoom()
            val maxZoom = getMaxZoom()
            // Out-of-range requests are clamped, so getZoomLevel never exceeds the reported
            // maximum once the sensor size is known.
            zoomLevel = Math.max(minZoom, Math.min(maxZoom, zoomLevel))
            // Linear position between min and max: 0 at minZoom, 1 at maxZoom. When both are 1.0
            // the spare crop region is zero, so the insets stay 0.
            val scalefactor =
                if (maxZoom == minZoom) minZoom else (zoomLevel - minZoom) / (maxZoom - minZoom)
            val cropWidth: Int = (sizeRect.width() / maxZoom).roundToInt()
            val cropHeight: Int = (sizeRect.height() / maxZoom).roundToInt()
            val cropRegionWidth: Int = sizeRect.width() - cropWidth
            val cropRegionHeight: Int = sizeRect.height() - cropHeight
            // Left/right insets come from the width and top/bottom insets from the height. Worked
            // example: sensor 4000x3000, maxZoom 4, zoom 2.5 gives scalefactor 0.5, crop 1000x750,
            // spare 3000x2250, insets 750 and 562.5, rect (750, 562, 3250, 2438).
            val cropXStart = cropRegionHeight * scalefactor / 2.0f
            val cropYStart = cropRegionWidth * scalefactor / 2.0f
            // ceil(v - 0.5) and floor(v + 0.5) round each edge to the nearest pixel, so 562.5
            // gives a top of 562 and a bottom of 2438.
            val cropRect = Rect(
                ceil(cropYStart - 0.5).toInt(),
                ceil(cropXStart - 0.5).toInt(),
                floor(sizeRect.width() - cropYStart + 0.5).toInt(),
                floor(sizeRect.height() - cropXStart + 0.5).toInt()
            )
            // A crop under 50 px on either side is not applied, and zoomRect keeps the last
            // applied crop. zoomLevel still holds the clamped value.
            val zoomTooSmall = cropRect.width() < 50 || cropRect.height() < 50
            if (!zoomTooSmall) {
                zoomRect = cropRect
                preview!!.zoom(cropRect)
            }
        }
    }

    /**
     * Takes a photo and saves it to the specified file.
     * Front camera shots are rotated or mirrored here before saving.
     */
    fun takePhoto(saveFile: File, callBack: ImageCapture.OnImageSavedListener) {
        // Callback for the image saved by CameraX
        val imageSaveCallBack = object : ImageCapture.OnImageSavedListener {
            override fun onError(
                imageCaptureError: ImageCapture.ImageCaptureError,
                message: String,
                cause: Throwable?
            ) {
                VelrevelLog.debugFull(tag, "takePhoto -> onError")
                callBack.onError(imageCaptureError, message, cause)
            }

            override fun onImageSaved(file: File) {
                // Play shutter sound
                if (CameraHelper.isShutterSoundEnabled(VelreVelApplication.context)) {
                    playShutterSound()
                }
                callBack.onImageSaved(file)
            }
        }

        val dirFile = saveFile.parentFile
        // With no existing parent directory, nothing is captured and neither callback fires.
        if (dirFile != null && dirFile.exists()) {
            VelrevelLog.debugFull(tag, "takePhoto -> ")
            // --- FRONT CAMERA PHOTO HANDLING ---
            if (lensFacing == LensFacing.FRONT) {
                // The front camera decodes, transforms and saves in memory on the executor. The
                // back camera lets CameraX write the file directly.
                imageCapture?.takePicture(executor, object :
                    ImageCapture.OnImageCapturedListener() {
                    override fun onCaptureSuccess(image: ImageProxy?, rotationDegrees: Int) {
                        VelrevelLog.debugFull(tag, "takePhoto -> onCaptureSuccess")
                        val currentImage = image ?: return
                        VelrevelLog.debugFull(tag, "takePhoto -> startSave ")
                        // The front path plays the shutter before saving. The back path plays it
                        // only after CameraX reports the file saved.
                        if (CameraHelper.isShutterSoundEnabled(VelreVelApplication.context)) {
                            playShutterSound()
                        }
                        // ImageCapture output is JPEG, so the whole encoded file is in the first
                        // plane.
                        try {
                            val byteBuffer = currentImage.planes[0].buffer
                            val imageBytes = byteBuffer.toByteArray()
                            val mImg =
                                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, null)
                            VelrevelLog.debugFull(tag, "takePhoto -> origin image")
                            val matrixTmp = Matrix()
                            // Rotate, or mirror, the captured front camera image
                            if (previewRenderer?.getFilterType() == MagiFilterType.NONE) {
                                matrixTmp.postScale(-1f, 1f)
                                matrixTmp.setRotate(360 - rotationDegrees.toFloat())
                                matrixTmp.postScale(1f, -1f)
                            } else {
                                // Filtered shots get only a rotation. 270 becomes 450, which is a 90°
                                // turn.
                                matrixTmp.setRotate(rotationDegrees.toFloat() + 180)
                            }
                            val mImgTmp = Bitmap.createBitmap(
                                mImg,
                                0,
                                0,
                                mImg.width,
                                mImg.height,
                                matrixTmp,
                                false
                            )
                            // createBitmap can return the source itself when nothing changes. It is
                            // recycled only when a new bitmap was made.
                            if (mImgTmp != mImg) {
                                mImg.recycle()
                            }
                            VelrevelLog.debugFull(tag, "takePhoto -> rotation image")
                            val file = ImageUtils.saveBitmap(mImgTmp, dirFile, saveFile.name, true)
                            callBack.onImageSaved(file)
                        } catch (e: Exception) {
                            callBack.onError(ImageCapture.ImageCaptureError.UNKNOWN_ERROR, e.message ?: "", e)
                        } finally {
                            VelrevelLog.debugFull(tag, "takePhoto -> super.onCaptureSuccess")
                            // The base implementation closes the ImageProxy. This must run after
                            // decoding, because the buffer belongs to the image.
                            super.onCaptureSuccess(image, rotationDegrees)
                        }
                    }

                    override fun onError(
                        imageCaptureError: ImageCapture.ImageCaptureError,
                        message: String,
                        cause: Throwable?
                    ) {
                        VelrevelLog.debugFull(tag, "takePhoto -> onError")
                        callBack.onError(imageCaptureError, message, cause)
                    }
                })
                // --- BACK CAMERA PHOTO HANDLING ---
            } else {
                imageCapture?.takePicture(
                    saveFile,
                    ImageCapture.Metadata(),
                    executor,
                    imageSaveCallBack
                )
            }
        }
    }

    // --- Helper Methods ---

    /** Rotates the TextureView's content to counter the display rotation. */
    private fun updateTransform() {
        val matrix = Matrix()
        val centerX = textureView!!.width / 2f
        val centerY = textureView!!.height / 2f
        // Display rotation constants 0..3 map to 0, 90, 180 and 270 degrees. With no display the
        // transform is left unchanged.
        val rotationDgr: Int = when (textureView?.display?.rotation) {
            0 -> 0
            1 -> 90
            2 -> 180
            3 -> 270
            else -> return
        }
        matrix.postRotate(-rotationDgr.toFloat(), centerX, centerY)
        textureView?.setTransform(matrix)
    }

    /**
     * Plays the camera shutter sound when the ringer is in normal mode.
     */
    internal fun playShutterSound() {
        // Silent and vibrate ringer modes mute the shutter.
        if (audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            shutterPlayer?.start()
        }
    }

    /** Releases MediaPlayer resources. */
    private fun releasePlayer() {
        shutterPlayer?.release()
    }

    // --- Listener Interfaces ---

    /** Interface for callbacks from the MagiCameraEngine. */
    interface EngineCallback

    /** Interface for listening to touch-to-focus completion status. */
    interface FocusFinishListener {
        fun onFocusFinished(isSuccess: Boolean)
    }

    // --- SurfaceTextureListener Implementation ---

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Start the filter renderer when the preview surface is ready
        previewRenderer?.start(textureView, BufferUtil.getDefault())
        // Connect the CameraX preview surface to the filter renderer's input
        previewSurfaceTexture?.let {
            previewRenderer?.setSurfaceTexture(it)
        }
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Clean up filter renderer and media player resources
        previewRenderer?.onSurfaceDestroyed()
        releasePlayer()
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Not used in this implementation
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // Not used in this implementation
    }

    /** Helper for camera capture settings and configurations. */
    companion object CameraHelper {

        /**
         * Loads the user's preference for enabling the camera shutter sound.
         */
        fun isShutterSoundEnabled(context: Context): Boolean {
            val sharedPreferences =
                context.getSharedPreferences("camera_config", Context.MODE_PRIVATE)
            // The shutter sound is on when the preference has never been set.
            return sharedPreferences.getBoolean("key_shutter_sound", true)
        }

        /**
         * Returns the capture mode used for photos.
         */
        private fun getCaptureMode(context: Context): ImageCapture.CaptureMode {
            // Always MIN_LATENCY, whatever context is given.
            return ImageCapture.CaptureMode.MIN_LATENCY
        }

        /**
         * Returns the default directory for saving camera output.
         */
        fun getOutputDir(): File {
            return File(StoragePaths.getDcimDir())
        }
    }
}
