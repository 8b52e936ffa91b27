/*
 * Makes a front and a back view look like a flipping card by rotating both about the Y axis from a
 * position value. Each transform pivots the views on a vertical edge at mid-height and keeps them
 * three quarter-turns apart.
 */
package galbetor;

import android.view.View;

/**
 * 卡片翻面动画
 */
public class CardFlipTransformation extends FloatControlBase {
    @Override
    public void applyInTransform(float position) {
        frontView.setPivotX(frontView.getMeasuredWidth());
        frontView.setPivotY(frontView.getMeasuredHeight() * 0.5f);
        // Example: position 0 puts the front at 0° and the back at 270°; position 1 puts them at
        // 90° and 360°, so the front goes edge-on as the back faces forward.
        frontView.setRotationY(position * 90.0f);
        frontView.setCameraDistance(density * 6500);

        backView.setPivotX(backView.getMeasuredWidth());
        backView.setPivotY(backView.getMeasuredHeight() * 0.5f);
        backView.setRotationY((position + 3) * 90.0f);
        backView.setCameraDistance(density * 6500);
    }

    @Override
    public void applyOutTransform(float position) {
        backView.setPivotX(backView.getMeasuredWidth());
        backView.setPivotY(backView.getMeasuredHeight() * 0.5f);
        backView.setRotationY(position * 90.0f);
        backView.setCameraDistance(density * 6500);

        frontView.setPivotX(frontView.getMeasuredWidth());
        frontView.setPivotY(frontView.getMeasuredHeight() * 0.5f);
        frontView.setRotationY((position + 3) * 90.0f);
        frontView.setCameraDistance(density * 6500);
    }

    @Override
    public void applyReverseTransform(float position) {
        // The left-edge pivot and negated angles turn the back view the other way.
        backView.setPivotX(0);
        backView.setPivotY(backView.getMeasuredHeight() * 0.5f);
        backView.setRotationY(position * -90.0f);
        backView.setCameraDistance(density * 6500);

        frontView.setPivotX(frontView.getMeasuredWidth());
        frontView.setPivotY(frontView.getMeasuredHeight() * 0.5f);
        frontView.setRotationY((position + 3) * -90.0f);
        frontView.setCameraDistance(density * 6500);
    }
}
