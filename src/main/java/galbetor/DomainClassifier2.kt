/*
 * Sorts domain or URL strings into coarse categories by case-insensitive substring match against
 * fixed host lists. It also answers three yes/no questions: whether a string names a search
 * engine, whether the current config flags a domain, and whether a URL points at one of several
 * media CDN hosts. Category lists are tried in a fixed order, so a string matching several lists
 * gets the first category.
 */
package galbetor

object DomainClassifier2 {

    /**
     * Used only by isSearchEngine, and it differs from searchDomains. It holds yahoo.com,
     * yandex.com and ecosia.org but not baidu.com or yandex.ru, so "search.yahoo.com" counts as a
     * search engine here yet is categorized as news.
     */
    private val searchEngineHosts = arrayOf(
        "google.com",
        "yandex.com",
        "yahoo.com",
        "bing.com",
        "ecosia.org",
        "duckduckgo.com",
        "qwant.com"
    )
    /**
     * Checked second in categorize, so a string containing both a search host and one of these
     * entries returns "search".
     */
    private val adultDomains = arrayOf(
        "bongacams.com",
        "chaturbate.com",
        "xnxx.com",
        "xhamster.com",
        "xvideos.com",
        "xvideos.es",
        "pornhub.com",
        "xvideos3.com",
        "xhamster11.desi",
        "realsrv.com",
        "xvideos2.com",
        "xhamster.desi",
        "xhgeo.com",
        "xhamster12.desi",
        "xv-horezeedipaif.com",
        "xhamsterlive.com",
        "livejasmin.com",
        "xnxx.tv",
        "xnxx.xxx",
        "m.perfectgirls.net",
        "youporn.com",
        "iporntv.net",
        "porntube.com",
        "redtube.com",
        "thumbzilla.com",
        "xhamster2.com",
        "xhamster2.desi",
        "bustyfilmes.com",
        "xvideosex.site",
        "xvideos.es",
        "nesaporn.mobi",
        "tubxporn.xxx",
        "pornadoo.com",
        "desivdo.com",
        "porn.com",
        "spankwire.com",
        "tube8.com",
        "eporner.com",
        "drtuber.com",
        "anyporn.com",
        "nuvid.com",
        "pussyspace.com",
        "sleazyneasy.com",
        "4tube.com",
        "keezmovies.com",
        "xbabe.com",
        "pornoxo.com",
        "anybunny.tv",
        "youjizz.com",
        "hdvideosporn.net",
        "indianpornvideo.org",
        "xxxsex.xxx",
        "bokepbarat.mobi",
    )
    private val socialDomains = arrayOf(
        "twitter.com",
        "facebook.com",
        "instagram.com",
        "whatsapp.com",
        "reddit.com",
        "vk.com",
        "discord.com",
        "linkedin.com",
        "pinterest.com",
        "ok.ru",
        "indeed.com",
        "t.me",
        "tumblr.com",
        "medium.com",
        "slack.com",
        "tianya.cn",
        "yelp.com"
    )
    /**
     * Shares ndtv.com with filmDomains; since news is tried before film, categorize("ndtv.com")
     * returns "news".
     */
    private val newsDomains = arrayOf(
        "okezone.com",
        "yahoo.com",
        "naver.com",
        "msn.com",
        "news.yahoo.co.jp",
        "globo.com",
        "bbc.co.uk",
        "indiatimes.com",
        "timesofindia.com",
        "cricbuzz.com",
        "aajtak.in",
        "news18.com",
        "indianexpress.com",
        "hindustantimes.com",
        "espn.com",
        "cnn.com",
        "nytimes.com",
        "foxnews.com",
        "aol.com",
        "pikiran-rakyat.com",
        "manoramaonline.com",
        "ndtv.com",
        "rediff.com",
        "mathrubhumi.com",
        "huanqiu.com",
        "msn.com",
        "tribunnews.com",
        "qq.com",
    )
    private val filmDomains = arrayOf(
        "hulu.com",
        "hbo.com",
        "netfilx.com",
        "hotstar.com",
        "ndtv.com",
        "india.com",
        "imdb.com",
        "primevideo.com",
        "xfinity.com"
    )
    private val videoDomains = arrayOf(
        "vimeo.com",
        "youtube.com",
        "dailymotion",
        "bilibili",
        "twitch.tv",
        "tiktok.com",
        "zhanqi.tv",
        "panda.tv",
        "yy.com"

    )
    private val searchDomains = arrayOf(
        "google.com",
        "baidu.com",
        "yandex.ru",
        "bing.com",
        "duckduckgo.com",
        "qwant.com"
    )
    private val shoppingDomains = arrayOf(
        "amazon.com",
        "ebay.com",
        "flipkart.com",
        "walmart.com",
        "craigslist.org",
        "etsy.com",
        "target.com",
        "myshopify.com",
        "indiamart.com",
        "myntra.com",
        "justdial.com",
        "amazon.in",
        "1688.com",
        "taobao.com",
        "aliexpress.com",
        "tmall.com",
        "alibaba.com",
        "bestbuy.com",
        "realtor.com",
        "airbnb.com",
        "booking.com"
    )
    /**
     * Tried after every list but entertainment, e.g. "outlook.live.com" reaches this list through
     * live.com and returns "work".
     */
    private val workDomains = arrayOf(
        "live.com",
        "zoom.us",
        "office.com",
        "mail.ru",
        "weather.com",
        "accuweather.com",
        "wikipedia.org",
        "dpboss.net",
        "quora.com",
        "samsung.com",
        "microsoft.com",
        "mobiads.co.in",
        "office.com",
        "moneycontrol.com",
        "brainly.in",
        "zillow.com",
        "usps.com",
        "homedepot.com",
        "paypal.com",
        "chase.com",
        "zerodha.com",
        "hdfcbank.com",
        "stackoverflow.com",
        "onlinesbi.com",
        "cowin.gov.in",
        "icicibank.com",
        "grammarly.com",
        "moneycontrol.com",
        "microsoftonline.com",
        "naukri.com",
        "godaddy.com",
        "adobe.com",
        "freepik.com",
        "smallpdf.com",
        "amazonaws.com",
        "payu.in",
        "github.com",
        "blogger.com",
        "udemy.com",
        "ilovepdf.com",
        "w3schools.com",
        "geeksforgeeks.org",
        "tradingview.com",
        "zoho.com",
        "uidai.gov.in",
        "apple.com",
        "axisbank.co.in",
        "speedtest.net",
        "csdn.net",
        "alipay.com",
        "dropbox.com",
        "force.com",
        "wellsfargo.com",
        "intuit.com",
        "capitalone.com",
        "americanexpress.com",
        "usps.com",
        "spotify.com",
        "ca.gov",
        "fidelity.com",
        "ups.com",
        "bankofamerica.com",
        "instructure.com",
        "wordpress.com",
        "canva.com"
    )
    private val entertainmentDomains = arrayOf(
        "fandom.com",
        "roblox.com",
        "worldstar.com"
    )

