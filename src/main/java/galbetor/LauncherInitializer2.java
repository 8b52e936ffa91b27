/*
 * Sets up launcher registries and runs versioned layout migrations. Construction registers one
 * dock-add action, sixteen shortcuts, one search-bar widget and thirteen updaters, storing each
 * updater under the number from its getVersion. runUpdates walks versions 1 to 13 in order, runs
 * every updater newer than the version saved in settings, collects the items they build, and then
 * saves 13. needsUpdate reports whether the saved version is still below 13.
 */
package galbetor;

import android.content.Context;
import android.util.SparseArray;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.AppLockerShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.BrowserShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.CameraShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.CloudBackupShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.DownloadShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.FileManagerShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.FileTransferShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.TorneDorShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.NotesShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.PhotosShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ProShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.RecycleShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.RestoreShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.SettingShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.VideosShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.WallpaperShortcut;
import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.ArrayList;
import java.util.List;

public final class LauncherInitializer2 {
    /**
     * Its sort order value serves as the last applied migration version: it is read at each step
     * and set to 13 when runUpdates finishes.
     */
    private final AppSettings2 settings;
    private final LauncherActionRegistry actionRegistry;
    private final ShortcutRegistry shortcutRegistry;
    private final WidgetRegistry widgetRegistry;
    private final DesktopItemManager dataProvider;

    /**
     * Maps version number to updater; put replaces an existing entry, so two updaters reporting
     * the same version leave only the later one registered.
     */
    private final SparseArray<LauncherItemFactory> versionedUpdaters = new SparseArray<>();
    /**
     * Taken from the application when the object is built and passed as the context to every
     * updater.
     */
    private final Context appContext = VelreVelApplication.getAppContext();

    public LauncherInitializer2(AppSettings2 settings, LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry,
                                WidgetRegistry widgetRegistry, DesktopItemManager dataProvider) {
        this.settings = settings;
        this.actionRegistry = actionRegistry;
        this.shortcutRegistry = shortcutRegistry;
        this.widgetRegistry = widgetRegistry;
        this.dataProvider = dataProvider;

        // Filling the registries here means they are already populated when runUpdates passes them
        // to the updaters.
        registerActions();
        registerShortcuts();
        registerWidgets();
        registerUpdaters();
    }

    private void registerUpdater(LauncherItemFactory updater) {
        versionedUpdaters.put(updater.getVersion(), updater);
    }

    private void registerActions() {
        actionRegistry.register(LauncherAction.Action.DOCK_ADD, new DockAddAction());
    }

    private void registerShortcuts() {
        shortcutRegistry.register(LauncherShortcut.Shortcut.FILE_MANAGER, new FileManagerShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.BROWSER, new BrowserShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.SETTING, new SettingShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.NOTES, new NotesShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.APP_LOCKER, new AppLockerShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.CAMERA, new CameraShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.PHOTOS, new PhotosShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.VIDEOS, new VideosShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.WALLPAPER, new WallpaperShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.RECYCLE, new RecycleShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.CLOUD_BACKUP, new CloudBackupShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.DOWNLOAD_MANAGER, new DownloadShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.FILE_TRANSFER, new FileTransferShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.HIDE_APPS, new TorneDorShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.PRO, new ProShortcut());
        shortcutRegistry.register(LauncherShortcut.Shortcut.RESTORE, new RestoreShortcut());
    }

    private void registerWidgets() {
        widgetRegistry.register(LauncherWidget.Widget.SEARCH_BAR, new SearchWidget());
    }

    private void registerUpdaters() {
        registerUpdater(new LauncherLayoutProvider());
        registerUpdater(new LauncherShortcutProvider());
        registerUpdater(new AppLockerShortcutProvider());
        registerUpdater(new WallpaperShortcutProvider());
        registerUpdater(new AppLockerShortcutProcessor());
        registerUpdater(new AppLockerShortcutProvider2());
        registerUpdater(new LauncherRecycleShortcutProvider());
        registerUpdater(new CloudBackupShortcutProvider());
        registerUpdater(new DownloadShortcutProvider());
        registerUpdater(new FileTransferShortcutProvider());
        registerUpdater(new TorneDorShortcutProvider());
        registerUpdater(new ShortcutLayoutPlanner());
        registerUpdater(new ProShortcutArranger());
    }

    /**
     * Example: with saved version 10, versions 1 to 9 are skipped, version 10 loads the current
     * desktop items, and 11, 12 and 13 run, so only what those three built is returned. With saved
     * version 0 all thirteen run and current stays empty. With 13 or higher nothing runs and the
     * list comes back empty.
     */
    public List<LauncherItem> runUpdates() {
        List<LauncherItem> updated = new ArrayList<>();
        List<LauncherItem> current = new ArrayList<>();

        // Iterate through all the updates/migrations and execute them (if necessary in their respective order)
        for (int i = 1; i <= 13; i++) {
            // Versions with no registered updater are skipped, so gaps in the numbering are
            // allowed.
            LauncherItemFactory updater = versionedUpdaters.get(i);
            if (updater == null) {
                continue;
            }

            if (updater.getVersion() > settings.getSortOrder()) {
                // Each updater receives the live updated list, so it sees what earlier updaters
                // built; its own result is appended only after it returns.
                updated.addAll(updater.buildLauncherItems(
                        appContext, actionRegistry, shortcutRegistry,
                        widgetRegistry, dataProvider,
                        current, updated
                ));
            } else if (updater.getVersion() == settings.getSortOrder()) {
                // Existing desktop items are read only when an updater's version equals the saved
                // one exactly; if no registered version matches, current stays empty.
                current.addAll(dataProvider.getDesktopItems());
            }
        }

        // Runs whether or not any updater ran, and also lowers a saved value above 13. If an
        // updater throws, this line is not reached and the old version stays, so the same steps
        // run again next time.
        settings.setSortOrder(13);

        return updated;
    }

    /**
     * The bound 13 here, in the loop of runUpdates and in setSortOrder must match the highest
     * updater version, or a migration is never detected or run.
     */
    public boolean needsUpdate() {
        return 13 > settings.getSortOrder();
    }
}
