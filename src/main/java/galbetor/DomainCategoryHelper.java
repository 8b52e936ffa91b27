/*
 * Classifies a domain by testing it against fixed domain lists in a set order and returning the
 * first matching category, or other. It also reports whether a domain is a search engine, whether
 * the AdConfigProvider configuration matches a domain, and whether a URL points to a known stream
 * host. INSTANCE, with its private constructor, is the single entry point. Every public method
 * first passes its string argument and the parameter name to yl1.OooO0o.
 */
package galbetor;

public final class DomainCategoryHelper {

    /**
     * The instance holds no state beyond the static lists, so one object serves every caller.
     */
    public static final DomainCategoryHelper INSTANCE = new DomainCategoryHelper();

    /**
     * Used only by isSearchEngine. getCategory tests searchDomains instead, and the two lists
     * share four entries and differ in the rest, so their answers can disagree for the same
     * domain.
     */
    private static final String[] searchEngineDomains = new String[]{
            "google.com", "yandex.com", "yahoo.com", "bing.com", "ecosia.org", "duckduckgo.com", "qwant.com"
    };

    private static final String[] adultDomains = new String[]{
            "bongacams.com", "chaturbate.com", "xnxx.com", "xhamster.com", "xvideos.com",
            "xvideos.es", "pornhub.com", "xvideos3.com", "xhamster11.desi", "realsrv.com",
            "xvideos2.com", "xhamster.desi", "xhgeo.com", "xhamster12.desi", "xv-horezeedipaif.com",
            "xhamsterlive.com", "livejasmin.com", "xnxx.tv", "xnxx.xxx", "m.perfectgirls.net",
            "youporn.com", "iporntv.net", "porntube.com", "redtube.com", "thumbzilla.com",
            "xhamster2.com", "xhamster2.desi", "bustyfilmes.com", "xvideosex.site", "xvideos.es",
            "nesaporn.mobi", "tubxporn.xxx", "pornadoo.com", "desivdo.com", "porn.com",
            "spankwire.com", "tube8.com", "eporner.com", "drtuber.com", "anyporn.com",
            "nuvid.com", "pussyspace.com", "sleazyneasy.com", "4tube.com", "keezmovies.com",
            "xbabe.com", "pornoxo.com", "anybunny.tv", "youjizz.com", "hdvideosporn.net",
            "indianpornvideo.org", "xxxsex.xxx", "bokepbarat.mobi"
    };

    private static final String[] socialDomains = new String[]{
            "twitter.com", "facebook.com", "instagram.com", "whatsapp.com", "reddit.com",
            "vk.com", "discord.com", "linkedin.com", "pinterest.com", "ok.ru", "indeed.com",
            "t.me", "tumblr.com", "medium.com", "slack.com", "tianya.cn", "yelp.com"
    };

    /**
     * A domain also present in an earlier-tested list gets that earlier category. One entry here
     * also appears in filmDomains and is therefore reported as news.
     */
    private static final String[] newsDomains = new String[]{
            "okezone.com", "yahoo.com", "naver.com", "msn.com", "news.yahoo.co.jp", "globo.com",
            "bbc.co.uk", "indiatimes.com", "timesofindia.com", "cricbuzz.com", "aajtak.in",
            "news18.com", "indianexpress.com", "hindustantimes.com", "espn.com", "cnn.com",
            "nytimes.com", "foxnews.com", "aol.com", "pikiran-rakyat.com", "manoramaonline.com",
            "ndtv.com", "rediff.com", "mathrubhumi.com", "huanqiu.com", "msn.com",
            "tribunnews.com", "qq.com"
    };

    /**
     * Checked after newsDomains, so the entry this list shares with that one never yields film.
     */
    private static final String[] filmDomains = new String[]{
            "hulu.com", "hbo.com", "netfilx.com", "hotstar.com", "ndtv.com", "india.com",
            "imdb.com", "primevideo.com", "xfinity.com"
    };

    private static final String[] videoDomains = new String[]{
            "vimeo.com", "youtube.com", "dailymotion", "bilibili", "twitch.tv", "tiktok.com",
            "zhanqi.tv", "panda.tv", "yy.com"
    };

    private static final String[] searchDomains = new String[]{
            "google.com", "baidu.com", "yandex.ru", "bing.com", "duckduckgo.com", "qwant.com"
    };

    private static final String[] shoppingDomains = new String[]{
            "amazon.com", "ebay.com", "flipkart.com", "walmart.com", "craigslist.org",
            "etsy.com", "target.com", "myshopify.com", "indiamart.com", "myntra.com",
            "justdial.com", "amazon.in", "1688.com", "taobao.com", "aliexpress.com",
            "tmall.com", "alibaba.com", "bestbuy.com", "realtor.com", "airbnb.com",
            "booking.com"
    };

