/*
 * Contract a screen implements so the boost presenter can reach its activity, toolbar, fragments,
 * title, function name and whether confirmation is required.
 */
package com.file.explorer.boost.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public interface ToolkitHost {
    String getToolbarTitle();
    AppCompatActivity getActivity();
    Fragment getCurrentFragment();
    Toolbar getToolbar();
    BoostConfirmFragment getConfirmFragment();
    String getFunction();
    boolean needsConfirm();
}
