/*
 * Single-method check of readiness for a given Context.
 */
package galbetor;

import android.content.Context;

public interface ContextPredicate {
    boolean isReady(Context context);
}
