package galbetor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * A Factory class that produces a functional {@link ConnectivityMonitor} if its dependencies
 * are satisfied or an empty implementation if they are not.
 */
public class ConnectivityMonitorFactory implements MonitorFactory {

  private static final String TAG = "ConnectivityMonitor";

  @Override
  public LifecycleListener build(Context context, LifecycleListener.ConnectivityListener listener) {
    boolean hasPermission =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED;
    Log.isLoggable(TAG, Log.DEBUG);

    // Without ACCESS_NETWORK_STATE a no-op observer is returned, so callers never get null and
    // need no permission handling.
    return hasPermission
        ? new ConnectivityMonitor(context, listener)
        : new LifecycleNoOpObserver();
  }
}
