/*
 * Draws an external OES texture as one quad through a shader program loaded from raw resources,
 * with a strength value passed in the "params" uniform. The constructor compiles the program and
 * looks up its attribute and uniform locations, so it needs a current GL context. setImageSize and
 * draw then reuse those locations. draw binds the texture, uploads the transform matrix and the
 * strength mapped from intensityLevel, and draws four vertices from the buffers the caller passes
 * in.
 */
package galbetor

import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.calculator.velrevel.R
import java.nio.FloatBuffer

/**
 * textureId must name a texture usable with GL_TEXTURE_EXTERNAL_OES, because draw binds it to that
 * target.
 */
class GlFilterRenderer(private val textureId: Int) {

    private var cubeBuffer: FloatBuffer
    private var textureBuffer: FloatBuffer
    private var imageWidth = 0f
    private var imageHeight = 0f

    /**
     * Starts at 0, which uploadIntensity turns into 0f.
     */
    private var intensityLevel = 0

    private var programId = -1
    private var positionAttrib: Int = 0
    private var textureCoordAttrib: Int = 0
    private var inputTextureUniform: Int = 0
    private var textureTransformUniform: Int = 0
    private var singleStepOffsetUniform: Int = 0
    private var paramsUniform: Int = 0

    init {
        val vertexShader = BufferUtil.loadShader(GLES20.GL_VERTEX_SHADER, BufferUtil.readRawTextFile(R.raw.default_vertex))
        val fragmentShader = BufferUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, BufferUtil.readRawTextFile(R.raw.default_fragment))
        programId = BufferUtil.createProgram(vertexShader, fragmentShader)
        cubeBuffer = BufferUtil.createFloatBuffer(TextureCoords.CUBE)
        textureBuffer = BufferUtil.createFloatBuffer(TextureCoords.getRotationCoords(0, false, true))

        positionAttrib = GLES20.glGetAttribLocation(programId, "position")
        inputTextureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture")
        textureCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate")
        textureTransformUniform = GLES20.glGetUniformLocation(programId, "textureTransform")
        singleStepOffsetUniform = GLES20.glGetUniformLocation(programId, "singleStepOffset")
        paramsUniform = GLES20.glGetUniformLocation(programId, "params")
    }

    // Maps the intensity level to the value of the shader's "params" uniform.
    private fun uploadIntensity(level: Int) {
        // Levels 1 to 5 step down from 1.0 to 0.33, so level 3 uploads 0.6. Level 0, and any value
        // outside 1 to 5, leaves 0.
        var intensity = 0f
        if (level != 0) {
            if (level == 1) {
                intensity = 1f
            } else if (level == 2) {
                intensity = 0.8f
            } else if (level == 3) {
                intensity = 0.6f
            } else if (level == 4) {
                intensity = 0.4f
            } else if (level == 5) {
                intensity = 0.33f
            }
        }

        GLES20.glUniform1f(paramsUniform, intensity)
    }

    fun draw(transformMatrix: FloatArray, glCubeBuffer: FloatBuffer, glTextureBuffer: FloatBuffer) {
        // The program must be current before the uniform calls below, because they apply to the
        // program in use.
        GLES20.glUseProgram(programId)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // Sampler value 0 matches the texture unit GL_TEXTURE0 activated above.
        GLES20.glUniform1i(inputTextureUniform, 0)
        GLES20.glUniformMatrix4fv(textureTransformUniform, 1, false, transformMatrix, 0)
        uploadIntensity(intensityLevel)
        // glVertexAttribPointer reads from the buffer's current position, so it is reset to 0.
        // Each vertex is two tightly packed floats (stride 0).
        glCubeBuffer.position(0)
        GLES20.glEnableVertexAttribArray(positionAttrib)
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, glCubeBuffer)
        glTextureBuffer.position(0)
        GLES20.glEnableVertexAttribArray(textureCoordAttrib)
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer)
        // Four vertices drawn as a triangle strip form one quad, so each buffer must hold at least
        // eight floats.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionAttrib)
        GLES20.glDisableVertexAttribArray(textureCoordAttrib)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun setImageSize(width: Float, height: Float) {
        imageWidth = width
        imageHeight = height
        GLES20.glUseProgram(programId)
        // The offset is 2 divided by each size, so 1080 by 1920 gives about 0.00185 and 0.00104. A
        // zero size yields infinity, because float division does not throw.
        GLES20.glUniform2fv(singleStepOffsetUniform, 1, FloatBuffer.wrap(floatArrayOf(2.0f / width, 2.0f / height)))
    }
}
