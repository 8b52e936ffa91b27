/*
 * Round-corner image view that overlays a checkbox icon near its top-right corner, inset by two
 * dimension resources read at construction. setCheckState picks the checked bitmap, the unchecked
 * bitmap or none, then requests a redraw. onDraw paints the base image, then the icon.
 */
package com.calculator.velrevel.transfer.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public class HistoryRoundCornerImageView extends RoundCornerImageView {

    private float topMargin = 0F;
    private float rightMargin = 0F;
    private Bitmap checkIcon;

    public HistoryRoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryRoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The margins are read here, and the two-argument constructor delegates to this one, so
        // both paths set them.
        topMargin = getResources().getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_6dp);
        rightMargin = getResources().getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp);
    }

    public void setCheckState(int checkType, boolean isChecked) {
        // Only type 0 shows a checkbox. Any other type hides it whatever isChecked says.
        if (checkType == 0) {
            if (isChecked) {
                checkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_check_box_checked);
            } else {
                checkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_check_box_normal);
            }
        } else {
            checkIcon = null;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checkIcon != null) {
            int iconWidth = checkIcon.getWidth();
            // The left edge is placed at width - rightMargin - iconWidth. Width 200, margin 8 and
            // icon 24 give 168, so the icon's right edge sits 8 in from the side.
            canvas.drawBitmap(checkIcon,
                    (getWidth() - rightMargin - iconWidth),
                    topMargin,
                    null);
        }
    }
}
