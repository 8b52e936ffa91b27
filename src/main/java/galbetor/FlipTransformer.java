/*
 * Sets 3D rotations around the Y axis on firstView and secondView from FloatControlBase for three
 * flip phases, each driven by a progress value s. Every method puts each view's pivot on a
 * vertical edge at half height. It rotates one view by 90 degrees times s and the other by 90
 * times (s + 3). It also sets the camera distance to 6500 times density, so the perspective scales
 * with screen density.
 */
package galbetor;

public class FlipTransformer extends FloatControlBase {
    @Override
    public void applyFlipIn(float s) {
        firstView.setPivotX(firstView.getMeasuredWidth());
        firstView.setPivotY(firstView.getMeasuredHeight() * 0.5F);
        // With the pivot on the right edge, s = 0 leaves the view flat and s = 1 turns it to -90
        // degrees, edge-on.
        firstView.setRotationY(-90.0F * s);
        firstView.setCameraDistance(6500.0F * this.density);
        secondView.setPivotX(secondView.getMeasuredWidth());
        secondView.setPivotY(secondView.getMeasuredHeight() * 0.5F);
        // At s = 0 this gives -270 degrees, the same angle as +90, so this view starts edge-on
        // while firstView is flat.
        secondView.setRotationY(-90.0F * (s + 3.0F));
        secondView.setCameraDistance(6500.0F * this.density);
    }

    @Override
    public void applyFlipOut(float s) {
        secondView.setPivotX(secondView.getMeasuredWidth());
        secondView.setPivotY(secondView.getMeasuredHeight() * 0.5F);
        secondView.setRotationY(-90.0F * s);
        secondView.setCameraDistance(6500.0F * this.density);
        firstView.setPivotX(firstView.getMeasuredWidth());
        firstView.setPivotY(firstView.getMeasuredHeight() * 0.5F);
        firstView.setRotationY(-90.0F * (s + 3.0F));
        firstView.setCameraDistance(6500.0F * this.density);
    }

    @Override
    public void applyFlipHalf(float s) {
        // Here secondView pivots on its left edge and turns with a positive sign, so it swings the
        // other way from the two other phases.
        secondView.setPivotX(0.0F);
        secondView.setPivotY(secondView.getMeasuredHeight() * 0.5F);
        secondView.setRotationY(90.0F * s);
        secondView.setCameraDistance(6500.0F * this.density);
        firstView.setPivotX(firstView.getMeasuredWidth());
        firstView.setPivotY(firstView.getMeasuredHeight() * 0.5F);
        firstView.setRotationY(90.0F * (s + 3.0F));
        firstView.setCameraDistance(6500.0F * this.density);
    }
}
