/*
 * Classifies a domain or URL by checking whether any entry of a fixed host list appears anywhere
 * in the text, ignoring case. getCategory checks the lists in a fixed order and returns the label
 * of the first list that matches, or "other". isStreamingHost and isSearchEngineHost each test one
 * list, and getSearchHostName reports a position in the search list. isAllowedUrl uses its own
 * rule for media links: such a link passes only if its normalized form names one of a few CDN
 * hosts or its raw text ends with blank.mp4. All state is static arrays, reached through INSTANCE.
 */
package galbetor;

import kotlin.text.StringsKt;

/**
 * === 用途 ===
 * URL 分类规则库，定义流媒体/成人/搜索等域名分类与判定逻辑。
 *
 * === 设计要点 ===
 * - 规则集中管理，规则为静态数据；
 * - 分类结果以字符串形式返回给上层。
 */
public final class UrlCategoryChecker {
    /**
     * The only instance, since the constructor is private.
     */
    public static final UrlCategoryChecker INSTANCE = new UrlCategoryChecker();
    /**
     * Read only by isStreamingHost. Entries such as "hulu" and "hbo" have no suffix and match any
     * text containing them. chaturbate.com is also in adultHosts.
     */
    private static final String[] streamingHosts = {"youtube.com", "facebook.com", "netflix.com", "instagram.com", "vk.com", "twitter.com", "aparat.com", "fandom.com", "ok.ru", "hulu", "hbo", "chaturbate.com", "primevideo.com", "xfinity.com", "tumblr.com", "tiktok.com", "douyin.com"};
    /**
     * getCategory checks this list second, right after searchHosts, so a match here beats every
     * later list.
     */
    private static final String[] adultHosts = {"bongacams.com", "chaturbate.com", "xnxx.com", "xhamster.com", "xvideos.com", "xvideos.es", "pornhub.com", "xvideos3.com", "xhamster11.desi", "realsrv.com", "xvideos2.com", "xhamster.desi", "xhgeo.com", "xhamster12.desi", "xv-horezeedipaif.com", "xhamsterlive.com", "livejasmin.com", "xnxx.tv", "xnxx.xxx", "m.perfectgirls.net", "youporn.com", "iporntv.net", "porntube.com", "redtube.com", "thumbzilla.com", "xhamster2.com", "xhamster2.desi", "bustyfilmes.com", "xvideosex.site", "xvideos.es", "nesaporn.mobi", "tubxporn.xxx", "pornadoo.com", "desivdo.com", "porn.com", "spankwire.com", "tube8.com", "eporner.com", "drtuber.com", "anyporn.com", "nuvid.com", "pussyspace.com", "sleazyneasy.com", "4tube.com", "keezmovies.com", "xbabe.com", "pornoxo.com", "anybunny.tv", "youjizz.com", "hdvideosporn.net", "indianpornvideo.org", "xxxsex.xxx", "bokepbarat.mobi", "stripchat.com", "spankbang.com", "xhamster20.desi", "onlyfans.com", "dmm.co.jp", "noodlemagazine.com", "tnaflix.com", "missav.com", "ixxx.com", "nhentai.net", "rule34.xxx", "cityheaven.net", "faphouse.com", "txxx.com", "xlivrdr.com", "hqporner.com", "ok.xxx", "erome.com", "twinrdsyn.com", "dlsite.com", "nutaku.net", "sxyprn.com", "boyfriendtv.com", "qorno.com", "fapello.com", "eatcells.com", "theporndude.com", "xnxx.health", "xvideos98.xxx", "brazzersnetwork.com", "jsmcrptjmp.com", "sex.com", "pornpics.com"};
    /**
     * Used only by isSearchEngineHost and different from searchHosts. For example, "yahoo.com"
     * counts as a search engine there, but getCategory labels it "news".
     */
    private static final String[] searchEngineHosts = {"google.com", "yandex.com", "yahoo.com", "bing.com", "ecosia.org", "duckduckgo.com", "qwant.com"};
    /**
     * Substring matching makes short entries broad: "book.ru" contains "ok.ru" and "chat.me"
     * contains "t.me", so both count as social.
     */
    private static final String[] socialHosts = {"twitter.com", "facebook.com", "instagram.com", "whatsapp.com", "reddit.com", "vk.com", "discord.com", "linkedin.com", "pinterest.com", "ok.ru", "indeed.com", "t.me", "tumblr.com", "medium.com", "slack.com", "tianya.cn", "yelp.com"};
    private static final String[] newsHosts = {"okezone.com", "yahoo.com", "naver.com", "msn.com", "news.yahoo.co.jp", "globo.com", "bbc.co.uk", "indiatimes.com", "timesofindia.com", "cricbuzz.com", "aajtak.in", "news18.com", "indianexpress.com", "hindustantimes.com", "espn.com", "cnn.com", "nytimes.com", "foxnews.com", "aol.com", "pikiran-rakyat.com", "manoramaonline.com", "ndtv.com", "rediff.com", "mathrubhumi.com", "huanqiu.com", "msn.com", "tribunnews.com", "qq.com"};
    /**
     * hulu.com and primevideo.com also match streamingHosts, but getCategory labels them "film"
     * because this list comes before videoHosts.
     */
    private static final String[] filmHosts = {"hulu.com", "hbo.com", "netfilx.com", "hotstar.com", "ndtv.com", "india.com", "imdb.com", "primevideo.com", "xfinity.com"};
    /**
     * "dailymotion" and "bilibili" carry no suffix, so any domain containing them matches.
     */
    private static final String[] videoHosts = {"vimeo.com", "youtube.com", "dailymotion", "bilibili", "twitch.tv", "tiktok.com", "zhanqi.tv", "panda.tv", "yy.com", "myvideo.ge", "vuclip.com"};
    /**
     * getCategory checks this list first, and getSearchHostName returns positions within it.
     */
    private static final String[] searchHosts = {"google.com", "baidu.com", "yandex.ru", "bing.com", "duckduckgo.com", "qwant.com"};
    private static final String[] shoppingHosts = {"amazon.com", "ebay.com", "flipkart.com", "walmart.com", "craigslist.org", "etsy.com", "target.com", "myshopify.com", "indiamart.com", "myntra.com", "justdial.com", "amazon.in", "1688.com", "taobao.com", "aliexpress.com", "tmall.com", "alibaba.com", "bestbuy.com", "realtor.com", "airbnb.com", "booking.com"};
    private static final String[] workHosts = {"live.com", "zoom.us", "office.com", "mail.ru", "weather.com", "accuweather.com", "wikipedia.org", "dpboss.net", "quora.com", "samsung.com", "microsoft.com", "mobiads.co.in", "office.com", "moneycontrol.com", "brainly.in", "zillow.com", "usps.com", "homedepot.com", "paypal.com", "chase.com", "zerodha.com", "hdfcbank.com", "stackoverflow.com", "onlinesbi.com", "cowin.gov.in", "icicibank.com", "grammarly.com", "moneycontrol.com", "microsoftonline.com", "naukri.com", "godaddy.com", "adobe.com", "freepik.com", "smallpdf.com", "amazonaws.com", "payu.in", "github.com", "blogger.com", "udemy.com", "ilovepdf.com", "w3schools.com", "geeksforgeeks.org", "tradingview.com", "zoho.com", "uidai.gov.in", "apple.com", "axisbank.co.in", "speedtest.net", "csdn.net", "alipay.com", "dropbox.com", "force.com", "wellsfargo.com", "intuit.com", "capitalone.com", "americanexpress.com", "usps.com", "spotify.com", "ca.gov", "fidelity.com", "ups.com", "bankofamerica.com", "instructure.com", "wordpress.com", "canva.com"};
    /**
     * The last list checked. A domain that matches none of the nine category lists gets "other".
     */
    private static final String[] entertainmentHosts = {"fandom.com", "roblox.com", "worldstar.com"};
    
