/*
 * Round-corner image view that can overlay a red hint icon centred on the image. setErrorState
 * decides whether the icon is present, and onDraw paints it after the base image.
 */
package com.calculator.velrevel.transfer.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.RoundCornerImageView;

public class ConnectedRoundCornerImageView extends RoundCornerImageView {

    private Bitmap errorIcon;

    public ConnectedRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (errorIcon != null) {
            int width = errorIcon.getWidth();
            int height = errorIcon.getHeight();
            // Centres the icon: a view 100 wide with an icon 40 wide puts the icon's left edge at
            // 30.
            canvas.drawBitmap(errorIcon,
                    (getWidth() - width) / 2F,
                    (getHeight() - height) / 2F,
                    null);
        }
    }

    public void setErrorState(boolean isConnected) {
        // True decodes the icon again on every call, and false removes it. postInvalidate
        // schedules a redraw and can be called from a thread other than the UI thread.
        if (isConnected) {
            errorIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hint_red);
        } else {
            errorIcon = null;
        }
        postInvalidate();
    }

}
