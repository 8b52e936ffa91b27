/*
 * Deletes one file, then on the main thread shows a toast prefixed with "1 ", reports RESULT_OK
 * and closes the player activity.
 */
package com.calculator.velrevel.player

import galbetor.AppUtils2
import galbetor.ServiceLocator
import android.app.Activity
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteItemJob(item: FileEntity, activity: VideoPlayActivity){
    ServiceLocator.getInstance().deleteFile(item)
    // The delete runs on the caller's dispatcher, so the toast and finish must switch to the main
    // thread.
    withContext(Dispatchers.Main) {
        AppUtils2.showToast("1 " + activity.resources.getString(R.string.item_deleted))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
