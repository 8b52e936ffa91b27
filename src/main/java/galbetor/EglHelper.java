/*
 * Manages one EGL display, config, context and window surface for GL drawing. start must run
 * first: it fetches EGL, opens and initializes the default display, picks a config and creates a
 * context, each only if not already set. createSurface then binds a window surface to that context
 * and returns its GL object. swap presents frames. destroySurface drops only the surface, while
 * finish tears down the context and display so the next start rebuilds them.
 */
package galbetor;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

class EglHelper {
    private EGL10 egl;
    private EGLDisplay display;
    /**
     * Left non-private, unlike the other fields; finish clears it so the next start runs
     * eglInitialize and chooses a config again.
     */
    EGLConfig config;
    private EGLContext context;
    private EGLSurface surface;
    private EglConfigChooser2 configChooser;
    private EglContextFactory contextFactory;
    private EglSurfaceFactory surfaceFactory;
    public EglHelper(EglConfigChooser2 configChooser2, EglContextFactory contextFactory2, EglSurfaceFactory surfaceFactory2, Marker2 tag) {
        this.configChooser = configChooser2;
        this.contextFactory = contextFactory2;
        this.surfaceFactory = surfaceFactory2;
    }
    public GL createSurface(SurfaceHolder holder) {
        // An existing surface is first unbound and destroyed, so calling this again for a new
        // holder replaces the old surface instead of leaking it.
        if ((this.surface == null) || (this.surface == EGL10.EGL_NO_SURFACE)) {
        }
        else {
            this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            this.surfaceFactory.destroySurface(this.egl, this.display, this.surface);
        }

        this.surface = this.surfaceFactory.createWindowSurface(this.egl, this.display, this.config, holder);
        if ((this.surface == null) || (this.surface == EGL10.EGL_NO_SURFACE)) {
            throw new RuntimeException("createWindowSurface failed");
        }
        // Makes the context current on the new surface for both drawing and reading; failure
        // throws instead of returning an unusable GL.
        if (!this.egl.eglMakeCurrent(this.display, this.surface, this.surface, this.context)) {
            throw new RuntimeException("eglMakeCurrent failed.");
        }
        return this.context.getGL();
    }

    public void destroySurface() {
        if ((this.surface == null) || (this.surface == EGL10.EGL_NO_SURFACE)) {
        }
        else {
            this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            this.surfaceFactory.destroySurface(this.egl, this.display, this.surface);
            // Cleared so a second call, or a later createSurface, skips the destroy step.
            this.surface = null;
        }
    }

    public void finish() {
        if (this.context != null) {
            // The context is destroyed before eglTerminate, because it belongs to the display.
            this.contextFactory.destroyContext(this.egl, this.display, this.context);
            this.context = null;
        }
        if (this.display != null) {
            this.egl.eglTerminate(this.display);
            this.display = null;
            this.config = null;
        }
    }

    public void start() {
        if (this.egl == null) {
            Object mEgl = EGLContext.getEGL();
            this.egl = ((EGL10) mEgl);
        }
        if (this.display == null) {
            Object mDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            this.display = ((EGLDisplay) mDisplay);
        }
        if (this.config == null) {
            // The two-element array receives the EGL major and minor version; the values are not
            // read afterwards.
            this.egl.eglInitialize(this.display, new int[2]);
            this.config = this.configChooser.chooseConfig(this.egl, this.display);
        }
        if (this.context == null) {
            this.context = this.contextFactory.createContext(this.egl, this.display, this.config);
            if ((this.context == null) || (this.context == EGL10.EGL_NO_CONTEXT)) {
                throw new RuntimeException("createContext failed");
            }
        }
        // Leaves no surface bound, so createSurface must be called before swap.
        this.surface = null;
    }

    public boolean swap() {
        this.egl.eglSwapBuffers(this.display, this.surface);
        // Returns false only when eglGetError reports 12302 after the swap; any other error code
        // still returns true.
        return this.egl.eglGetError() != 12302;
    }
}
