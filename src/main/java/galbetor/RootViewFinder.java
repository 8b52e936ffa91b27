package galbetor;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Finds the topmost view to watch a view's visibility from: the content view of the activity when
 * the context is one, else the root of the view's own hierarchy; null when neither is there.
 */
final class RootViewFinder {
    private RootViewFinder() {
    }

    @Nullable
    static View findRootView(@Nullable Context context, @Nullable View view) {
        View fromActivity = null;
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            fromActivity = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (fromActivity != null) {
            return fromActivity;
        }
        if (view == null) {
            return null;
        }
        View root = view.getRootView();
        if (root == null) {
            return null;
        }
        View content = root.findViewById(android.R.id.content);
        return content != null ? content : root;
    }
}
