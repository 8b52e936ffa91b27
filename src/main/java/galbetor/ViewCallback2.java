/*
 * Callback taking the LauncherItem acted on and its associated View.
 */
package galbetor;

import android.view.View;

public interface ViewCallback2 {
    void onViewAction(LauncherItem item, View view);
}
