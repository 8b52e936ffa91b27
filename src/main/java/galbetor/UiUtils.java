/*
 * Static UI helpers that read the application context from AppContextHolder for screen size,
 * status bar height, strings, RTL and debug checks, plus keyboard and toast helpers. A toast is
 * shown directly on the main thread and is otherwise posted to MainThreadHandler, so showToast may
 * be called from any thread. The keyboard helpers do nothing when an argument is null or when the
 * input service is not an InputMethodManager. The VIP check asks BillingManager whether the vip
 * function is supported.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.renrafen.lib.billing.BillingManager;

import java.util.Locale;

public final class UiUtils {
    public static final boolean isRtlApp() {
        ApplicationInfo applicationInfo = AppContextHolder.getInstance().getContext().getApplicationInfo();
        Intrinsics.checkNotNullExpressionValue(applicationInfo, "getInstance().context.applicationInfo");

        // RTL needs both the manifest flag that allows RTL and a default locale that lays out
        // right to left, and either one alone gives false.
        boolean applicationRtl = (applicationInfo.flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        boolean localeRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        return applicationRtl && localeRtl;
    }

    public static final int getScreenHeight() {
        return AppContextHolder.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static final int getScreenWidth() {
        return AppContextHolder.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static final int getStatusBarHeight() {
        Context context = AppContextHolder.getInstance().getContext();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the system dimension was not found, and the height is then
        // reported as 0.
        return (resourceId > 0) ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static final void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        Object manager = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The instanceof test also turns away a null service, so the cast below cannot fail.
        if (manager instanceof InputMethodManager) {
            ((InputMethodManager) manager).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static final String getString4(@StringRes int resId) {
        String string = AppContextHolder.getInstance().getContext().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getInstance().context.getString(resId)");
        return string;
    }

    public static final boolean isDebuggable() {
        return (AppContextHolder.getInstance().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static final boolean isOnMainThread() {
        // Compares threads, not loopers, and is true only on the thread that runs the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static final boolean isVipFeatureEnabled() {
        boolean isSupportGlobal = BillingManager.getInstance().isFunctionSupport("vip");
        return isSupportGlobal;
    }

    public static final void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        Object manager = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager instanceof InputMethodManager) {
            ((InputMethodManager) manager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static final void showToast(int resId, int duration) {
        if (isOnMainThread()) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), resId, duration).show();
        } else {
            // Off the main thread the call is posted through MainThreadHandler, so the Toast is
            // still made and shown on the main thread.
            MainThreadHandler.getHandler().post(() -> showToastOnMain(resId, duration));
        }
    }

    private static final void showToastOnMain(int resId, int duration) {
        Toast.makeText(AppContextHolder.getInstance().getContext(), resId, duration).show();
    }

    // Default-argument bridge: duration falls back to 0 when bit 2 of the mask is set.
    public static void showToastDefault(int resId, int duration, int mask, Object unused) {
        // Example: a mask of 2 or 3 forces duration 0 whatever was passed, while a mask of 0 or 1
        // keeps the given duration.
        if ((mask & 2) != 0) {
            duration = 0;
        }

        showToast(resId, duration);
    }
}
