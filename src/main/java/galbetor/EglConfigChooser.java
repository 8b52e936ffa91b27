/*
 * Picks an EGLConfig for an EGL10 display in two stages. First, eglChooseConfig filters configs by
 * the attribute list held in componentSizes; then a subclass's selectBestConfig ranks the configs
 * that pass. ComponentSizeChooser builds that list from minimum channel, depth and stencil sizes
 * and ranks configs by how close their red, green, blue and alpha sizes are to its targets.
 * Rgb565ConfigChooser reuses it with 5-6-5 colour targets.
 */
package galbetor;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class EglConfigChooser implements EglConfigChooser2 {
    protected int[] componentSizes;

    /**
     * configSpec is kept by reference and handed to EGL as an attribute list, so it must end with
     * the terminator, as ComponentSizeChooser's array does.
     */
    public EglConfigChooser(int[] configSpec) {
        componentSizes = configSpec;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] numConfigs = new int[1];
        // The first call passes no array and only learns how many configs match; the second call
        // fills an array of exactly that size.
        egl.eglChooseConfig(display, componentSizes, null, 0, numConfigs);
        int count = numConfigs[0];
        if (count <= 0) {
            // Both empty outcomes throw IllegalArgumentException instead of returning null, so
            // callers never receive a null config.
            throw new IllegalArgumentException("No configs match configSpec");
        } else {
            EGLConfig[] configs = new EGLConfig[count];
            egl.eglChooseConfig(display, componentSizes, configs, count, numConfigs);
            EGLConfig config = selectBestConfig(egl, display, configs);
            if (config == null) {
                throw new IllegalArgumentException("No config chosen");
            } else {
                return config;
            }
        }
    }

    abstract EGLConfig selectBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);

    public abstract static class ComponentSizeChooser extends EglConfigChooser {
        protected int stencilSize;
        protected int alphaSize;
        protected int blueSize;
        protected int greenSize;
        protected int depthSize;
        protected int redSize;
        /**
         * One-element scratch buffer shared by every findAttrib call on this chooser.
         */
        private int[] attribValue = new int[1];

        // 12324..12321: EGL red/green/blue/alpha size, 12325: depth, 12326: stencil, 12344: EGL_NONE
        public ComponentSizeChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
            super(new int[] { 12324, red, 12323, green, 12322, blue, 12321, alpha, 12325, depth, 12326, stencil, 12344 }
            );
            redSize = red;
            greenSize = green;
            blueSize = blue;
            alphaSize = alpha;
            depthSize = depth;
            stencilSize = stencil;
        }

        private int findAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            // Returns defaultValue when the query fails. selectBestConfig passes 0, so an
            // unreadable depth or stencil fails any nonzero minimum.
            return egl.eglGetConfigAttrib(display, config, attribute, attribValue) ? attribValue[0] : defaultValue;
        }

        // Picks the config closest in RGBA sizes among those with enough depth and stencil bits
        @Override
        public EGLConfig selectBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            EGLConfig best = null;
            // Starts at 1000, so a config is picked only if its distance is below that. Because
            // the test is strict, a tie keeps the earlier config.
            int bestDistance = 1000;
            for (EGLConfig config : configs) {
                int depth = findAttrib(egl, display, config, 12325, 0);
                int stencil = findAttrib(egl, display, config, 12326, 0);
                if (depth >= depthSize && stencil >= stencilSize) {
                    int red = findAttrib(egl, display, config, 12324, 0);
                    int green = findAttrib(egl, display, config, 12323, 0);
                    int blue = findAttrib(egl, display, config, 12322, 0);
                    int alpha = findAttrib(egl, display, config, 12321, 0);
                    // For targets 5/6/5/0, an 8/8/8/8 config scores 3+2+3+8 = 16 and a 5/6/5/0
                    // config scores 0, so the exact match wins.
                    int distance = Math.abs(red - redSize) + Math.abs(green - greenSize) + Math.abs(blue - blueSize) + Math.abs(alpha - alphaSize);
                    if (distance < bestDistance) {
                        best = config;
                        bestDistance = distance;
                    }
                }
            }
            // Null when no config meets the depth and stencil minimums; chooseConfig turns that
            // into an exception.
            return best;
        }
    }

    public static class Rgb565ConfigChooser extends ComponentSizeChooser {
        public Rgb565ConfigChooser(boolean withDepthBuffer) {
            // The attribute list is built from these arguments before the fields change. EGL
            // therefore filters on at least 4 bits per colour, alpha 0 and 16 or 0 depth bits,
            // while ranking uses targets of 5, 6 and 5.
            super(4, 4, 4, 0, withDepthBuffer ? 16 : 0, 0);
            redSize = 5;
            greenSize = 6;
            blueSize = 5;
        }
    }
}
