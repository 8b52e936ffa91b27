/*
 * Forwards network initialization results to an ironSource listener; the extra map is ignored in
 * both methods, and only the code and message reach onInitFailed.
 */
package galbetor;

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;

import java.util.Map;

public abstract class NetworkInitNotifier {
    public static void notifyInitFailed(NetworkInitializationListener listener, int errorCode, String errorMessage, Map extra) {
        listener.onInitFailed(errorCode, errorMessage);
    }
    public static void notifyInitSuccess(NetworkInitializationListener listener, Map extra) {
        listener.onInitSuccess();
    }
}
