// Stand-in for CameraX alpha (androidx.camera.core), which no registry serves: the camera is a device; captures are a plain image.
package androidx.camera.core;

public enum AspectRatio { RATIO_4_3, RATIO_16_9 }
