/*
 * Registers its connectivity listener with the app-wide ConnectivityRegistry on start and removes
 * it on stop, so events arrive only between those two calls.
 */
package galbetor;

import android.content.Context;

/**
 * Listens to network connectivity events while started.
 */
final class ConnectivityMonitor implements LifecycleListener {
  final LifecycleListener.ConnectivityListener listener;
  private final Context appContext;

  ConnectivityMonitor(Context context, LifecycleListener.ConnectivityListener listener) {
    // Keeps the application context so the monitor never holds on to an Activity.
    this.appContext = context.getApplicationContext();
    this.listener = listener;
  }

  private void register() {
    ConnectivityRegistry.get(appContext).register(listener);
  }

  private void unregister() {
    ConnectivityRegistry.get(appContext).unregister(listener);
  }

  @Override
  public void onStart() {
    register();
  }

  @Override
  public void onStop() {
    unregister();
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
