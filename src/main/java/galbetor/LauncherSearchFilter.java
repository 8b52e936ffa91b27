package galbetor;

import com.android.launcher3.LauncherApplication;
import com.renrafen.lib.search.core.impl.apps.AppSearching;

/**
 * Leaves out of app search the apps the user excluded in the launcher's search settings.
 */
public class LauncherSearchFilter implements AppSearching.AppsSearchFilter {
    @Override
    public boolean hasNeedFilter(String componentName) {
        return LauncherApplication.isSearchExcluded(componentName);
    }
}
