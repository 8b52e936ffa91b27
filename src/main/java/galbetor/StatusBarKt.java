/*
 * Sets the activity's status bar to a color resource. The color is resolved with Activity.getColor
 * on Android M and later, and with Resources.getColor below M.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

public final class StatusBarKt {
    @SuppressLint("NewApi")
    public static final void setStatusBarColor2(Activity activity, @ColorRes int statusBarColor) {
        // Throws on a null activity before touching its window.
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // setStatusBarColor has no effect without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? activity.getColor(statusBarColor) : activity.getResources().getColor(statusBarColor));
    }
}
