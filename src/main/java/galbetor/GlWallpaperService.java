/*
 * Runs an OpenGL renderer inside a live wallpaper. Each GlEngine gets its own GlThread and
 * forwards the engine's surface, size and visibility events to it. setRenderer must be called
 * once, before any of those events arrive, because every forwarding method uses the thread without
 * a null check. It fills in an Rgb565ConfigChooser, a DefaultEglContextFactory and a
 * RetryingEglSurfaceFactory where none was set, then starts the thread. onDestroy asks the thread
 * to exit and joins it after the superclass teardown.
 */
package galbetor;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GlWallpaperService extends WallpaperService {

    public abstract class GlEngine extends WallpaperService.Engine {

        private EglConfigChooser configChooser;

        private EglContextFactory contextFactory;

        private EglSurfaceFactory surfaceFactory;

        private GlThread renderThread;

        private void checkRendererNotSet() {
            // A second call is refused. Otherwise it would replace renderThread and leave the
            // first thread running with nothing left to stop it.
            if (renderThread != null) {
                throw new IllegalStateException("setRenderer has already been called for this instance.");
            }
        }

        public void onPause() {
            renderThread.onPause();
        }

        public void onResume() {
            renderThread.onResume();
        }

        public void setRenderer(GlRenderer renderer) {
            checkRendererNotSet();
            if (configChooser == null) {
                configChooser = new EglConfigChooser.Rgb565ConfigChooser(true);
            }
            if (contextFactory == null) {
                contextFactory = new DefaultEglContextFactory();
            }
            if (surfaceFactory == null) {
                surfaceFactory = new RetryingEglSurfaceFactory();
            }

            renderThread = new GlThread(renderer, configChooser, contextFactory, surfaceFactory, null);
            renderThread.start();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Exit is requested after the superclass teardown. The thread is asked to stop and
            // joined.
            renderThread.requestExitAndWait();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            renderThread.onWindowResize(width, height);
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            renderThread.surfaceCreated(holder);
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            renderThread.surfaceDestroyed();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Hiding the wallpaper pauses the render thread and showing it resumes the thread,
            // each before the superclass is told.
            if (visible) {
                onResume();
            } else {
                onPause();
            }
            super.onVisibilityChanged(visible);
        }
    }

    public interface GlRenderer extends GLSurfaceView.Renderer {
    }
}
