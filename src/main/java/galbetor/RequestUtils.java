/*
 * Coil request helpers: whether a request's precision allows an inexact size, one shared
 * ImageDefaults, and picking a drawable from an explicit one, a resource id or a fallback.
 */
package galbetor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.size.Precision;

import kotlin.NoWhenBranchMatchedException;

public abstract class RequestUtils {
    private static final ImageDefaults defaultOptions = new ImageDefaults(null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, 32767, null);

    public static final boolean isInexact(coil.request.OooO00o request) {
        Precision precision = request.Oooo00o();
        switch (precision) {
            case EXACT:
                return false;
            case INEXACT:
                return true;
            // Inexact when OooOOo0().OooOOO0() is null and Oooo0OO() is a ScreenSizeProvider.
            // Otherwise only when Oooo0o() is a ViewHolder holding an ImageView that is the same
            // instance as the view of Oooo0OO() taken as a ViewSizeProvider.
            case AUTOMATIC:
                if (request.OooOOo0().OooOOO0() == null && request.Oooo0OO() instanceof ScreenSizeProvider) {
                    return true;
                }
                return request.Oooo0o() instanceof ViewHolder && request.Oooo0OO() instanceof ViewSizeProvider
                        && ((ViewHolder) request.Oooo0o()).getView() instanceof ImageView
                        && ((ViewHolder) request.Oooo0o()).getView() == ((ViewSizeProvider) request.Oooo0OO()).getView();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final ImageDefaults getDefaultOptions() {
        return defaultOptions;
    }

    /**
     * A non-null drawable wins. Otherwise resId 0 gives null without trying the fallback, a
     * non-zero id loads through OooOO0o(), and a null id gives the fallback. Example: (null, 0, f)
     * returns null, while (null, null, f) returns f.
     */
    public static final Drawable resolveDrawable(coil.request.OooO00o request, Drawable drawable, Integer resId,
            Drawable fallback) {
        if (drawable == null) {
            if (resId != null) {
                if (resId.intValue() == 0) {
                    return null;
                }
                return DrawableLoader.getDrawable(request.OooOO0o(), resId);
            }
            return fallback;
        }
        return drawable;
    }
}
