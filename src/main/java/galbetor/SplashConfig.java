package galbetor;

/**
 * The app's listener for the splash ad, kept in AmberAdSdk.InitialConfig like the listeners of the
 * other ad kinds (app-open, reward, native, banner) and found again by AdConfigResolver.
 */
public interface SplashConfig extends ActionListener2, TaskListener, AdReporter, DataLoadCallback {
}
