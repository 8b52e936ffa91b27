package galbetor;

import android.webkit.WebResourceRequest;

import com.renrafen.velrevel.browser.video.strategy.VimeoWebResourceStrategy;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds at most one interceptor, chosen by setDomain. While none is set, both request methods
 * return null without delegating.
 */
public final class WebViewHandlerHolder {
    private WebInterceptor2 webHandler;

    public final WebInterceptor2 getWebHandler() {
        return this.webHandler;
    }

    public final Object shouldInterceptRequest(String str, WebResourceRequest webResourceRequest, Continuation continuation) {
        WebInterceptor2 webRequestInterceptor = this.webHandler;
        if (webRequestInterceptor != null) {
            return webRequestInterceptor.interceptRequest(str, webResourceRequest, continuation);
        }
        return null;
    }

    public final Object handleUrl(String str, String str2, Continuation continuation) {
        WebInterceptor2 webRequestInterceptor = this.webHandler;
        if (webRequestInterceptor != null) {
            return webRequestInterceptor.interceptUrl(str, str2, continuation);
        }
        return null;
    }

    public final void setDomain(String str) {
        WebInterceptor2 webRequestInterceptor;
        Intrinsics.checkNotNullParameter(str, "domain");
        // Matching is by exact string, so a host with a prefix or a path does not equal these
        // values. Only the two domain-check helpers below accept variants.
        if (Intrinsics.areEqual(str, "reddit.com")) {
            webRequestInterceptor = new RedditVideoParser();
        } else if (Intrinsics.areEqual(str, "vimeo.com")) {
            webRequestInterceptor = new VimeoWebResourceStrategy();
        } else if (Intrinsics.areEqual(str, "ted.com")) {
            webRequestInterceptor = new TedShareLinkInterceptor();
        } else if (Intrinsics.areEqual(str, "dailymotion.com")) {
            webRequestInterceptor = new DailymotionInterceptor();
        } else if (Intrinsics.areEqual(str, "eporner.com")) {
            webRequestInterceptor = new EpornerInterceptor();
        } else if (Intrinsics.areEqual(str, "you-porn.com") || Intrinsics.areEqual(str, "youporn.com")) {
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
