/*
 * Creates EGL window surfaces by calling eglCreateWindowSurface until it returns a non-null
 * surface, and destroys them with eglDestroySurface. Creation blocks the calling thread for as
 * long as attempts keep failing. Exceptions from EGL count as failed attempts.
 */
package galbetor;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class RetryingEglSurfaceFactory implements EglSurfaceFactory {
    // Retries every 10 ms until a non-null window surface is created.
    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config,
            Object window) {
        EGLSurface result = null;

        boolean created = false;
        while (!created) {
            try {
                // A null attribute list asks EGL for default window-surface attributes.
                result = egl.eglCreateWindowSurface(display, config, window, null);
                created = result != null;
            } catch (Throwable e) {
                if (result != null) {
                    break;
                }
            }
            if (!created) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Ignored; the loop simply retries.
                }
            }
        }
        // The loop exits only after a non-null surface is created, so the result is always
        // non-null here.
        return result;
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
