/*
 * Builds the launcher's component set from a Context. The action, shortcut and widget registries
 * come from field initializers, which run before the constructor body. The constructor then
 * creates the settings and the desktop item manager. All five objects therefore exist when they
 * are handed to LauncherInitializer2. The getters are marked @Nullable, yet the fields are private
 * and have no setters, so they return these same instances, set during construction and never null
 * afterwards.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

public final class LauncherComponents extends LauncherInitializer {

  private AppSettings2 dataProvider;
  private DesktopItemManager contextProvider;
  private LauncherActionRegistry actionProvider = new LauncherActionRegistry();
  private ShortcutRegistry shortcutProvider = new ShortcutRegistry();
  private WidgetRegistry widgetProvider = new WidgetRegistry();
  private LauncherInitializer2 registry;

  public LauncherComponents(Context context) {
    super();
    dataProvider = new AppSettings2();
    contextProvider = new DesktopItemManager(context);
    // The five providers must exist before this call, since LauncherInitializer2 receives them
    // here.
    registry = new LauncherInitializer2(this.dataProvider, this.actionProvider,
        this.shortcutProvider, this.widgetProvider, this.contextProvider);

  }

  @Nullable
  @Override
  public WidgetRegistry getWidgetProvider() {
    return this.widgetProvider;
  }

  @Nullable
  @Override
  public LauncherActionRegistry getActionProvider() {
    return this.actionProvider;
  }

  @Nullable
  @Override
  public AppSettings2 getDataProvider() {
    return this.dataProvider;
  }

  @Nullable
  @Override
  public DesktopItemManager getContextProvider() {
    return this.contextProvider;
  }

  @Nullable
  @Override
  public LauncherInitializer2 getRegistry() {
    return this.registry;
  }

  @Nullable
  @Override
  public ShortcutRegistry getShortcutProvider() {
    return this.shortcutProvider;
  }
}
