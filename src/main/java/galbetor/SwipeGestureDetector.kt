/*
 * Watches touch events for a two-finger downward swipe and opens OldSpaceActivity when both
 * fingers moved more than 80.dpToPxInt() pixels down, but only in debuggable builds. State lives
 * in the singleton and builds up across one gesture: start positions on the second finger down,
 * the lifted finger's end on the first finger up, and the final check on ACTION_UP, which also
 * resets everything. Callers must pass every event of a gesture in order.
 */
package galbetor

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.MotionEvent
import com.calculator.velrevel.setting.act.OldSpaceActivity
import kotlin.math.abs

/**
 * 双指下滑手势 --> 打开 OldSpaceActivity
 */
object SwipeGestureDetector {

    private var touchStartY = 0f
    private var touchStartY2 = 0f
    private var touchEndY = 0f
    private var maxPointerCount = 0

    private fun handleSwipe(event: MotionEvent, activity: Context) {
        val pointerCount = event.pointerCount
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (pointerCount == 2) {
                    touchStartY = event.getY(0)
                    touchStartY2 = event.getY(1)
                }
            }
            // pointerCount still includes the lifting finger. If index 0 lifts, the starts are
            // swapped so that touchStartY stays with the remaining finger, which is read as index
            // 0 on ACTION_UP.
            MotionEvent.ACTION_POINTER_UP -> {
                if (pointerCount == 2) {
                    touchEndY = event.getY(event.actionIndex)
                    if (event.actionIndex == 0) {
                        val startY = touchStartY
                        touchStartY = touchStartY2
                        touchStartY2 = startY
                    }
                }
                // This is updated only here, so a gesture that ever had three fingers ends with 3
                // and is rejected.
                if (pointerCount > maxPointerCount) {
                    maxPointerCount = pointerCount
                }
            }
            MotionEvent.ACTION_UP -> {
                if (maxPointerCount == 2) {
                    if (event.getY(0) > touchStartY && abs(event.getY(0) - touchStartY) > 80.dpToPxInt()) {
                        if (touchEndY > touchStartY2 && abs(touchEndY - touchStartY2) > 80.dpToPxInt()) {
                            activity.startActivity(Intent(activity, OldSpaceActivity::class.java))
                        }
                    }
                }
                touchStartY = 0f
                touchStartY2 = 0f
                touchEndY = 0f
                maxPointerCount = 0
            }
        }
    }

    fun onTouchEvent(ev: MotionEvent, context: Context) {
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            handleSwipe(ev, context)
        }
    }
}
