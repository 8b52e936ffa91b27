/*
 * Callback for a click on a launcher item together with its view.
 */
package galbetor;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(LauncherItem launcherItem, View view);
}
