// Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode:core, not served): draws a centred square frame with corners and tells the scanner view where it is.
package galbetor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScanBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frameRect = new Rect();
    private BarcodeScannerView scannerView;
    private int cornerColor = Color.WHITE;
    private int rectWidth;
    private boolean isBarcode;
    private boolean showResultPoints;

    public ScanBox(Context context) {
        super(context);
        rectWidth = (int) (200 * context.getResources().getDisplayMetrics().density);
    }

    /** The scanner view that hosts this box; it hears of every change of the frame. */
    public void initCustomAttrs(BarcodeScannerView view, AttributeSet attrs) {
        scannerView = view;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public boolean getIsBarcode() {
        return isBarcode;
    }

    public boolean isShowResultPoints() {
        return showResultPoints;
    }

    public boolean isRectMode() {
        return !isBarcode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(rectWidth, Math.min(w, h));
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frameRect.set(left, top, left + size, top + size);
        if (scannerView != null) {
            scannerView.setFramingRect(new Rect(frameRect));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frameRect.isEmpty()) {
            return;
        }
        float corner = frameRect.width() / 8f;
        paint.setColor(cornerColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        float l = frameRect.left, t = frameRect.top, r = frameRect.right, b = frameRect.bottom;
        canvas.drawLine(l, t, l + corner, t, paint);
        canvas.drawLine(l, t, l, t + corner, paint);
        canvas.drawLine(r, t, r - corner, t, paint);
        canvas.drawLine(r, t, r, t + corner, paint);
        canvas.drawLine(l, b, l + corner, b, paint);
        canvas.drawLine(l, b, l, b - corner, paint);
        canvas.drawLine(r, b, r - corner, b, paint);
        canvas.drawLine(r, b, r, b - corner, paint);
    }
}
