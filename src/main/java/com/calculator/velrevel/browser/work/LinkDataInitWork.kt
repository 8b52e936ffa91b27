/*
 * Adds a fixed set of default links and their icons to the database the first time it runs with
 * nothing stored. doWork reads from the database's transferDao and albumDao. Only when loadSession
 * gives null or an empty list does it write each entry of the companion's links list, using
 * updateRequest for the link and albumDao.insert for an IconEntity. containsUrl checks a url
 * against the same default list.
 */
package com.calculator.velrevel.browser.work

import galbetor.VelrevelLog
import galbetor.IconData
import galbetor.LinkEntity
import galbetor.UrlUtils
import galbetor.IconEntity
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calculator.velrevel.db.VelreVelDatabase
import kotlinx.coroutines.coroutineScope

class LinkDataInitWork(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        VelrevelLog.debug("TAG", "doWork")
        return coroutineScope {
            val dao = VelreVelDatabase.getInstance().transferDao
            val iconDao = VelreVelDatabase.getInstance().albumDao
            val existLink = dao.loadSession() as List<*>?
            // Seed the default links and their icons only when nothing is stored yet
            if (existLink.isNullOrEmpty()) {
                links.forEach {
                    // Each IconData holds a LinkEntity in data next to an icon url, and the cast
                    // throws if data holds anything else.
                    val linkEntity: LinkEntity = it.data as LinkEntity
                    dao.updateRequest(linkEntity)
                    // The icon row takes the domain that UrlUtils.extractDomain pulls from the
                    // link url, together with that link's icon url.
                    val screenEntity = IconEntity(
                        UrlUtils.extractDomain(linkEntity.url),
                        it.icon
                    )
                    iconDao.insert(screenEntity)
                }
                return@coroutineScope Result.success()
            }

            // Stored data is left untouched, and the job still reports success.
            return@coroutineScope Result.success()
        }
    }

    companion object {
        private val links: MutableList<IconData> = mutableListOf(
            IconData(
                LinkEntity("https://www.google.com","Google"),
                "https://www.google.com.hk//images/branding/googleg/1x/googleg_standard_color_128dp.png"
            ),
            IconData(
                LinkEntity("https://m.facebook.com","Facebook"),
                "https://www.facebook.com/images/fb_icon_325x325.png"
            ),
            IconData(
                LinkEntity("https://www.amazon.com","Amazon"),
                "https://amazon.com/favicon.ico"
            ),
            IconData(
                LinkEntity("https://www.reddit.com","Reddit"),
                "https://www.redditstatic.com/mweb2x/favicon/76x76.png"
            ),
            IconData(
                LinkEntity("https://mobile.twitter.com","Twitter"),
                "https://abs.twimg.com/responsive-web/client-web/icon-ios.b1fc7275.png"
            ),
            IconData(
                LinkEntity("https://www.wikipedia.org","Wikipedia"),
                "https://www.wikipedia.org/static/apple-touch/wikipedia.png"
            )
        )

        fun containsUrl(url: String): Boolean {
            for (item in links) {
                if ((item.data as LinkEntity).url.contains(url)) return true
            }
            return false
        }

    }

}
