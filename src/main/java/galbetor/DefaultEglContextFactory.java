/*
 * Creates EGL contexts for a given display and config, and destroys them through the same EGL10
 * instance.
 */
package galbetor;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/** Creates and destroys {@link EGLContext}s with the default attributes. */
class DefaultEglContextFactory implements EglContextFactory {
  @Override
  public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
    egl.eglDestroyContext(display, context);
  }

  @Override
  public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
    // EGL_NO_CONTEXT shares no objects with any other context, and a null attribute list requests
    // the default attributes.
    return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
  }
}
