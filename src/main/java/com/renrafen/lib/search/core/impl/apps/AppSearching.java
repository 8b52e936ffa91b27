/*
 * Process-wide app-name search. It caches the app list from a SearchDataFetch, runs three matching
 * passes over a copy of it, and merges their hits into one capped, de-duplicated list. A broadcast
 * receiver marks the cache stale when packages change and sets a label-clear flag when the locale
 * changes. The data source must be set before searching, or every search returns empty.
 */
package com.renrafen.lib.search.core.impl.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.bean.SearchGroup;
import com.renrafen.lib.search.core.impl.apps.impl.FirstNameSearchAlgorithms;
import com.renrafen.lib.search.core.impl.apps.impl.ParticipleSearchAlgorithms;
import com.renrafen.lib.search.core.impl.apps.impl.SimpleNameSearchAlgorithms;
import com.renrafen.lib.search.core.interf.AbsSearching;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class AppSearching extends AbsSearching {
    /**
     * Pass order sets ranking: prefix matches come first, then word-initial matches, then
     * substring matches, because hits are appended in this order until the cap is reached.
     */
    private List<ISearchAlgorithm> ISearchAlgorithms = new ArrayList<>();
    private SearchDataFetch sSearchDataFetch;
    private AppsSearchFilter sAppsSearchFilter;
    /**
     * Cached app list, replaced as a whole on reload rather than edited in place.
     */
    private volatile List<AppDataInfo> mLists;

    private static volatile AppSearching mInstance;
    private AppChangeBroadcastReceiver mBroadcastReceiver;
    /**
     * Set on locale change and reset only after a search runs every pass to the end. Read through
     * needClearLabel.
     */
    private static boolean needClear;
    /**
     * Set by the receiver on any package broadcast; the next search reloads the list.
     */
    private static volatile boolean mIsChange;
    private static final Object clearObject=new Object();

    /**
     * new Search app Box
     */
    private AppSearching(Context context) {
        // Receivers are registered on the application context so that they outlive the context
        // passed in. Package broadcasts carry a package: URI, so their filter needs the "package"
        // data scheme to match.
        this(context, 1, null);
        ISearchAlgorithms.add(new FirstNameSearchAlgorithms());
        ISearchAlgorithms.add(new ParticipleSearchAlgorithms());
        ISearchAlgorithms.add(new SimpleNameSearchAlgorithms());
        mBroadcastReceiver = new AppChangeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(mBroadcastReceiver, filter);
        // Locale broadcasts carry no data, so they need a filter without a data scheme
        IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        context.getApplicationContext().registerReceiver(mBroadcastReceiver, localeFilter);
    }

    /**
     * Double-checked singleton: only the first caller's context is used, and contexts passed later
     * are ignored.
     */
    public static AppSearching getInstance(Context context){
        if (mInstance==null){
            synchronized (AppSearching.class){
                if (mInstance==null){
                    mInstance=new AppSearching(context);
                }
            }
        }
        return mInstance;
    }

    public static boolean needClearLabel(){
        return needClear;
    }


    /**
     * With no group head given, a default "Search App" head is installed for this search type.
     */
    private AppSearching(Context context, final int searchType, @Nullable SearchGroup.SearchGroupHead searchGroupHead) {
        super(context, searchType, searchGroupHead);
        if (searchGroupHead == null)
            updateSearchGroupHead(new SearchGroup.SearchGroupHead(searchType, "Search App", null, 0));
    }

    @Override
    protected List<AbsSearchInfo> getSearchGroupImpl(Context context, @Nullable String filter, @Nullable Bundle bundle) {
        // The raised priority stays on the calling thread after this method returns.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        Objects.toString(mLists);
        // Double-checked reload. mIsChange is cleared before createData runs, so a broadcast that
        // arrives during the reload sets it again and forces another reload on the next search.
        if (sSearchDataFetch != null && (mLists == null || mIsChange == true)) {
            synchronized (this) {
                if (sSearchDataFetch != null && (mLists == null || mIsChange == true)) {
                    mIsChange = false;
                    mLists = sSearchDataFetch.createData();
                }
            }
        }
        if (TextUtils.isEmpty(filter) || mLists == null || mLists.size() == 0) {
            // Discard invalid content
            return new ArrayList<>();
        }
        int size = BundleExtra.getMaxNumber(context, bundle, this);
        List<AbsSearchInfo> result = new ArrayList<>();
        // The passes read a copy, so a concurrent reload that swaps mLists does not affect this
        // search.
        List<AppDataInfo> lists = new ArrayList<>(mLists);
        // Shared with the receiver's locale handling: a locale change waits until this pass
        // finishes, so needClear cannot be set in the middle of a pass and then lost.
        synchronized (clearObject){
            for (ISearchAlgorithm searchAlgorithm : ISearchAlgorithms) {
                List<AbsSearchInfo> searchInfo = searchAlgorithm.getSearchInfo(context, lists, filter, getSearchType(), bundle);
                for (int i = 0; searchInfo != null && i < searchInfo.size(); i++) {
                    AbsSearchInfo absSearchInfo = searchInfo.get(i);
                    if (absSearchInfo instanceof AppSearchInfo) {
                        AppSearchInfo absSearchInfo1 = (AppSearchInfo) absSearchInfo;
                        // Each AppSearchInfo is expected to carry app data with a component name.
                        // Apps whose flattened component the filter rejects are skipped before the
                        // cap is counted.
                        if (sAppsSearchFilter != null && sAppsSearchFilter.hasNeedFilter(absSearchInfo1.getAppDataInfo().getComponentName().flattenToString())) {
                            continue;
                        }
                    }
                    // contains uses AppSearchInfo.equals, so an app found by both the prefix pass
                    // and the substring pass appears once, with the prefix pass's highlighting.
                    if (!result.contains(searchInfo.get(i))) {
                        result.add(searchInfo.get(i));
                    }
                    // An early return leaves needClear unchanged, so only an uncapped search
                    // resets it.
                    if (result.size() >= size) {
                        return result;
                    }
                }
            }
            needClear=false;
        }

        return result;
    }

    public void setSearchDataFetch(SearchDataFetch searchDataFetch) {
        // Not applied until the next search that finds the cache empty or stale.
        sSearchDataFetch = searchDataFetch;
    }

    /**
     * Filter Data
     *
     * @param appsSearchFilter Data to filtered out
     */
    public void setsAppsSearchFilter(AppsSearchFilter appsSearchFilter) {
        // Checked on every hit of every pass; null disables filtering.
        sAppsSearchFilter = appsSearchFilter;
    }

    /**
     * The data source of App data, queried again when the installed apps change
     */
    public interface SearchDataFetch {
        /**
         * Called under this searcher's lock whenever the cache is empty or marked stale.
         */
        List<AppDataInfo> createData();
    }

    /**
     * Data that needs to be filtered out
     */
    public interface AppsSearchFilter {
        /**
         * to be filtered
         *
         * @param componentName flattened component name of the app
         * @return true to leave the app out of the results
         */
        boolean hasNeedFilter(String componentName);
    }

    /**
     * Does its work on a new thread so that onReceive returns at once, even while a search holds
     * clearObject.
     */
    private static class AppChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Locale changes only set needClear; every other registered action marks
                        // the app list for reload.
                        if (TextUtils.equals(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)){
                            synchronized (clearObject){
                                needClear=true;
                            }
                        }else{
                            mIsChange = true;
                        }
                    }
                }).start();
            }
        }
    }
}
