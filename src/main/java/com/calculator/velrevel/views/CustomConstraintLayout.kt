/*
 * A ConstraintLayout that logs and then sends a broadcast with action "action.finish.activity"
 * whenever a visibility change reports VISIBLE.
 */
package com.calculator.velrevel.views

import galbetor.DebugLogger
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Only VISIBLE triggers the broadcast, while INVISIBLE and GONE are ignored; changedView
        // may be this layout or an ancestor, so an ancestor becoming visible also fires it.
        if (visibility == VISIBLE) {
            DebugLogger.logInfo(
                "SwitchHome",
                "start sendBroadcast visibility = $visibility"
            )
            val intent = Intent("action.finish.activity")
            context.sendBroadcast(intent)
        }
    }
}
