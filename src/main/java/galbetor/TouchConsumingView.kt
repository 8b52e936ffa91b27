package galbetor

import android.content.Context
import android.view.MotionEvent

/**
 * An AnchorOverlay that swallows every touch event, rejects every accept call and ignores anchor
 * updates. resetText passes an empty string to the parent's accept.
 */
class TouchConsumingView(context: Context) : AnchorOverlay(context) {

    override fun accept(from: String): Boolean {
        return false // Does nothing
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun onAnchorUpdated() {
        // Does nothing
    }

    fun resetText() {
        super.accept("")
    }
}
