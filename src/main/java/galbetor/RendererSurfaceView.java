/*
 * GLSurfaceView that creates its GLRenderer from the application context at construction, releases
 * it on refreshRender, unregisters sensors on pause when present, and calls the renderer's onStart
 * on resume.
 */
package galbetor;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class RendererSurfaceView extends GLSurfaceView {
    GLRenderer renderer;

    public RendererSurfaceView(Context context) {
        super(context);
        setRenderer(renderer = new GLRenderer(context.getApplicationContext(), 5, null));
    }

    public void refreshRender() {
        renderer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (renderer.sensorManager != null)
            renderer.sensorManager.unregisterListener(renderer.createSensorListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        renderer.onStart();
    }
}
