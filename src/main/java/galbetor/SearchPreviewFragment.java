/*
 * Home-screen preview that shows the search bar. It applies the stored bar style when the view is
 * set up. Later preference changes for search engine, bar style or overlay mode are forwarded to
 * the grid view, which is then redrawn.
 */
package galbetor;

import android.content.SharedPreferences;

import com.ixrazo.launcher.R;

public class SearchPreviewFragment
extends HomeScreenPreviewFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_search_preview;
    }

    @Override
    public void initView() {
        super.initView();
        // Applies the current style at creation, since onPreferenceChanged reacts only to later
        // changes.
        String string = featureManager.getSearchBarStyle();
        this.gridLineView.setQSBPaint(string);
        this.gridLineView.invalidate();
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        // Keys are compared with the resource strings, so renaming a preference key in resources
        // keeps this working.
        if (string.equals(this.getString(R.string.pref_search_engine_key))) {
            string = sharedPreferences.getString(string, this.getString(R.string.pref_search_engine_default));
            this.gridLineView.setSearchEngine(string);
        } else if (string.equals(this.getString(R.string.pref_search_bar_style_key))) {
            string = sharedPreferences.getString(string, this.getString(R.string.pref_search_bar_style_default));
            this.gridLineView.setQSBPaint(string);
        } else if (string.equals(this.getString(R.string.pref_search_as_overlay_key))) {
            // The overlay default comes from a boolean resource and needs an attached activity;
            // without one getActivity() returns null.
            boolean bl = sharedPreferences.getBoolean(string, this.getActivity().getResources().getBoolean(R.bool.pref_search_as_overlay_default));
            this.gridLineView.setShowSearchWithOverlay(bl);
        }
        // Runs for every changed key, including ones not handled above, so each change redraws the
        // preview.
        this.gridLineView.invalidate();
    }
}
