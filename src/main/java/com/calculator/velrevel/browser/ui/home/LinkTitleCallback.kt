/*
 * Handles a (title, url) result for a home-screen link and saves it through ServiceLocator sources
 * on the IO dispatcher. A null url does nothing. Otherwise one of three cases runs: the url
 * differs from originUrl, only the title differs from link.title, or neither differs. A duplicate
 * url stops the work with a message. Each successful case reloads the fragment's link view model,
 * then shows its own dialog on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconUtils
import galbetor.ServiceLocator
import galbetor.UrlUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserTracker
import galbetor.IconEntity
import galbetor.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * originUrl decides whether the url changed, and link supplies the title that the second case
 * compares against.
 */
internal class LinkTitleCallback(
    private val fragment: HomeFragment,
    private val originUrl: String,
    private val link: LinkEntity
) : (String?, String?) -> Unit {
    /**
     * Lets an instance be passed wherever a (String?, String?) -> Unit lambda is expected.
     */
    override fun invoke(title: String?, url: String?) {
        saveLinkWithTitle(title, url)
    }

    fun saveLinkWithTitle(title: String?, url: String?) {
        if (url != null) {
            // Tracked before any duplicate check, so it also fires when the save is later
            // rejected.
            BrowserTracker.trackShortcutAdd(false)
            fragment.launchScoped {
                withContext(Dispatchers.IO) {
                    var douplicateLink : LinkEntity? = null
                    // Looked up before branching but read only in the else case.
                    val old = ServiceLocator.getDownloadSource().getLinkByUrl(originUrl)
                    // For example, originUrl a.com with url b.com gives true, which runs the
                    // duplicate check and then the first case.
                    val changeModifyIcon: Boolean = originUrl != url
                    if (changeModifyIcon) {
                        douplicateLink = ServiceLocator.getDownloadSource().getLinkByUrl(url)
                        if (douplicateLink != null) {
                            fragment.showMessage(R.string.url_already_exists)
                            // Leaves only the IO block, so nothing is saved or reloaded.
                            return@withContext
                        }
                    }
                    when {
                        changeModifyIcon -> {
                            val data = IconUtils.getUrlMeta(url)
                            val domain = UrlUtils.getDomain(url)
                            // A null title falls back to UrlUtils.getDefaultTitle(url).
                            val newLink = LinkEntity(link = url, title = title ?: UrlUtils.getDefaultTitle(url))
                            ServiceLocator.getTabSource().saveLink(
                                IconEntity(
                                    domainUrl = domain,
                                    iconPath = data.icon
                                )
                            )
                            ServiceLocator.getDownloadSource().saveLink(newLink)
                            fragment.forwardLinkViewModel().reload()
                            withContext(Dispatchers.Main) {
                                fragment.showDialogMessageCoroutineC()
                            }
                        }

                        // Reached only when url equals originUrl, and it compares against the
                        // passed-in link rather than the stored record.
                        title != link.title -> {
                            ServiceLocator.getDownloadSource()
                                .saveLink(LinkEntity(link = url, title = title ?: UrlUtils.getDefaultTitle(url)))
                            fragment.forwardLinkViewModel().reload()
                            withContext(Dispatchers.Main) {
                                fragment.showDialogMessageCoroutineB()
                            }
                        }

                        else -> {
                            // Same url and same title: an existing record for originUrl rejects
                            // the call.
                            if (old != null) {
                                fragment.showMessage(R.string.url_already_exists)
                                return@withContext
                            } else {
                                val data = IconUtils.getUrlMeta(url)
                                val domain = UrlUtils.getDomain(url)
                                // The title is used as given here, with no default fallback.
                                val newLink = LinkEntity(link = url, title = title)
                                ServiceLocator.getTabSource().saveLink(
                                    IconEntity(
                                        domainUrl = domain,
                                        iconPath = data.icon
                                    )
                                )
                                ServiceLocator.getDownloadSource().saveLink(newLink)
                                fragment.forwardLinkViewModel().reload()
                                withContext(Dispatchers.Main) {
                                    fragment.showDialogMessageCoroutineA()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
