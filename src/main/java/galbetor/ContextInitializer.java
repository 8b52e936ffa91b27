/*
 * Single-method interface for objects that are set up with an Android Context.
 */
package galbetor;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
