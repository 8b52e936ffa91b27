/*
 * Clears all WebView cookies in a background job: clearCookies queues a one-time request for this
 * worker under a fixed unique name, and WorkManager later runs doWork, which removes and then
 * flushes the cookies.
 */
package com.calculator.velrevel.browser.work

import android.content.Context
import android.webkit.CookieManager
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.renrafen.lib.config.GlobalConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCookieWork(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    companion object {
        fun clearCookies() {
            val request = OneTimeWorkRequest.Builder(ClearCookieWork::class.java)
                .addTag("ClearCookieWork")
                .build()

            WorkManager.getInstance(GlobalConfig.getInstance().globalContext)
                .beginUniqueWork("ClearCookieWork",ExistingWorkPolicy.KEEP,request)
                .enqueue()
        }
    }

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Default){
            try {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Returned even when a cookie call threw, so a failed clear is not retried.
        return Result.success()
    }
}
