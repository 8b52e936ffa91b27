/*
 * Static menu-provider hooks with empty bodies; calling them leaves the menu unchanged.
 */
package galbetor;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public abstract class MenuHelper {
    public static void onCreateMenu(MenuProvider provider, Menu menu) {
    }

    public static void onPrepareMenu(MenuProvider provider, Menu menu) {
    }
}
