/*
 * Builds the home-screen items for first setup or upgrade by running versioned shortcut providers
 * in ascending order. The constructor fills the action, shortcut and widget registries and indexes
 * the providers by the version each reports; buildItems then runs every provider newer than the
 * stored init version, passing each the current desktop items and the items added so far, and
 * finally stores version 13. After that, a later buildItems call returns an empty list, and
 * needsUpgrade reports whether the stored version is still below 13.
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
import com.calculator.velrevel.launcher.initialize.shortcut.HideMoreShortcut;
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

public final class HomeItemsBuilder {
    /**
     * Maps a version number to its provider; SparseArray.put overwrites, so a later provider
     * reporting the same version replaces the earlier one.
     */
    private final SparseArray versionHandlers = new SparseArray();
    private final LauncherPreferences2 preferences;
    private final LauncherActionRegistry actionRegistry;
    private final ShortcutRegistry shortcutRegistry;
    private final WidgetRegistry widgetRegistry;
    private final LauncherItemManager dataSource;
    /**
     * Read once from the application when the builder is created and handed to every provider.
     */
    private final Context context = VelreVelApplication.getAppContext();

    public HomeItemsBuilder(LauncherPreferences2 preferences, LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, LauncherItemManager dataSource) {
        this.preferences = preferences;
        this.actionRegistry = actionRegistry;
        this.shortcutRegistry = shortcutRegistry;
        this.widgetRegistry = widgetRegistry;
        this.dataSource = dataSource;
        // Registries are filled before any provider can run, because providers look entries up;
        // the version 7 provider finds the recycle shortcut in the shortcut registry.
        registerActions();
        registerShortcuts();
        registerWidgets();
        registerHandlers();
    }

    /**
     * Keys the provider by the version it reports, so each provider decides its own place in the
     * run order.
     */
    private void registerHandler(ShortcutProvider shortcut) {
        this.versionHandlers.put(shortcut.getVersion(), shortcut);
    }

    private void registerActions() {
        this.actionRegistry.register(LauncherAction.Action.DOCK_ADD, new DockAddAction());
    }

    private void registerShortcuts() {
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.FILE_MANAGER, new FileManagerShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.BROWSER, new BrowserShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.SETTING, new SettingShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.NOTES, new NotesShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.APP_LOCKER, new AppLockerShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.CAMERA, new CameraShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.PHOTOS, new PhotosShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.VIDEOS, new VideosShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.WALLPAPER, new WallpaperShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.RECYCLE, new RecycleShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.CLOUD_BACKUP, new CloudBackupShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.DOWNLOAD_MANAGER, new DownloadShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.FILE_TRANSFER, new FileTransferShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.HIDE_APPS, new TorneDorShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.PRO, new ProShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.RESTORE, new RestoreShortcut());
        this.shortcutRegistry.register(LauncherShortcut.Shortcut.HIDE_MORE, new HideMoreShortcut());
    }

    private void registerWidgets() {
        this.widgetRegistry.register(LauncherWidget.Widget.SEARCH_BAR, new SearchBarWidget2());
    }

    /**
     * Registration order does not set run order: buildItems walks versions 1 to 13, and a provider
     * reporting a version outside that range is never run.
     */
    private void registerHandlers() {
        this.registerHandler(new LauncherLayoutProvider());
        this.registerHandler(new LauncherShortcutProvider());
        this.registerHandler(new AppLockerShortcutProvider());
        this.registerHandler(new WallpaperShortcutProvider());
        this.registerHandler(new AppLockerShortcutHandler());
        this.registerHandler(new AppLockerShortcutCreator());
        this.registerHandler(new WorkspaceShortcutHandler());
        this.registerHandler(new CloudBackupShortcutProvider());
        this.registerHandler(new DownloadManagerShortcutProvider());
        this.registerHandler(new FileTransferShortcutProvider());
        this.registerHandler(new TorneDorShortcutAction());
        this.registerHandler(new ShortcutLayoutPlanner());
        this.registerHandler(new ShortcutRearrangeStep());
    }

    /**
     * Returns only items created by providers; existingItems is passed as each provider's current
     * list and may grow, as the version 7 provider appends its new shortcut so later providers
     * treat that cell as taken.
     */
    public List buildItems() {
        ArrayList resultItems = new ArrayList();
        ArrayList existingItems = new ArrayList();

        // Ascending order puts each provider's items in place before higher versions run.
        for (int i = 1; i <= 13; i++) {
            ShortcutProvider handler = (ShortcutProvider) this.versionHandlers.get(i);
            if (handler != null) {
                // With stored version 5, providers 1 to 4 are skipped, slot 5 loads the current
                // desktop items, and providers 6 to 13 run and see them.
                if (handler.getVersion() > this.preferences.getInitLauncherVersion()) {
                    resultItems.addAll(handler.buildShortcuts(this.context, this.actionRegistry, this.shortcutRegistry, this.widgetRegistry, this.dataSource, existingItems, resultItems));
                } else if (handler.getVersion() == this.preferences.getInitLauncherVersion()) {
                    existingItems.addAll(this.dataSource.getDesktopItems());
                }
            }
        }

        // Marks the build done; a caller that discards the result will not get these items from a
        // later call.
        this.preferences.setInitLauncherVersion(13);
        return resultItems;
    }

    /**
     * True while the stored version is below 13, the highest version buildItems visits.
     */
    public boolean needsUpgrade() {
        return 13 > this.preferences.getInitLauncherVersion();
    }
}
