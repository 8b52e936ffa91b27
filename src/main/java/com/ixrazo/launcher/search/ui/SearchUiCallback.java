/*
 * Receives search state for the UI: query and tab changes, loading start and end, errors, hints,
 * resets, clears, and separate result, suggestion and history lists, any of which may be null.
 */
package com.ixrazo.launcher.search.ui;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.bean.AbsSearchInfo;

import java.util.List;

/**
 * to show result or search loading process
 */
public interface SearchUiCallback {

    void onQueryChanged(String query);

    void showResults(@Nullable List<AbsSearchInfo> results);

    void onError(String error);

    void onLoadingStart();
    void onLoadingEnd();

    void onTabChanged(int tab);

    void onClear();

    void showHint(String searchHit);

    void onReset();

    void showSuggestions(@Nullable List<AbsSearchInfo> results);

    void showHistory(@Nullable List<AbsSearchInfo> results);
}
