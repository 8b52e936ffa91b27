/*
 * Passes the file's recycle item to the recycle manager, then uses the main thread to show a
 * toast, report RESULT_OK and close the player.
 */
package com.calculator.velrevel.player

import galbetor.showMessageToast
import android.app.Activity
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun recycleAndFinish(entity: FileEntity, activity: VideoPlayActivity) {
    val recycleRepository = RecycleManagerHolder.getInstance()
    // The lookup and insert run on the caller's dispatcher. If no item is found, nothing is
    // inserted but the activity still finishes.
    val item = recycleRepository.findItemByFile(entity)
    if (item != null) {
        RecycleManagerHolder.getInstance().insertItem(item)
    }
    withContext(Dispatchers.Main) {
        showMessageToast(
            "1 " + activity.resources.getString(
                R.string.str_video_move_to_recycle
            )
        )
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
