/*
 * Works out whether the system navigation bar is shown or hidden, and how tall it is. Vendor
 * checks come first: RomUtils decides which Settings flags are read, and for each branch the flag
 * decides the result. Otherwise it scans the activity's decor view for a child whose resource
 * entry name is "navigationBarBackground". Any context that is not an Activity finds no such
 * child, so it counts as having no bar view. The height can come from the platform dimen or from
 * the measured bar view.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class NavigationBarHelper {

    /**
     * Single shared instance. The private constructor means callers use INSTANCE or the static
     * methods.
     */
    public static final NavigationBarHelper INSTANCE = new NavigationBarHelper();

    private NavigationBarHelper() {
    }

    public static final boolean hasNavigationBarView(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        Window window;
        View decorView = null;
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        }
        ViewGroup v = null;
        if (decorView instanceof ViewGroup) {
            v = (ViewGroup) decorView;
        }
        // A non-Activity context or a missing window gives zero children, so the method returns
        // false.
        int count = v != null ? v.getChildCount() : 0;
        for (int index = 0; index < count; index++) {
            View child = v != null ? v.getChildAt(index) : null;
            int childId = child != null ? child.getId() : 0;
            // -1 is View.NO_ID. Views without an id cannot have an entry name and are skipped.
            if (childId != -1) {
                Resources resources = context != null ? context.getResources() : null;
                String idName = null;
                if (resources != null) {
                    try {
                        idName = resources.getResourceEntryName(childId);
                    } catch (Resources.NotFoundException ignored) {
                        idName = null;
                    }
                }
                if (Intrinsics.areEqual("navigationBarBackground", idName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The checks run in order, and the first matching branch decides. An EMUI minimal bar counts
     * as hidden. On MIUI with the forced fullscreen flag, the bar is hidden exactly when the bar
     * view's height is 0. Vivo gesture mode counts as hidden. Otherwise the bar is hidden when no
     * bar view exists.
     */
    public static final boolean isNavigationBarHidden(Context context) {
        if (RomUtils.isEmui() && INSTANCE.isMinimalNavigationBar(context)) {
            return true;
        }
        if (RomUtils.isMiui() && INSTANCE.isForceFullscreenNavBar(context)) {
            return INSTANCE.getNavigationBarViewHeight(context) == 0;
        } else if (RomUtils.isVivo() && INSTANCE.isGestureNavigationOn(context)) {
            return true;
        } else {
            return !hasNavigationBarView(context);
        }
    }

    private final boolean isMinimalNavigationBar(Context context) {
        ContentResolver contentResolver;
        if (context != null) {
            contentResolver = context.getContentResolver();
        } else {
            contentResolver = null;
        }
        // The default of 0 makes a missing setting read as off.
        return Settings.Global.getInt(contentResolver, "navigationbar_is_min", 0) != 0;
    }

    private final boolean isGestureNavigationOn(Context context) {
        ContentResolver contentResolver;
        if (context != null) {
            contentResolver = context.getContentResolver();
        } else {
            contentResolver = null;
        }
        return Settings.Secure.getInt(contentResolver, "navigation_gesture_on", 0) != 0;
    }

    public final int getNavigationBarHeight(Context context) {
        Resources resources;
        if (context != null) {
            resources = context.getResources();
        } else {
            resources = null;
        }
        int i = 0;
        // getIdentifier returns 0 when the platform dimen does not exist. In that case, or with a
        // null context, the height stays 0.
        int resourceId = resources != null ? resources.getIdentifier("navigation_bar_height", "dimen", "android") : 0;
        if (resourceId > 0 && resources != null) {
            i = resources.getDimensionPixelSize(resourceId);
        }
        return i;
    }

    /**
     * Runs the same decor-view scan as hasNavigationBarView but returns the matching child's
     * height. It returns 0 when no bar view exists, and also before layout, since getHeight is 0
     * until then.
     */
    public final int getNavigationBarViewHeight(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        Window window;
        View decorView = null;
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        }
        ViewGroup v = null;
        if (decorView instanceof ViewGroup) {
            v = (ViewGroup) decorView;
        }
        int count = v != null ? v.getChildCount() : 0;
        for (int index = 0; index < count; index++) {
            View child = v != null ? v.getChildAt(index) : null;
            int childId = child != null ? child.getId() : 0;
            if (childId != -1) {
                Resources resources = context != null ? context.getResources() : null;
                String idName = null;
                if (resources != null) {
                    try {
                        idName = resources.getResourceEntryName(childId);
                    } catch (Resources.NotFoundException ignored) {
                        idName = null;
                    }
                }
                if (Intrinsics.areEqual("navigationBarBackground", idName)) {
                    return child != null ? child.getHeight() : 0;
                }
            }
        }
        return 0;
    }

    public final boolean isForceFullscreenNavBar(Context context) {
        ContentResolver contentResolver;
        if (context != null) {
            contentResolver = context.getContentResolver();
        } else {
            contentResolver = null;
        }
        // Like the other flags, an absent setting defaults to 0, which means off.
        return Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0) != 0;
    }
}
