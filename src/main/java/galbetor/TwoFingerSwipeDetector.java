/*
 * On debuggable builds, watches touch events for a two-finger downward swipe and starts
 * OldSpaceActivity when it sees one. Gesture state lives in static fields across onTouchEvent
 * calls, so every event of a gesture must be passed in order, and the final up event resets it.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.calculator.velrevel.setting.act.OldSpaceActivity;
import com.safedk.android.utils.Logger;

public final class TwoFingerSwipeDetector {
    private static float firstDownY;
    private static int maxPointerCount;
    private static float secondDownY;
    private static float secondUpY;

    // Opens the old space screen once two fingers have both swiped down far enough.
    private static final void handleTouch(MotionEvent ev, Context context) {
        int pointerCount = ev.getPointerCount();
        int action = ev.getActionMasked();
        // Action 1 is ACTION_UP, 5 ACTION_POINTER_DOWN and 6 ACTION_POINTER_UP; moves and other
        // actions change nothing.
        if (action != 1) {
            if (action != 5) {
                if (action == 6) {
                    if (pointerCount == 2) {
                        secondUpY = ev.getY(ev.getActionIndex());
                        // If finger 0 lifts first, the down positions are swapped so secondDownY
                        // pairs with the finger that lifted and firstDownY with the finger still
                        // down.
                        if (ev.getActionIndex() == 0) {
                            float downY = firstDownY;
                            firstDownY = secondDownY;
                            secondDownY = downY;
                        }
                    }
                    // Updated only on pointer-up, so a two-finger gesture records 2; a third
                    // finger records 3 and the gesture is rejected.
                    if (pointerCount > maxPointerCount) {
                        maxPointerCount = pointerCount;
                    }
                }
            } else if (pointerCount == 2) {
                firstDownY = ev.getY(0);
                secondDownY = ev.getY(1);
            }
        } else {
            if (maxPointerCount == 2) {
                // At ACTION_UP the remaining finger is index 0. Both fingers must move down more
                // than 80dp in pixels; for example, with a 240px threshold a finger going from 100
                // to 400 moves 300 and passes.
                float moveDown = ev.getY(0) - firstDownY;
                float moveUp = secondUpY - secondDownY;
                if (moveDown > 0.0f && Math.abs(moveDown) > ((float) DimensionUtils2.dpToPxInt(80))) {
                    if (moveUp > 0.0f && Math.abs(moveUp) > ((float) DimensionUtils2.dpToPxInt(80))) {
                        Intent intent = new Intent(context, OldSpaceActivity.class);
                        startActivityWithLog(context, intent);
                    }
                }
            }
            // Reset after every final up, whether or not the activity started.
            firstDownY = 0.0f;
            secondDownY = 0.0f;
            secondUpY = 0.0f;
            maxPointerCount = 0;
        }
    }

    public static final void onTouchEvent(MotionEvent ev, Context context) {
        if (UiUtils.isDebuggable()) {
            handleTouch(ev, context);
        }
    }

    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written even when intent is null; a null intent then starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
