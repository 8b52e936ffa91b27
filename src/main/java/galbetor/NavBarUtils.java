/*
 * Finds the system navigation bar by scanning the activity's decor view for a direct child whose
 * resource entry name is navigationBarBackground, and also resizes views. Height comes from that
 * child when one is found, otherwise from the platform dimension. Visibility further requires the
 * child to be VISIBLE and the hide-navigation flag to be clear. A context that is not an Activity
 * yields no children, so the scans report 0 or false.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class NavBarUtils {

    public static final NavBarUtils INSTANCE = new NavBarUtils();

    private NavBarUtils() {
    }

    /**
     * A fixed reference width of 360, the same on every device.
     */
    public static final int getDesignWidth() {
        return 360;
    }

    /**
     * The measured bar view wins, so a 126-pixel bar child returns 126. If that gives 0, because
     * there is no bar, it has no height yet, or the context is not an Activity, the platform
     * navigation_bar_height dimension is used, and 0 if that resource id is unknown.
     */
    public static final int getNavigationBarHeight(Context context) {
        int viewHeight = getNavigationBarViewHeight(context);
        if (viewHeight != 0) {
            return viewHeight;
        }
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier("navigation_bar_height", "dimen", "android");
        return identifier != 0 ? system.getDimensionPixelSize(identifier) : 0;
    }

    public static final int getNavigationBarViewHeight(Context context) {
        // Only an Activity has a window here; any other context leaves the view group null, so the
        // loop runs zero times.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Window window;
        View decorView = activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null;
        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        int childCount = viewGroup != null ? viewGroup.getChildCount() : 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup != null ? viewGroup.getChildAt(i) : null;
            // A null child gives id 0, which is not NO_ID, so its lookup below throws
            // NotFoundException and counts as no match.
            int id = childAt != null ? childAt.getId() : 0;
            // View.NO_ID has no resource entry name to look up.
            if (id != View.NO_ID) {
                Resources resources;
                String resourceEntryName;
                try {
                    resourceEntryName = (context == null || (resources = context.getResources()) == null) ? null : resources.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    resourceEntryName = null;
                }
                // The first matching child wins, and its current height is returned even when that
                // height is 0.
                if (Intrinsics.areEqual("navigationBarBackground", resourceEntryName))
                    return childAt != null ? childAt.getHeight() : 0;
            }
        }
        return 0;
    }

    /**
     * Same scan as the height lookup, but only presence matters, so a GONE bar view still gives
     * true.
     */
    public static final boolean hasNavigationBar(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Window window;
        View decorView = activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null;
        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        int childCount = viewGroup != null ? viewGroup.getChildCount() : 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup != null ? viewGroup.getChildAt(i) : null;
            int id = childAt != null ? childAt.getId() : 0;
            if (id != View.NO_ID) {
                Resources resources;
                String resourceEntryName;
                try {
                    resourceEntryName = (context == null || (resources = context.getResources()) == null) ? null : resources.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    resourceEntryName = null;
                }
                if (Intrinsics.areEqual("navigationBarBackground", resourceEntryName))
                    return true;
            }
        }
        return false;
    }

    public static final void setViewSize(View view, int width, int height) {
        // A non-positive value leaves that dimension alone: (200, 0) sets width 200 and keeps the
        // height, and (0, -1) returns at once, so MATCH_PARENT and WRAP_CONTENT cannot be set
        // here.
        if (width <= 0 && height <= 0)
            return;
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
        if (width > 0 && layoutParams != null)
            layoutParams.width = width;
        if (height > 0 && layoutParams != null)
            layoutParams.height = height;
        // Setting the params again is what makes the view request a new layout; changing the
        // fields alone would not.
        if (layoutParams != null)
            view.setLayoutParams(layoutParams);
    }

    /**
     * True only if the bar view is found, is VISIBLE, and SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) is clear
     * in the decor view's flags. For example, flags 0x6 give false and 0x4 give true.
     */
    public static final boolean isNavigationBarVisible(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Window window;
        View decorView = activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null;
        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        int childCount = viewGroup != null ? viewGroup.getChildCount() : 0;
        boolean hasNavigationBar = false;
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup != null ? viewGroup.getChildAt(i) : null;
            int id = childAt != null ? childAt.getId() : 0;
            if (id != View.NO_ID) {
                Resources resources;
                String resourceEntryName;
                try {
                    resourceEntryName = (context == null || (resources = context.getResources()) == null) ? null : resources.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    resourceEntryName = null;
                }
                // A bar child that is not VISIBLE does not match, so the loop moves on and may end
                // without a match.
                if (Intrinsics.areEqual("navigationBarBackground", resourceEntryName)
                        && childAt != null && childAt.getVisibility() == View.VISIBLE) {
                    hasNavigationBar = true;
                    break;
                }
            }
        }
        if (hasNavigationBar) {
            // The flags are read from the decor view itself, not from the bar child.
            int systemUiVisibility = viewGroup != null ? viewGroup.getSystemUiVisibility() : 0;
            return (systemUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        return false;
    }

}
