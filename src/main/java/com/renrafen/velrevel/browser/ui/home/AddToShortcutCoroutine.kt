/*
 * Saves a shortcut from the home screen, choosing one of three paths by comparing the original and
 * edited URL and title. A changed URL is stored as a new link with an icon unless a link already
 * exists under it. The same URL with a changed title is stored again without an icon. An unchanged
 * entry is stored only if no link exists under the original URL. Each write refreshes the
 * fragment's link view model, then runs a feedback lambda on the main dispatcher.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.IconUtils
import galbetor.UrlUtils
import galbetor.WebViewDefaults
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.IconEntity
import com.renrafen.velrevel.browser.data.LinkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddToShortcutCoroutine(private val fragment: HomeFragment, private val originUrl:String, private val url:String, private val title: String?, private val link: LinkEntity, private val pageUrl: String) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return invokeSuspend()
    }

    /**
     * Returns Unit in every case; when the fragment has no context, nothing is read or written.
     */
    private suspend fun invokeSuspend(): Any? {
        fragment.context?.let {
            var oldLink = WebViewDefaults.getPrivacySettings(it).getByKey(this.originUrl)
            // Example: editing a shortcut from a.com to b.com takes this branch and checks b.com,
            // so an edited URL cannot land on an existing link.
            if(this.originUrl != this.url){
                val oldUrl = WebViewDefaults.getPrivacySettings(it).getByKey(this.url)
                if(null != oldUrl){
                    fragment.showStringOf(R.string.already_exists)
                }else {
                    val meta = IconUtils.getUrlMeta(this.url)
                    val domain = UrlUtils.getDomain(this.pageUrl)
                    val newLink = LinkEntity(this.url, this.title?:UrlUtils.titleFromUrl(this.url))
                    // The icon is keyed by the domain of pageUrl, not of the shortcut's own URL.
                    val iconEntity = IconEntity(domain, meta.icon)
                    WebViewDefaults.getDownloadSettings(it).insert(iconEntity)
                    WebViewDefaults.getPrivacySettings(it).insert(newLink)
                    fragment.getLinkViewModel().update(it)
                    withContext(Dispatchers.Main, ShortcutAddedFeedbackSuspendLambda(fragment, null))
                }
            }else{
                // Only a changed title is needed here: no existence check is made and no icon is
                // fetched.
                if(this.title != this.link.title){
                    val newTitleLink = LinkEntity(this.url, this.title?:UrlUtils.titleFromUrl(this.url))
                    WebViewDefaults.getPrivacySettings(it).insert(newTitleLink)
                    fragment.getLinkViewModel().update(it)
                    withContext(Dispatchers.Main, ShortcutAddedNoticeSuspendLambda(fragment, null))
                }else{
                    // oldLink, looked up before branching, is consulted only on this path.
                    if(null != oldLink){
                        fragment.showStringOf(R.string.already_exists)
                    }else{
                        val meta = IconUtils.getUrlMeta(this.url)
                        val domain = UrlUtils.getDomain(this.pageUrl)
                        val newLink = LinkEntity(this.url, this.title)
                        val iconEntity = IconEntity(domain, meta.icon)
                        WebViewDefaults.getDownloadSettings(it).insert(iconEntity)
                        WebViewDefaults.getPrivacySettings(it).insert(newLink)
                        fragment.getLinkViewModel().update(it)
                        withContext(Dispatchers.Main, ShortcutAddedToastSuspendLambda(fragment, null))
                    }
                }
            }
        }
        return Unit
    }
}
