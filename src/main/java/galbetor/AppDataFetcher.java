package galbetor;

import com.android.launcher3.LauncherApplication;
import com.renrafen.lib.search.core.impl.apps.AppDataInfo;
import com.renrafen.lib.search.core.impl.apps.AppSearching;

import java.util.List;

/**
 * Gives app search the launcher's installed apps.
 */
public class AppDataFetcher implements AppSearching.SearchDataFetch {
    @Override
    public List<AppDataInfo> createData() {
        return LauncherApplication.getAppsSearchData();
    }
}
