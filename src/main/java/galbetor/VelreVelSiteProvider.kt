/*
 * Supplies the browser's fixed shortcut sites and their icons through the AdPlacement interface.
 * getAdList builds the link list, getSizeFor maps a link URL to a bundled mipmap icon, and showAd
 * opens a file with another app. The status methods return constants, so this placement always
 * reports itself enabled but never loaded or showable.
 */
package galbetor

import android.app.Activity
import com.calculator.velrevel.R
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class VelreVelSiteProvider : AdPlacement {
    override fun isEnabled(): Boolean = true
    override fun getName(): String = "VelreVel"
    /**
     * A null activity opens nothing; otherwise the file and its MIME type go to ContextStateUtil
     * together with the open_with string resource.
     */
    override fun showAd(activity: Activity?, data: TaskModel2) {
        activity?.let {
            ContextStateUtil.openFile(
                it,
                data.file, data.mimeType, R.string.open_with
            )
        }
    }

    override fun getPlacementId(): String = RemoteConfigManager.bingSearch
    override fun isLoaded(): Boolean = false
    /**
     * A new list is built on every call, and each apply(::add) appends its item, so the order is
     * always Google, Facebook, Amazon, Reddit, Twitter, Wikipedia.
     */
    override fun getAdList(): List<LinkItem2> =
        mutableListOf<LinkItem2>().apply {
            LinkItem2(
                target = LinkEntity2("https://www.google.com", "Google"),
                iconUrl = "https://www.google.com.hk//images/branding/googleg/1x/googleg_standard_color_128dp.png"
            ).apply(::add)
            LinkItem2(
                target =LinkEntity2("https://m.facebook.com", "Facebook"),
                iconUrl = "https://www.facebook.com/images/fb_icon_325x325.png"
            ).apply(::add)
            LinkItem2(
                target = LinkEntity2("https://www.amazon.com", "Amazon"),
                iconUrl = "https://amazon.com/favicon.ico"
            ).apply(::add)
            LinkItem2(
                target = LinkEntity2("https://www.reddit.com", "Reddit"),
                iconUrl = "https://www.redditstatic.com/mweb2x/favicon/76x76.png"
            ).apply(::add)
            LinkItem2(
                target = LinkEntity2("https://mobile.twitter.com", "Twitter"),
                iconUrl = "https://abs.twimg.com/responsive-web/client-web/icon-ios.b1fc7275.png"
            ).apply(::add)
            LinkItem2(
                target = LinkEntity2("https://www.wikipedia.org", "Wikipedia"),
                iconUrl = "https://www.wikipedia.org/static/apple-touch/wikipedia.png"
            ).apply(::add)
        }
    override fun canShow(): Boolean = false
    override fun getPriority(): Int = 0
    override fun getExtra(domain: String): Any? {
        return DomainClassifier.classifyDomain(domain)
    }

    override fun getSizeFor(url:String): Int? {
        return when(url){
            "https://www.google.com"->R.mipmap.browser2_link_google
            "https://m.facebook.com"->R.mipmap.browser2_link_facebook
            "https://www.wikipedia.org"->R.mipmap.browser2_link_wiki
            "https://www.amazon.com"->R.mipmap.browser2_link_amazon
            "https://mobile.twitter.com"->R.mipmap.browser2_link_twitter
            "https://www.reddit.com"->R.mipmap.browser2_link_reddit
            "https://m.youtube.com"->R.mipmap.browser2_link_youtube
            else->null
        }
    }
}
