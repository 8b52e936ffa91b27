package galbetor;

import android.content.Context;

import com.android.launcher3.LauncherApplication;
import com.renrafen.lib.search.core.impl.net.ISearchEngine;
import com.renrafen.lib.search.core.impl.net.NetSearching;

/**
 * Net search uses the engine chosen in the launcher's search settings.
 */
public class SearchEngineFactoryImpl implements NetSearching.SearchEngineFactory {
    @Override
    public ISearchEngine createSearchEngine(Context context) {
        return LauncherApplication.createSearchEngine(context);
    }
}
