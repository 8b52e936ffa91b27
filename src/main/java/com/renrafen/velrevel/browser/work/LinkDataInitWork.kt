/*
 * A background worker copies the held config's ad list into the link table and the icon store, but
 * only while the link table has no rows; a companion check tells whether any ad entry's URL
 * contains given text.
 */
package com.renrafen.velrevel.browser.work

import galbetor.ConfigHolder
import galbetor.IconEntity
import galbetor.LinkEntity2
import galbetor.UrlUtils
import galbetor.AppLog
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.renrafen.velrevel.browser.data.db.BrowserDatabase
import kotlinx.coroutines.coroutineScope

class LinkDataInitWork(context: Context, workerParameters: WorkerParameters) : CoroutineWorker (context, workerParameters){
    override suspend fun doWork(): Result {
        AppLog.logDebug("TAG", "doWork")
        return coroutineScope {
            val linkDao = BrowserDatabase.getInstance(applicationContext).getTabDao()
            val iconDao = BrowserDatabase.getInstance(applicationContext).getSettingsDao()
            val datas = linkDao.getAll()
            // links are only seeded while the table is still empty
            if (!datas.isNullOrEmpty()){
                return@coroutineScope Result.success()
            }
            // A missing config or ad list ends the work as success with nothing written, so
            // WorkManager does not retry it.
            val config = ConfigHolder.getConfig() ?: return@coroutineScope Result.success()
            val list = config.adList ?: return@coroutineScope Result.success()
            list.forEach {
                linkDao.insert(LinkEntity2(it.data.url, it.data.title))
                // The icon is keyed by the normalized URL, while the link keeps the raw URL.
                iconDao.load(IconEntity(UrlUtils.normalize(it.data.url), it.icon))
            }
            Result.success()
        }
    }

    companion object{

        fun containsUrl(url : String) : Boolean{
            ConfigHolder.getConfig()?.adList?.forEach {
                // This matches when the given text is a substring of an entry's URL, not the
                // reverse; with no config or list held, the method returns false.
                if (it.data.url.contains(url)){
                    return true
                }
            }
            return false
        }
    }
}
