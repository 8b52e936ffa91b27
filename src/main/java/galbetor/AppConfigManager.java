/*
 * Holds one process-wide ItemInfo2 config. setConfig pushes the config's three ids into IdRegistry
 * before storing it, and getConfig returns null until setConfig is first called.
 */
package galbetor;

public final class AppConfigManager {

  public static final AppConfigManager INSTANCE = new AppConfigManager();

  public final ItemInfo2 getConfig() {
    return config;
  }

  public final void setConfig(ItemInfo2 config) {
    IdRegistry.instance.setIds(config.getPrimaryId(), config.getSecondaryId(), config.getTertiaryId());
    AppConfigManager.config = config;
  }

  private static ItemInfo2  config;
  private AppConfigManager() {
    super();
  }
}
