/*
 * Stores per-module search settings in a private preferences table, keyed by a prefix plus the
 * fully qualified name of the module class. Two global flags for the search bar are kept there as
 * well. For each module it holds a maximum result count and an on/off switch, and readers fall
 * back to a default the caller supplies when nothing was saved.
 */
package com.renrafen.lib.search.config;

import android.content.Context;

import com.renrafen.lib.search.core.interf.AbsSearching;
import com.renrafen.lib.storage.impl.AbsConfigSharedPreference;

/**
 * 搜索配置类
 */

public class SearchConfig extends AbsConfigSharedPreference {

    /**
     * Keys take the form max_start: followed by the class name, so renaming or moving a module
     * class leaves its saved values under the old key.
     */
    private String MAX_START = "max_start:";

    private String OPEN_SEARCH = "open_search:";

    private String HIDE_SEARCH_BAR = "hide_search_bar";

    private String RESET_SEARCH_BAR = "reset_search_bar";

    public SearchConfig(Context context) {
        super(context);
    }

    @Override
    protected int getTabMode(Context context) {
        return Context.MODE_PRIVATE;
    }

    @Override
    protected String getTabName(Context context) {
        return "__launcher_search_config";
    }

    /**
     * 设置一个模块搜索最大结果显示
     *
     * @param context
     * @param defMax
     */
    public void setMaxNumber(Context context, Class<? extends AbsSearching> cls, int defMax) {
        if (cls == null) {
            return;
        }
        // Overwrites any earlier value for the same class; a null class stores nothing.
        setConfig(context, MAX_START+cls.getName(), defMax);
    }

    /**
     * 获取一个模块中的最大显示结果数
     */
    public int getMaxNumber(Context context, Class<? extends AbsSearching> cls, int defMax) {
        if (cls != null) {
            String key = MAX_START+cls.getName();
            // Checking contains first means an unsaved module returns defMax exactly, and a null
            // class also gets defMax.
            if(contains(context, key)) {
                return getConfig(context, key, defMax);
            }
        }
        return defMax;
    }


    /**
     * 关闭对对应类的支持
     * @param context
     * @param cls
     */
    public void closeSearchConfig(Context context, Class<? extends AbsSearching> cls) {
        if (cls == null) {
            return;
        }
        setConfig(context, OPEN_SEARCH+cls.getName(), false);
    }

    /**
     * 开启对对应类的支持
     * @param context
     * @param cls
     */
    public void openSearchConfig(Context context, Class<? extends AbsSearching> cls) {
        if (cls == null) {
            return;
        }
        setConfig(context, OPEN_SEARCH+cls.getName(), true);
    }

    /**
     * 是否支持对应的搜索
     * @param context
     * @param cls
     * @param defOpen
     * @return
     */
    public boolean isOpenSearchConfig(Context context, Class<? extends AbsSearching> cls, boolean defOpen) {
        // Unlike the max lookup, a null class reports closed whatever defOpen says.
        if (cls == null) {
            return false;
        }
        String key = OPEN_SEARCH+cls.getName();
        if(contains(context, key)) {
            return getConfig(context, key, defOpen);
        }
        return defOpen;
    }


    /**
     * Both search bar flags are single global keys and read as false when never set.
     */
    public void setHideSearchBar(Context context, boolean value){
        setConfig(context, HIDE_SEARCH_BAR, value);
    }

    public boolean isHideSearchBar(Context context){
      return   getConfig(context, HIDE_SEARCH_BAR, false);
    }

    public boolean isResetSearchBar(Context context) {
        return  getConfig(context, RESET_SEARCH_BAR, false);
    }

    public void setResetSearchBar(Context context,boolean value) {
        setConfig(context, RESET_SEARCH_BAR, value);
    }
}
