/*
 * Helpers that inspect an Activity's window decor view for the navigation bar, plus one that
 * resizes a view. The bar is found by resolving each direct child's id to a resource entry name
 * and matching "navigationBarBackground". The height lookup measures that child and, failing that,
 * falls back to the system "navigation_bar_height" dimension. A non-Activity or null context has
 * no decor view, so the lookups give 0 or false.
 */
package com.calculator.velrevel.soldemex.view.photo.popupview

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object NavigationBarUtils {

    /**
     * 获取导航栏高度
     *
     * @param context context
     * @return int
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int {
        // The measured child comes first. It gives 0 when there is no match or no Activity, and
        // also when the bar view has not been laid out yet.
        var result = getNavigationBarBackgroundHeight(context)
        if (result == 0) {
            val resources = Resources.getSystem()
            // getIdentifier returns 0 when the resource does not exist, so the result stays 0.
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            result = if (resourceId != 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        return result
    }

    @JvmStatic
    fun getNavigationBarBackgroundHeight(context: Context?): Int {
        val decorView = (context as? Activity)?.window?.decorView as? ViewGroup
        // A null decor view gives a count of 0, so the loop is skipped and 0 is returned.
        val count = decorView?.childCount ?: 0
        for (i in 0 until count) {
            // A missing child maps to 0, which is not NO_ID, so the lookup runs and its
            // NotFoundException is caught.
            var viewId = decorView?.getChildAt(i)?.id ?: 0
            if (viewId != View.NO_ID) {
                // Ids with no resource entry, such as generated ids, throw NotFoundException and
                // are treated as no match.
                val entryName = try {
                    context?.resources?.getResourceEntryName(viewId)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                if ("navigationBarBackground" == entryName) {
                    // The first matching child wins, even if it is hidden.
                    return decorView?.getChildAt(i)?.height ?: 0
                }
            }
        }
        return 0
    }

    /**
     * Has navigation bar.
     *
     * @param context the context
     * @return the boolean
     */
    @JvmStatic
    fun hasNavigationBar(context: Context?): Boolean {
        val decorView = (context as? Activity)?.window?.decorView as? ViewGroup
        val count = decorView?.childCount ?: 0
        for (i in 0 until count) {
            var viewId = decorView?.getChildAt(i)?.id ?: 0
            if (viewId != View.NO_ID) {
                val entryName = try {
                    context?.resources?.getResourceEntryName(viewId)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                if ("navigationBarBackground" == entryName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 设置View尺寸
     *
     * @param view 目标View
     * @param w    宽度
     * @param h    高度
     */
    @JvmStatic
    fun setViewSize(view: View?, w: Int, h: Int) {
        // A value of 0 or less keeps that dimension. For example, setViewSize(v, 0, 200) changes
        // only the height.
        if (w <= 0 && h <= 0) {
            return
        }
        val params = view?.layoutParams
        if (w > 0 && params != null) {
            params.width = w
        }
        if (h > 0 && params != null) {
            params.height = h
        }
        // Assigning the params back to the view makes it lay out again with the new size.
        if (params != null) view?.layoutParams = params
    }


    /**
     * 底部虚拟导航栏是否被显示
     * @return {boolean}
     */
    @JvmStatic
    fun isNavigationBarShown(context: Context?): Boolean {
        val decorView = (context as? Activity)?.window?.decorView as? ViewGroup
        val childCount = decorView?.childCount ?: 0
        var isShown = false
        for (i in 0 until childCount) {
            var viewId = decorView?.getChildAt(i)?.id ?: 0
            if (viewId != View.NO_ID) {
                var view = decorView?.getChildAt(i)
                val entryName = try {
                    context?.resources?.getResourceEntryName(viewId)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                // Only a VISIBLE match counts, so an INVISIBLE or GONE bar gives false.
                if ("navigationBarBackground" == entryName
                    && view?.visibility == View.VISIBLE
                ) {
                    isShown = true
                    break
                }
            }
        }
        val systemUiVisibility = decorView?.systemUiVisibility ?: 0
        // A visible bar view still counts as hidden when SYSTEM_UI_FLAG_HIDE_NAVIGATION is set on
        // the decor view.
        val isFullScreen = (systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return isShown && !isFullScreen
    }

    @JvmStatic
    fun getFullCircle(): Int {
        return 360
    }
}
