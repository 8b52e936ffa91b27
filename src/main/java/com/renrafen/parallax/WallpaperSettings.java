/*
 * Saves and loads the wallpaper's parallax settings in a shared preferences file named
 * "SP_PARALLAX". These settings are the image path, the parallax switch, the level, scale,
 * translation and 3x3 matrices. It also renders the current system wallpaper into a PNG in the
 * external cache. SaveWallpaperTask does that on a worker thread and stores the resulting path. It
 * reports start and end to a callback on the main thread.
 */
package com.renrafen.parallax;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class WallpaperSettings {

    private Context appContext;
    public SharedPreferences preferences;

    public WallpaperSettings(Context context) {
        appContext = context;
        // Multi-process mode is requested so that other processes, such as the wallpaper service,
        // can reread the values through reloadPreferences.
        preferences = context.getSharedPreferences("SP_PARALLAX", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {

        // Drawables with no intrinsic size report -1 here, and createBitmap then throws;
        // cacheWallpaper catches this and returns null.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Both branches pick ARGB_8888, so every bitmap keeps an alpha channel whatever the
        // opacity.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;

    }

    public float getTranslateX() {
        return preferences.getFloat("key_trans_x", 0);
    }

    public String getImagePath() {
        return preferences.getString("key_image_path", null);
    }

    public boolean isParallaxEnabled() {
        return preferences.getBoolean("key_is_parallax", false);
    }

    /**
     * Reads a matrix stored by setMatrix as nine space-separated floats; for example "1.0 0.0 0.0
     * 0.0 1.0 0.0 0.0 0.0 1.0" gives the identity. Returns null when the key is absent. A string
     * with fewer than nine values or a non-number throws.
     */
    public Matrix getMatrix(String key) {
        Matrix out = new Matrix();
        float[] f = new float[9];
        String matrix = preferences.getString(key, null);
        if (matrix != null) {
            String[] values = matrix.split(" ");
            for (int i = 0; i < 9; i++) {
                f[i] = Float.valueOf(values[i]);
            }
            out.setValues(f);
            return out;
        }
        return null;
    }

    public int getLevel() {
        // Defaults to 3 when no level has been saved.
        return preferences.getInt("key_level", 3);
    }

    /**
     * Returns the cache file path on success, the sentinel string "SecurityException" when reading
     * the wallpaper is denied, and null on any other failure or when there is no wallpaper
     * service.
     */
    public String cacheWallpaper(){
        WallpaperManager wallpaperManager = (WallpaperManager) appContext.getSystemService(Context.WALLPAPER_SERVICE);
        if (wallpaperManager != null) {
            try {
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                File appDir = appContext.getExternalCacheDir();
                File cache = new File(appDir, "cache_wallpaper");
                Bitmap bitmap = drawableToBitmap(wallpaperDrawable);
                FileOutputStream out = new FileOutputStream(cache);
                // The finally block closes the stream even when compression throws; the exception
                // still reaches the outer catch.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
                // The bitmap is recycled only on success; on failure it is left for the garbage
                // collector.
                bitmap.recycle();
                return cache.getPath();
            } catch (Throwable e) {
                e.printStackTrace();
                if(e instanceof SecurityException){
                    return "SecurityException";
                }
                return null;
            }
        }
        return null;
    }

    public float getScaleX() {
        return preferences.getFloat("key_scale_x", 1);
    }

    public float getScaleY() {
        return preferences.getFloat("key_scale_y", 1);
    }

    public float getTranslateY() {
        return preferences.getFloat("key_trans_y", 0);
    }

    /**
     * Tells the sentinel from cacheWallpaper apart from a real path or null.
     */
    public boolean isSecurityError(String result){
        return "SecurityException".equals(result);
    }

    /**
     * Fetches the preferences object again so that values written by another process are seen.
     */
    public void reloadPreferences(){
        if(appContext != null){
            preferences = appContext.getSharedPreferences("SP_PARALLAX", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    public boolean setParallaxEnabled(boolean enabled) {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putBoolean("key_is_parallax", enabled).commit();
    }

    public boolean setImagePath(String path) {
        // Null or empty paths are rejected, so a failed cacheWallpaper result of null never
        // overwrites a stored path.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return preferences.edit().putString("key_image_path", path).commit();
    }

    /**
     * Stores the nine matrix values joined by single spaces, which is the format getMatrix parses
     * back.
     */
    public boolean setMatrix(Matrix matrix, String key) {
        if (matrix == null) {
            return false;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            sb.append(values[i]).append(" ");
        }
        return preferences.edit().putString(key, sb.toString().trim()).commit();
    }

    /**
     * Clamps the level to 1..5, so 7 becomes 5 and 0 becomes 1. It uses apply, which writes in the
     * background and reports nothing.
     */
    public void setLevel(int level) {
        if (level > 5) {
            level = 5;
        }
        if (level < 1) {
            level = 1;
        }
        preferences.edit().putInt("key_level", level).apply();
    }

    public boolean setScaleY(float value) {
        return preferences.edit().putFloat("key_scale_y", value).commit();
    }

    public boolean setScaleX(float value) {
        return preferences.edit().putFloat("key_scale_x", value).commit();
    }

    public boolean setTranslateX(float value) {
        return preferences.edit().putFloat("key_trans_x", value).commit();
    }

    public boolean setTranslateY(float value) {
        return preferences.edit().putFloat("key_trans_y", value).commit();
    }
    
    public interface SaveCallback {
        void onSaved(String path);

        void start();
    }

    /**
     * Call execute on the main thread. start runs there first, cacheWallpaper runs on a worker
     * thread, and then onSaved gets the same result string cacheWallpaper returned.
     */
    public static class SaveWallpaperTask extends AsyncTask<String, String, String> {

        private WallpaperSettings settings;
        private SaveCallback callback;

        public SaveWallpaperTask(Context context, SaveCallback callback) {
            // Uses its own settings instance, which reads the same preferences file.
            settings = new WallpaperSettings(context);
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = settings.cacheWallpaper();
            // The security sentinel is never stored as a path; null is filtered out by
            // setImagePath.
            if(!settings.isSecurityError(result)){
                settings.setImagePath(result);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.onSaved(result);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.start();
            }
        }

    }

}
