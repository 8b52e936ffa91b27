// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

public class FocusMeteringAction {
    public enum MeteringMode { AF_AE, AF_ONLY, AE_ONLY }

    public interface OnAutoFocusListener { void onFocusCompleted(boolean isFocusLocked); }

    final OnAutoFocusListener listener;

    FocusMeteringAction(OnAutoFocusListener listener) { this.listener = listener; }

    public static class Builder {
        private OnAutoFocusListener listener;

        public static Builder from(MeteringPoint point, MeteringMode mode) { return new Builder(); }

        public Builder addPoint(MeteringPoint point, MeteringMode mode) { return this; }

        public Builder setAutoFocusCallback(OnAutoFocusListener listener) { this.listener = listener; return this; }

        public FocusMeteringAction build() { return new FocusMeteringAction(listener); }
    }
}
