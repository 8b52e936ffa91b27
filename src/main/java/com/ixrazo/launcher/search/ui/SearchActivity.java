package com.ixrazo.launcher.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.bean.SearchGroup;
import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.impl.apps.AppSearchInfo;
import com.renrafen.lib.search.core.impl.contacts.ContactSearchInfo;
import com.renrafen.lib.search.core.impl.net.NetSearchInfo;
import com.renrafen.lib.search.core.interf.ISearchResult;

import galbetor.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's global search: what is typed goes to every search module registered with
 * SearchManager (apps, web suggestions...), their results are listed by module, and a tap opens
 * the app or searches the web for the suggestion. The query is kept in the search history.
 */
public class SearchActivity extends Activity {

    private EditText mSearchInput;
    private ArrayAdapter<AbsSearchInfo> mAdapter;
    /** The latest results of each module, by search type. */
    private final SparseArray<List<AbsSearchInfo>> mResultsByType = new SparseArray<>();
    private String mQuery = "";
    private final SearchPresenter mPresenter = new SearchPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.initSearch(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        mSearchInput = new EditText(this);
        mSearchInput.setSingleLine(true);
        mSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        root.addView(mSearchInput, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView results = new ListView(this);
        mAdapter = new ArrayAdapter<AbsSearchInfo>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        };
        results.setAdapter(mAdapter);
        results.setOnItemClickListener((parent, view, position, id) -> openResult(mAdapter.getItem(position)));
        root.addView(results, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (mAdapter.getCount() > 0) {
                    openResult(mAdapter.getItem(0));
                } else if (!TextUtils.isEmpty(mQuery)) {
                    searchWeb(mQuery);
                }
                return true;
            }
            return false;
        });
    }

    /** Asks every search module; results arrive per module and replace that module's last ones. */
    private void search(final String query) {
        mQuery = query;
        mResultsByType.clear();
        showResults();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        SearchManager.getInstance(this).search(this, query, null, new ISearchResult<SearchGroup>() {
            @Override
            public void onSuccess(Context context, Bundle ex, SearchGroup data) {
                runOnUiThread(() -> {
                    if (data != null && query.equals(mQuery)) {
                        mResultsByType.put(data.getSearchType(), new ArrayList<>(data.getSearchGroupDatas()));
                        showResults();
                    }
                });
            }

            @Override
            public void onFail(Context context, Bundle ex, SearchGroup data) {
            }
        });
    }

    private void showResults() {
        mAdapter.clear();
        for (int i = 0; i < mResultsByType.size(); i++) {
            mAdapter.addAll(mResultsByType.valueAt(i));
        }
    }

    private void openResult(AbsSearchInfo info) {
        if (!TextUtils.isEmpty(mQuery)) {
            SearchManager.getInstance(this).addSearchHistory(this, mQuery);
        }
        if (info instanceof AppSearchInfo) {
            Intent intent = ((AppSearchInfo) info).getStartIntent(this);
            if (intent != null) {
                startActivity(intent);
                finish();
            }
        } else if (info instanceof ContactSearchInfo) {
            startActivity(((ContactSearchInfo) info).getPersonInfoIntent(this));
            finish();
        } else if (info instanceof NetSearchInfo) {
            searchWeb(info.getName().toString());
        }
    }

    /** The presenter opens the engine's results in the launcher browser or a custom tab. */
    private void searchWeb(String query) {
        mPresenter.performSearch(this, query, "inner_search_bt");
        finish();
    }
}
