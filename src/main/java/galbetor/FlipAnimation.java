/*
 * Turns frontView and backView about the Y axis in step with a progress value v scaled by 12.5
 * degrees; for example, v=0.4 in rotateFirstHalfOut sets front to 5 and back to -7.5.
 */
package galbetor;

public class FlipAnimation extends FloatControlBase {

    @Override
    public void rotateFirstHalfOut(float v) {
        frontView.setRotationY(v * 12.5f);
        backView.setRotationY((1.0f - v) * -12.5f);
    }

    @Override
    public void rotateSecondHalfOut(float v) {
        backView.setRotationY(v * 12.5f);
        frontView.setRotationY((1.0f - v) * -12.5f);
    }

    @Override
    public void rotateBackwards(float v) {
        backView.setRotationY(v * -12.5f);
        frontView.setRotationY((1.0f - v) * 12.5f);
    }
}
