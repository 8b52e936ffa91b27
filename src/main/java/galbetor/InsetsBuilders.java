/*
 * Returns a new WindowInsets.Builder seeded with the given insets' values.
 */
package galbetor;

import android.view.WindowInsets;

public abstract class InsetsBuilders {

    public static WindowInsets.Builder newBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
