/*
 * Manages this fragment's child fragments: it looks them up by tag or class, and it adds,
 * replaces, hides and removes them on childFragmentManager. Every transaction method returns early
 * when this fragment is not added. Each one commits with commitAllowingStateLoss only while the
 * child manager's state is unsaved, so a transaction requested after state saving is dropped. When
 * no tag is passed, the class's simple name is used, which is the key findFragmentByClass
 * searches. removeFragment tries a synchronous back-stack pop before it falls back to a direct
 * remove.
 */
package com.renrafen.velrevel.browser.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

import com.renrafen.velrevel.base.model.compoment.BaseFragment

import java.util.Objects

abstract class BrowserBaseFragment<T : ViewBinding> : BaseFragment<T>() {


    /**
     * Returns false when the child state is saved or the pop throws IllegalStateException, so the
     * caller can take another path.
     */
    private fun popBackStackIfAllowed(manager: FragmentManager): Boolean {
        try {
            if (canCommitTransaction()) {
                return manager.popBackStackImmediate()
            }
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }
        return false
    }


    /**
     * Stays true until the child manager saves its state, and every commit in this class checks it
     * first.
     */
    private fun canCommitTransaction(): Boolean {
        return !childFragmentManager.isStateSaved
    }

    /**
     * Looks up a child fragment whose tag is the simple name of [c].
     */
    fun findFragmentByClass(c: Class<*>): Fragment? {
        if (!isAdded) {
            return null
        }
        // Matches the default tag that addFragment and replaceFragment give a fragment, so a
        // fragment added without an explicit tag is found here.
        val tag = c.simpleName
        return findFragmentByTag3(tag)
    }

    open fun clearBackStack() {
        activity?.onBackPressed()
    }

    /**
     * Returns the topmost child fragment that is a [BaseFragment], or null if there is none.
     */
    open fun getCurrentFragment(): Fragment? {
        if (!isAdded) {
            return null
        }
        val list = childFragmentManager.fragments
        if (list.size == 0) {
            return null
        }
        // Walks backward from the last entry, e.g. with [A (a BaseFragment), B (not one)] it
        // starts at B and then returns A.
        var i = list.lastIndex
        var result = list[i]
        while (result !is BaseFragment<*>) {
            // Returns null once index 0 has been checked without a match.
            if (i - 1 < 0) {
                return null
            }
            result = list[--i]
        }
        return result
    }

    open fun finish() {
        this.activity?.moveTaskToBack(true)
    }

    fun findFragmentByTag3(tag: String): Fragment? {
        if (!isAdded) {
            return null
        }
        val fragment = childFragmentManager.findFragmentByTag(tag)
        return if (Objects.nonNull(fragment)) {
            fragment
        } else null
    }

    /**
     * Pops the child back stack if possible; otherwise removes [fragment] directly.
     */
    open fun removeFragment(
        fragment: Fragment,
        transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE
    ) {
        if (!isAdded || !canCommitTransaction()) {
            return
        }
        // If any back-stack entry exists it is popped instead, and the fragment is removed
        // directly only when nothing was popped.
        if (popBackStackIfAllowed(childFragmentManager)) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(transition)
        transaction.remove(fragment)
        if (canCommitTransaction()) {
            transaction.commitAllowingStateLoss()
        }
    }

    /** Hides [fragment] in the child manager; dropped once the state is saved, as the other transactions. */
    fun hideFragment(fragment: Fragment) {
        if (!isAdded || !canCommitTransaction()) {
            return
        }
        childFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    fun replaceFragment(
        frameId: Int,
        fragment: Fragment,
        isAddToBackStack: Boolean,
        tag: String = fragment.javaClass.simpleName,
        transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE
    ) {
        if (!isAdded) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(transition)
        // An already added fragment is only shown, so the frame id and tag are not used for it.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.replace(frameId, fragment, tag)
        }
        // The unnamed entry lets removeFragment undo this transaction by popping.
        if (isAddToBackStack) {
            transaction.addToBackStack(null)
        }
        if (canCommitTransaction()) {
            transaction.commitAllowingStateLoss()
        }
    }

    fun addFragment(
        frameId: Int,
        fragment: Fragment,
        isAddToBackStack: Boolean,
        tag: String = fragment.javaClass.simpleName,
        transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE
    ) {
        if (!isAdded) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(transition)
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            // Unlike replace, add leaves the fragments already in frameId in place.
            transaction.add(frameId, fragment, tag)
        }
        if (isAddToBackStack) {
            transaction.addToBackStack(null)
        }
        if (canCommitTransaction()) {
            transaction.commitAllowingStateLoss()
        }
    }


}
