/*
 * Guide overlay on TipMaskView that highlights a target view, animates a rotated hand image down
 * toward it and draws guide text above the hand. The constructor prepares the rotated hand bitmap,
 * a 5dp gap and the text width. Once layout is ready, onLayoutReady computes targetRect from the
 * target's window position and starts the translation animation, whose range comes from
 * resetTranslation. onDraw draws everything only after targetRect has been placed. An up-touch
 * inside the rect clicks the target and dismisses the overlay.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calculator.velrevel.R;

public class GalleryGuideView extends TipMaskView {

    private Bitmap handBitmap;
    /**
     * Pixel width of the guide string, measured once; it is compared with minTextWidth to choose
     * the text x position.
     */
    private final float textWidth;
    private final int gapPx;
    /**
     * Screen width, used as the span that short text is centred in.
     */
    private final int minTextWidth = ImageUtils.getScreenWidth();

    public GalleryGuideView(Context context) {
        super(context);
        Matrix matrix = new Matrix();
        matrix.setRotate(-33);
        handBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_guide_hand);
        // The -33 degree rotation is baked into the bitmap once, so onDraw draws it with no
        // transform. The rotated bitmap's width and height are those of its rotated bounds, and
        // later offsets use them.
        handBitmap = Bitmap.createBitmap(handBitmap, 0, 0, handBitmap.getWidth(), handBitmap.getHeight(), matrix, false);
        // Five dp in pixels, used as the left text margin and subtracted in getMeasureWidth.
        gapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

        String sourceText = getSourceText().toString();

        // Relies on textPaint already being usable after super(context).
        textWidth = textPaint.measureText(sourceText);
    }

    @Override
    public boolean isRunning() {
        // Always reports not running, and cancel below does nothing.
        return false;
    }

    @Override
    public void cancel() {

    }

    @Override
    protected void onLayoutReady() {
        View targetView = this.targetView;
        if (targetView != null) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);

            // Centres the measured size inside the laid-out size: at x 50 with width 200 and
            // measured width 160, left is 70 and right 230.
            targetRect.left = location[0] + (targetView.getWidth() - targetView.getMeasuredWidth()) / 2f;
            targetRect.top = location[1] + (targetView.getHeight() - targetView.getMeasuredHeight()) / 2f;
            targetRect.right = targetRect.left + targetView.getMeasuredWidth();
            targetRect.bottom = targetRect.top + targetView.getMeasuredHeight();

            // With a null targetView, targetRect is left untouched and no animation starts.
            startTranslateAnimation();
        }
    }

    @Override
    protected void resetTranslation() {
        // The start is 1.3 hand heights above the target. The end puts the hand's bottom at the
        // target's vertical centre: top 400, height 100 and hand 80 give 296 and 370.
        translationYStart = targetRect.top - handBitmap.getHeight() * 1.3f;
        translationYEnd = targetRect.top + (targetRect.height() / 2f) - handBitmap.getHeight();
    }

    @Override
    protected int getMeasureWidth() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Screen width less 20dp and the gap: 1080px at density 3 gives 1080 - 60 - 15 = 1005.
        return screenWidth - DensityUtils.dpToPxInt(20) - gapPx;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    protected CharSequence getSourceText() {
        return getResources().getString(R.string.gallery_guide_text_);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A positive left edge is the sign that onLayoutReady has placed the rect.
        if (targetRect.left > 0) {
            drawRipple(canvas);
            drawHighlightMask(canvas);

            // Shifts the hand left by 0.45 of its width from the target centre: a centre of 150
            // and a width of 100 give x 105.
            float x = targetRect.left + (targetRect.right - targetRect.left) / 2 - handBitmap.getWidth() * 0.45f;
            float y = currentTranslationY;
            canvas.drawBitmap(handBitmap, x, y, null);

            float textX;
            if (AppUtils2.isRtlSupported()) {
                // Text at least as wide as the screen starts at targetRect.left in RTL and at
                // gapPx otherwise. Shorter text is centred: 1080 and 600 give 240.
                if (textWidth >= minTextWidth) {
                    textX = targetRect.left;
                } else {
                    textX = (minTextWidth - textWidth) / 2;
                }
            } else {
                if (textWidth >= minTextWidth) {
                    textX = gapPx;
                } else {
                    textX = (minTextWidth - textWidth) / 2;
                }
            }

            // Puts the text above the hand's start position with a further 0.3 hand heights of
            // space: top 400, hand 80 and layout 60 give 212.
            float textY = targetRect.top - handBitmap.getHeight() * 1.3f - handBitmap.getHeight() * 0.3f - textLayout.getHeight();
            // save and restore keep the translate from shifting anything drawn after the text.
            canvas.save();
            canvas.translate(textX, textY);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an up-touch inside targetRect acts; the target is clicked before the overlay is
        // dismissed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            if (targetRect.contains(x, y)) {
                View targetView = this.targetView;
                if (targetView != null) {
                    targetView.callOnClick();
                }
                dismiss();
            }
        }
        // Every touch is consumed, so nothing beneath the overlay receives touches while it is
        // shown.
        return true;
    }
}
