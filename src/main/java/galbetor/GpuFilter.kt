/*
 * Wraps one OpenGL ES 2.0 shader program that draws a textured quad. initProgram compiles and
 * links the two shader sources, looks up the attribute and uniform locations and marks the filter
 * initialized; only after that do draw and drawWithTransform render four vertices as a triangle
 * strip. The two draw paths differ in the texture target they bind (2D versus external OES) and in
 * whether a transform matrix is uploaded. Subclasses hook in through onInitialized,
 * onDrawArraysPre, onDrawArraysAfter and onDestroy, and every GL call needs a current context on
 * the calling thread.
 */
package galbetor

import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.FloatBuffer
import kotlin.properties.Delegates

/**
 * usesExternalOes decides whether initProgram rewrites the shader sources before compiling, which
 * is why the sources are vars.
 */
open class GpuFilter(private var vertexShader: String, private var fragmentShader: String, private val usesExternalOes: Boolean) {
    /**
     * Stays false until initProgram finishes and is reset by destroy; both draw methods return
     * early while it is false.
     */
    private var initialized         = false
    private var programHandle       = 0
    private var inputImageTextureHandle   = 0
    private var positionHandle      = 0
    private var textureCoordinateHandle   = 0
    private var textureTransformHandle    = 0

    /**
     * Reading either dimension before setSize has stored it throws IllegalStateException, since
     * Delegates.notNull holds no default.
     */
    private var mWidth: Float    by Delegates.notNull()
    private var mHeight: Float   by Delegates.notNull()

    fun destroy() {
        // Cleared before the program is deleted so later draw calls stop right after glUseProgram
        // and set no attributes on the deleted handle.
        setInitialized(false)
        GLES20.glDeleteProgram(getProgram())
        onDestroy()
    }

    protected open fun onDestroy() {}

    open fun draw(textureId: Int, glCubeBuffer: FloatBuffer, glTextureBuffer: FloatBuffer) {
        GLES20.glUseProgram(getProgram())
        if (!isInitialized()) {
            return
        }

        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound first; each holds tightly packed (stride 0) x,y pairs, and the four-vertex strip
        // needs at least 8 floats per buffer.
        glCubeBuffer.position(0)
        GLES20.glEnableVertexAttribArray(getPositionHandle())
        GLES20.glVertexAttribPointer(getPositionHandle(), 2, GLES20.GL_FLOAT, false, 0, glCubeBuffer)
        glTextureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(getTextureCoordinateHandle())
        GLES20.glVertexAttribPointer(getTextureCoordinateHandle(), 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer)
        // -1 means no texture to bind
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(getInputImageTextureHandle(), 0)
        }

        // Runs after attributes and texture are bound and before the draw, so a subclass can set
        // its own uniforms on the program in use.
        onDrawArraysPre()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(getPositionHandle())
        GLES20.glDisableVertexAttribArray(getTextureCoordinateHandle())
        onDrawArraysAfter()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    protected open fun onDrawArraysPre() {}
    protected open fun onDrawArraysAfter() {}

    open fun drawWithTransform(textureId: Int, transformMatrix: FloatArray, glCubeBuffer: FloatBuffer, glTextureBuffer: FloatBuffer) {
        GLES20.glUseProgram(getProgram())
        if (!isInitialized()) {
            return
        }

        glCubeBuffer.position(0)
        GLES20.glEnableVertexAttribArray(getPositionHandle())
        GLES20.glVertexAttribPointer(getPositionHandle(), 2, GLES20.GL_FLOAT, false, 0, glCubeBuffer)
        glTextureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(getTextureCoordinateHandle())
        GLES20.glVertexAttribPointer(getTextureCoordinateHandle(), 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer)
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            GLES20.glUniform1i(getInputImageTextureHandle(), 0)
        }
        // Sent even when initProgram stripped textureTransform from the vertex shader; the
        // location is then -1, and OpenGL ES ignores uniform calls at location -1.
        GLES20.glUniformMatrix4fv(getTextureTransformHandle(), 1, false, transformMatrix, 0)

        onDrawArraysPre()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(getPositionHandle())
        GLES20.glDisableVertexAttribArray(getTextureCoordinateHandle())
        onDrawArraysAfter()
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    fun initProgram() {
        // The replacements match exact text, including the newline after the uniform declaration,
        // so a shader written with other spacing or line endings passes through unchanged.
        if (usesExternalOes) {
            this.vertexShader = vertexShader
                    .replace("uniform mat4 textureTransform;\n", "")
                    .replace("textureCoordinate = (textureTransform * inputTextureCoordinate).xy;", "textureCoordinate = inputTextureCoordinate.xy;")
        }

        if (usesExternalOes) {
            this.fragmentShader = fragmentShader
                    .replace("#extension GL_OES_EGL_image_external : require", "")
                    .replace("samplerExternalOES", "sampler2D")
        }

        // Locations are looked up by the names the shaders must declare; a name missing from the
        // linked program yields -1.
        setProgram(BufferUtil.linkProgram(BufferUtil.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader), BufferUtil.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)))
        setPositionHandle(GLES20.glGetAttribLocation(getProgram(), "position"))
        setInputImageTextureHandle(GLES20.glGetUniformLocation(getProgram(), "inputImageTexture"))
        setTextureCoordinateHandle(GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate"))
        setTextureTransformHandle(GLES20.glGetUniformLocation(getProgram(), "textureTransform"))
        // Set before onInitialized so the subclass hook already sees the filter as ready.
        setInitialized(true)
        onInitialized()
    }

    protected open fun onInitialized() {

    }

    /**
     * The handle accessors are open so a subclass can supply its own program or locations to the
     * shared draw code.
     */
    protected open fun getPositionHandle(): Int {
        return positionHandle
    }

    protected open fun getProgram(): Int {
        return programHandle
    }

    protected open fun getTextureCoordinateHandle(): Int {
        return textureCoordinateHandle
    }

    protected open fun getTextureTransformHandle(): Int {
        return textureTransformHandle
    }

    protected open fun getInputImageTextureHandle(): Int {
        return inputImageTextureHandle
    }

    protected open fun setProgram(programHandle: Int) {
        this.programHandle = programHandle
    }

    protected open fun setPositionHandle(positionHandle: Int) {
        this.positionHandle = positionHandle
    }

    protected open fun setTextureCoordinateHandle(textureCoordinateHandle: Int) {
        this.textureCoordinateHandle = textureCoordinateHandle
    }

    protected open fun setTextureTransformHandle(textureTransformHandle: Int) {
        this.textureTransformHandle = textureTransformHandle
    }

    protected open fun setInputImageTextureHandle(inputImageTextureHandle: Int) {
        this.inputImageTextureHandle = inputImageTextureHandle
    }

    protected open fun isInitialized(): Boolean {
        return initialized
    }

    protected open fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    protected open fun setHeight(height: Float) {
        mHeight = height
    }

    protected open fun setWidth(width: Float) {
        mWidth = width
    }

    open fun setSize(width: Float, height: Float) {
        setWidth(width)
        setHeight(height)
    }

    companion object
}
