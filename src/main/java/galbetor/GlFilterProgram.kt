/*
 * Compiles a vertex and fragment shader pair into a GLES 2.0 program and draws one textured quad
 * with it, either from a 2D texture (draw) or from an external OES texture with a transform matrix
 * (drawWithMatrix). init must run on a thread with a current GL context before any draw. Until
 * then, and after release, the draw methods return without drawing. Subclasses hook in through
 * onInitialized, onDrawArraysPre/After and onDestroy, which run around program creation, the draw
 * call and deletion.
 */
package galbetor

import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.FloatBuffer
import kotlin.properties.Delegates

open class GlFilterProgram(private var vertexShader: String, private var fragmentShader: String, private val mUseOES: Boolean) {
    protected open var mGLProgramId = 0
    protected open var mGLAttrPosition = 0
    protected open var mGLUniformTexture = 0
    protected open var mGLAttrTextureCoordinate = 0
    protected open var mGLUniformTexMatrix = 0
    protected open var mIsInitialized = false
    /**
     * notNull delegates: reading mWidth or mHeight before setSize throws IllegalStateException.
     */
    protected open var mWidth: Float by Delegates.notNull()
    protected open var mHeight: Float by Delegates.notNull()

    open fun setSize(width: Float, height: Float) {
        mWidth = width
        mHeight = height
    }

    protected open fun onInitialized() {}
    protected open fun onDrawArraysPre() {}
    protected open fun onDrawArraysAfter() {}
    protected open fun onDestroy() {}
    /**
     * Clearing the flag first makes any later draw return early instead of using the deleted
     * program id.
     */
    fun release() {
        mIsInitialized = false
        GLES20.glDeleteProgram(mGLProgramId)
        onDestroy()
    }

    open fun draw(textureId: Int, glCubeBuffer: FloatBuffer, glTextureBuffer: FloatBuffer) {
        GLES20.glUseProgram(mGLProgramId)
        if (!mIsInitialized) {
            return
        }
        // glVertexAttribPointer reads from the buffer's current position, so each buffer is
        // rewound to 0 before it is attached.
        glCubeBuffer.position(0)
        GLES20.glEnableVertexAttribArray(mGLAttrPosition)
        // Size 2 with stride 0 means tightly packed x,y pairs. Four strip vertices need 8 floats
        // in each buffer.
        GLES20.glVertexAttribPointer(
            mGLAttrPosition, 2,
            GLES20.GL_FLOAT, false, 0, glCubeBuffer
        )
        glTextureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(mGLAttrTextureCoordinate)
        GLES20.glVertexAttribPointer(
            mGLAttrTextureCoordinate, 2,
            GLES20.GL_FLOAT, false, 0, glTextureBuffer
        )
        // A textureId of -1 skips binding, so whatever texture is already bound stays in use.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(mGLUniformTexture, 0)
        }
        // Runs after attributes and the texture are set and while the program is in use, so
        // subclasses can set extra uniforms here.
        onDrawArraysPre()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(mGLAttrPosition)
        GLES20.glDisableVertexAttribArray(mGLAttrTextureCoordinate)
        onDrawArraysAfter()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    open fun drawWithMatrix(
        textureId: Int,
        transformMatrix: FloatArray,
        glCubeBuffer: FloatBuffer,
        glTextureBuffer: FloatBuffer
    ) {
        GLES20.glUseProgram(mGLProgramId)
        if (!mIsInitialized) {
            return
        }
        glCubeBuffer.position(0)
        GLES20.glEnableVertexAttribArray(mGLAttrPosition)
        GLES20.glVertexAttribPointer(
            mGLAttrPosition, 2,
            GLES20.GL_FLOAT, false, 0, glCubeBuffer
        )
        glTextureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(mGLAttrTextureCoordinate)
        GLES20.glVertexAttribPointer(
            mGLAttrTextureCoordinate, 2,
            GLES20.GL_FLOAT, false, 0, glTextureBuffer
        )
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            // Binds to the external OES target rather than GL_TEXTURE_2D, matching
            // samplerExternalOES in the unmodified fragment shader.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            GLES20.glUniform1i(mGLUniformTexture, 0)
        }
        // Uploads one 4x4 matrix (16 floats from index 0, not transposed) to textureTransform. If
        // init removed that uniform, its location is -1 and GL ignores the call.
        GLES20.glUniformMatrix4fv(mGLUniformTexMatrix, 1, false, transformMatrix, 0)
        onDrawArraysPre()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(mGLAttrPosition)
        GLES20.glDisableVertexAttribArray(mGLAttrTextureCoordinate)
        onDrawArraysAfter()
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    fun init() {
        // When mUseOES is true, the texture transform is removed from the vertex shader. The
        // replacements need exact text matches, including the newline, so differently formatted
        // shader source passes through unchanged.
        if (this.mUseOES) {
            this.vertexShader = vertexShader
                .replace("uniform mat4 textureTransform;\n", "")

                .replace("textureCoordinate = (textureTransform * inputTextureCoordinate).xy;"
                        , "textureCoordinate = inputTextureCoordinate.xy;")
        }

        if (this.mUseOES){
            // Also turns the external sampler into sampler2D, so the shaders fit draw's
            // GL_TEXTURE_2D binding.
            this.fragmentShader = fragmentShader
                .replace("#extension GL_OES_EGL_image_external : require", "")
                .replace("samplerExternalOES", "sampler2D")
        }

        val vertexShaderId: Int =
            ShaderUtils.loadShader(GLES20.GL_VERTEX_SHADER, vertexShader)
        val fragmentShaderId: Int =
            ShaderUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        mGLProgramId = ShaderUtils.createProgram(vertexShaderId, fragmentShaderId)
        // Locations come from fixed GLSL names. A name that is missing or optimized out returns
        // -1.
        mGLAttrPosition = GLES20.glGetAttribLocation(mGLProgramId, "position")
        mGLUniformTexture = GLES20.glGetUniformLocation(mGLProgramId, "inputImageTexture")
        mGLAttrTextureCoordinate = GLES20.glGetAttribLocation(mGLProgramId, "inputTextureCoordinate")
        mGLUniformTexMatrix = GLES20.glGetUniformLocation(mGLProgramId, "textureTransform")
        mIsInitialized = true
        onInitialized()
    }

    companion object
}
