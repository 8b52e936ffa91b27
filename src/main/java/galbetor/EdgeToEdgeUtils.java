package galbetor;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Insets for windows drawn behind the system bars. */
public final class EdgeToEdgeUtils {
    private EdgeToEdgeUtils() {}

    /**
     * Pads view at the bottom and sides by the navigation bar, keeping its own padding. The top is
     * left to the views that draw the status bar area.
     */
    public static void applyInsets(View view) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(left + bars.left, top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
    }
}
