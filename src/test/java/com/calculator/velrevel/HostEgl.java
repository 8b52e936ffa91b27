package com.calculator.velrevel;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host part: on a device EGL14's class init fills its "no display / context / surface" handles (handle 0) from
 * the native library; on the host the native call does nothing and they stay null, which the camera preview's
 * renderer reads as its starting state. There is no GPU here: the handles are only these empty ones.
 */
@Implements(EGL14.class)
public class HostEgl {
    @Implementation
    protected static void _nativeClassInit() {
        EGL14.EGL_NO_CONTEXT = none(EGLContext.class);
        EGL14.EGL_NO_DISPLAY = none(EGLDisplay.class);
        EGL14.EGL_NO_SURFACE = none(EGLSurface.class);
    }

    private static <T> T none(Class<T> type) {
        return ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, 0L));
    }
}
