/*
 * Keeps at most one WebInterceptor2, chosen by setDomain from a domain string, and forwards
 * request interception and URL handling to it. Before any setDomain call, or after one with an
 * unmatched domain, the handler is null and both forwarding methods return null. Each setDomain
 * call replaces the previous handler.
 */
package galbetor;

import android.webkit.WebResourceRequest;

import com.renrafen.velrevel.browser.video.strategy.VimeoWebResourceStrategy;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewHandlerHolder {
    private WebInterceptor2 webHandler;

    public final WebInterceptor2 getWebHandler() {
        return this.webHandler;
    }

    /**
     * Returns the interceptor's result under the suspend convention, or null when no handler is
     * set.
     */
    public final Object shouldInterceptRequest(String url, WebResourceRequest webResourceRequest, Continuation continuation) {
        WebInterceptor2 webRequestInterceptor = this.webHandler;
        if (webRequestInterceptor != null) {
            return webRequestInterceptor.interceptRequest(url, webResourceRequest, continuation);
        }
        return null;
    }

    public final Object handleUrl(String url, String html, Continuation continuation) {
        WebInterceptor2 webRequestInterceptor = this.webHandler;
        if (webRequestInterceptor != null) {
            return webRequestInterceptor.interceptUrl(url, html, continuation);
        }
        return null;
    }

    public final void setDomain(String domain) {
        WebInterceptor2 webRequestInterceptor;
        Intrinsics.checkNotNullParameter(domain, "domain");
        if (Intrinsics.areEqual(domain, "reddit.com")) {
            webRequestInterceptor = new RedditVideoParser();
        } else if (Intrinsics.areEqual(domain, "vimeo.com")) {
            webRequestInterceptor = new VimeoWebResourceStrategy();
        } else if (Intrinsics.areEqual(domain, "ted.com")) {
            webRequestInterceptor = new TedShareLinkInterceptor();
        } else if (Intrinsics.areEqual(domain, "dailymotion.com")) {
            webRequestInterceptor = new DailymotionInterceptor();
        } else if (Intrinsics.areEqual(domain, "eporner.com")) {
            webRequestInterceptor = new EpornerInterceptor();
        } else if (Intrinsics.areEqual(domain, "you-porn.com") || Intrinsics.areEqual(domain, "youporn.com")) {
            webRequestInterceptor = new YouPornInterceptor();
        } else if (UrlChecker.INSTANCE.isXvideosDomain(domain)) {
            webRequestInterceptor = new XnxxParseStrategy();
        } else {
            if (UrlChecker.INSTANCE.isXhamsterDomain(domain)) {
                webRequestInterceptor = new XhamsterParseStrategy();
            } else {
                // An unmatched domain clears any earlier handler instead of keeping it.
                webRequestInterceptor = null;
            }
        }
        this.webHandler = webRequestInterceptor;
    }
}
