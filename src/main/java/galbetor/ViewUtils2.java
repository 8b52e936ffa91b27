/*
 * Static view and launcher helpers: clamping, dp/sp to pixel conversion, fade animations that also
 * switch visibility, a short haptic tap, PNG encoding, app launching, resource lookup and desktop
 * cell placement. The placement helpers work together. buildOccupancyGrids turns desktop items
 * into one column-by-row array per page, where 1 means taken. findFirstFreeCell scans those pages,
 * and when all are full, findCellForNewItem appends a page. Each placement path marks the cell it
 * returns, so repeated calls on the same list hand out distinct cells.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.tornedor.TorneDorSp;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ViewUtils2 {
    /**
     * Clamps into [min, max]; when min > max the result is min, e.g. clampFloat(5, 3, 1) = max(3,
     * min(1, 5)) = 3.
     */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Each view is made VISIBLE as its animation starts, so the rise to alpha 1 can be seen. A
     * null array or null entries are skipped, and alpha is not reset first, so a view already at 1
     * just appears.
     */
    public static void fadeInShow(long duration, final View... views) {
        if (views != null) {
            for (final View view : views) {
                if (view != null) {
                    view.animate().alpha(1).setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withStartAction(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        }
    }

    /**
     * Uses the system display metrics rather than an activity's and rounds up: 10 sp at
     * scaledDensity 2.75 gives ceil(27.5) = 28 px.
     */
    public static int spToPx(float sp) {
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) Math.ceil(sp * scale);
    }

    /**
     * GONE is applied only when the fade ends, so the view keeps its layout space while fading; a
     * cancelled animation skips the end action and leaves it visible.
     */
    public static void fadeOutHide(long duration, final View... views) {
        if (views != null) {
            for (final View view : views) {
                if (view != null) {
                    view.animate().alpha(0).setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.GONE);
                                }
                            });
                }
            }
        }
    }

    /**
     * Same as fadeOutHide but ends at INVISIBLE, so the view still occupies its layout space
     * afterwards.
     */
    public static void fadeOutInvisible(long duration, final View... views) {
        if (views != null) {
            for (final View view : views) {
                if (view != null) {
                    view.animate().alpha(0).setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.INVISIBLE);
                                }
                            });
                }
            }
        }
    }

    /**
     * Without a Vibrator service it falls back to the view's LONG_PRESS haptic feedback. Otherwise
     * it vibrates for 50 ms: at amplitude 160 of 255 on API 26 and later, and at default strength
     * before that.
     */
    public static void performHapticTap(View view) {
        Vibrator vibrator = (Vibrator) view.getContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect effect = VibrationEffect.createOneShot(50, 160);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(50);
        }
    }

    /**
     * When no LauncherActivity is held, the intent is dropped without any launch or error.
     */
    public static void launchWithActivity(Context context, Intent intent, View view) {
        LauncherActivity activity = LauncherActivity.holder.getActivity();
        if (activity != null) {
            activity.startActivityWithAnimation(context, intent, view);
        }
    }

    /**
     * Prefers the live activity's resources and falls back to the application context when no
     * activity is held.
     */
    public static String getStringById(int id) {
        AppCompatActivity main = LauncherActivity.holder.getActivity();
        if (main != null) {
            return main.getResources().getString(id);
        } else {
            return VelreVelApplication.getAppContext().getString(id);
        }
    }

    public static Drawable getDrawableById(int id) {
        Context c = VelreVelApplication.getAppContext();
        return ContextCompat.getDrawable(c, id);
    }

    /**
     * Starts the package's launcher intent from the application context, adding the
     * exclude-from-recents flag when recent-task hiding is on. The hidden-app update and tracking
     * calls run even when the package has no launch intent.
     */
    public static void launchPackage(String itemId, String packageName) {
        PackageManager manager = VelreVelApplication.getAppContext().getPackageManager();
        Intent launcherIntent = manager.getLaunchIntentForPackage(packageName);
        if (launcherIntent != null) {
            if (TorneDorSp.isRecentTaskHidden()) {
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            }

            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(VelreVelApplication.getAppContext(), launcherIntent);
        }
        HideNotifyUtils.updateHiddenApp(packageName);
        TorneDorTracker.INSTANCE.trackHiddenAppOpen(itemId, packageName);
    }

    /**
     * Wraps Context.startActivity: it logs a fixed call message first, then returns without
     * starting anything when the intent is null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Integer counterpart of clampFloat with the same order of checks, so min wins when min > max.
     */
    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Shrinks the view to 85% over duration ms, grows it back over another duration, then runs
     * onComplete. The steps are chained with postDelayed rather than end actions, so the timing
     * relies on the delays matching the animations. duration is four times the animation-delay
     * preference: a delay of 50 gives 200 ms steps and onComplete about 400 ms after the call.
     */
    public static void pulseViewThen(final android.view.View view, final Runnable onComplete) {
        int duration = AppComponents.getInstance().getPrefs().getAnimationDelay() * 4;
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        LauncherExecutors.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
                LauncherExecutors.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onComplete.run();
                    }
                }, duration);
            }
        }, duration);
    }

    /**
     * Returns (page index, cell) for the first page with a free cell and claims that cell in its
     * grid. When every page is full it returns page grids.size() with a cell on a newly appended
     * page, so grids must be mutable. Example: two full pages give page 2, and grids grows to
     * three.
     */
    public static Pair<Integer, Point> findFirstFreeCell(java.util.List<int[][]> grids) {
        for (int i = 0; i < grids.size(); i++) {
            int[][] occ = grids.get(i);
            Point p = findFreeCellInGrid(occ, grids.size(), i);
            if (p != null) {
                return new Pair<>(i, p);
            }
        }
        int pageIndex = grids.size();
        return new Pair<>(pageIndex, findCellForNewItem(grids, pageIndex));
    }

    /**
     * Rounds up using the system density: 1 dp at density 2.625 gives ceil(2.625) = 3 px.
     */
    public static int dpToPx(float dp) {
        android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        return (int) Math.ceil(dp * dm.density);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. The buffer starts at 4 bytes per
     * pixel and grows if needed. Returns null for a null bitmap or on an IOException from flush or
     * close.
     */
    public static byte[] bitmapToPng(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(
                bitmap.getWidth() * bitmap.getHeight() * 4
        );
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Scans row by row, left to right within a row. It goes from the top row down when
     * add-from-top applies to this page, and from the bottom row up otherwise. The first empty
     * cell is set to 1 and returned; null means the page is full. occ is indexed [column][row].
     * Example: with 5 rows, bottom-up, row 4 full and (0,3) free, the result is (0,3).
     */
    private static Point findFreeCellInGrid(int[][] occ, int pagesCount, int pageIndex) {
        LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();
        boolean needAddFromTop = prefs.isNeedAddFromTop();
        int col = prefs.getDesktopColumns();
        int row = prefs.getDesktopRows();
        // The first page always fills from the bottom, even with add-from-top enabled.
        boolean fillTop = needAddFromTop && pagesCount > 1 && pageIndex > 0;
        if (fillTop) {
            for (int j = 0; j < row; j++) {
                for (int i = 0; i < col; i++) {
                    if (occ[i][j] == 0) {
                        occ[i][j] = 1;
                        return new Point(i, j);
                    }
                }
            }
        } else {
            for (int j = row - 1; j >= 0; j--) {
                for (int i = 0; i < col; i++) {
                    if (occ[i][j] == 0) {
                        occ[i][j] = 1;
                        return new Point(i, j);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Appends an empty page to grids and claims its first cell: top-left when filling from the
     * top, otherwise the leftmost cell of the bottom row. findFirstFreeCell passes pageIndex equal
     * to grids.size() before the append.
     */
    public static Point findCellForNewItem(java.util.List<int[][]> grids, int pageIndex) {
        LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();
        boolean needAddFromTop = prefs.isNeedAddFromTop();

        // Going from one page to a second turns add-from-top on and saves it, so this page and
        // later ones fill from the top.
        if (grids.size() == 1 && pageIndex == 1 && !needAddFromTop) {
            needAddFromTop = true;
            prefs.setNeedAddFromTop(true);
        }

        int col = prefs.getDesktopColumns();
        int row = prefs.getDesktopRows();
        int[][] occ = new int[col][row];
        grids.add(occ);

        boolean fillTop = needAddFromTop && grids.size() > 1 && pageIndex > 0;
        if (fillTop) {
            occ[0][0] = 1;
            return new Point(0, 0);
        } else {
            occ[0][row - 1] = 1;
            return new Point(0, row - 1);
        }
    }

    /**
     * Only desktop items count. Grids are added up to each item's page, so items may come in any
     * page order, and skipped pages get empty grids. Each cell in the spanX by spanY area starting
     * at (x, y) is set to 1. A cell outside the grid throws, is caught and printed, and the
     * remaining cells of that item are still marked. Example: an item on page 1 at (2,3) with span
     * 2×1 creates pages 0 and 1 and marks (2,3) and (3,3).
     */
    public static java.util.List<int[][]> buildOccupancyGrids(java.util.List<LauncherItem> items) {
        LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();
        int col = prefs.getDesktopColumns();
        int row = prefs.getDesktopRows();
        java.util.List<int[][]> grids = new java.util.ArrayList<>();
        for (LauncherItem it : items) {
            if (it.getPosition() == Definitions$ItemPosition.Desktop) {
                int page = it.getPage();
                while (page >= grids.size()) {
                    grids.add(new int[col][row]);
                }
                for (int i = 0; i < it.getSpanX(); i++) {
                    for (int j = 0; j < it.getSpanY(); j++) {
                        try {
                            grids.get(page)[(it.getX() + i)][(it.getY() + j)] = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return grids;
    }
}
