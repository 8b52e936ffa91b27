/*
 * Reports a view's size and visibility, attaches a View and clears state.
 */
package galbetor;

import android.view.View;

public interface ViewCallback {
    int getWidth();
    int getHeight();
    void clear();
    boolean isVisible();
    void attach(View view);
}
