/*
 * Holds a view together with a SuspendWaiter that can be replaced. The listener field is volatile,
 * so a listener set through setListener on one thread is visible to reads on other threads.
 */
package galbetor;

import android.view.View;

public final class ViewAdBinder implements HandleHolder {
    private final View adView;
    private volatile SuspendWaiter listener;

    public ViewAdBinder(View adView, SuspendWaiter listener) {
        this.adView = adView;
        this.listener = listener;
    }

    public void setListener(SuspendWaiter listener) {
        this.listener = listener;
    }
}
