/*
 * Camera scanning view that stacks a preview surface and a scan-box overlay, sends single preview
 * frames to a background CameraFrameDecodeTask, and reports results, camera errors and low light
 * through a Delegate. startSpot opens a camera and arms a one-shot frame callback. onPreviewFrame
 * checks brightness and starts a decode task only when none is pending or running.
 * handleCameraResult rearms the callback on empty text, or stops and delivers non-empty text. The
 * scanning flag gates each of these steps, and result points can also trigger a short zoom whose
 * text is delivered when the zoom ends.
 */
package galbetor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import com.calculator.velrevel.R;

public abstract class BarcodeScannerView extends RelativeLayout implements Camera.PreviewCallback {
    /**
     * Ring buffer of the last four brightness averages; it is static, so every instance shares it.
     * The 255 seeds mean darkness is reported only after four dark samples have replaced them.
     */
    private static final long[] brightnessSamples = {255, 255, 255, 255};
    protected Camera camera;
    protected CameraPreviewView cameraPreview;
    /**
     * At most one task is kept: onPreviewFrame replaces it only when it is null or FINISHED, and
     * stopSpot cancels and drops it.
     */
    protected CameraFrameDecodeTask decodeTask;
    protected Delegate delegate;
    protected ScanBox scanBoxView;
    protected BarcodeType barcodeType;
    private Paint paint;
    /**
     * Points already in view coordinates; dispatchDraw paints them once and then clears them.
     */
    private PointF[] resultPoints;
    private ValueAnimator zoomAnimator;
    private long lastFrameTime = 0;
    /**
     * Start time of the last zoom; tryZoom starts no other zoom within 1200 ms of it.
     */
    private long lastZoomTime = 0;
    /**
     * Index of the last camera opened or attempted; startCamera() also passes it to findCameraId
     * as the facing to match, and processResultPoints treats 1 as the front camera.
     */
    protected int cameraId = 0;
    /**
     * Master switch for the frame loop: while false, no callback is armed, no decode task starts
     * and handleCameraResult delivers nothing.
     */
    protected boolean scanning = false;
    /**
     * Set at construction, so the first brightness check waits until 150 ms after the view is
     * built.
     */
    private long lastBrightnessTime = System.currentTimeMillis();
    private int brightnessIndex = 0;

    public interface Delegate {
        void onBrightnessChecked(boolean isDark);

        void onCameraError();

        void onScanResult(String result);
    }

    protected abstract TextHolder decodeBitmap(Bitmap bitmap);

    protected abstract TextHolder decodeFrame(byte[] data, int width, int height, boolean isRetry);

    /**
     * Runs from the constructor after initViews, so subclasses already have both child views; as
     * with any call from a superclass constructor, subclass field initializers have not run yet.
     */
    protected abstract void initCamera();

