package com.android.launcher3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import galbetor.ThemeResources;

/**
 * Small helpers of the launcher: SDK levels, unit conversion, text and colour measures and safe
 * activity starts.
 */
public final class Utilities {
    private static final String TAG = "Launcher.Utilities";

    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ATLEAST_LOLLIPOP_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean ATLEAST_OREO_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    private Utilities() {
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    public static int pxFromDp(Context context, float size) {
        return pxFromDp(size, context.getResources().getDisplayMetrics());
    }

    public static int pxFromSp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics));
    }

    /** The height of one line of text drawn at that size, in pixels. */
    public static int calculateTextHeight(float textSizePx) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** True for colours so light that white text or icons on them can't be read. */
    public static boolean isNearWhite(int color) {
        return Color.red(color) > 0xe0 && Color.green(color) > 0xe0 && Color.blue(color) > 0xe0;
    }

    /**
     * The most common hue of the bitmap's opaque, saturated pixels (every sample-th pixel each
     * way), as the brightest colour of that hue; transparent black when there is none.
     */
    public static int findDominantColorByHue(Bitmap bitmap, int samples) {
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        int sampleStride = (int) Math.sqrt((height * width) / (double) Math.max(samples, 1));
        if (sampleStride < 1) {
            sampleStride = 1;
        }
        float[] hsv = new float[3];
        float[] hueScoreHistogram = new float[360];
        float highScore = -1;
        int bestHue = -1;
        for (int y = 0; y < height; y += sampleStride) {
            for (int x = 0; x < width; x += sampleStride) {
                int argb = bitmap.getPixel(x, y);
                int alpha = 0xFF & (argb >> 24);
                if (alpha < 0x80) {
                    continue;
                }
                Color.colorToHSV(argb | 0xFF000000, hsv);
                int hue = (int) hsv[0];
                if (hue < 0 || hue >= hueScoreHistogram.length) {
                    continue;
                }
                float score = hsv[1] * hsv[2];
                hueScoreHistogram[hue] += score;
                if (hueScoreHistogram[hue] > highScore) {
                    highScore = hueScoreHistogram[hue];
                    bestHue = hue;
                }
            }
        }
        SparseArray<Float> rgbScores = new SparseArray<>();
        int bestColor = 0xff000000;
        highScore = -1;
        for (int y = 0; y < height; y += sampleStride) {
            for (int x = 0; x < width; x += sampleStride) {
                int rgb = bitmap.getPixel(x, y) | 0xff000000;
                Color.colorToHSV(rgb, hsv);
                int hue = (int) hsv[0];
                if (hue == bestHue) {
                    float score = hsv[1] * hsv[2];
                    Float oldTotal = rgbScores.get(rgb);
                    float newTotal = oldTotal == null ? score : oldTotal + score;
                    rgbScores.put(rgb, newTotal);
                    if (newTotal > highScore) {
                        highScore = newTotal;
                        bestColor = rgb;
                    }
                }
            }
        }
        return bestHue == -1 ? 0 : bestColor;
    }

    /** True for an intent that starts an app's launcher activity (MAIN + LAUNCHER, one component). */
    public static boolean isLauncherAppTarget(Intent launchIntent) {
        if (launchIntent != null
                && Intent.ACTION_MAIN.equals(launchIntent.getAction())
                && launchIntent.getComponent() != null
                && launchIntent.getCategories() != null
                && launchIntent.getCategories().size() == 1
                && launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && launchIntent.getExtras() == null
                && launchIntent.getData() == null) {
            return true;
        }
        return false;
    }

    /**
     * The bitmap scaled to the system's launcher icon size (keeping its aspect ratio, centred on a
     * transparent square); returned as it is when it already has that size.
     */
    public static Bitmap createIconBitmap(Bitmap icon, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int size = am.getLauncherLargeIconSize();
        if (icon.getWidth() == size && icon.getHeight() == size) {
            return icon;
        }
        float scale = Math.min((float) size / icon.getWidth(), (float) size / icon.getHeight());
        int width = Math.max(1, Math.round(icon.getWidth() * scale));
        int height = Math.max(1, Math.round(icon.getHeight() * scale));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        int left = (size - width) / 2;
        int top = (size - height) / 2;
        canvas.drawBitmap(icon, null, new Rect(left, top, left + width, top + height), paint);
        canvas.setBitmap(null);
        return result;
    }

    /**
     * The drawable drawn at [scale] of the launcher icon size, centred on a transparent square, and
     * passed through the theme's mask when a theme is given.
     */
    public static Bitmap createIconBitmap(Drawable icon, Context context, float scale, ThemeResources theme) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int size = am.getLauncherLargeIconSize();
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int inset = Math.round(size * (1f - scale) / 2f);
        Rect oldBounds = icon.copyBounds();
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(canvas);
        icon.setBounds(oldBounds);
        canvas.setBitmap(null);
        return theme != null ? theme.applyMask(result) : result;
    }

    public static BitmapDrawable createIconDrawable(Bitmap icon) {
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), icon);
        drawable.setFilterBitmap(true);
        return drawable;
    }

    /** Starts the activity; when no app handles the intent, shows the message and returns false. */
    public static boolean startActivitySafely(Context context, Intent intent, int notFoundMessageRes) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, notFoundMessageRes, Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Unable to launch " + intent, e);
            return false;
        }
    }

    /** As the Activity form, for a (platform) fragment that takes the result itself. */
    public static void startActivityForResultSafely(android.app.Fragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(fragment.getActivity(), android.R.string.unknownName, Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Unable to launch " + intent, e);
        }
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity, android.R.string.unknownName, Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Unable to launch " + intent, e);
        }
    }

    /** Key of the "allow rotation" switch of SettingsActivity. */
    public static final String ALLOW_ROTATION_PREFERENCE_KEY = "pref_allowRotation";

    /** The preferences file that SettingsActivity's switches are stored in. */
    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.android.launcher3.prefs", Context.MODE_PRIVATE);
    }

    /** Whether the launcher's "allow rotation" switch is on (its default as getAllowRotationDefaultValue). */
    public static boolean isAllowRotationPrefEnabled(Context context) {
        return getPrefs(context).getBoolean(ALLOW_ROTATION_PREFERENCE_KEY, getAllowRotationDefaultValue(context));
    }

    /** Rotation is on by default on tablets (smallest width 600dp and more). */
    public static boolean getAllowRotationDefaultValue(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    /**
     * Maps coord (x, y in descendant's coordinates) into ancestor's coordinates in place, and
     * returns the total scale on the way.
     */
    public static float getDescendantCoordRelativeToAncestor(View descendant, View ancestor, int[] coord,
            boolean includeRootScroll) {
        float[] pt = {coord[0], coord[1]};
        float scale = 1.0f;
        View v = descendant;
        while (v != ancestor && v != null) {
            if (v != descendant || includeRootScroll) {
                pt[0] -= v.getScrollX();
                pt[1] -= v.getScrollY();
            }
            v.getMatrix().mapPoints(pt);
            pt[0] += v.getLeft();
            pt[1] += v.getTop();
            scale *= v.getScaleX();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    public static void sendCustomAccessibilityEvent(View target, int type, String text) {
        AccessibilityManager am = (AccessibilityManager) target.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null && am.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(type);
            target.onInitializeAccessibilityEvent(event);
            event.getText().add(text);
            am.sendAccessibilityEvent(event);
        }
    }

    /**
     * True for change callbacks that carry no key (the whole file was cleared): listeners skip them.
     */
    public static boolean needFilterPreferencesChange(String key) {
        return key == null;
    }
}
