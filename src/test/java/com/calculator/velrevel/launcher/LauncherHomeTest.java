package com.calculator.velrevel.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.AppLockerActivity;
import com.calculator.velrevel.applocker.AppLockerTest;
import com.calculator.velrevel.browser.BrowserActivity;
import com.calculator.velrevel.browser.ui.download.DownloadActivity;
import com.calculator.velrevel.drive.DriveActivity;
import com.calculator.velrevel.filemgr.FileManagerActivity;
import com.calculator.velrevel.hidemore.HideMoreActivity;
import com.calculator.velrevel.hidenotify.NotificationListener;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;
import com.calculator.velrevel.launcher.notify.DesktopNotifyWidget;
import com.calculator.velrevel.launcher.widget.item.ItemOptionView;
import com.calculator.velrevel.note.ui.AllNoteActivity;
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity;
import com.calculator.velrevel.pro.ProActivity;
import com.calculator.velrevel.recycle.ui.RecycleActivity;
import com.calculator.velrevel.setting.SettingActivity;
import com.calculator.velrevel.soldemex.CamActivity;
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity;
import com.calculator.velrevel.tornedor.TorneDorActivity;
import com.calculator.velrevel.transfer.ui.TransferActivity;
import com.calculator.velrevel.wallpaper.home.WallpaperActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import galbetor.AppContainer;
import galbetor.AppComponents;
import galbetor.AppItemView;
import galbetor.DesktopItem;
import galbetor.DesktopItemDao;
import galbetor.LauncherConfig;
import galbetor.LauncherItem;
import galbetor.LauncherItemManager;
import galbetor.LogStorage;
import galbetor.TorneDorPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The vault home as the app starts it after unlock: its desktop shortcuts and its quick-add menu. */
@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {
    private LauncherActivity launcher;

    private void openHome() {
        Application app = ApplicationProvider.getApplicationContext();
        for (File dir : new File[] {Environment.getDataDirectory(), LogStorage.INSTANCE.getStorageRoot()}) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304); // 16 GB free
        }
        LauncherActivity.startLauncherNewTask(app);
        Intent start = shadowOf(app).getNextStartedActivity();
        launcher = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTapStarts(View view, Class<?> screen) throws InterruptedException {
        Thread.sleep(550); // ClickThrottle drops taps within 500 ms (wall clock) of the last one
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("nothing started for " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The shortcut's view on the desktop pages, else on the dock, once the desktop has loaded; with its label and an icon. */
    private AppItemView shortcut(Shortcut shortcut, String label) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 1200 && view == null; i++) { // the desktop loads its items in the background
            view = launcher.getDesktop().findShortcutView(shortcut);
            if (view == null) view = launcher.getDock().findShortcutView(shortcut);
            if (view == null) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle(); }
        }
        assertNotNull("no shortcut " + shortcut, view);
        assertEquals(label, ((AppItemView) view).getLabel());
        assertNotNull(((AppItemView) view).getIcon());
        return (AppItemView) view;
    }

    @Test
    public void shortcutsShowLabelsAndStartTheirScreens() throws Exception {
        openHome();
        Object[][] cases = {
                {Shortcut.FILE_MANAGER, "Files", FileManagerActivity.class},
                {Shortcut.NOTES, "Notes", AllNoteActivity.class},
                {Shortcut.SETTING, "Settings", SettingActivity.class},
                {Shortcut.VIDEOS, "Videos", GalleryOfVideosActivity.class},
                {Shortcut.APP_LOCKER, "App locker", AppLockerActivity.class},
                {Shortcut.RECYCLE, "Recycle bin", RecycleActivity.class},
                {Shortcut.CLOUD_BACKUP, "Cloud backup", DriveActivity.class},
                {Shortcut.DOWNLOAD_MANAGER, "Downloads", DownloadActivity.class},
                {Shortcut.FILE_TRANSFER, "Wi-Fi transfer", TransferActivity.class},
                {Shortcut.HIDE_APPS, "Hide apps", TorneDorActivity.class},
                {Shortcut.PRO, "Pro", ProActivity.class},
                {Shortcut.BROWSER, "Browser", BrowserActivity.class}, // the dock's four
                {Shortcut.CAMERA, "Camera", CamActivity.class},
                {Shortcut.PHOTOS, "Photos", GalleryOfImagesActivity.class},
                {Shortcut.WALLPAPER, "Wallpaper", WallpaperActivity.class},
        };
        for (Object[] c : cases) assertTapStarts(shortcut((Shortcut) c[0], (String) c[1]), (Class<?>) c[2]);
        for (Shortcut s : new Shortcut[] {Shortcut.BROWSER, Shortcut.CAMERA, Shortcut.PHOTOS, Shortcut.WALLPAPER}) {
            assertNotNull(s + " not on the dock", launcher.getDock().findShortcutView(s));
        }
    }

    /** As the default home (launcher mode), the vault home adds Restore, and Hide More where the remote config asks. */
    @Test
    public void launcherModeAddsRestoreAndHideMore() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LauncherConfig.openSetDefault(app, true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("velrevel_recommend_content", "B"));
        shadowOf(app).clearNextStartedActivities();
        openHome();
        assertTapStarts(shortcut(Shortcut.HIDE_MORE, "Hide More"), HideMoreActivity.class);
        Thread.sleep(550);
        shortcut(Shortcut.RESTORE, "Restore").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChange).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    /** In launcher mode Restore takes the cell after Hide apps on Hide apps' own page; what stood there moves on a cell. */
    @Test
    public void launcherModePutsRestoreAfterHideAppsOnItsPage() {
        DesktopItemDao desk = new DesktopItemDao(ApplicationProvider.getApplicationContext());
        for (DesktopItem restore; (restore = desk.findByShortcut(Shortcut.RESTORE)) != null; ) desk.deleteById(restore.getId());
        LauncherItemManager items = AppComponents.getInstance().getThemeProvider();
        // The highest id: rows come back in id order, so the layout takes this Hide apps, not the first page's.
        LauncherItem hideApps = new LauncherItem(Integer.MAX_VALUE, true, false);
        hideApps.setItemType(Definitions$ItemType.SHORTCUT);
        hideApps.setShortcut(Shortcut.HIDE_APPS);
        hideApps.setPosition(Definitions$ItemPosition.Desktop);
        hideApps.setPage(1);
        LauncherItem notes = LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, 1, 1, 0, Shortcut.NOTES, null, true, false);
        items.saveItemSync(hideApps);
        items.saveItemSync(notes);
        try {
            List<?> pages = items.getDesktopPages(true, new ArrayList<>());
            assertEquals("1,0,0", cellOf(pages, hideApps.getItemId(), null));
            assertEquals("1,1,0", cellOf(pages, 0, Shortcut.RESTORE));
            assertEquals("1,2,0", cellOf(pages, notes.getItemId(), null));
        } finally {
            desk.deleteById(hideApps.getItemId());
            desk.deleteById(notes.getItemId());
            for (DesktopItem restore; (restore = desk.findByShortcut(Shortcut.RESTORE)) != null; ) desk.deleteById(restore.getId());
        }
    }

    /** Where the item of that id, or else the shortcut, stands on the desktop pages: "page,x,y". */
    private static String cellOf(List<?> pages, int itemId, Shortcut shortcut) {
        for (Object page : pages) {
            for (Object o : (List<?>) page) {
                LauncherItem item = (LauncherItem) o;
                if (shortcut == null ? item.getItemId() == itemId : item.getShortcut() == shortcut) {
                    return item.getPage() + "," + item.getX() + "," + item.getY();
                }
            }
        }
        return null;
    }

    @Test
    public void dockAddButtonOpensQuickAddMenu() throws Exception {
        openHome();
        View add = null;
        for (int i = 0; i < launcher.getDock().getChildCount(); i++) {
            View child = launcher.getDock().getChildAt(i);
            if (child.getTag() instanceof LauncherItem
                    && ((LauncherItem) child.getTag()).getActionValue() == LauncherAction.Action.DOCK_ADD) add = child;
        }
        assertNotNull("no add button on the dock", add);
        Thread.sleep(550);
        add.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View note = launcher.getContentContainer().findViewById(R.id.noteView);
        assertNotNull("quick-add menu not shown", note);
        assertTrue(note.isShown());
        assertTapStarts(note, AllNoteActivity.class);
    }

    @Test
    public void hiddenAppNotificationShowsOnTheDesktopBar() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppLockerTest.Companion.installApp(app, "com.example.chat", "Chat");
        LauncherConfig.openSetDefault(app, true); // launcher mode, where hidden apps' notifications are kept
        AppContainer.getInstance(app).getProcessPreference()
                .setHiddenPackages(Collections.singleton("com.example.chat/com.example.chat.Main"));
        TorneDorPrefs.INSTANCE.setNotificationHidden(true);
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification("com.example.chat", 7, new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Alice").setContentText("Hi").build());
        for (StatusBarNotification posted : listener.getActiveNotifications()) listener.onNotificationPosted(posted);
        AppLockerTest.Companion.waitFor(() -> listener.getActiveNotifications().length == 0 ? true : null);
        shadowOf(app).clearNextStartedActivities();

        openHome();
        DesktopNotifyWidget bar = launcher.findViewById(R.id.notifyWidget);
        AppLockerTest.Companion.waitFor(() -> bar.isNotifying() ? true : null);
        assertEquals(app.getString(R.string.launcher_new_message),
                ((TextView) bar.findViewById(R.id.message_text)).getText().toString());
        assertTapStarts(bar, TorneDorActivity.class);
    }

    /** An icon dragged to the strip of the desktop below its grid and let go there goes back to its cell. */
    @Test
    public void iconLetGoBelowTheGridGoesBack() throws Exception {
        openHome();
        AppItemView notes = shortcut(Shortcut.NOTES, "Notes");
        ItemOptionView options = launcher.getItemOptionView();
        int[] own = new int[2];
        int[] icon = new int[2];
        int[] desktop = new int[2];
        options.getLocationInWindow(own);
        notes.getLocationInWindow(icon);
        launcher.getDesktop().getLocationInWindow(desktop);
        float x = icon[0] - own[0] + notes.getWidth() / 2f;
        float y = icon[1] - own[1] + notes.getHeight() / 2f;
        float below = desktop[1] - own[1] + launcher.getDesktop().getHeight() - 1; // the desktop's last pixel row
        long down = SystemClock.uptimeMillis();
        options.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        notes.performLongClick();
        options.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, below, 0));
        options.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, below, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("Notes gone from the desktop", launcher.getDesktop().findShortcutView(Shortcut.NOTES));
    }
}
