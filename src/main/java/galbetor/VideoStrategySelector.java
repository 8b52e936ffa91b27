/*
 * Picks one video-parsing handler from a site domain and forwards page requests and URLs to it.
 * selectStrategy must run first; until then, or after a domain matches nothing, both forwarding
 * methods return null. The chosen handler is kept in a single field, so each selection replaces
 * the one before.
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import android.webkit.WebResourceRequest;

import com.renrafen.velrevel.browser.video.strategy.TedParseStrategy;
import com.renrafen.velrevel.browser.video.strategy.VimeoParseStrategy;

public final class VideoStrategySelector {
  private WebRequestHandler strategy;

  public final WebRequestHandler getStrategy() {
    return this.strategy;
  }

  /**
   * Returns Object because the Continuation makes this a suspending call, and the handler's result
   * is passed back unchanged.
   */
  public final Object shouldInterceptRequest(String str, WebResourceRequest webResourceRequest, Continuation<? super ParseResult> continuation) {
    WebRequestHandler webStrategy = this.strategy;
    if (webStrategy != null) {
      return webStrategy.shouldInterceptRequest(str, webResourceRequest, continuation);
    }
    return null;
  }

  public final Object shouldInterceptUrl(String str, String videoTitle, Continuation<? super ParseResult> continuation) {
    WebRequestHandler webStrategy = this.strategy;
    if (webStrategy != null) {
      return webStrategy.handleUrl(str, videoTitle, continuation);
    }
    return null;
  }

  public final void selectStrategy(String url) {
    WebRequestHandler videoStrategy2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "domain");
    if (kotlin.jvm.internal.Intrinsics.areEqual(url, "reddit.com")) {
      videoStrategy2 = new RedditParseStrategy();
    } else if (kotlin.jvm.internal.Intrinsics.areEqual(url, "vimeo.com")) {
      videoStrategy2 = new VimeoParseStrategy();
    } else if (kotlin.jvm.internal.Intrinsics.areEqual(url, "ted.com")) {
      videoStrategy2 = new TedParseStrategy();
    } else if (kotlin.jvm.internal.Intrinsics.areEqual(url, "dailymotion.com")) {
      videoStrategy2 = new DailyMotionParseStrategy();
    } else if (kotlin.jvm.internal.Intrinsics.areEqual(url, "eporner.com")) {
      videoStrategy2 = new EpornerVideoStrategy();
    } else if (kotlin.jvm.internal.Intrinsics.areEqual(url, "you-porn.com") || kotlin.jvm.internal.Intrinsics.areEqual(url, "youporn.com")) {
      videoStrategy2 = new YouPornStrategy();
    } else if (StringsKt.contains(url, "xnxx", false) || StringsKt.contains(url, "xvideos", false) || kotlin.jvm.internal.Intrinsics.areEqual(url, "xv-horezeedipaif.com")) {
      videoStrategy2 = new XnxxParseStrategy2();
    } else if (StringsKt.contains(url, "xhamster", false) || kotlin.jvm.internal.Intrinsics.areEqual(url, "xhgeo.com")) {
      videoStrategy2 = new XhamsterVideoParser();
    } else {
      videoStrategy2 = null;
    }
    this.strategy = videoStrategy2;
  }
}
