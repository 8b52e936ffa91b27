/*
 * Returns a new, empty platform WindowInsets.Builder for callers to fill in.
 */
package galbetor;

import android.view.WindowInsets;

public abstract class InsetsBuilderFactory {

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
