// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;

public final class CameraX {
    public enum LensFacing { FRONT, BACK }

    private static final CameraControl CONTROL = new CameraControl();

    private CameraX() {}

    public static String getCameraWithLensFacing(LensFacing lensFacing) {
        return lensFacing == LensFacing.FRONT ? "1" : "0";
    }

    public static void unbindAll() {}

    public static void bindToLifecycle(LifecycleOwner lifecycleOwner, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase != null) useCase.onBind();
        }
    }

    public static CameraControl getCameraControl(LensFacing lensFacing) {
        return CONTROL;
    }
}
