// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

public class CameraControl {
    /** A fixed-focus stand-in: focusing always succeeds at once. */
    public void startFocusAndMetering(FocusMeteringAction action) {
        if (action.listener != null) action.listener.onFocusCompleted(true);
    }
}