    public BarcodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barcodeType = BarcodeType.HIGH_FREQUENCY;
        initViews(context, attrs);
        initCamera();
    }

    protected boolean isScanBoxReady() {
        ScanBox scanBox = this.scanBoxView;
        return scanBox != null && scanBox.isShowResultPoints();
    }

    private void initViews(Context context, AttributeSet attrs) {
        cameraPreview = new CameraPreviewView(context);
        // A frame is requested each time the preview starts, so a startSpot issued before the
        // preview was running still gets frames once it is.
        cameraPreview.setDelegate(new CameraPreviewView.Delegate() {
            @Override
            public void onStartPreview() {
                requestPreviewCallback();
            }
        });
        scanBoxView = new ScanBox(context);
        scanBoxView.initCustomAttrs(this, attrs);
        cameraPreview.setId(R.id.bgaqrcode_camera_preview);
        addView(cameraPreview);
        // The scan box uses the constructor attributes and is pinned to the preview's top and
        // bottom, so it spans the preview's height.
        LayoutParams scanBoxParams = new LayoutParams(context, attrs);
        scanBoxParams.addRule(RelativeLayout.ALIGN_TOP, cameraPreview.getId());
        scanBoxParams.addRule(RelativeLayout.ALIGN_BOTTOM, cameraPreview.getId());
        addView(scanBoxView, scanBoxParams);
        Paint newPaint = new Paint();
        this.paint = newPaint;
        newPaint.setColor(getScanBoxView().getCornerColor());
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns the first index whose facing matches (Camera.CameraInfo uses 0 for back, 1 for
     * front), or -1; a camera whose info throws is logged and skipped.
     */
    private int findCameraId(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * A one-shot callback delivers a single frame and then unregisters, so the loop goes on only
     * if something rearms it, as handleCameraResult does after an empty decode.
     */
    private void requestPreviewCallback() {
        if (this.scanning && this.cameraPreview.isPreviewing()) {
            try {
                this.camera.setOneShotPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showScanBox() {
        ScanBox scanBox = this.scanBoxView;
        if (scanBox != null) {
            scanBox.setVisibility(VISIBLE);
        }
    }

    public void hideScanBox() {
        ScanBox scanBox = this.scanBoxView;
        if (scanBox != null) {
            scanBox.setVisibility(GONE);
        }
    }

    protected boolean isRectMode() {
        ScanBox scanBox = this.scanBoxView;
        return scanBox != null && scanBox.isRectMode();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (ScanCodeUtils.isDebug()) {
            ScanCodeUtils.logDebug("两次 onPreviewFrame 时间间隔：" + (System.currentTimeMillis() - this.lastFrameTime));
            this.lastFrameTime = System.currentTimeMillis();
        }
        CameraPreviewView preview = this.cameraPreview;
        // Brightness failures are logged and swallowed, so they do not stop the decode step below.
        if (preview != null && preview.isPreviewing()) {
            try {
                checkBrightness(data, camera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A frame arriving while a task is pending or running is dropped, and because the callback
        // was one-shot, no further frames come until it is rearmed.
        if (this.scanning && (this.decodeTask == null || this.decodeTask.getStatus() == AsyncTask.Status.FINISHED)) {
            this.decodeTask = new CameraFrameDecodeTask(camera, data, this, ScanCodeUtils.isPortrait(getContext())).execute();
        }
    }

    // Samples every 10th luminance byte of an NV21 frame at most every 150 ms; dark when all recent averages are <= 60.
    private void checkBrightness(byte[] data, Camera camera) {
        CameraPreviewView preview = this.cameraPreview;
        if (preview != null && preview.isPreviewing()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastBrightnessTime >= 150) {
                this.lastBrightnessTime = currentTimeMillis;
                long pixelCount = (long) (camera.getParameters().getPreviewSize().width * camera.getParameters().getPreviewSize().height);
                // Continues only when the buffer holds exactly width*height*1.5 bytes; e.g. a
                // 640x480 preview has 307200 pixels and needs 460800 bytes, otherwise this sample
                // is skipped.
                if (Math.abs(data.length - pixelCount * 1.5f) < 0.00001f) {
                    long totalBrightness = 0;
                    for (int i = 0; i < pixelCount; i += 10) {
                        totalBrightness += (long) (data[i] & 255);
                    }
                    // Divides by the number of bytes read; for 640x480 that is 30720.
                    long averageBrightness = totalBrightness / (pixelCount / 10);
                    long[] samples = brightnessSamples;
                    // Wraps before writing and advances after, so writes cycle through slots 0 to
                    // 3; e.g. index 3 writes slot 3 and becomes 4, and the next call wraps it to
                    // 0.
                    int sampleIndex = this.brightnessIndex % samples.length;
                    this.brightnessIndex = sampleIndex;
                    samples[sampleIndex] = averageBrightness;
                    this.brightnessIndex = sampleIndex + 1;
                    // Dark only when every stored average is 60 or below; one brighter sample
                    // among the last four makes the result not dark.
                    boolean isDark = true;
                    int length = samples.length;
                    int j = 0;
                    while (true) {
                        if (j >= length) {
                            break;
                        } else if (samples[j] > 60) {
                            isDark = false;
                            break;
                        } else {
                            j++;
                        }
                    }
                    ScanCodeUtils.logDebug("摄像头环境亮度为：" + averageBrightness);
                    // The delegate hears the result on every check, not only when it changes.
                    Delegate currentDelegate = this.delegate;
                    if (currentDelegate != null) {
                        currentDelegate.onBrightnessChecked(isDark);
                    }
                }
            }
        }
    }

    /**
     * Ignored unless scanning; null or empty text rearms the one-shot callback so the next frame
     * gets decoded, and delegate exceptions are logged and swallowed.
     */
    void handleCameraResult(TextHolder result) {
        if (this.scanning) {
            String text = result == null ? null : result.text;
            if (TextUtils.isEmpty(text)) {
                try {
                    if (this.camera != null) {
                        this.camera.setOneShotPreviewCallback(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Cleared before the delegate call, so later results are dropped and a startSpot
                // issued from inside onScanResult is not undone afterwards.
                this.scanning = false;
                try {
                    if (this.delegate != null) {
                        this.delegate.onScanResult(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike handleCameraResult, ignores the scanning flag, passes null text through and lets
     * delegate exceptions propagate.
     */
    void notifyScanResult(TextHolder result) {
        if (this.delegate != null) {
            this.delegate.onScanResult(result == null ? null : result.text);
        }
    }

    /**
     * Cancelling also fires onAnimationEnd, so the pending zoom text still reaches
     * handleCameraResult, which drops it unless scanning.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.zoomAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    void setFramingRect(Rect framingRect) {
        this.cameraPreview.onScanBoxRectChanged(framingRect);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanBox();
    }

    /**
     * Does nothing when a camera is already open or the device has none; facings 0 and 1 fall back
     * to each other, and any other value gets no fallback.
     */
    public void startCamera(int cameraType) {
        if (this.camera == null && Camera.getNumberOfCameras() != 0) {
            int cameraId1 = findCameraId(cameraType);
            if (cameraId1 != -1) {
                openCamera(cameraId1);
            } else if (cameraType == 0) {
                int cameraId2 = findCameraId(1);
                if (cameraId2 != -1) {
                    openCamera(cameraId2);
                }
            } else if (cameraType == 1) {
                int cameraId3 = findCameraId(0);
                if (cameraId3 != -1) {
                    openCamera(cameraId3);
                }
            }
        }
    }

    public void startCamera() {
        startCamera(this.cameraId);
    }

    public void startSpot() {
        // The flag is set first because requestPreviewCallback checks it; if the preview is not
        // running yet, its start delegate arms the callback later.
        this.scanning = true;
        startCamera();
        requestPreviewCallback();
    }

    public void stopSpot() {
        this.scanning = false;
        if (this.decodeTask != null) {
            this.decodeTask.cancelIfRunning();
            this.decodeTask = null;
        }
        if (this.camera != null) {
            try {
                this.camera.setOneShotPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseCamera() {
        try {
            // Scanning stops, then the preview stops and lets go of the camera before release;
            // nulling the field lets startCamera open one again.
            stopSpotAndHideRect();
            if (this.camera != null) {
                this.cameraPreview.stopCameraPreview();
                this.cameraPreview.setCamera(null);
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        releaseCamera();
        this.delegate = null;
    }

    public void stopSpotAndHideRect() {
        stopSpot();
        hideScanBox();
    }

    private void openCamera(int cameraId1) {
        try {
            // Recorded before opening, so it keeps the attempted index even when open fails; on
            // failure the camera field is not assigned and onCameraError is called.
            this.cameraId = cameraId1;
            Camera open = Camera.open(cameraId1);
            this.camera = open;
            this.cameraPreview.setCamera(open);
        } catch (Exception e) {
            e.printStackTrace();
            if (this.delegate != null) {
                this.delegate.onCameraError();
            }
        }
    }

    protected boolean processResultPoints(PointF[] points, Rect previewFrameRect, boolean shouldZoom, String resultText) {
        // Returns true only when tryZoom does; no points, no zoom request or any exception give
        // false, and an exception also clears the points.
        if (points == null || points.length == 0) {
            return false;
        }
        try {
            Camera.Size previewSize = this.camera.getParameters().getPreviewSize();
            boolean isFrontCamera = cameraId == 1;
            int statusBarHeight = ScanCodeUtils.getStatusBarHeight(getContext());
            PointF[] displayPoints = new PointF[points.length];
            int index = 0;
            for (PointF point : points) {
                displayPoints[index++] = convertPoint(point.x, point.y, previewSize.width, previewSize.height, isFrontCamera, statusBarHeight, previewFrameRect);
            }
            this.resultPoints = displayPoints;
            postInvalidate();
            if (!shouldZoom) {
                return false;
            }
            return tryZoom(displayPoints, resultText);
        } catch (Exception e) {
            this.resultPoints = null;
            e.printStackTrace();
            return false;
        }
    }

    // Maps a point from preview-frame coordinates to this view's coordinates.
    private PointF convertPoint(float previewX, float previewY, float previewWidth, float previewHeight, boolean isFrontCamera, int statusBarHeight, Rect previewFrameRect) {
        float viewWidth = (float) getWidth();
        float viewHeight = (float) getHeight();
        PointF viewPoint;
        // Frames are landscape, so in portrait x scales by viewWidth/previewHeight and y by
        // viewHeight/previewWidth, and the mirror steps undo the subtractions; e.g. preview
        // 1280x720, view 1080x1920, point (100, 200) gives x = 1080-(720-100)*1.5 = 150 and y =
        // 1920-(1280-200)*1.5 = 300.
        if (ScanCodeUtils.isPortrait(getContext())) {
            viewPoint = new PointF((previewHeight - previewX) * (viewWidth / previewHeight), (previewWidth - previewY) * (viewHeight / previewWidth));
            viewPoint.y = viewHeight - viewPoint.y;
            viewPoint.x = viewWidth - viewPoint.x;
            // The status bar offset applies only in portrait and only without a frame rectangle.
            if (previewFrameRect == null) {
                viewPoint.y += (float) statusBarHeight;
            }
        } else {
            viewPoint = new PointF(previewX * (viewWidth / previewWidth), previewY * (viewHeight / previewHeight));
            if (isFrontCamera) {
                viewPoint.x = viewWidth - viewPoint.x;
            }
        }
        if (previewFrameRect != null) {
            viewPoint.y += (float) previewFrameRect.top;
            viewPoint.x += (float) previewFrameRect.left;
        }
        return viewPoint;
    }

    // Zooms in when the detected code is small relative to the scan box.
    private boolean tryZoom(PointF[] resultPointArray, String resultText) {
        // True means a zoom is running, still in its 1200 ms cooldown, or just scheduled; false
        // means zoom is unsupported, the code is large enough, or state is missing.
        if (this.camera == null || this.scanBoxView == null || resultPointArray == null || resultPointArray.length < 1) {
            return false;
        }
        if (this.zoomAnimator != null && this.zoomAnimator.isRunning()) {
            return true;
        }
        if (System.currentTimeMillis() - this.lastZoomTime < 1200) {
            return true;
        }
        Camera.Parameters params = this.camera.getParameters();
        if (!params.isZoomSupported()) {
            return false;
        }
        float distanceX = Math.abs(resultPointArray[0].x - resultPointArray[1].x);
        float distanceY = Math.abs(resultPointArray[0].y - resultPointArray[1].y);
        // The distance between the first two points is taken as the code's size, and zoom happens
        // only when it is at most a quarter of the box width; e.g. a 800 px box gives 200, so
        // points 150 apart zoom and 250 apart do not.
        if (((int) Math.sqrt((distanceX * distanceX) + (distanceY * distanceY))) >(this.scanBoxView.getRectWidth() / 4)) {
            return false;
        }

        final int maxZoom = params.getMaxZoom();
        // Each zoom adds a quarter of the maximum, capped there; e.g. max 60 and current 50 give a
        // step of 15 and a target of 60.
        final int zoomStep = maxZoom / 4;
        final int currentZoom = params.getZoom();

        // Posted so the animator is built and started on the view's UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                animateZoom(currentZoom, Math.min(zoomStep + currentZoom, maxZoom), resultText);
            }
        });
        return true;
    }

    private void animateZoom(int startValue, int endValue, final String resultText) {
        // Ramps over 600 ms, applying each value only while previewing; the text goes to
        // handleCameraResult when the animation ends, so delivery waits for the zoom.
        zoomAnimator = ValueAnimator.ofInt(startValue, endValue);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (cameraPreview != null && cameraPreview.isPreviewing()) {
                    int zoom = (Integer) animation.getAnimatedValue();
                    Camera.Parameters params = camera.getParameters();
                    params.setZoom(zoom);
                    camera.setParameters(params);
                }
            }
        });
        zoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handleCameraResult(new TextHolder(resultText));
            }
        });
        zoomAnimator.setDuration(600);
        zoomAnimator.setRepeatCount(0);
        zoomAnimator.start();
        lastZoomTime = System.currentTimeMillis();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dots of radius 10 px are painted over the children once; the points are then cleared and
        // a redraw 2000 ms later paints without them.
        if (isScanBoxReady() && this.resultPoints != null) {
            for (PointF point : this.resultPoints) {
                canvas.drawCircle(point.x, point.y, 10.0f, this.paint);
            }
            this.resultPoints = null;
            postInvalidateDelayed(2000);
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public CameraPreviewView getCameraPreview() {
        return this.cameraPreview;
    }

    public boolean getIsScanBarcodeStyle() {
        return this.scanBoxView.getIsBarcode();
    }

    public ScanBox getScanBoxView() {
        return this.scanBoxView;
    }
}
