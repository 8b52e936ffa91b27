/*
 * Callbacks for each stage of a search: query edits, start, cancel, progress, results, empty
 * outcome, loaded history, submit and clear.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.bean.AbsSearchInfo;

import java.util.List;

/**
 * Listener to search function
 */
public interface SearchCallback {
    void onQueryChanged(String query);

    /**
     * Results may be null; implementations must handle null as well as an empty list.
     */
    void onSearchResult(@Nullable List<AbsSearchInfo> results);

    void onKeywordSelected(String keyword);

    void onSearchStart();

    void onSearchCancel();

    void onProgress(int progress);

    void onSearchEmpty();

    void onHistoryLoaded(@Nullable List<AbsSearchInfo> mHistoryList);

    void onTextSubmit(String query);

    void onResultsUpdated(@Nullable List<AbsSearchInfo> mSearchInfoList);

    void onClear();

}
