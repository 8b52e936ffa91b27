/*
 * LinearLayout that paints a rounded rectangle behind its children. The default paint is a dark
 * grey with alpha 208 of 255, and setInnerPaint replaces it with any other paint.
 */
package galbetor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

public class RoundedPanelLayout extends LinearLayout {

    private Paint innerPaint;

    public RoundedPanelLayout(Context context) {
        super(context);
        this.initPaint();
    }

    private void initPaint() {
        (this.innerPaint = new Paint()).setARGB(208, 16, 16, 16);
    }

    protected void dispatchDraw(Canvas canvas) {
        RectF rect = new RectF();
        rect.set(0.0f,0.0f, ((float)this.getMeasuredWidth()),((float)this.getMeasuredHeight()));
        // The background is drawn before super.dispatchDraw so the children render on top of it.
        // The corners use a radius of 5 pixels.
        canvas.drawRoundRect(rect,5.0f,5.0f,this.innerPaint);
        super.dispatchDraw(canvas);
    }

    public void setInnerPaint(Paint paint) {
        this.innerPaint = paint;
    }
}
