/*
 * Works out the navigation bar's height and visibility by scanning the children of an Activity's
 * decor view for one whose resource entry name is navigationBarBackground. Height lookup prefers
 * that child's height and falls back to the system navigation_bar_height dimension. The object
 * holds no state, so its methods can be called in any order. A separate helper resizes a view by
 * changing only its positive layout dimensions.
 */
package com.calculator.velrevel.soldemex.view.photo.popupview

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object NavigationBarHelper {

    @JvmStatic
    fun getFixedHeight(): Int {
        // Constant value that does not depend on the device or context.
        return 360
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int {
        var result = 0
        // This gives 0 when the context is not an Activity, when no matching child exists, or when
        // that child has not been laid out yet, and each of those cases falls through to the
        // system lookup.
        result = getNavigationBarBackgroundHeight(context)
        if (result != 0) {
            return result
        }

        // Fall back to the system dimension when no navigation bar view is attached
        val resources = Resources.getSystem()
        // getIdentifier returns 0 when the name is unknown, so the check below then leaves result
        // at 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

        if (resourceId != 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun getNavigationBarBackgroundHeight(context: Context?): Int {
        // A null or non-Activity context gives a childCount of 0, so the loop is skipped and 0 is
        // returned.
        val activity = context as? Activity
        val view = activity?.window?.decorView
        val decorView = view as? ViewGroup
        val childCount = decorView?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = decorView?.getChildAt(i)
            val id = child?.id ?: 0
            // Children without an id (-1) are skipped; any id with no entry name throws
            // NotFoundException and is treated as no match.
            if (id != -1) {
                val resourceEntryName = try {
                    context?.resources?.getResourceEntryName(id)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                if ("navigationBarBackground" == resourceEntryName) {
                    // The first matching child wins, even if its height is 0.
                    return child?.height ?: 0
                }
            }
        }

        return 0
    }

    @JvmStatic
    fun hasNavigationBarBackground(context: Context?): Boolean {
        // Runs the same scan as the height lookup but reports only whether the child exists,
        // whatever its height or visibility.
        val activity = context as? Activity
        val view = activity?.window?.decorView
        val decorView = view as? ViewGroup
        val childCount = decorView?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = decorView?.getChildAt(i)
            val id = child?.id ?: 0
            if (id != -1) {
                val resourceEntryName = try {
                    context?.resources?.getResourceEntryName(id)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                if ("navigationBarBackground" == resourceEntryName) {
                    return true
                }
            }
        }

        return false
    }

    @JvmStatic
    fun setViewSize(v: View?, width: Int, height: Int) {
        // A non-positive value leaves that side unchanged, so setViewSize(v, 0, 200) sets only the
        // height to 200.
        if (width <= 0 && height <= 0) {
            return
        }
        val params = v?.layoutParams
        if (width > 0 && params != null) {
            params.width = width
        }
        if (height > 0 && params != null) {
            params.height = height
        }
        // Setting the params again makes the view request a new layout so the change takes effect.
        if (params != null) v?.setLayoutParams(params)
    }

    @JvmStatic
    fun isNavigationBarVisible(context: Context?): Boolean {
        val activity = context as? Activity
        val view = activity?.window?.decorView
        val decorView = view as? ViewGroup
        var visible = false
        val childCount = decorView?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = decorView?.getChildAt(i)
            val id = child?.id ?: 0
            if (id != -1) {
                val resourceEntryName = try {
                    context?.resources?.getResourceEntryName(id)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                // Unlike the presence check, the match counts only when the child is VISIBLE.
                if ("navigationBarBackground" == resourceEntryName && child != null && child?.visibility == View.VISIBLE) {
                    visible = true
                    break
                }
            }
        }

        val uiOptions = decorView?.systemUiVisibility ?: 0
        // The result is true only when the HIDE_NAVIGATION bit is set in the decor view's system
        // UI flags.
        val hideNavigation = uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        // The bar counts as visible only when a visible child was found and the hide flag is
        // clear.
        if (!visible || hideNavigation) {
            visible = false
        }

        return visible
    }
}
