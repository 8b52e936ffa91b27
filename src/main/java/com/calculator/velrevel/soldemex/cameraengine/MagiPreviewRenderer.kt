package com.calculator.velrevel.soldemex.cameraengine

import galbetor.BufferUtil
import galbetor.GpuFilter
import galbetor.MagiFilterFactory
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.view.TextureView
import com.calculator.velrevel.soldemex.filter.MagiFilterType
import java.nio.FloatBuffer

/**
 * Draws the camera preview through a filter onto a TextureView. All GL work runs on its own
 * thread: start makes the EGL window surface on the view's texture, setSurfaceTexture attaches the
 * camera's output texture, and every new camera frame is drawn with the filter of filterType
 * (a plain copy for NONE and the types the factory has no filter for).
 */
class MagiPreviewRenderer(private val filterType: MagiFilterType) {
    private var glThread: HandlerThread? = null
    private var glHandler: Handler? = null

    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    private var filter: GpuFilter? = null
    private var cameraTexture: SurfaceTexture? = null
    private var oesTextureId = -1
    private var cubeBuffer: FloatBuffer? = null
    private val textureBuffer: FloatBuffer = BufferUtil.toFloatBuffer(CAMERA_TEXTURE_COORDS)
    private val transformMatrix = FloatArray(16)

    fun getFilterType(): MagiFilterType = filterType

    /** Starts the GL thread drawing into the view's surface texture; nothing happens without one. */
    fun start(textureView: TextureView?, cube: FloatBuffer) {
        val output = textureView?.surfaceTexture ?: return
        val width = textureView.width
        val height = textureView.height
        if (glThread != null) return
        cubeBuffer = cube
        val thread = HandlerThread("MagiPreviewRenderer").apply { start() }
        glThread = thread
        glHandler = Handler(thread.looper).apply {
            post {
                if (!setupEgl(output)) return@post
                GLES20.glViewport(0, 0, width, height)
                oesTextureId = createOesTexture()
                filter = (MagiFilterFactory.createFilter(filterType, false)
                    ?: GpuFilter(VERTEX_SHADER, OES_FRAGMENT_SHADER, false)).apply {
                    initProgram()
                    setSize(width.toFloat(), height.toFloat())
                }
            }
        }
    }

    /** Takes the camera's output texture; its frames are drawn from now on. */
    fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        val handler = glHandler ?: return
        handler.post {
            if (oesTextureId == -1) return@post
            cameraTexture = surfaceTexture
            try {
                surfaceTexture.detachFromGLContext()
            } catch (e: RuntimeException) {
                // Not attached to any context yet.
            }
            surfaceTexture.attachToGLContext(oesTextureId)
            surfaceTexture.setOnFrameAvailableListener({ handler.post { drawFrame() } }, handler)
        }
    }

    /** Stops drawing and releases the filter, the textures and the EGL objects. */
    fun onSurfaceDestroyed() {
        val thread = glThread ?: return
        glHandler?.post {
            cameraTexture?.setOnFrameAvailableListener(null)
            cameraTexture = null
            filter?.destroy()
            filter = null
            if (oesTextureId != -1) {
                GLES20.glDeleteTextures(1, intArrayOf(oesTextureId), 0)
                oesTextureId = -1
            }
            releaseEgl()
        }
        thread.quitSafely()
        glThread = null
        glHandler = null
    }

    private fun drawFrame() {
        val texture = cameraTexture ?: return
        val cube = cubeBuffer ?: return
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) return
        texture.updateTexImage()
        texture.getTransformMatrix(transformMatrix)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        filter?.drawWithTransform(oesTextureId, transformMatrix, cube, textureBuffer)
        EGL14.eglSwapBuffers(eglDisplay, eglSurface)
    }

    private fun setupEgl(output: SurfaceTexture): Boolean {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) return false
        val version = IntArray(2)
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) return false
        val configAttribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return false
        }
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], output, intArrayOf(EGL14.EGL_NONE), 0)
        return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
    }

    private fun releaseEgl() {
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) return
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
        EGL14.eglDestroyContext(eglDisplay, eglContext)
        EGL14.eglTerminate(eglDisplay)
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    private fun createOesTexture(): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        return textures[0]
    }

    private companion object {
        /** The camera texture's own coordinates; its transform matrix turns them upright. */
        val CAMERA_TEXTURE_COORDS = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        const val VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 textureTransform;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n}"

        const val OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "void main()\n{\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}"
    }
}
