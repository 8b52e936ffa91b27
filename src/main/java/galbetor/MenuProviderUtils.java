/*
 * Offers two static menu hooks that take a provider and a menu, but both bodies are empty.
 */
package galbetor;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderUtils {
    public static void onCreateMenuHook(MenuProvider provider, @NonNull Menu menu) {
    }

    public static void onPrepareMenuHook(MenuProvider provider, @NonNull Menu menu) {
    }
}
