package galbetor

import android.opengl.GLES20

/**
 * Brightness, contrast and saturation in one pass. Each value starts at 0, which leaves the image
 * as it is; brightness adds to every channel, contrast and saturation scale by (1 + value).
 */
class AdjustFilter(
    private var brightness: Float = 0f,
    private var contrast: Float = 0f,
    private var saturation: Float = 0f,
) : GpuFilter(VERTEX_SHADER, FRAGMENT_SHADER, true) {
    private var brightnessLocation = -1
    private var contrastLocation = -1
    private var saturationLocation = -1

    override fun onInitialized() {
        super.onInitialized()
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness")
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast")
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation")
    }

    fun setValues(brightness: Float, contrast: Float, saturation: Float) {
        this.brightness = brightness
        this.contrast = contrast
        this.saturation = saturation
    }

    override fun onDrawArraysPre() {
        GLES20.glUniform1f(brightnessLocation, brightness)
        GLES20.glUniform1f(contrastLocation, 1f + contrast)
        GLES20.glUniform1f(saturationLocation, 1f + saturation)
    }

    companion object {
        private const val VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 textureTransform;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n}"

        private const val FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "uniform float brightness;\n" +
            "uniform float contrast;\n" +
            "uniform float saturation;\n" +
            "void main()\n{\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 rgb = color.rgb + vec3(brightness);\n" +
            "    rgb = (rgb - vec3(0.5)) * contrast + vec3(0.5);\n" +
            "    float luma = dot(rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
            "    gl_FragColor = vec4(mix(vec3(luma), rgb, saturation), color.a);\n" +
            "}"
    }
}
