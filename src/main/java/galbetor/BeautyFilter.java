/*
 * Runs a GPU smoothing shader whose strength is chosen by a level from 0 to 5. Initialization
 * caches the two uniform locations and starts at level 0. setSize then supplies a step offset
 * derived from the frame size.
 */
package galbetor;

import android.opengl.GLES20;

import com.calculator.velrevel.R;

import java.nio.FloatBuffer;

public final class BeautyFilter extends GpuFilter {
    private int paramsLocation;
    private int singleStepOffsetLocation;

    @Override
    protected void onInitialized() {
        super.onInitialized();
        this.singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
        this.paramsLocation = GLES20.glGetUniformLocation(getProgram(), "params");
        setBeautyLevel(0);
    }

    public BeautyFilter(boolean isOes) {
        // The vertex shader is inline and the fragment shader is read from a raw resource. isOes
        // is passed unchanged to the base filter.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 textureTransform;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n}", BufferUtil.readRawResource(R.raw.beauty), isOes);
    }

    /**
     * Levels 1 to 5 map to 1.0, 0.8, 0.6, 0.4 and 0.33, and any other value, including 0 and
     * negatives, gives 0.0. No program is bound here, so the value goes to whichever program is
     * current.
     */
    public final void setBeautyLevel(int level) {
        float beauty;
        switch (level) {
            case 1:
                beauty = 1.0f;
                break;
            case 2:
                beauty = 0.8f;
                break;
            case 3:
                beauty = 0.6f;
                break;
            case 4:
                beauty = 0.4f;
                break;
            case 5:
                beauty = 0.33f;
                break;
            default:
                beauty = 0.0f;
                break;
        }
        GLES20.glUniform1f(this.paramsLocation, beauty);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // The offset is 2 divided by each dimension. For example, 1080 by 1920 gives about 0.00185
        // and 0.00104.
        FloatBuffer paramsVector = FloatBuffer.wrap(new float[]{2.0f / width, 2.0f / height});
        // The program is bound first because glUniform writes to the program that is current.
        GLES20.glUseProgram(getProgram());
        GLES20.glUniform2fv(this.singleStepOffsetLocation, 1, paramsVector);
    }
}
