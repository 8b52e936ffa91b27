package galbetor;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-inset helpers for edge-to-edge screens.
 */
public abstract class ViewUtils {

    /**
     * Keeps the view's content above the navigation bar: its bottom padding follows the navigation
     * bar inset each time insets are dispatched (the status bar is left to the caller).
     */
    public static void adjustForInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
            return insets;
        });
    }
}
