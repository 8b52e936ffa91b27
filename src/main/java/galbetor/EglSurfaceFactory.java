/*
 * Creates and destroys EGL window surfaces for a native window object, retrying creation until EGL
 * hands back a surface.
 */
package galbetor;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class EglSurfaceFactory implements EGLSurfaceFactory {
    // Keeps retrying every 10 ms until a window surface could be created.
    @Override
    public EGLSurface createSurface(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, Object obj) {
        EGLSurface eGLSurface = null;
        while (eGLSurface == null) {
            try {
                // Any Throwable from EGL is swallowed and counts as a failed attempt; interrupts
                // during the sleep are ignored too, so the loop ends only once a surface exists
                // and can block the calling thread indefinitely.
                try {
                    eGLSurface = egl10.eglCreateWindowSurface(eGLDisplay, eGLConfig, obj, (int[]) null);
                } catch (Throwable th) {
                }
                if (eGLSurface == null) {
                    Thread.sleep(10L);
                }
            } catch (InterruptedException e) {
            }
        }
        return eGLSurface;
    }

    @Override
    public void destroySurface(EGL10 egl10, EGLDisplay eGLDisplay, EGLSurface eGLSurface) {
        egl10.eglDestroySurface(eGLDisplay, eGLSurface);
    }
}
