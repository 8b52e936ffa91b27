package com.google.android.gles_jni;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Host part: the host has no EGL driver. The framework's EGLImpl is native, and
 * javax.microedition.khronos.egl.EGLContext (which makes it) loads outside Robolectric's
 * instrumentation, so no shadow reaches it; this class comes first on the test classpath instead.
 * It offers one RGB565 config with a 16-bit depth buffer, and its contexts' GL records every call
 * (the name, then the arguments); the GL's invocation handler is a Supplier of that list, which a
 * test reads through Proxy.getInvocationHandler (it runs in another class loader than this class).
 */
public class EGLImpl implements EGL10 {
    private final List<Object[]> calls = new ArrayList<>();

    private final EGLDisplay display = new EGLDisplay() { };
    private final EGLConfig config = new EGLConfig() { };
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new Recorder());

    private class Recorder implements InvocationHandler, Supplier<List<Object[]>> {
        @Override
        public Object invoke(Object proxy, Method m, Object[] args) {
            Object[] call = new Object[(args == null ? 0 : args.length) + 1];
            call[0] = m.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            synchronized (calls) {
                calls.add(call);
            }
            if (m.getName().equals("glGenTextures")) ((int[]) args[1])[0] = 1;
            return null;
        }

        /** A copy of the calls so far. */
        @Override
        public List<Object[]> get() {
            synchronized (calls) {
                return new ArrayList<>(calls);
            }
        }
    }

    public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] num) {
        num[0] = 1;
        if (configs != null && size > 0) configs[0] = config;
        return true;
    }

    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attr, int[] value) {
        value[0] = attr == EGL_RED_SIZE || attr == EGL_BLUE_SIZE ? 5 : attr == EGL_GREEN_SIZE ? 6 : attr == EGL_DEPTH_SIZE ? 16 : 0;
        return true;
    }

    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attrs) {
        return new EGLContext() {
            @Override
            public GL getGL() {
                return gl;
            }
        };
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attrs) {
        return new EGLSurface() { };
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attrs) {
        return new EGLSurface() { };
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attrs) {
        return new EGLSurface() { };
    }

    public EGLDisplay eglGetDisplay(Object id) {
        return display;
    }

    public int eglGetError() {
        return EGL_SUCCESS;
    }

    public boolean eglInitialize(EGLDisplay d, int[] version) { return true; }
    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) { return true; }
    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) { return eglChooseConfig(d, null, configs, size, num); }
    public EGLContext eglGetCurrentContext() { return null; }
    public EGLDisplay eglGetCurrentDisplay() { return display; }
    public EGLSurface eglGetCurrentSurface(int readdraw) { return null; }
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attr, int[] value) { return true; }
    public String eglQueryString(EGLDisplay d, int name) { return ""; }
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attr, int[] value) { return true; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglTerminate(EGLDisplay d) { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
