/*
 * Runs the parallax effect as a live wallpaper with one OpenGL engine per wallpaper instance. Each
 * engine builds its own renderer, and the service keeps the most recent engine and its renderer so
 * that outside commands can reach it. The engine turns sensors off on pause and back on on resume,
 * and on destroy it releases its renderer. A start command with a true "reload" extra asks the
 * current renderer to reload. All other overrides only pass through to the base class.
 */
package com.renrafen.parallax;

import galbetor.GlWallpaperService;
import galbetor.ParallaxRenderer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class ParallaxWallpaperService extends GlWallpaperService {

    /**
     * Copied from the last engine built; the engine nulls its own field on destroy but not this
     * one.
     */
    public ParallaxRenderer renderer;
    private ParallaxEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Each call replaces the stored engine, so only the newest engine receives reload
        // requests.
        engine = new ParallaxEngine(this);
        renderer = engine.renderer;
        return engine;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing happens before any engine exists or when the intent is null, for example when
        // the system restarts the service with no intent.
        if (renderer != null && intent != null && intent.getBooleanExtra("reload", false)) {
            renderer.requestReload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public class ParallaxEngine extends GlWallpaperService.GlEngine {

        public ParallaxEngine(Context context) {
            super();
            // This assigns the engine's own field, which hides the service's field of the same
            // name; the service copies it afterwards in onCreateEngine.
            renderer = new ParallaxRenderer(context.getApplicationContext(), 1, null);
            setRenderer(renderer);
        }

        public ParallaxRenderer renderer;

        @Override
        public void onPause() {
            super.onPause();
            // The check matters because onDestroy sets the renderer to null, and a pause may still
            // arrive afterwards.
            if (renderer != null) {
                renderer.unregisterSensor();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (renderer != null) {
                renderer.enableSensors();
            }
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (renderer != null) {
                renderer.release();
                // Clearing the field makes later pause and resume calls skip the released
                // renderer.
                renderer = null;
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
        }

        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            super.onTouchEvent(motionEvent);
        }

        @Override
        public void onVisibilityChanged(boolean b) {
            super.onVisibilityChanged(b);
        }
    }

}
