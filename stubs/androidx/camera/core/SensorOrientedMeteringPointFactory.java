// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

public class SensorOrientedMeteringPointFactory {
    private final float width, height;

    public SensorOrientedMeteringPointFactory(float width, float height) {
        this.width = width; this.height = height;
    }

    public MeteringPoint createPoint(float x, float y, float size, float weight) {
        return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f, size, weight);
    }
}
