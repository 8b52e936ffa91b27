package galbetor;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Callbacks for connecting to and authenticating with the service, with one method per outcome.
 */
public interface IgniteServiceListener {

    /** Invoked after successful authentication */
    void onIgniteServiceAuthenticated(String positionStabilizer);

    /** Invoked after unsuccessful authentication. */
    void onIgniteServiceAuthenticationFailed(String cause);

    /** Invoked after the service is connected. */
    void onIgniteServiceConnected(ComponentName componentName, IBinder binder);

    /** Invoked when connecting to the service fails. */
    void onIgniteServiceConnectionFailed(String cause);


    void onOdtUnsupported();
}
