/*
 * Declares the activity hooks one object can receive: key-up, back press, touch dispatch, options
 * menu creation, pause and action-mode start.
 */
package galbetor;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

public interface ActivityCallbacks {
    boolean onKeyUp(final int i, final KeyEvent keyEvent);

    boolean onBackPressed();

    boolean dispatchTouchEvent(final MotionEvent motionEvent);
    void onCreateOptionsMenu(final Menu menu);
    void onPause();
    void onActionModeStarted(final ActionMode actionMode);
}
