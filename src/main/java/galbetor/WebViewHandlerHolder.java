package galbetor;

import android.webkit.WebResourceRequest;

/**
 * Holds at most one interceptor, chosen by setDomain. While none is set, both request methods
 * return null without delegating.
 */
public final class WebViewHandlerHolder {
    private WebRequestInterceptor webHandler;

    public final WebRequestInterceptor getWebHandler() {
        return this.webHandler;
    }

    public final Object shouldInterceptRequest(String str, WebResourceRequest webResourceRequest, a30<? super SniffVideoEntity> continuation) {
        WebRequestInterceptor webRequestInterceptor = this.webHandler;
        if (webRequestInterceptor != null) {
            return webRequestInterceptor.shouldInterceptRequest(str, webResourceRequest, continuation);
        }
        return null;
    }

    public final Object handleUrl(String str, String str2, a30<? super SniffVideoEntity> continuation) {
        WebRequestInterceptor webRequestInterceptor = this.webHandler;
        if (webRequestInterceptor != null) {
            return webRequestInterceptor.interceptUrl(str, str2, continuation);
        }
        return null;
    }

    public final void setDomain(String str) {
        WebRequestInterceptor webRequestInterceptor;
        yl1.checkNotNullParameter(str, "domain");
        // Matching is by exact string, so a host with a prefix or a path does not equal these
        // values. Only the two domain-check helpers below accept variants.
        if (yl1.areEqual(str, "reddit.com")) {
            webRequestInterceptor = new RedditVideoParser();
        } else if (yl1.areEqual(str, "vimeo.com")) {
            webRequestInterceptor = new VimeoRequestHandler();
        } else if (yl1.areEqual(str, "ted.com")) {
            webRequestInterceptor = new TedShareLinkInterceptor();
        } else if (yl1.areEqual(str, "dailymotion.com")) {
            webRequestInterceptor = new DailymotionInterceptor();
        } else if (yl1.areEqual(str, "eporner.com")) {
            webRequestInterceptor = new EpornerInterceptor();
        } else if (yl1.areEqual(str, "you-porn.com") || yl1.areEqual(str, "youporn.com")) {
            webRequestInterceptor = new YouPornInterceptor();
        } else if (UrlChecker.INSTANCE.isXvideosDomain(str)) {
            webRequestInterceptor = new XnxxParseStrategy();
        } else {
            if (UrlChecker.INSTANCE.isXhamsterDomain(str)) {
                webRequestInterceptor = new XhamsterParseStrategy();
            } else {
                webRequestInterceptor = null;
            }
        }
        // An unmatched domain replaces any earlier handler with null rather than keeping the
        // previous one.
        this.webHandler = webRequestInterceptor;
    }
}
