// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

public class Preview extends UseCase {
    public static final PreviewConfig DEFAULT_CONFIG = new PreviewConfig();

    public interface OnPreviewOutputUpdateListener { void onUpdated(PreviewOutput output); }

    public static class PreviewOutput {
        private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);

        public SurfaceTexture getSurfaceTexture() { return surfaceTexture; }
    }

    private OnPreviewOutputUpdateListener listener;

    public Preview(PreviewConfig config) {}

    public void setOnPreviewOutputUpdateListener(OnPreviewOutputUpdateListener listener) {
        this.listener = listener;
    }

    /** Crops the preview to crop (sensor coordinates); the stand-in camera has no sensor to crop. */
    public void zoom(Rect crop) {}

    @Override
    void onBind() {
        if (listener != null) listener.onUpdated(new PreviewOutput());
    }
}
