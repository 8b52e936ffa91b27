/*
 * Ties a callback to lifecycle events. onStart registers it with the registry for the application
 * context and onStop unregisters it, so the callback stays registered only between start and stop.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

final class LifecycleBinder implements LifecycleMonitor {
    final LifecycleMonitor.Callback2 listener;
    private final Context appContext;

    LifecycleBinder(@NonNull Context ctx, @NonNull LifecycleMonitor.Callback2 callback) {
        // The application context is kept instead of the given one, so the register and unregister
        // calls look up the registry with the same context.
        this.appContext = ctx.getApplicationContext();
        this.listener = callback;
    }

    @Override
    public void onDestroy() {
        // nothing to cleanup
    }

    @Override
    public void onStart() {
        registerListener();
    }

    @Override
    public void onStop() {
        unregisterListener();
    }

    private void registerListener() {
        ListenerRegistry.get(appContext).register(listener);
    }

    private void unregisterListener() {
        ListenerRegistry.get(appContext).unregister(listener);
    }
}
