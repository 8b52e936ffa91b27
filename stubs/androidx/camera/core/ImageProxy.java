// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    interface PlaneProxy { ByteBuffer getBuffer(); }

    PlaneProxy[] getPlanes();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
