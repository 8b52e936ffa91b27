/*
 * Stores parallax wallpaper settings in the SP_PARALLAX shared preferences file and caches the
 * current system wallpaper as a PNG. Getters fall back to scale 1, translation 0 and level 3.
 * Levels are clamped to 1 through 5, and matrices are stored as nine space-separated floats.
 * WallpaperCacheTask runs saveWallpaperToCache in the background, stores the resulting file path
 * as the image path and reports start and result to a Callback2. A SecurityException is reported
 * by the literal string SecurityException in place of a path, which isSecurityException
 * recognizes.
 */
package galbetor;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class WallpaperPrefs {


    private Context context;

    public SharedPreferences prefs;

    public WallpaperPrefs(Context context) {
        this.context = context;
        // With MODE_MULTI_PROCESS, each getSharedPreferences call checks the file for changes made
        // by other processes, which is what refreshPrefs relies on when it fetches the instance
        // again.
        prefs = context.getSharedPreferences("SP_PARALLAX", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }


    public void refreshPrefs() {
        if (context != null) {
            prefs = context.getSharedPreferences("SP_PARALLAX", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. A drawable without
     * an intrinsic size reports -1, and createBitmap then throws IllegalArgumentException, which
     * saveWallpaperToCache catches.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.getOpacity();
        // 建立对应的bitmap
        bitmap = Bitmap.createBitmap(width, height, config);
        // 建立对应的bitmap的画布
        Canvas canvas = new Canvas(bitmap);
        // Without these bounds the drawable would paint into whatever bounds it had before, not
        // the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        // 把drawable绘制在画布上
        drawable.draw(canvas);
        return bitmap;
    }

    public float getTransX() {
        return prefs.getFloat("key_trans_x", 0f);
    }

    public String getImagePath() {
        return prefs.getString("key_image_path", null);
    }

    public boolean isParallaxEnabled() {
        return prefs.getBoolean("key_is_parallax", false);
    }

    /**
     * Parses the string written by saveMatrix and returns null when the key is absent. Fewer than
     * nine parts throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public Matrix getMatrix(String key) {
        Matrix matrix = new Matrix();
        float[] value = new float[9];
        String v = prefs.getString(key, null);
        if (v != null) {
            String[] values = v.split(" ");
            for (int i = 0; i < value.length; i++) {
                value[i] = Float.valueOf(values[i]);
            }
            matrix.setValues(value);
            return matrix;
        }
        return null;

    }

    public int getLevel() {
        return prefs.getInt("key_level", 3);
    }

    /**
     * Returns the cache file path on success and the marker string on SecurityException. It
     * returns null when the wallpaper service is missing or any other error occurs.
     */
    public String saveWallpaperToCache() {
        String ret = null;
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        if (wallpaperManager != null) {
            try {
                Drawable drawable = wallpaperManager.getDrawable();
                File dir = context.getExternalCacheDir();
                // The file name is fixed, so each call overwrites the previously cached wallpaper.
                File file = new File(dir, "cache_wallpaper");
                Bitmap bitmap = drawableToBitmap(drawable);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } finally {
                    fos.close();
                }
                bitmap.recycle();
                ret = file.getPath();
            } catch (Throwable e) {
                e.printStackTrace();
                if (e instanceof SecurityException) {
                    ret = "SecurityException";
                }
            }
        }
        return ret;
    }

    public float getScaleX() {
        return prefs.getFloat("key_scale_x", 1f);
    }

    public float getScaleY() {
        return prefs.getFloat("key_scale_y", 1f);
    }

    public float getTransY() {
        return prefs.getFloat("key_trans_y", 0f);
    }

    public boolean isSecurityException(String path) {
        return "SecurityException".equals(path);
    }

    public boolean setParallaxEnabled(boolean isParallax) {
        // commit writes synchronously and returns whether it succeeded, whereas setLevel uses
        // apply and returns nothing.
        return prefs.edit().putBoolean("key_is_parallax", isParallax).commit();
    }

    public boolean setImagePath(String imagePath) {
        // Null or empty paths are rejected and the stored value is left as it was, so a failed
        // cache run keeps the previous path.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        return prefs.edit().putString("key_image_path", imagePath).commit();
    }


    /**
     * Joins the nine values with spaces, so identity becomes "1.0 0.0 0.0 0.0 1.0 0.0 0.0 0.0
     * 1.0"; trim drops the trailing space after the last value.
     */
    public boolean saveMatrix(Matrix matrix, String key) {
        if (matrix == null) {
            return false;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        StringBuilder sb = new StringBuilder();
        for (float value : values) {
            sb.append(value);
            sb.append(" ");
        }
        return prefs.edit().putString(key, sb.toString().trim()).commit();
    }

    /**
     * Clamps into 1 through 5: 7 is stored as 5 and 0 as 1.
     */
    public void setLevel(int level) {
        if (level > 5) {
            level = 5;
        }
        if (level < 1) {
            level = 1;
        }
        prefs.edit().putInt("key_level", level).apply();
    }

    public boolean setScaleY(float scaleY) {
        return prefs.edit().putFloat("key_scale_y", scaleY).commit();
    }

    public boolean setScaleX(float scaleX) {
        return prefs.edit().putFloat("key_scale_x", scaleX).commit();
    }

    public boolean setTransX(float transX) {
        return prefs.edit().putFloat("key_trans_x", transX).commit();
    }

    public boolean setTransY(float transY) {
        return prefs.edit().putFloat("key_trans_y", transY).commit();
    }




    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
     * the String params are not used.
     */
    public static class WallpaperCacheTask extends AsyncTask<String, Integer, String> {

        private WallpaperPrefs helper;
        private Callback2 listener;

        public WallpaperCacheTask(Context context, Callback2 listener) {
            helper = new WallpaperPrefs(context);
            this.listener = listener;
        }


        @Override
        protected String doInBackground(String... params) {
            String result = helper.saveWallpaperToCache();
            // The marker string is never stored as a path, and a null result passes this check but
            // is then rejected by setImagePath.
            if (!helper.isSecurityException(result)) {
                helper.setImagePath(result);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            // With a null listener, the task still caches and stores the path but reports nothing.
            if (listener != null) {
                listener.onResult(value);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.start();
            }
        }


    }

    public interface Callback2 {
        void start();

        void onResult(String value);
    }


}
