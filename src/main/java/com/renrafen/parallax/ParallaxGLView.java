/*
 * Shows the parallax effect in an ordinary view through an OpenGL renderer. The renderer's motion
 * sensors run only while the view is resumed.
 */
package com.renrafen.parallax;

import galbetor.ParallaxRenderer;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class ParallaxGLView extends GLSurfaceView {

    ParallaxRenderer renderer;

    public ParallaxGLView(Context context) {
        super(context);
        // The application context is passed so the renderer does not hold on to this view's
        // activity.
        renderer = new ParallaxRenderer(context.getApplicationContext(), 5, null);
        setRenderer(renderer);
    }

    @Override
    public void onPause() {
        super.onPause();
        renderer.unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        renderer.enableSensors();
    }

    /**
     * Only releases the renderer; any reload after that is left to the renderer itself.
     */
    public void reloadWallpaper() {
        renderer.release();
    }

}
