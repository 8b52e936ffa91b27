/*
 * Process-wide entry point for search. It holds the registered search modules and dispatches each
 * query to the ones that are enabled. History, per-module settings and hot-word suggestions are
 * forwarded to the cache, config and recommendation helpers. One instance is created lazily from
 * the application context, and the module list is guarded by the instance lock, so modules can be
 * registered or removed at any time. A query reaches each eligible module in registration order,
 * and every module reports through the same result callback.
 */
package com.renrafen.lib.search.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.bean.SearchGroup;
import com.renrafen.lib.search.cache.ISearchCache;
import com.renrafen.lib.search.cache.SearchCacheSharedPreference;
import com.renrafen.lib.search.config.SearchConfig;
import com.renrafen.lib.search.core.impl.SearchRec;
import com.renrafen.lib.search.core.impl.net.NetSearching;
import com.renrafen.lib.search.core.interf.AbsSearching;
import com.renrafen.lib.search.core.interf.ISearch;
import com.renrafen.lib.search.core.interf.ISearchRec;
import com.renrafen.lib.search.core.interf.ISearchResult;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的管理类
 */

@SuppressWarnings("unchecked")
public class SearchManager implements ISearch<SearchGroup>,ISearchRec<AbsSearchInfo>,ISearchCache {

    /**
     * Holds only the application context, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile SearchManager mInstance;
    public static final int SEARCH_APP = 1;
    public static final int SEARCH_CONTACT = 2;
    public static final int SEARCH_SMS = 3;
    public static final int SEARCH_NET = 4;
    public static final int SEARCH_HOT_WORD = 5;

    private Context mContext;
    private ISearchCache mSearchCache;
    private SearchConfig mSearchConfig;
    private List<AbsSearching> mSearchs;

    /**
     * Incremented before it is returned, so the first getNextType call yields 1001 and the second
     * 1002.
     */
    private int typeIndex = 1000;

    /**
     * Fallback for getSearchMaxNumber, so a module with no saved limit reports Integer.MAX_VALUE.
     */
    private static int MAX_NUMBER = Integer.MAX_VALUE;//允许设置的搜索返回的最大的结果数

    private static String HIGH_LIGHT_COLOR = "#FF0000";

    private SearchManager(Context context) {
        mSearchCache = new SearchCacheSharedPreference(context);
        mSearchConfig = new SearchConfig(context);
        mContext = context.getApplicationContext();
        mSearchs = new ArrayList<AbsSearching>();
    }

