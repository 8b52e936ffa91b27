/*
 * Declares one callback that picks an EGL configuration for the given EGL display.
 */
package galbetor;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

interface EglConfigChooser2 {
    EGLConfig chooseConfig(EGL10 egl, EGLDisplay eGLDisplay);
}
