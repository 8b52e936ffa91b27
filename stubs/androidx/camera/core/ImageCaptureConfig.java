// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

public class ImageCaptureConfig {
    FlashMode flashMode = FlashMode.OFF;

    public static class Builder {
        private FlashMode flashMode = FlashMode.OFF;

        public Builder setLensFacing(CameraX.LensFacing lensFacing) { return this; }

        public Builder setTargetRotation(int rotation) { return this; }

        public Builder setTargetAspectRatio(AspectRatio aspectRatio) { return this; }

        public Builder setCaptureMode(ImageCapture.CaptureMode captureMode) { return this; }

        public Builder setFlashMode(FlashMode flashMode) { this.flashMode = flashMode; return this; }

        public ImageCaptureConfig build() {
            ImageCaptureConfig config = new ImageCaptureConfig();
            config.flashMode = flashMode;
            return config;
        }
    }
}