    /**
     * Double-checked locking: the volatile field means a thread that sees it non-null also sees
     * the fully built instance. The context passed on later calls is ignored.
     */
    public final static SearchManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SearchManager.class) {
                if (mInstance == null) {
                    mInstance = new SearchManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Re-adding a module that is already registered (matched by equals) moves it to the end, so it
     * is searched last and never appears twice.
     */
    public synchronized void addSearching(AbsSearching search) {
        if (search != null) {
            if (mSearchs.contains(search)) {
                mSearchs.remove(search);
            }
            mSearchs.add(search);
        }
    }
    
    public synchronized boolean removeSearching(AbsSearching search) {
        if (search != null) {
            if (mSearchs.contains(search)) {
                mSearchs.remove(search);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取将要注册的 搜索模块的下一个type数值，这是唯一的
     * @return
     */
    public int getNextType(){
        // Locks the class object rather than the instance, so it does not block registration or
        // searches.
        synchronized (SearchManager.class) {
            typeIndex = typeIndex + 1;
            return typeIndex;
        }
    }

    @Override
    public void clearHistory(Context context) {
        mSearchCache.clearHistory(context);
    }

    @Override
    public boolean delSearchHistory(Context context, String searchText) {
        return mSearchCache.delSearchHistory(context, searchText);
    }

    @Override
    public void addSearchHistory(Context context, String searchText) {
        mSearchCache.addSearchHistory(context, searchText);
    }

    @Override
    public List<String> getSearchHistorys(Context context) {
        return mSearchCache.getSearchHistorys(context);
    }

    /**
     * 执行搜索请求
     *
     * @param context
     * @param searching
     * @param bundle
     * @param searchResult
     */
    @Override
    public void search(Context context, @Nullable String searching, @Nullable Bundle bundle, @Nullable ISearchResult<SearchGroup> searchResult) {
        // Nothing happens, and no callback fires, when there is no receiver or the text is null or
        // empty.
        if (searchResult == null || TextUtils.isEmpty(searching)){
            return;
        }
        //在没有设置允许的情况下，用户没有指定的列表服务，而且默认也不打开，
        // 那么就根据默认开启，去查询则那些服务可以用
        boolean isR = BundleExtra.isOpenSearchOnly(bundle, false);
        List<AbsSearching> searchs;
        // Copying under the lock lets modules be added or removed while the loop runs without a
        // ConcurrentModificationException, and the lock is not held while modules search.
        synchronized (this) {
            searchs = new ArrayList<AbsSearching>(mSearchs);
        }
        for (AbsSearching searc : searchs) {
            if (isR) {
                if (BundleExtra.isOpenSearch(bundle, searc.getClass(), false)) {
                    searc.search(context, searching, bundle, searchResult);
                }
            } else {
                if (isOpenSearch(searc.getClass())
                        && BundleExtra.isOpenSearch(bundle, searc.getClass(), true)) {
                    searc.search(context, searching, bundle, searchResult);
                }
            }

        }
    }


    /**
     * 在此方法被调用时，表示搜索窗口已经关闭了，可以把缓存的搜索，关闭了
     * @param context 上下文
     */
    @Deprecated
    public void cancel(Context context){}



    /**
     * 获取热点搜索建议
     *
     * @param context
     */
    @Override
    public void getRecSearch(Context context, ISearchResult<AbsSearchInfo> search) {
        SearchRec.getRecSearch(context, search);
    }


    /**
     * 获取热点搜索建议
     *
     * @param context
     */
    @Override
    public AbsSearchInfo getRecSearchSync(Context context) {
        return SearchRec.getRecSearchSync(context);
    }


    
    /**
     * 关闭某模块的搜索功能
     *
     * @param cls
     */
    public void closeSearch(Class<? extends AbsSearching> cls){
        mSearchConfig.closeSearchConfig(mContext, cls);
    }

    /**
     * 打开某模块的搜索功能
     *
     * @param cls
     */
    public void openSearch(Class<? extends AbsSearching> cls){
        mSearchConfig.openSearchConfig(mContext, cls);
    }

    /**
     * 操作 关闭 or 开启 某个搜索模块
     * @param cls
     * @param oroff
     */
    public void searchOpenOrClose(Class<? extends AbsSearching> cls, boolean oroff){
        if(oroff){
            openSearch(cls);
        }else{
            closeSearch(cls);
        }
    }

    /**
     * Modules with no saved setting count as enabled.
     */
    public boolean isOpenSearch(Class<? extends AbsSearching> cls){
        return mSearchConfig.isOpenSearchConfig(mContext, cls, true);
    }

    /**
     * 设置某模块的最大搜索结果限制
     *
     * @param cls
     * @param max
     */
    public void setSearchMaxNumber(Class<? extends AbsSearching> cls, int max){
        mSearchConfig.setMaxNumber(mContext, cls, max);
    }

    /**
     * 获取某模块的最大搜索结果的限制
     *
     * @param cls
     * @return
     */
    public int getSearchMaxNumber(Class<? extends AbsSearching> cls){

        return mSearchConfig.getMaxNumber(mContext, cls, MAX_NUMBER);
    }

    public boolean isHideSearchBar() {
        return mSearchConfig.isHideSearchBar(mContext);
    }

    public void setHideSearchBar(boolean value){
      mSearchConfig.setHideSearchBar(mContext, value);
    }

    /**
     * 设置搜索结果的高亮颜色
     * @param resources
     * @param colorResId
     */
    public void setHighLightColor(Resources resources, int colorResId){
        // The color int goes through BundleExtra.getHighLightColor with the current color as the
        // fallback. The result replaces the static value, so it changes the default for every
        // caller.
        Bundle bundle = new Bundle();
        bundle.putInt("search_bundle_high_color", resources.getColor(colorResId));
        HIGH_LIGHT_COLOR = BundleExtra.getHighLightColor(bundle, HIGH_LIGHT_COLOR);
    }

    public String getDefaultHighLightColor() {
        return HIGH_LIGHT_COLOR;
    }

    /**
     * 通知有搜索引擎配置发生变化
     * @param context
     */
    public void notifySearchEngineChange(Context context) {
        NetSearching.getInstance(context).notifyConfigureChange();
    }


    /**
     * Read-once flag: a stored true is returned a single time and then cleared, so the next call
     * gives false until setResetSearchBar(true) runs again.
     */
    public boolean isResetSearchBar(){
        boolean result = mSearchConfig.isResetSearchBar(mContext);
        if (result) {
           setResetSearchBar(false);
        }
        return result;
    }

    public void setResetSearchBar(boolean value){
        mSearchConfig.setResetSearchBar(mContext,value);
    }
}
