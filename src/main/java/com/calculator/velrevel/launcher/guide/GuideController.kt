/*
 * Decides when the launcher's first-run guide overlays appear on the activity's decor view, and
 * keeps references to the two kinds it creates: a hand or hint overlay (currentGuide) and a
 * restore highlight layer. The desktop and dock creation callbacks read RemoteConfigManager's
 * guide variant and the GuidePreferences and LauncherGuidePrefs flags. They then post the overlay
 * onto the target shortcut view, so it is added later on that view's queue. Showing an overlay
 * clears its flag so it does not repeat. The remove, hide and resume methods act on the stored
 * references and return a Boolean that tells whether anything was done.
 */
package com.calculator.velrevel.launcher.guide

import galbetor.AppLogger
import galbetor.AppSettings
import galbetor.GuidePreferences
import galbetor.LauncherGuidePrefs
import galbetor.LauncherInitializer
import galbetor.LauncherItem
import galbetor.LauncherThreads
import com.ixrazo.launcher.LauncherHelper
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.config.`Definitions$ItemPosition` as ItemPosition
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut
import com.calculator.velrevel.launcher.widget.desktop.Desktop
import com.calculator.velrevel.launcher.widget.dock.Dock
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.views.MaskOverlayView

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

/**
 * mRestoreHighLightDismiss runs when the restore layer built in showRestoreHighLight reports
 * dismissal, right after highLightLayer has been cleared.
 */
class GuideController(private val mRestoreHighLightDismiss: () -> Unit) {

    /**
     * Created in showRestoreHighLight and reset to null only by that layer's dismiss callback;
     * removeRestoreLayer detaches the view but keeps this reference.
     */
    var highLightLayer: RestoreHighLightLayer? = null
        private set
    /**
     * Set by showTorneDorHint or showPhotoGuide, with the latest one winning; nothing in this
     * class resets it to null.
     */
    var currentGuide: MaskOverlayView? = null
        private set

    fun isTorneDorGuideShown(activity: Activity?): Boolean {
        val current = currentGuide ?: return false
        // indexOfChild gives -1 when the guide is not a direct child of this activity's decor
        // view; a null activity also ends up as -1.
        val index = (activity?.window?.decorView as? ViewGroup)?.indexOfChild(current) ?: -1
        return if (index > -1) {
            current.visibility == View.VISIBLE
        } else {
            false
        }
    }

    /**
     * Only checks that a layer object exists; the layer may already be detached from the window.
     */
    fun hasRestoreLayer(activity: Activity?): Boolean {
        return highLightLayer != null && activity != null
    }

