package com.ixrazo.launcher

import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.preference.ListPreference
import android.preference.Preference
import android.preference.PreferenceFragment
import android.preference.SwitchPreference
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.CellLayout
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.ixrazo.launcher.search.ui.SearchActivity
import com.ixrazo.launcher.settings.model.PreferenceItem
import com.ixrazo.launcher.settings.ui.SettingsActivity
import com.ixrazo.launcher.settings.ui.component.seekbar.GridSeekBarPreference
import com.ixrazo.launcher.settings.ui.gesture.ActionListActivity
import com.renrafen.lib.search.bean.AbsSearchInfo
import galbetor.AppContainer
import galbetor.AppPreferenceStore
import galbetor.CustomScreenFragment
import galbetor.FolderPreviewFragment
import galbetor.FolderSettingsFragment
import galbetor.GestureHapticsSettingsFragment
import galbetor.HomeScreenPreviewFragment
import galbetor.HomeScreenSettingsFragment
import galbetor.LaunchConfig
import galbetor.LauncherActions
import galbetor.LauncherConfig
import galbetor.LauncherPreferences
import galbetor.NotifierBadgeSettings
import galbetor.SearchPreviewFragment
import galbetor.SearchSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.time.Duration

/**
 * The launcher settings, opened by a long press on the desktop: a home-screen grid setting reaches the preview and the
 * desktop's grid; each top-level screen opens; the Search bar's switches reach the launcher's search. In the launcher's
 * process (ShadowLauncherProcess), where the settings and the search run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLauncherActivityInfoLabel::class, ShadowWallpaperImage::class, ShadowLauncherProcess::class])
class LauncherSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var launcher: Launcher

    /** Taps the row of item in the settings list on screen (the RecyclerView whose adapter holds it). */
    private fun tap(settings: SettingsActivity, item: PreferenceItem) {
        val (list, row) = rowOf(settings, item)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The list on screen that shows item, and item's row in it. */
    private fun rowOf(settings: SettingsActivity, item: PreferenceItem): Pair<RecyclerView, View> =
        waitFor {
            recyclerViews(settings.window.decorView).firstNotNullOfOrNull { list ->
                val adapter = list.adapter ?: return@firstNotNullOfOrNull null
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                    val position = list.getChildAdapterPosition(it)
                    position >= 0 && ReflectionHelpers.callInstanceMethod<Any?>(adapter, "getItem", from(Int::class.javaPrimitiveType, position)) == item
                }?.let { list to it }
            }
        }

    /** The row of preference in the settings list of fragment, scrolled into view. */
    private fun rowOf(fragment: PreferenceFragment, preference: Preference): View {
        val list = fragment.view!!.findViewById<ListView>(android.R.id.list)!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) === preference }
        return waitFor {
            list.setSelection(position)
            list.getChildAt(position - list.firstVisiblePosition)?.takeIf { it.width > 0 }
        }
    }

    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The launcher on the desktop, with one app, and the launcher settings opened by a long press on the desktop. */
    private fun openSettings(): SettingsActivity {
        installApp(app, "com.example.chat", "Chat")
        val info = app.packageManager.getActivityInfo(ComponentName("com.example.chat", "com.example.chat.Main"), 0)
        val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(),
            ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                from(Context::class.java, app), from(LauncherActivityInfoInternal::class.java, internal)))
        // Storage allowed, so the preview screens show no permission request over them.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        ReflectionHelpers.setStaticField(LauncherAppState::class.java, "INSTANCE", null)
        LauncherConfig.openSetDefault(app, false)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        launcher = Robolectric.buildActivity(Launcher::class.java, home).setup().get()
        val workspace = launcher.workspace
        waitFor { workspace.getPageAt(0) as? CellLayout }

        // A long press on the desktop opens the launcher settings.
        workspace.performLongClick()
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    @Test
    fun gridColumnsChosenInTheLauncherSettingsReachThePreviewAndTheDesktop() {
        val prefs = AppContainer.getInstance(app).launcherPreferences
        val settings = openSettings()

        // Home screen, then its Layout row: the desktop's preview over its settings.
        tap(settings, PreferenceItem.HOME_SCREEN)
        tap(settings, PreferenceItem.HOME_LAYOUT_STYLE)
        val fragments = settings.fragmentManager
        val preview = waitFor { fragments.findFragmentByTag(HomeScreenPreviewFragment::class.java.name) as? HomeScreenPreviewFragment }
        val layout = waitFor { fragments.findFragmentByTag(HomeScreenSettingsFragment::class.java.name) as? HomeScreenSettingsFragment }
        val columns = layout.findPreference(app.getString(R.string.pref_home_screen_grid_columns_key)) as GridSeekBarPreference
        val before = prefs.homeScreenGridColumns

        // The columns seek bar in the list under the preview, tapped one column further up.
        val bar = rowOf(layout, columns).findViewById<SeekBar>(R.id.seekbar)!!
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (bar.progress + 1f) / bar.max
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(before + 1, prefs.homeScreenGridColumns)
        assertEquals(before + 1, ReflectionHelpers.getField<Int>(preview.previewView, "numColumns"))
        assertEquals(before + 1, LaunchConfig(app).workspaceColumns)
    }

    @Test
    fun layoutStyleWithoutStorageAsksForItInItsDialog() {
        val settings = openSettings()
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(settings, PreferenceItem.HOME_SCREEN)
        tap(settings, PreferenceItem.HOME_LAYOUT_STYLE)
        // The request's Cancel closes it for good (it is not shown again).
        waitFor { settings.fragmentManager.findFragmentByTag("Permission Request")?.view }.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(AppContainer.getInstance(app).launcherPreferences.isShowRequestPermissionDialog)
    }

    @Test
    fun eachTopLevelScreenOpensWithItsSettings() {
        val settings = openSettings()
        val fragments = settings.fragmentManager
        fun back() {
            settings.onBackPressed()
            rowOf(settings, PreferenceItem.HOME_SCREEN)
        }

        // Folder: the folder preview over the folder settings.
        tap(settings, PreferenceItem.FOLDER)
        val folder = waitFor { fragments.findFragmentByTag(FolderSettingsFragment::class.java.name) as? FolderSettingsFragment }
        waitFor { fragments.findFragmentByTag(FolderPreviewFragment::class.java.name)?.view }
        // Its preview style row offers the styles the folder icons read; the one chosen is stored.
        val style = folder.findPreference(app.getString(R.string.pref_folder_preview_key)) as ListPreference
        val folderList = folder.view!!.findViewById<ListView>(android.R.id.list)!!
        val styleRow = rowOf(folder, style)
        val at = folderList.getPositionForView(styleRow)
        folderList.performItemClick(styleRow, at, folderList.adapter.getItemId(at))
        val choices = waitFor { (style.dialog as? AlertDialog)?.listView?.takeIf { it.childCount > 1 } }
        choices.performItemClick(choices.getChildAt(1), 1, choices.adapter.getItemId(1))
        waitFor { LauncherPreferences(app).folderPreview.takeIf { it == "STACK" } }
        back()

        // App drawer and Dock: the lists of their own settings.
        tap(settings, PreferenceItem.APP_DRAWER)
        rowOf(settings, PreferenceItem.DRAWER_STYLE)
        back()
        tap(settings, PreferenceItem.DOCK)
        rowOf(settings, PreferenceItem.DOCK_LAYOUT)
        back()

        // Notifier badge: its switch.
        tap(settings, PreferenceItem.NOTIFIER_BADGE)
        val badge = waitFor { fragments.findFragmentByTag(NotifierBadgeSettings::class.java.name) as? NotifierBadgeSettings }
        assertTrue(badge.findPreference("pref_notifier_badge") is SwitchPreference)
        back()

        // Actions and gestures: a gesture's row shows its action and opens the action list, a declared activity.
        tap(settings, PreferenceItem.ACTIONS_GESTURES)
        val gestures = waitFor { fragments.fragments.filterIsInstance<GestureHapticsSettingsFragment>().firstOrNull()?.takeIf { it.view != null } }
        val swipeUp = gestures.findPreference(app.getString(R.string.pref_swipe_up_action_key))
        assertEquals(LauncherActions.getListTitleByName(settings, AppContainer.getInstance(app).launcherPreferences.swipeUpAction), swipeUp.summary)
        val list = gestures.view!!.findViewById<ListView>(android.R.id.list)!!
        val row = rowOf(gestures, swipeUp)
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.adapter.getItemId(position))
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(ActionListActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
    }

    @Test
    fun leavingAPreviewRestoredByARotationRemovesItsPreviewAndSettings() {
        val settings = openSettings()
        tap(settings, PreferenceItem.FOLDER)
        waitFor { settings.fragmentManager.findFragmentByTag(FolderPreviewFragment::class.java.name)?.view }
        // A rotation: the activity comes back from its saved state, and the preview screen with it.
        settings.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val rotated = ReflectionHelpers.getField<ActivityController<SettingsActivity>>(shadowOf(settings), "controller").get()
        rotated.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(rotated.fragmentManager.findFragmentByTag(FolderPreviewFragment::class.java.name))
        assertNull(rotated.fragmentManager.findFragmentByTag(FolderSettingsFragment::class.java.name))
    }

    @Test
    fun homeScreenSearchBarAndCustomScreenRowsOpen() {
        val settings = openSettings()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val fragments = settings.fragmentManager

        // Search bar: its preview (the storage ask is layoutStyleWithoutStorageAsksForItInItsDialog's).
        tap(settings, PreferenceItem.HOME_SCREEN)
        tap(settings, PreferenceItem.SEARCH_BAR)
        waitFor { (fragments.findFragmentByTag(SearchPreviewFragment::class.java.name) as? SearchPreviewFragment)?.previewView }
        settings.onBackPressed()

        // Custom screen: its switch over the list of its items.
        tap(settings, PreferenceItem.HOME_CUSTOM_SCREEN)
        waitFor { fragments.fragments.filterIsInstance<CustomScreenFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list)?.adapter }
    }

    @Test
    fun searchBarAppSwitchTurnsTheLauncherSearchOfAppsOffAndOn() {
        // The launcher settings' store of this test's process, not one an earlier test left behind.
        ReflectionHelpers.setStaticField(AppPreferenceStore::class.java, "instance", null)
        val settings = openSettings()
        tap(settings, PreferenceItem.HOME_SCREEN)
        tap(settings, PreferenceItem.SEARCH_BAR)
        val search = waitFor { settings.fragmentManager.findFragmentByTag(SearchSettingsFragment::class.java.name) as? SearchSettingsFragment }
        val apps = search.findPreference(app.getString(R.string.pref_search_app_key)) as SwitchPreference
        fun toggle() {
            val list = search.view!!.findViewById<ListView>(android.R.id.list)!!
            val row = rowOf(search, apps)
            val at = list.getPositionForView(row)
            list.performItemClick(row, at, list.adapter.getItemId(at))
        }
        /** The launcher's search action, the text typed: the names it lists. */
        fun searchFor(text: String): () -> List<String> {
            launcher.runLauncherAction("SEARCH")
            val root = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
                .findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            (root.getChildAt(0) as EditText).setText(text)
            val list = root.getChildAt(1) as ListView
            return { (0 until list.adapter.count).map { (list.adapter.getItem(it) as AbsSearchInfo).name.toString() } }
        }

        // A fresh phone searches its apps; the switch turns that off, then on again.
        assertTrue(apps.isChecked)
        toggle()
        val off = searchFor("cha")
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertFalse(off().toString(), "Chat" in off())
        toggle()
        val on = searchFor("cha")
        waitFor { on().takeIf { "Chat" in it } }
    }
}
