/*
 * Wraps one GLES20 shader program that draws an external OES texture as a full-screen quad. The
 * constructor compiles and links the vertex and fragment shaders from raw resources and looks up
 * the attribute and uniform locations, so it needs a current GL context. draw binds the texture to
 * unit 0, uploads the transform and a brightness-like params value chosen from drawMode, then
 * feeds two-float vertex and texture coordinates. onOutputSizeChanged uploads the size of one
 * pixel as a step offset.
 */
package galbetor;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import com.calculator.hideu.R;

public final class TextureProgram {

    // 着色器程序id
    private int programId;
    // 位置
    private int positionAttrib;
    // 纹理坐标
    private int textureCoordAttrib;
    /**
     * Sampler uniform, pointed at texture unit 0 in draw.
     */
    private int inputImageTextureUniform;
    // 纹理变换矩阵
    private int textureTransformUniform;
    /**
     * Receives 2/width and 2/height in onOutputSizeChanged.
     */
    private int singleStepOffsetUniform;
    /**
     * Set on every draw from drawMode through applyDrawMode.
     */
    private int paramsUniform;

    /**
     * Its default of 0 falls to the default case, which gives params 0.
     */
    private int drawMode;
    // 运行时宽度
    private float width;
    // 运行时高度
    private float height;

    private FloatBuffer cubeBuffer;
    private FloatBuffer textureBuffer;

    // 纹理id
    private final int textureId;

    /**
     * The texture id is only stored here and is bound as GL_TEXTURE_EXTERNAL_OES in each draw.
     */
    public TextureProgram(int textureId) {
        //保存纹理id
        this.textureId = textureId;
        //id初始并未加载程序
        this.programId = -1;
        //编译并链接顶点着色器
        this.programId = ShaderUtils.linkProgram(
                ShaderUtils.compileShader(
                        GLES20.GL_VERTEX_SHADER, ShaderUtils.loadShaderSource(
                        R.raw.vertex_shader
                )
                ),
                //和片元着色器
                ShaderUtils.compileShader(
                        GLES20.GL_FRAGMENT_SHADER, ShaderUtils.loadShaderSource(
                        R.raw.fragment_shader
                )
                )
        );

        //加载各种buffer
        //cube系列矩阵
        this.cubeBuffer = ShaderUtils.createFloatBuffer(BufferFactory.CUBE_VERTICES);
        //纹理系列矩阵
        this.textureBuffer = ShaderUtils.createFloatBuffer(BufferFactory.createTextureBuffer(0, false, true));

        //顶点位置属性
        this.positionAttrib = GLES20.glGetAttribLocation(this.programId, "position");
        //纹理映射对应id
        this.inputImageTextureUniform = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
        //纹理坐标系统的glGet
        this.textureCoordAttrib = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");

        //纹理变换矩阵
        this.textureTransformUniform = GLES20.glGetUniformLocation(this.programId, "textureTransform");
        //把uniform存到stepOffset
        this.singleStepOffsetUniform = GLES20.glGetUniformLocation(this.programId, "singleStepOffset");
        //参数uniform
        this.paramsUniform = GLES20.glGetUniformLocation(this.programId, "params");
    }

    //按模式设置params参数
    private final void applyDrawMode(int drawMode) {
        // Modes 1 to 5 give 1.0, 0.8, 0.6, 0.4 and 0.33. Any other value, including 0 and
        // negatives, gives 0.
        float params;
        switch (drawMode) {
            case 1: {
                params = 1.0F;
                break;
            }
            case 2: {
                params = 0.8F;
                break;
            }
            case 3: {
                params = 0.6F;
                break;
            }
            case 4: {
                params = 0.4F;
                break;
            }
            case 5: {
                params = 0.33F;
                break;
            }
            default: {
                params = 0.0F;
            }
        }

        // glUniform applies to the program in use, so this depends on draw having called
        // glUseProgram first.
        GLES20.glUniform1f(this.paramsUniform, params);
    }

    public final void draw(float[] transformMatrix, FloatBuffer glCubeBuffer, FloatBuffer glTextureBuffer) {
        GLES20.glUseProgram(this.programId);
        // Unit 0 must match the value given to the sampler uniform two lines below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);
        GLES20.glUniform1i(this.inputImageTextureUniform, 0);
        // One 4x4 matrix, column-major and not transposed.
        GLES20.glUniformMatrix4fv(this.textureTransformUniform, 1, false, transformMatrix, 0);
        this.applyDrawMode(this.drawMode);
        // Rewinds the buffer so GL reads from its first vertex, whatever earlier reads left in the
        // position.
        glCubeBuffer.position(0);
        GLES20.glEnableVertexAttribArray(this.positionAttrib);
        // Two floats per vertex, tightly packed because the stride is 0.
        GLES20.glVertexAttribPointer(this.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, glCubeBuffer);
        glTextureBuffer.position(0);
        GLES20.glEnableVertexAttribArray(this.textureCoordAttrib);
        GLES20.glVertexAttribPointer(this.textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
        // Four vertices as a triangle strip form the two triangles of one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionAttrib);
        GLES20.glDisableVertexAttribArray(this.textureCoordAttrib);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // Leaves the default framebuffer bound after drawing.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public final void onOutputSizeChanged(float width, float height) {
        this.width = width;
        this.height = height;
        GLES20.glUseProgram(this.programId);
        // One pixel spans 2/width in clip space, whose range is -1 to 1. For example, a width of
        // 1080 gives about 0.00185. A width of 0 gives Infinity through float division.
        GLES20.glUniform2fv(this.singleStepOffsetUniform, 1, FloatBuffer.wrap(new float[]{2.0F / width, 2.0F / height}));
    }
}