    /**
     * Tested second to last, so a domain also found in any earlier list is classified by that list
     * instead.
     */
    private static final String[] workDomains = new String[]{
            "live.com", "zoom.us", "office.com", "mail.ru", "weather.com", "accuweather.com",
            "wikipedia.org", "dpboss.net", "quora.com", "samsung.com", "microsoft.com",
            "mobiads.co.in", "office.com", "moneycontrol.com", "brainly.in", "zillow.com",
            "usps.com", "homedepot.com", "paypal.com", "chase.com", "zerodha.com",
            "hdfcbank.com", "stackoverflow.com", "onlinesbi.com", "cowin.gov.in",
            "icicibank.com", "grammarly.com", "moneycontrol.com", "microsoftonline.com",
            "naukri.com", "godaddy.com", "adobe.com", "freepik.com", "smallpdf.com",
            "amazonaws.com", "payu.in", "github.com", "blogger.com", "udemy.com", "ilovepdf.com",
            "w3schools.com", "geeksforgeeks.org", "tradingview.com", "zoho.com",
            "uidai.gov.in", "apple.com", "axisbank.co.in", "speedtest.net", "csdn.net",
            "alipay.com", "dropbox.com", "force.com", "wellsfargo.com", "intuit.com",
            "capitalone.com", "americanexpress.com", "usps.com", "spotify.com", "ca.gov",
            "fidelity.com", "ups.com", "bankofamerica.com", "instructure.com", "wordpress.com",
            "canva.com"
    };

    private static final String[] entertainmentDomains = new String[]{
            "fandom.com", "roblox.com", "worldstar.com"
    };

    private DomainCategoryHelper() {}

    /**
     * Returns true at the first entry for which the helper reports a match, given the domain, the
     * entry and true. An empty list yields false. Order and repeated entries affect only how soon
     * it returns, not the result.
     */
    private boolean matchesAny(String domain, String[] list) {
        for (String item : list) {
            if (kotlin.text.OooOOO.OooOooO(domain, item, true)) return true;
        }
        return false;
    }

    /**
     * 获取域名分类
     * @param domain domain string
     * @return domain category
     */
    public String getCategory(String domain) {
        yl1.OooO0o(domain, "domain");

        // The test order resolves overlaps: search, adult, social, news, film, video, shopping,
        // work, entertainment. A domain found in none of them returns other.
        if (matchesAny(domain, searchDomains)) return "search";
        if (matchesAny(domain, adultDomains)) return "adult";
        if (matchesAny(domain, socialDomains)) return "social";
        if (matchesAny(domain, newsDomains)) return "news";
        if (matchesAny(domain, filmDomains)) return "film";
        if (matchesAny(domain, videoDomains)) return "video";
        if (matchesAny(domain, shoppingDomains)) return "shopping";
        if (matchesAny(domain, workDomains)) return "work";
        if (matchesAny(domain, entertainmentDomains)) return "entertainment";
        return "other";
    }

    /**
     * 检查是否是白名单域名
     * @param domain domain string
     * @return true if whitelisted
     */
    public boolean isWhitelisted(String domain) {
        yl1.OooO0o(domain, "domain");
        // Until a configuration exists, no domain is whitelisted.
        AdConfig2 config = AdConfigProvider.INSTANCE.getConfig();
        if (config != null) {
            // The answer comes from yl1.OooO00o applied to the config's matchesDomain result and
            // Boolean.TRUE.
            return yl1.OooO00o(config.matchesDomain(domain), Boolean.TRUE);
        }
        return false;
    }

    /**
     * 检查是否是搜索引擎
     * @param domain domain string
     * @return true if search engine
     */
    public boolean isSearchEngine(String domain) {
        yl1.OooO0o(domain, "domain");
        // Uses searchEngineDomains, not the searchDomains list that getCategory tests first.
        return matchesAny(domain, searchEngineDomains);
    }

    /**
     * 检查是否是流媒体URL
     * @param url url
     * @return true if the url belongs to a known stream host
     */
    public boolean isStreamUrl(String url) {
        yl1.OooO0o(url, "url");
        // The six host checks run on the normalized URL, while the final blank.mp4 check uses the
        // raw url argument.
        String urlLower = UrlUtils.INSTANCE.normalizeUrl(url);
        // Evaluation stops at the first hit among the six host names and the blank.mp4 check, and
        // any hit returns true.
        return kotlin.text.OooOOO.Oooo000(urlLower, "doppiocdn.com", false, 2, null) ||
                kotlin.text.OooOOO.Oooo000(urlLower, "aucdn.net", false, 2, null) ||
                kotlin.text.OooOOO.Oooo000(urlLower, "afcdn.net", false, 2, null) ||
                kotlin.text.OooOOO.Oooo000(urlLower, "ahcdn.com", false, 2, null) ||
                kotlin.text.OooOOO.Oooo000(urlLower, "ackcdn.net", false, 2, null) ||
                kotlin.text.OooOOO.Oooo000(urlLower, "tsyndicate.com", false, 2, null) ||
                kotlin.text.OooOOO.OooOOOO(url, "blank.mp4", false, 2, null);
    }
}