    fun onDesktopCreated(activity: Activity, desktop: Desktop?) {
        AppLogger.debugFull(msg = "Qin onDesktopCreated")
        checkTorneDorGuide(activity, desktop)
        showRestoreHighLight(activity, desktop)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onDockCreated(activity: Activity, dock: Dock) {
        println("Qin onDockCreated ${RemoteConfigManager.getGuide()}")
        // Variant "B" shows no photo guide, while "C" and any other value, including an unknown
        // one, check for it.
        when (RemoteConfigManager.getGuide()) {
            "B" -> {
            }
            "C" -> {
                checkPhotoGuide(activity, dock)
            }
            else -> {
                checkPhotoGuide(activity, dock)
            }
        }

    }

    /**
     * Removes the overlay only while it is attached and VISIBLE; a GONE overlay stays in the decor
     * view and false is returned. currentGuide keeps the reference, so isTorneDorGuideShown
     * returns false afterwards through the index check.
     */
    fun removeTorneDorGuide(activity: Activity?): Boolean {
        val guideHandLayout = currentGuide
        if (guideHandLayout == null || activity == null) return false
        val decorView = activity.window.decorView as ViewGroup
        val indexOfChild = decorView.indexOfChild(guideHandLayout)
        if (indexOfChild <= -1) return false

        if (guideHandLayout.visibility == View.VISIBLE) {
            decorView.removeView(guideHandLayout)
            return true
        }
        return false
    }

    /**
     * Unlike removeTorneDorGuide, visibility is not checked, so any attached layer is removed.
     */
    fun removeRestoreLayer(activity: Activity?): Boolean {
        val restoreHighLightLayer = highLightLayer
        if (restoreHighLightLayer == null || activity == null) return false
        val decorView = activity.window.decorView as ViewGroup
        val indexOfChild = decorView.indexOfChild(restoreHighLightLayer)
        if (indexOfChild <= -1) return false

        decorView.removeView(restoreHighLightLayer)
        return true
    }

    /**
     * Calls restartGuide on the layer and returns true whenever both a layer and an activity
     * exist.
     */
    fun hideRestoreLayer(activity: Activity?): Boolean {
        val restoreHighLightLayer = highLightLayer
        if (restoreHighLightLayer == null || activity == null) return false
        restoreHighLightLayer.restartGuide()
        return true
    }

    fun showRestoreLayerOnResume(activity: LauncherActivity?): Boolean {
        val restoreHighLightLayer = highLightLayer
        if (restoreHighLightLayer == null || activity == null) return false

        // The layer is started only while the hide-app guide flag is still set; otherwise false
        // tells the caller nothing was shown.
        if (LauncherGuidePrefs.needShowGuideHideApp()) {
            restoreHighLightLayer.startGuide()
            return true
        }
        return false
    }

    /**
     * Returns true as soon as the hint is queued, before it is actually added. Returns false when
     * there is no desktop, no hide-apps shortcut, or the flag is already cleared.
     */
    private fun showTorneDorGuide(activity: Activity, desktop: Desktop?) :Boolean{
        desktop ?: return false
        val hiddenShortcuts =
            desktop.findShortcutView(LauncherShortcut.Shortcut.HIDE_APPS)
        if (hiddenShortcuts != null&&LauncherGuidePrefs.needShowTorneDorGuide()) {
            // post puts the overlay work on the shortcut's message queue rather than adding the
            // overlay in this call.
            hiddenShortcuts.post {
                showTorneDorHint(activity, this, hiddenShortcuts)
            }
            return true
        }
        return false

    }

    private fun checkTorneDorGuide(activity: Activity, desktop: Desktop?) {

        val sharedPreference = GuidePreferences.getInstance()
        // Photo step 2 defaults to true, so the hide-apps guide counts as due only after that step
        // has been stored as false.
        val needShowTorneDorGuide = !sharedPreference.getBoolean(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, true)
        println("Qin showTorneDorHighLightLayoutIfNeed $needShowTorneDorGuide")
        // Variant "B" shows the hide-apps guide after only the checks inside showTorneDorGuide.
        // "C" also needs photo step 2 done and newYearVip false. Any other value shows nothing.
        when (RemoteConfigManager.getGuide()) {
            "B" -> {
                showTorneDorGuide(activity,desktop)
            }
            "C" -> {
                if (needShowTorneDorGuide&&!sharedPreference.newYearVip()) {
                    showTorneDorGuide(activity,desktop)
                }
            }
        }

    }

    private fun checkPhotoGuide(activity: Activity, dock: Dock) {
        // Without a photos shortcut in the dock, nothing is scheduled.
        val dockPhotosShortcut = dock.findShortcutView(LauncherShortcut.Shortcut.PHOTOS)
            ?: return
        val sharedPreference = GuidePreferences.getInstance()
        val needPhotoGuideStep1 =
            sharedPreference.getBoolean(GuidePreferences.NEED_GUIDE_PHOTO_STEP_1, true)
        val needPhotoGuideStep2 =
            sharedPreference.getBoolean(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, true)

        println("Qin showPhotoHighLightLayout $needPhotoGuideStep1 $needPhotoGuideStep2")
        // Both steps default to true, so on first run the guide is queued; once showPhotoGuide
        // stores step 1 as false, it is not queued again.
        if (needPhotoGuideStep1 && needPhotoGuideStep2) {
            dockPhotosShortcut.post {
                showPhotoGuide(activity, this, dockPhotosShortcut, sharedPreference)
            }
        }
    }

    /**
     * Shows the restore layer only when this app is the default launcher, the user counts as a
     * launcher new user, needShowGuideVelreVelApp() is false and needShowGuideHideApp() is true;
     * each failing check logs and returns.
     */
    private fun showRestoreHighLight(activity: Activity, desktop: Desktop?) {
        if (!LauncherHelper.isDefaultLauncher(activity)) {
            AppLogger.debugFull(msg = "Qin not default launcher")
            return
        }

        val appSettings =
            AppSettings.getInstance(VelreVelApplication.getApplication()).secondaryManager

        if (!appSettings.isLauncherNewUser()) {
            AppLogger.debugFull(msg = "Qin not launcher new user")
            return
        }

        if (LauncherGuidePrefs.needShowGuideVelreVelApp()) {
            AppLogger.debugFull(msg = "Qin dont needShowGuideVelreVelApp")
            return
        }

        if (!LauncherGuidePrefs.needShowGuideHideApp()) {
            AppLogger.debugFull(msg = "Qin dont needShowGuideHideApp")
            return
        }

        if (highLightLayer == null) {
            AppLogger.debugFull(msg = "Qin mRestoreHighLightLayout init")
            // 添加蒙版布局到 Activity 的根视图中
            val rootLayout = activity.window.decorView as ViewGroup
            // desktop must be non-null on the call that builds the layer, since !! throws
            // otherwise. The dismiss lambda clears the field before notifying the owner, so a
            // later call builds a fresh layer.
            highLightLayer = RestoreHighLightLayer(activity, desktop!!, rootLayout) {
                highLightLayer = null
                mRestoreHighLightDismiss()
            }
        }
        // startGuide is handed to LauncherThreads.postToWorker instead of being called here, and
        // an existing layer is started again on every call that passes the checks.
        LauncherThreads.postToWorker {
            showRestoreLayer(this)
        }
    }

    companion object {
        @JvmStatic
        fun getHiddenAppItem(): LauncherItem? {
            val firstHiddenAppPosInfo =
                AppSettings.getInstance(VelreVelApplication.getApplication()).secondaryManager.getFirstHiddenAppPosInfo()
            if (!TextUtils.isEmpty(firstHiddenAppPosInfo)) {
                try {
                    val split = Regex(",").split(firstHiddenAppPosInfo, 0)
                    val filterSplit: List<String> = split.dropLastWhile { it.isEmpty() }
                    val placesAndPos = filterSplit.toTypedArray()
                    if (placesAndPos.size == 3) {
                        val section = placesAndPos[0]
                        val pos = placesAndPos[1]
                        val id = placesAndPos[2]
                        if (!TextUtils.isEmpty(section)
                            && !TextUtils.isEmpty(pos)
                            && !TextUtils.isEmpty(id)
                        ) {
                            val intSection = section.toInt()
                            val intPos = pos.toInt()
                            val intId = id.toInt()
                            return LauncherInitializer.getInstance().applicationList
                                .findItem(
                                    intSection,
                                    intPos,
                                    intId,
                                    ItemPosition.Desktop,
                                )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }

        private fun showRestoreLayer(guideController: GuideController) {
            guideController.highLightLayer!!.startGuide()
        }

        /**
         * Attaches a hand overlay to the given shortcut, records it as currentGuide and clears the
         * TorneDor flag, so the overlay is shown once.
         */
        private fun showTorneDorHint(activity: Activity, guideController: GuideController, dockShortcut: View) {
            val decorView = activity.window.decorView
            val layout = GuideHandView(activity)
            guideController.currentGuide = layout
            layout.attachToView(dockShortcut, 20f)
            (decorView as ViewGroup).addView(layout)
            LauncherGuidePrefs.setNeedShowTorneDorGuide(false)
        }

        /**
         * Works like showTorneDorHint but with a GuideHintView, and clears only photo step 1,
         * leaving step 2, which checkTorneDorGuide reads, untouched.
         */
        private fun showPhotoGuide(activity: Activity, guideController: GuideController, dockShortcut: View, sharedPreferences: GuidePreferences) {
            val decorView = activity.window.decorView
            val layout = GuideHintView(activity)
            guideController.currentGuide = layout
            layout.attachToView(dockShortcut, 20f)
            (decorView as ViewGroup).addView(layout)
            sharedPreferences.putBoolean(GuidePreferences.NEED_GUIDE_PHOTO_STEP_1, false)
        }
    }
}