    private UrlCategoryChecker() {
    }
    
    private final boolean hasMediaExtension(String url) {
        return StringsKt.contains(url, ".mp4", true) || StringsKt.contains(url, ".m3u8", true) || StringsKt.contains(url, ".mp3", true) || StringsKt.contains(url, ".avi", true) || StringsKt.contains(url, ".rmvb", true) || StringsKt.contains(url, ".flv", true) || StringsKt.contains(url, ".wav", true) || StringsKt.contains(url, ".mkv", true) || StringsKt.contains(url, ".rm", true) || StringsKt.contains(url, ".mpg", true) || StringsKt.contains(url, ".mov", true);
    }
    
    public final String getCategory(String domain) {
        return matchesAnyHost(domain, searchHosts) ? "search" : matchesAnyHost(domain, adultHosts) ? "adult" : matchesAnyHost(domain, socialHosts) ? "social" : matchesAnyHost(domain, newsHosts) ? "news" : matchesAnyHost(domain, filmHosts) ? "film" : matchesAnyHost(domain, videoHosts) ? "video" : matchesAnyHost(domain, shoppingHosts) ? "shopping" : matchesAnyHost(domain, workHosts) ? "work" : matchesAnyHost(domain, entertainmentHosts) ? "entertainment" : "other";
    }
    
    public final String getSearchHostName(String domain) {
        // On a match this returns the index of the first matching entry as decimal text, not a name.
        // Otherwise it returns the domain unchanged.
        return matchesAnyHost(domain, searchHosts) ? String.valueOf(indexOfMatchingHost(domain, searchHosts)) : domain;
    }
    
    /**
     * Returns the position of the first entry, in array order, that the domain contains, ignoring
     * case, or -1 if none does. getSearchHostName calls it only after a match, so it never
     * receives -1 there.
     */
    private int indexOfMatchingHost(String domain, String[] array) {
        for (int i = 0; i < array.length; i++) {
            if (StringsKt.contains(domain, array[i], true)) {
                return i;
            }
        }
        return -1;
    }
    
    public final boolean isStreamingHost(String domain) {
        return matchesAnyHost(domain, streamingHosts);
    }
    
    public final boolean isSearchEngineHost(String domain) {
        return matchesAnyHost(domain, searchEngineHosts);
    }
    
    /**
     * Stops at the first entry found. An empty array gives false. Repeated entries, such as
     * msn.com in newsHosts, do not change the result.
     */
    public final boolean matchesAnyHost(String domain, String[] array) {
        for (String it : array) {
            if (StringsKt.contains(domain, it, true)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 非媒体链接直接返回 true；媒体链接仅当主机匹配指定 CDN 或链接匹配 blank.mp4 时返回 true。
     */
    public final boolean isAllowedUrl(String url) {
        if (hasMediaExtension(url)) {
            String normalize = UrlUtils.INSTANCE.normalize(url);
            return StringsKt.contains(normalize, "doppiocdn.com", true) || StringsKt.contains(normalize, "aucdn.net", true) || StringsKt.contains(normalize, "afcdn.net", true) || StringsKt.contains(normalize, "ahcdn.com", true) || StringsKt.contains(normalize, "ackcdn.net", true) || StringsKt.contains(normalize, "tsyndicate.com", true) || StringsKt.endsWith(url, "blank.mp4", true);
        }
        // Any URL without a listed media extension is allowed.
        return true;
    }
}