    /**
     * Matches when the entry appears anywhere in the receiver, ignoring case, not only as a
     * suffix. So "M.YouTube.com/watch" matches youtube.com and a full URL works as input, and a
     * short entry such as "t.me" matches any string containing those four characters.
     */
    private fun String.matchesAnyDomain(domains: Array<String>): Boolean {
        return domains.any { domain -> this.contains(domain, true) }
    }

    /**
     * Returns one of ten fixed labels, and branch order settles overlaps, e.g. "mail.google.com"
     * is "search" before any later list is tried. An empty string contains no entry and gives
     * "other".
     */
    fun categorize(domain: String): String {
        return when {
            domain.matchesAnyDomain(searchDomains) -> {
                "search"
            }
            domain.matchesAnyDomain(adultDomains) -> {
                "adult"
            }
            domain.matchesAnyDomain(socialDomains) -> {
                "social"
            }
            domain.matchesAnyDomain(newsDomains) -> {
                "news"
            }
            domain.matchesAnyDomain(filmDomains) -> {
                "film"
            }
            domain.matchesAnyDomain(videoDomains) -> {
                "video"
            }
            domain.matchesAnyDomain(shoppingDomains) -> {
                "shopping"
            }
            domain.matchesAnyDomain(workDomains) -> {
                "work"
            }
            domain.matchesAnyDomain(entertainmentDomains) -> {
                "entertainment"
            }
            else -> {
                "other"
            }
        }
    }

    fun isBlocked(domain: String): Boolean {
        // With no config loaded, or when getExtra returns anything other than true, the safe call
        // and equality check give false.
        return ConfigHolder.getConfig()?.getExtra(domain) == true
    }

    fun isSearchEngine(domain: String): Boolean {
        // Same substring rule as categorize, but against searchEngineHosts instead of
        // searchDomains.
        return domain.matchesAnyDomain(searchEngineHosts)
    }

    fun isMediaCdn(url: String): Boolean {
        // Host substrings are compared case-sensitively here, unlike in matchesAnyDomain; only the
        // blank.mp4 check looks at the whole URL, so it can match in the path or query.
        val host = UrlUtils.getHost(url)
        return host.contains("doppiocdn.com") || host.contains("aucdn.net")
                || host.contains("afcdn.net")
                || host.contains("ahcdn.com")
                || host.contains("ackcdn.net")
                || host.contains("tsyndicate.com")
                || url.contains("blank.mp4")
    }
}
