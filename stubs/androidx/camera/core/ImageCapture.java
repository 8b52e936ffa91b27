// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {
    public static final ImageCaptureConfig DEFAULT_CONFIG = new ImageCaptureConfig();

    public enum CaptureMode { MAX_QUALITY, MIN_LATENCY }

    public enum ImageCaptureError { UNKNOWN_ERROR, FILE_IO_ERROR }

    public static final class Metadata {}

    public interface OnImageSavedListener {
        void onImageSaved(File file);

        void onError(ImageCaptureError imageCaptureError, String message, Throwable cause);
    }

    public abstract static class OnImageCapturedListener {
        public void onCaptureSuccess(ImageProxy image, int rotationDegrees) {
            image.close();
        }

        public void onError(ImageCaptureError imageCaptureError, String message, Throwable cause) {}
    }

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private FlashMode flashMode;

    public ImageCapture(ImageCaptureConfig config) {
        flashMode = config.flashMode;
    }

    public FlashMode getFlashMode() { return flashMode; }

    public void setFlashMode(FlashMode flashMode) { this.flashMode = flashMode; }

    /** The plain image a capture hands over: a grey frame, JPEG encoded as the camera's output is. */
    private static byte[] captureJpeg() {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }

    public void takePicture(Executor executor, OnImageCapturedListener listener) {
        final ByteBuffer buffer = ByteBuffer.wrap(captureJpeg());
        final ImageProxy image = new ImageProxy() {
            public PlaneProxy[] getPlanes() { return new PlaneProxy[] { () -> buffer }; }

            public int getWidth() { return WIDTH; }

            public int getHeight() { return HEIGHT; }

            public void close() {}
        };
        executor.execute(() -> listener.onCaptureSuccess(image, 0));
    }

    public void takePicture(File saveLocation, Metadata metadata, Executor executor, OnImageSavedListener listener) {
        executor.execute(() -> {
            try (FileOutputStream out = new FileOutputStream(saveLocation)) {
                out.write(captureJpeg());
            } catch (IOException e) {
                listener.onError(ImageCaptureError.FILE_IO_ERROR, e.getMessage(), e);
                return;
            }
            listener.onImageSaved(saveLocation);
        });
    }
}
