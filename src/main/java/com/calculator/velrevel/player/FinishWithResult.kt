/*
 * Shows the restore-finished toast, then reports RESULT_OK to the caller and closes the player.
 */
package com.calculator.velrevel.player

import galbetor.showMessageToast
import android.app.Activity
import com.calculator.velrevel.R

internal fun finishWithResult(activity: VideoPlayActivity) {
    showMessageToast(
        "1 " + activity.resources.getString(
            R.string.video_restore_finish
        )
    )
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}
