// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

public class MeteringPoint {
    final float x, y, size, weight;

    MeteringPoint(float x, float y, float size, float weight) {
        this.x = x; this.y = y; this.size = size; this.weight = weight;
    }
}
