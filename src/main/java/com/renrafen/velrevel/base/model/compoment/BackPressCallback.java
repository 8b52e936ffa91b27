/*
 * Handles a back press on behalf of one BackPressDispatcherFragment. When the fragment is visible,
 * and its parent too if it has one, the fragment's onBackPressed gets the first chance. If the
 * fragment is hidden or returns false, the callback switches itself off and passes the press to
 * the hosting activity.
 */
package com.renrafen.velrevel.base.model.compoment;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

public final class BackPressCallback extends OnBackPressedCallback {

    final BackPressDispatcherFragment fragment;

    BackPressCallback(BackPressDispatcherFragment backPressDispatcherFragment) {
        super(true);
        this.fragment = backPressDispatcherFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        boolean z;
        if (this.fragment.isVisible()) {
            BackPressDispatcherFragment backPressDispatcherFragment = this.fragment;
            Fragment parentFragment = backPressDispatcherFragment.getParentFragment();
            // A fragment with no parent counts as visible on its own.
            z = parentFragment == null ? true : parentFragment.isVisible();
        } else {
            z = false;
        }
        if (!z || !this.fragment.onBackPressed()) {
            // Let the activity handle the back press without re-entering this callback
            setEnabled(false);
            ComponentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
