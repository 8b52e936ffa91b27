/*
 * Adds helpers to BaseFragment for managing fragments in the child FragmentManager: adding,
 * replacing, removing, lookup by tag and finding the topmost BaseFragment child. Every helper
 * returns early when this fragment is not added. Transactions are committed with
 * commitAllowingStateLoss only while the child manager has not saved its state, so a request made
 * after state saving is dropped. When their mask bits are set, the $default statics fill in a tag
 * equal to the target's simple class name and the transition 4099; that tag is what findFragment
 * later looks up.
 */
package com.renrafen.velrevel.browser.ui.base;

import kotlin.collections.CollectionsKt;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;

import java.util.List;

public abstract class BrowserBaseFragment<T extends ViewBinding> extends BaseFragment<T> {

    /**
     * Bit 2 of the mask replaces transit with 4099, and a non-null marker throws.
     */
    public static void removeFragment$default(BrowserBaseFragment fragment, Fragment target, int transit, int mask,
            Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeFragment");
        }
        fragment.removeFragment(target, (mask & 2) != 0 ? 4099 : transit);
    }

    /**
     * 检查Fragment是否可以执行事务（未保存状态）
     */
    private boolean getCanCommit() {
        return !getChildFragmentManager().isStateSaved();
    }

    /**
     * popBackStackImmediate runs synchronously and can throw IllegalStateException. Both that case
     * and a saved state return false, so the caller falls back to a plain remove.
     */
    private boolean popBackStackSafely(FragmentManager fragmentManager) {
        try {
            if (getCanCommit()) {
                return fragmentManager.popBackStackImmediate();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void replaceFragment$default(BrowserBaseFragment fragment, int container, Fragment target,
            boolean addToBack, String tag, int transit, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragment");
        }
        // Bit 8 sets the tag to the target class's simple name, which matches what findFragment
        // searches for; bit 0x10 sets transit to 4099.
        if ((mask & 8) != 0) {
            tag = target.getClass().getSimpleName();
        }
        fragment.replaceFragment(container, target, addToBack, tag, (mask & 0x10) != 0 ? 4099 : transit);
    }

    public static void addFragment$default(BrowserBaseFragment fragment, int container, Fragment target,
            boolean addToBack, String tag, int transit, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragment");
        }
        if ((mask & 8) != 0) {
            tag = target.getClass().getSimpleName();
        }
        fragment.addFragment(container, target, addToBack, tag, (mask & 0x10) != 0 ? 4099 : transit);
    }

    public final <F extends Fragment> F findFragment(Class<F> c) {
        if (!isAdded()) return null;
        String simpleName = c.getSimpleName();

        // Finds only a fragment added under its class's simple name, as the $default helpers add
        // it; a fragment with any other tag is not found.
        return findChildFragmentByTag(simpleName);
    }

    public void goBack() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            // Moves the whole task to the background instead of finishing the activity.
            activity.moveTaskToBack(true);
        }
    }

    /**
     * 添加Fragment到子FragmentManager
     */
    public final void addFragment(
            @IdRes int id,
            Fragment fragment,
            boolean toBackStack,
            String tag,
            int transition
    ) {
        if (!isAdded()) return;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(transition);
        // An already added fragment is shown rather than added a second time, which would throw;
        // in that case the container id and tag go unused.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(
                    id,
                    fragment,
                    tag
            );
        }
        if (toBackStack) transaction.addToBackStack(null);
        if (getCanCommit()) transaction.commitAllowingStateLoss();
    }

    /**
     * 替换子Fragment容器中的Fragment
     */
    public final void replaceFragment(
            @IdRes int id,
            Fragment fragment,
            boolean isPop,
            String tag,
            int anim
    ) {
        if (!isAdded()) return;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(anim);
        // A fragment that is already added is only shown, so the other fragments in the container
        // stay as they are; otherwise replace first removes everything in the container.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.replace(
                    id,
                    fragment,
                    tag
            );
        }
        if (isPop) transaction.addToBackStack(null);
        if (getCanCommit()) transaction.commitAllowingStateLoss();
    }

    /**
     * 根据Tag查找子Fragment
     */
    @SuppressWarnings("unchecked")
    public final <F extends Fragment> F findChildFragmentByTag(String fragmentTag) {
        if (!isAdded()) return null;
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
        // The instanceof check only filters out null. The cast to F is unchecked, so a wrong type
        // surfaces as a ClassCastException at the caller's assignment.
        return fragment instanceof Fragment ? (F) fragment : null;
    }

    public void removeFragment(Fragment fragment, int transit) {
        if (!isAdded()) return;
        if (!getCanCommit()) return;
        FragmentManager fm = getChildFragmentManager();

        // Pops the top back stack entry first, which need not be the given fragment; the direct
        // remove runs only when no entry was popped or the pop failed.
        if (!popBackStackSafely(fm)) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(transit);
            transaction.remove(fragment);
            if (getCanCommit()) transaction.commitAllowingStateLoss();
        }
    }

    public Fragment getTopBaseFragment() {
        if (!isAdded()) return null;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() == 0) return null;

        // Walks from the last index down, so the BaseFragment child listed last is returned, and
        // null comes back when none matches.
        for (int i = CollectionsKt.getLastIndex(fragments); i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment<?>) {
                return fragment;
            }
        }
        return null;
    }
}
