package com.ixrazo.launcher.settings.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixrazo.launcher.R;

/**
 * The launcher-mode settings: a toolbar (R.id.toolbar, the action bar that the settings fragments
 * title) over one settings fragment at a time. It opens on the main settings list; each screen
 * that a list entry opens is shown over it with showFragment and left with back.
 */
public class SettingsActivity extends AppCompatActivity {
    /** The first screen, shown when the activity starts. */
    private static final String MAIN_SETTINGS_FRAGMENT = "galbetor.MainSettingsFragment";

    /** While true, preference fragments ignore preference changes (set while values are written in bulk). */
    public static boolean suppressChangeHandling;
    /** While true, a changed setting does not ask for the launcher to restart. */
    public static boolean ignoreRestartRequest;

    private Toolbar mToolbar;
    private int mContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new Toolbar(this);
        mToolbar.setId(R.id.toolbar);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        mContainerId = View.generateViewId();
        container.setId(mContainerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setSupportActionBar(mToolbar);
        setMainPage(true);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(mContainerId, Fragment.instantiate(this, MAIN_SETTINGS_FRAGMENT))
                    .commit();
        }
    }

    /** Shows fragment in place of the current screen; back returns to that screen. */
    public void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(mContainerId, fragment)
                .addToBackStack(null)
                .commit();
        setMainPage(false);
    }

    /** Same as showFragment, for screens opened from a dialog of the current screen. */
    public void openFragment(Fragment fragment) {
        showFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            setMainPage(getFragmentManager().getBackStackEntryCount() <= 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** The main page has no back arrow; every screen opened from it has one. */
    public void setMainPage(boolean mainPage) {
        setBackButtonVisible(!mainPage);
    }

    public void setBackButtonVisible(boolean visible) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(visible);
        }
    }

    /**
     * With the two-line title on, a screen puts its own title view (title and path) in the
     * toolbar and the action bar's single-line title is hidden.
     */
    public void setTwoLineTitleEnabled(boolean enabled) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(!enabled);
        }
    }

    /**
     * A plain settings list (true) has a raised toolbar; a screen with a launcher preview under
     * the toolbar (false) has a flat one that joins the preview.
     */
    public void setListMode(boolean listMode) {
        mToolbar.setElevation(listMode ? getResources().getDisplayMetrics().density * 4 : 0);
    }
}
