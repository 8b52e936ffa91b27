/*
 * Keeps search history as a JSON array string under one key in a private preferences table, newest
 * entry first. Every operation reads the whole array into a list, changes it and writes the whole
 * array back.
 */
package com.renrafen.lib.search.cache;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.storage.impl.AbsConfigSharedPreference;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索历史操作类
 */

public class SearchCacheSharedPreference extends AbsConfigSharedPreference implements ISearchCache {

    private final String SEARCH_LIST = "search_list";

    public SearchCacheSharedPreference(Context context) {
        super(context);
    }

    @Override
    protected String getTabName(Context context) {
        return "__app_launcher_search";
    }

    @Override
    protected int getTabMode(Context context) {
        return Context.MODE_PRIVATE;
    }

    /**
     * A missing or empty stored value fails to parse and yields an empty list, as does malformed
     * JSON. Empty entries are dropped while reading.
     */
    private List<String> getSearchsJsonArray(Context context){
        String jsonStr = getConfig(context,SEARCH_LIST,"");
        List<String> list = new LinkedList<String>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            jsonArray = new JSONArray();
        }
        for (int i=0;i<jsonArray.length();i++){
            if(!TextUtils.isEmpty(jsonArray.optString(i)))
                list.add(jsonArray.optString(i));
        }
        return list;
    }
    private void setSearchsJsonArray(Context context,List<String> datas){
        if(datas==null){
            setConfig(context,SEARCH_LIST,"");
            return;
        }
        setConfig(context,SEARCH_LIST,new JSONArray(datas).toString());
    }

    @Override
    public void clearHistory(Context context) {
        // Writing an empty string, rather than removing the key, still reads back as an empty
        // list.
        setSearchsJsonArray(context,null);
    }

    @Override
    public boolean delSearchHistory(Context context, String text) {
        if(TextUtils.isEmpty(text))
            return false;
        List<String> strs = getSearchsJsonArray(context);
        if(strs.contains(text)){
            strs.remove(text);
            setSearchsJsonArray(context,strs);
            return true;
        }
        return false;
    }

    @Override
    public void addSearchHistory(Context context, String text) {
        if(TextUtils.isEmpty(text))
            return;
        List<String> strs = getSearchsJsonArray(context);
        // Removing an existing copy before inserting at index 0 keeps entries unique and moves a
        // repeated search to the top: history [a, b] plus b becomes [b, a]. The list has no size
        // cap.
        if(strs.contains(text)){
            strs.remove(text);
        }
        strs.add(0,text);
        setSearchsJsonArray(context,strs);
    }

    @Override
    public List<String> getSearchHistorys(Context context) {
        return  getSearchsJsonArray(context);

    }
}
