package galbetor

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent

/**
 * Events SplashActivity passes on to its current calculator page (calculator, history or
 * password). A true return means the page consumed the event.
 */
interface FragmentEventHandler {
    fun dispatchTouchEvent(event: MotionEvent?): Boolean = false
    fun onBackPressed(): Boolean = false
    fun onUserInteraction() {}
    fun onActionModeStarted(mode: ActionMode?) {}
    fun onContextMenuClosed(menu: Menu) {}
    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = false
}
