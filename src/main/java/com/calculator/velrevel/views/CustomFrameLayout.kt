/*
 * A FrameLayout that behaves the same way: each visibility change to VISIBLE logs and then
 * broadcasts action "action.finish.activity".
 */
package com.calculator.velrevel.views

import galbetor.DebugLogger
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CustomFrameLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == VISIBLE) {
            DebugLogger.logInfo(
                "SwitchHome",
                "start sendBroadcast visibility = $visibility"
            )
            // The intent names only an action and no target, so it reaches whichever receivers
            // registered for that action; every new transition to VISIBLE sends another broadcast.
            val intent = Intent("action.finish.activity")
            context.sendBroadcast(intent)
        }
    }
}
