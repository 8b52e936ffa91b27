/*
 * Contract for a component that sets itself up from an Android Context.
 */
package galbetor;

import android.content.Context;

public interface ComponentInitializer {
   void initialize(Context context);
}
