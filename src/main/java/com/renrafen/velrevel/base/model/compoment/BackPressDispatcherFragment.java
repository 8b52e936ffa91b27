/*
 * Base fragment that lets subclasses intercept the system back press. onCreate registers one
 * lazily built BackPressCallback with the activity's dispatcher, and that callback calls back into
 * onBackPressed. onResume turns the callback on again after it has disabled itself to forward a
 * press.
 */
package com.renrafen.velrevel.base.model.compoment;

import galbetor.ExtendedBase;
import galbetor.LazyValue;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import kotlin.LazyThreadSafetyMode;

/**
 * how to use:
 *
 * Override onBackPressed() and return true when the back press has been handled.
 * Without an override, the parent fragment's or the activity's back stack is popped.
 */
public abstract class BackPressDispatcherFragment<T extends ViewBinding> extends BaseFragment<T> {

    /**
     * Built on first access from onCreate or onResume; NONE mode does no locking, so this value
     * must only be read from one thread.
     */
    private final LazyValue backPressCallback = ExtendedBase.lazy(LazyThreadSafetyMode.NONE, () -> BackPressDispatcherFragment.this.createBackPressCallback());

    private final BackPressCallback createBackPressCallback() {
        return new BackPressCallback(this);
    }

    private final BackPressCallback getBackPressCallback() {
        return (BackPressCallback) backPressCallback.getValue();
    }

    /**
     * Returns false when there is no manager, when its state is already saved (popping is not
     * allowed then), or when the pop throws IllegalStateException; otherwise it returns whether
     * popBackStackImmediate removed an entry.
     */
    private final boolean popBackStackSafely(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        if (fragmentManager.isStateSaved()) {
            return false;
        }
        try {
            return fragmentManager.popBackStackImmediate();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean onBackPressed() {
        FragmentManager fragmentManager = null;
        // The parent's child back stack is tried before the activity's, so a nested fragment
        // unwinds its own level first, while a top-level fragment goes straight to the activity's
        // manager.
        if (!popBackStackSafely(getParentFragment() == null ? null : getParentFragment().getChildFragmentManager())) {
            if (getActivity() != null) {
                fragmentManager = getActivity().getSupportFragmentManager();
            }
            if (!popBackStackSafely(fragmentManager)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Passing this fragment as lifecycle owner ties the callback's registration to the
                // fragment's lifecycle.
                onBackPressedDispatcher.addCallback(this, getBackPressCallback());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // BackPressCallback disables itself before forwarding to the activity, so it must be
        // turned back on when the fragment resumes.
        if (!getBackPressCallback().isEnabled()) {
            getBackPressCallback().setEnabled(true);
        }
    }
}
