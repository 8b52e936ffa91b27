package com.renrafen.velrevel.browser.ui.home

import galbetor.IconUtils
import galbetor.UrlUtils
import galbetor.WebViewDefaults
import android.content.Context
import com.renrafen.velrevel.base.model.AppLogger
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.DataWithIcon
import com.renrafen.velrevel.browser.data.IconEntity
import com.renrafen.velrevel.browser.data.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddLinkLauncher(
    private val context: Context,
    private val url: String,
    private val fragment: HomeFragment
) {

    suspend fun addLink() = withContext(Dispatchers.IO) {
        val linkDao = WebViewDefaults.getTabSettings(context)
        // An existing row for this url stops the add, so nothing is inserted twice and the user
        // only sees a message.
        linkDao.getByKey(url)?.let {
            withContext(Dispatchers.Main) {
                fragment.showStringOf(R.string.already_exists)
            }

            // Returns from the whole withContext block, so neither branch below runs.
            return@withContext
        }
        // Text that fails the url check is still saved, with itself as the title and no icon, and
        // no metadata fetch is tried.
        if (!UrlUtils.isUrl(url)) {
            val link = LinkEntity(url, url)
            val id = linkDao.insert(link)
            // The id from insert is copied onto the entity before the adapter gets it.
            link.id = id
            withContext(Dispatchers.Main) {
                fragment.getLinkAdapter()?.addIcon(DataWithIcon(link, null))
            }
        } else {
            try {
                val meta = IconUtils.getUrlMeta(url)
                val domain = UrlUtils.extractDomain(url)
                val iconDao = WebViewDefaults.getDownloadSettings(context)
                iconDao.insert(IconEntity(domain, meta.icon))
                // Fall back to a previously stored icon for the same domain
                var icon = meta.icon
                if (icon.isNullOrEmpty()) {
                    icon = iconDao.getByKey(domain)?.icon
                }
                val link = LinkEntity(url, meta.title)
                val id = linkDao.insert(link)
                link.id = id
                withContext(Dispatchers.Main) {
                    fragment.getLinkAdapter()?.addIcon(DataWithIcon(link, icon))
                }
                if (icon.isNullOrEmpty()) {
                    fragment.loadUrlOf(url)
                }
            } catch (e: Exception) {
                // Any failure while fetching metadata or writing is only logged, so no link is
                // added and the caller sees no error.
                AppLogger.logError("HomeFragment", e.message ?: "")
            }
        }
    }
}
