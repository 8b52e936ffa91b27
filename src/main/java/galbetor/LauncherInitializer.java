/*
 * Builds one preferences object, three registries and an item manager, plus a HomeItemsBuilder
 * wired to all five, and hands out those same instances through the getters. The four
 * field-initialized objects exist before the constructor body runs, so the builder receives them
 * non-null. Each getter returns the stored reference, so every caller shares one instance per
 * kind.
 */
package galbetor;

import android.content.Context;

import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

public final class LauncherInitializer extends AppComponents {
    private LauncherPreferences2 primaryInitializer = new LauncherPreferences2();
    private LauncherActionRegistry actionInitializer = new LauncherActionRegistry();
    private ShortcutRegistry shortcutInitializer = new ShortcutRegistry();
    private WidgetRegistry widgetInitializer = new WidgetRegistry();
    private LauncherItemManager configHolder;
    private HomeItemsBuilder initializerManager;

    public LauncherInitializer(Context context) {
        this.configHolder = new LauncherItemManager(context);
        // configHolder is assigned first because the builder takes it, together with the four
        // objects the field initializers have already created.
        this.initializerManager = new HomeItemsBuilder(this.primaryInitializer, this.actionInitializer, this.shortcutInitializer, this.widgetInitializer, this.configHolder);
    }

    @Override // galbetor.AppComponents
    public WidgetRegistry getWidgetSetup() {
        return this.widgetInitializer;
    }

    @Override // galbetor.AppComponents
    public LauncherActionRegistry getActionSetup() {
        return this.actionInitializer;
    }

    @Override // galbetor.AppComponents
    public LauncherPreferences2 getPrefs() {
        return this.primaryInitializer;
    }

    /**
     * Returns the LauncherItemManager built from the constructor's context.
     */
    @Override // galbetor.AppComponents
    public LauncherItemManager getThemeProvider() {
        return this.configHolder;
    }

    @Override // galbetor.AppComponents
    public HomeItemsBuilder getAdsProvider() {
        return this.initializerManager;
    }

    @Override // galbetor.AppComponents
    public ShortcutRegistry getShortcutInitializer() {
        return this.shortcutInitializer;
    }
}
