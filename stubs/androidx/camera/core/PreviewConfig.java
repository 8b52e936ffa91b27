// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

public class PreviewConfig {
    public static class Builder {
        public Builder setLensFacing(CameraX.LensFacing lensFacing) { return this; }

        public Builder setTargetRotation(int rotation) { return this; }

        public Builder setTargetAspectRatio(AspectRatio aspectRatio) { return this; }

        public PreviewConfig build() { return new PreviewConfig(); }
    }
}
