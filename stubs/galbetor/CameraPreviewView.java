// Stand-in for BGAQRCode's CameraPreview (cn.bingoogolapple.qrcode:core, not served): a SurfaceView that shows a camera's preview once both exist.
package galbetor;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    public interface Delegate {
        void onStartPreview();
    }

    private Camera camera;
    private Delegate delegate;
    private boolean previewing;
    private boolean surfaceCreated;
    private Rect scanBoxRect;

    public CameraPreviewView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            startCameraPreview();
        }
    }

    public boolean isPreviewing() {
        return camera != null && previewing && surfaceCreated;
    }

    /** The scan box's area on screen; kept so a focus request can aim at it. */
    public void onScanBoxRectChanged(Rect rect) {
        scanBoxRect = rect;
    }

    private void startCameraPreview() {
        if (camera == null || !surfaceCreated) {
            return;
        }
        try {
            previewing = true;
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(ScanCodeUtils.isPortrait(getContext()) ? 90 : 0);
            camera.startPreview();
            if (delegate != null) {
                delegate.onStartPreview();
            }
        } catch (Exception e) {
            previewing = false;
            e.printStackTrace();
        }
    }

    public void stopCameraPreview() {
        if (camera == null) {
            return;
        }
        try {
            previewing = false;
            camera.cancelAutoFocus();
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        stopCameraPreview();
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        stopCameraPreview();
    }
}
