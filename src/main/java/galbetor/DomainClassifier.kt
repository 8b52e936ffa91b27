package galbetor

/**
 * Maps a host name to a category label by suffix-matching it against fixed lists of known sites,
 * and answers narrower questions about streaming hosts, search engines and media URLs. Every
 * domain check goes through matchesAnyDomain, a case-insensitive endsWith against each list entry,
 * so a subdomain such as 'm.example.com' matches the entry 'example.com'. classifyDomain tests the
 * lists in a fixed order and returns the first hit, so a host on several lists gets the earliest
 * category. The object holds only arrays built at initialisation and keeps no state between calls.
 */
object DomainClassifier {
    // 스트리밍 서비스
    private val streamingDomains = arrayOf(
        "youtube.com",
        "facebook.com",
        "netflix.com",
        "instagram.com",
        "vk.com",
        "twitter.com",
        "aparat.com",
        "fandom.com",
        "ok.ru",
        "hulu",
        "hbo",
        "chaturbate.com",
        "primevideo.com",
        "xfinity.com",
        "tumblr.com",
        "tiktok.com",
        "douyin.com"
    )

    // Adult 서비스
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
        "stripchat.com",
        "spankbang.com",
        "xhamster20.desi",
        "onlyfans.com",
        "dmm.co.jp",
        "noodlemagazine.com",
        "tnaflix.com",
        "missav.com",
        "ixxx.com",
        "nhentai.net",
        "rule34.xxx",
        "cityheaven.net",
        "faphouse.com",
        "txxx.com",
        "xlivrdr.com",
        "hqporner.com",
        "ok.xxx",
        "erome.com",
        "twinrdsyn.com",
        "dlsite.com",
        "nutaku.net",
        "sxyprn.com",
        "boyfriendtv.com",
        "qorno.com",
        "fapello.com",
        "eatcells.com",
        "theporndude.com",
        "xnxx.health",
        "xvideos98.xxx",
        "brazzersnetwork.com",
        "jsmcrptjmp.com",
        "sex.com",
        "pornpics.com"
    )

    // 글로벌 검색 엔진
    private val globalSearchDomains = arrayOf(
        "google.com",
        "yandex.com",
        "yahoo.com",
        "bing.com",
        "ecosia.org",
        "duckduckgo.com",
        "qwant.com"
    )

    // Social domains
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

    // 뉴스 도메인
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
        "qq.com"
    )

    // 영화 도메인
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

    // 비디오 도메인
    private val videoDomains = arrayOf(
        "vimeo.com",
        "youtube.com",
       "dailymotion",
        "bilibili",

        "twitch.tv",
        "tiktok.com",
        "zhanqi.tv",
        "panda.tv",
        "yy.com",
        "myvideo.ge",
        "vuclip.com"
    )


    // 검색 엔진
    private val searchEngineDomains = arrayOf(
        "google.com",
        "baidu.com",
        "yandex.ru",
        "bing.com",
        "duckduckgo.com",
        "qwant.com"
    )

    // 쇼핑 도메인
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
     * Tested eighth in classifyDomain, so a host is labelled work only when none of the seven
     * earlier lists matched it.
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

    /**
     * Tested last by classifyDomain. fandom.com is also in streamingDomains, but classifyDomain
     * never consults that list, so it still lands here.
     */
    private val entertainmentDomains = arrayOf(
        "fandom.com",
        "roblox.com",
        "worldstar.com"
    )
    /**
     * Matches the extension at the very end of the whole string, ignoring case. So 'clip.MP4'
     * counts, but 'clip.mp4?t=5' does not, because the query follows the extension.
     */
    private fun isMediaFile(url: String): Boolean = url.endsWith(".mp4", ignoreCase = true) ||
            url.endsWith(".m3u8", ignoreCase = true) ||
            url.endsWith(".mp3", ignoreCase = true) ||
            url.endsWith(".avi", ignoreCase = true) ||
            url.endsWith(".rmvb", ignoreCase = true) ||
            url.endsWith(".flv", ignoreCase = true) ||
            url.endsWith(".wav", ignoreCase = true) ||
            url.endsWith(".mkv", ignoreCase = true) ||
            url.endsWith(".rm", ignoreCase = true) ||
            url.endsWith(".mpg", ignoreCase = true) ||
            url.endsWith(".mov", ignoreCase = true)

    /**
     * Returns one of ten fixed labels. A domain that matches no list, including an empty string,
     * falls through to "other".
     */
    fun classifyDomain(domain: String): String {
        // Order settles overlaps. For example, 'ndtv.com' is in both newsDomains and filmDomains,
        // and it gets "news" because that branch comes first.
        return when {
            // Uses searchEngineDomains, not globalSearchDomains. So 'yandex.com' falls through to
            // "other" here, while isSearchEngine accepts it.
            matchesAnyDomain(domain, searchEngineDomains) -> "search"
            matchesAnyDomain(domain, adultDomains) -> "adult"
            matchesAnyDomain(domain, socialDomains) -> "social"
            matchesAnyDomain(domain, newsDomains) -> "news"
            matchesAnyDomain(domain, filmDomains) -> "film"
            matchesAnyDomain(domain, videoDomains) -> "video"
            matchesAnyDomain(domain, shoppingDomains) -> "shopping"
            matchesAnyDomain(domain, workDomains) -> "work"
            matchesAnyDomain(domain, entertainmentDomains) -> "entertainment"

            else -> "other"
        }
    }


    fun normalizeSearchDomain(domain: String): String {
        return if (matchesAnyDomain(domain, searchEngineDomains)) {
            // indexOfFirst applies the same case-insensitive suffix rule as matchesAnyDomain, so
            // after the check above it finds an entry rather than returning -1.
            searchEngineDomains.indexOfFirst { domain.endsWith(it, ignoreCase = true) }.toString()
        } else {
            domain
        }
    }

    /**
     * Uses its own list, separate from the classification lists. The entries 'hulu' and 'hbo' have
     * no dot, so they match only hosts whose text ends in those bare words.
     */
    fun isStreamingDomain(domain: String): Boolean {
        return matchesAnyDomain(domain, streamingDomains)
    }
    
    /**
     * Uses globalSearchDomains. So 'yahoo.com' returns true here, while classifyDomain labels it
     * "news".
     */
    fun isSearchEngine(domain: String): Boolean {
        return matchesAnyDomain(domain, globalSearchDomains)
    }

    /**
     * True as soon as domain ends with any entry, ignoring case. There is no dot boundary, so
     * 'notgoogle.com' also matches 'google.com'. An empty array gives false.
     */
    fun matchesAnyDomain(domain: String, domains: Array<String>): Boolean {
        return domains.any { domain.endsWith(it, ignoreCase = true) }
    }

    fun isAllowedMediaUrl(url: String): Boolean {
        // Short-circuiting means UrlUtils.getHost runs only for media URLs, and the 'blank.mp4'
        // test runs only when the host check fails.
        return !isMediaFile(url) || UrlUtils.getHost(url).run {
            endsWith("doppiocdn.com", ignoreCase = true) ||
                    endsWith("aucdn.net", ignoreCase = true) ||
                    endsWith("afcdn.net", ignoreCase = true) ||
                    endsWith("ahcdn.com", ignoreCase = true) ||
                    endsWith("ackcdn.net", ignoreCase = true) ||
                    endsWith("tsyndicate.com", ignoreCase = true)
        } || url.contains("blank.mp4", ignoreCase = true)
    }
}
