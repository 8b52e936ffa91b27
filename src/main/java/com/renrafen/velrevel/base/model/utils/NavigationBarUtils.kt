/*
 * Works out whether the navigation bar is hidden and how tall it is. One height comes from the
 * system dimension resource, which is a configured size. The other comes from the decor view child
 * whose entry name is "navigationBarBackground", which reflects what is laid out.
 * isNavigationBarHidden combines RomUtils vendor checks with global or secure settings, and falls
 * back to the decor view scan. The decor view scans return 0 or false when the context is null or
 * not an Activity.
 */
package com.renrafen.velrevel.base.model.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup

object NavigationBarUtils {

    /**
     * Reads the framework's navigation_bar_height dimension, so it returns that size even when no
     * bar is drawn. It returns 0 if the context is null or the resource is missing.
     */
    fun getNavigationBarHeight(context: Context?): Int {
        var result = 0
        val resourceId =
            context?.resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
        if (resourceId > 0) {
            context?.resources?.getDimensionPixelSize(resourceId)?.let {
                result = it
            }
        }
        return result
    }

    /**
     * Only direct children of the decor view are checked. Views without an id, or whose id has no
     * resource entry name, are skipped. The result is the laid-out height, so it is 0 before
     * layout.
     */
    fun getNavigationBarViewHeight(context: Context?): Int {
        var height = 0
        val decorView = (context as? Activity)?.window?.decorView
        val count = (decorView as? ViewGroup)?.childCount ?: 0
        for (i in 0 until count) {
            val view = (decorView as? ViewGroup)?.getChildAt(i)
            val id = view?.id ?: 0
            if (id != View.NO_ID) {
                val idStr = try {
                    context?.resources?.getResourceEntryName(id)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                if ("navigationBarBackground" == idStr) {
                    height = view?.height ?: 0
                    break
                }
            }
        }
        return height
    }

    @JvmStatic
    fun hasNavigationBarView(context: Context?): Boolean {
        var hasView = false
        val decorView = (context as? Activity)?.window?.decorView
        val count = (decorView as? ViewGroup)?.childCount ?: 0
        for (i in 0 until count) {
            val view = (decorView as? ViewGroup)?.getChildAt(i)
            val id = view?.id ?: 0
            if (id != View.NO_ID) {
                val idStr = try {
                    context?.resources?.getResourceEntryName(id)
                } catch (e: Resources.NotFoundException) {
                    null
                }
                if ("navigationBarBackground" == idStr) {
                    hasView = true
                    break
                }
            }
        }
        return hasView
    }


    // Vendor-specific settings decide first; otherwise the decor view is inspected.
    @JvmStatic
    fun isNavigationBarHidden(context: Context?): Boolean {
        return when {
            RomUtils.isEmui() && isNavigationBarMinimized(context) -> {
                true
            }

            // In this branch the bar counts as hidden only when its background view has zero
            // height. If a vendor check passes but its setting reads 0, that branch is skipped,
            // and the later checks decide, ending with the decor view scan.
            RomUtils.isMiui() && isForceFsgNavBar(context) -> {
                getNavigationBarViewHeight(context) == 0
            }

            RomUtils.isVivo() && isGestureNavigationOn(context) -> {
                true
            }

            else -> {
                !hasNavigationBarView(context)
            }
        }
    }

    /**
     * A missing setting defaults to 0, meaning not minimized. The key is read from System before
     * Lollipop and from Global afterwards.
     */
    private fun isNavigationBarMinimized(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Settings.System.getInt(context?.contentResolver, "navigationbar_is_min", 0) != 0
        } else {
            Settings.Global.getInt(context?.contentResolver, "navigationbar_is_min", 0) != 0
        }
    }

    private fun isGestureNavigationOn(context: Context?): Boolean {
        return Settings.Secure.getInt(context?.contentResolver, "navigation_gesture_on", 0) != 0
    }

    fun isForceFsgNavBar(context: Context?): Boolean {
        return Settings.Global.getInt(context?.contentResolver, "force_fsg_nav_bar", 0) != 0
    }


}
