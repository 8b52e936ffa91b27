/*
 * Supplies fixed settings for a browser-style home screen: home and search flags are off, editing
 * is on, the site version is zero, and six preset links with remote icon URLs are returned. Icon
 * lookup maps an exact URL string to a bundled drawable, and the search URL is read from
 * RemoteConfigManager. Streaming-domain checks go to UrlCategoryChecker and file opening goes to
 * ActivityIntentUtils. The methods share no state, so they can be called in any order.
 */
package galbetor;

import android.app.Activity;

import com.calculator.velrevel.R;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSiteProvider implements AdConfig2 {
    @Override
    public boolean isHomeEnabled() {
        return false;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public List<DataHolder<LinkEntity>> getDefaultSites() {
        // Each entry pairs a LinkEntity (URL, display name, 0, 4, null) with an icon image URL,
        // and callers receive the entries in this order.
        return ListUtils.listOf(
                new DataHolder<>(new LinkEntity("https://www.google.com", "Google", 0, 4, null), "https://www.google.com.hk//images/branding/googleg/1x/googleg_standard_color_128dp.png"),
                new DataHolder<>(new LinkEntity("https://m.facebook.com", "Facebook", 0, 4, null), "https://www.facebook.com/images/fb_icon_325x325.png"),
                new DataHolder<>(new LinkEntity("https://www.amazon.com", "Amazon", 0, 4, null), "https://amazon.com/favicon.ico"),
                new DataHolder<>(new LinkEntity("https://www.reddit.com", "Reddit", 0, 4, null), "https://www.redditstatic.com/mweb2x/favicon/76x76.png"),
                new DataHolder<>(new LinkEntity("https://mobile.twitter.com", "Twitter", 0, 4, null), "https://abs.twimg.com/responsive-web/client-web/icon-ios.b1fc7275.png"),
                new DataHolder<>(new LinkEntity("https://www.wikipedia.org", "Wikipedia", 0, 4, null), "https://www.wikipedia.org/static/apple-touch/wikipedia.png")
        );
    }

    @Override
    public int getSiteVersion() {
        return 0;
    }

    @Override
    public Integer getIconResId(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        switch (url) {
            case "https://m.facebook.com":
                return R.drawable.ic_facebook;
            case "https://m.youtube.com":
                return R.drawable.ic_youtube;
            case "https://www.google.com":
                return R.drawable.ic_google;
            case "https://www.reddit.com":
                return R.drawable.ic_reddit;
            case "https://mobile.twitter.com":
                return R.drawable.ic_twitter;
            case "https://www.wikipedia.org":
                return R.drawable.ic_wikipedia;
            case "https://www.amazon.com":
                return R.drawable.ic_amazon;
            default:
                return null;
        }
    }

    @Override
    public String getAppName() {
        return "VelreVel";
    }

    @Override
    public Object isStreamingDomain(String domain) {
        // A null domain throws here, before the checker is reached.
        Intrinsics.checkNotNullParameter(domain, "domain");
        return UrlCategoryChecker.INSTANCE.isStreamingHost(domain);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void openDownload(Activity activity, DownloadTask task) {
        // The task must be non-null, but a null activity is tolerated, and the call then does
        // nothing.
        Intrinsics.checkNotNullParameter(task, "task");
        if (activity != null) {
            // The string resource id is handed to the helper along with the task's file and title.
            ActivityIntentUtils.openFile(activity, task.getFile(), task.getTitle(), R.string._storage_no_app_to_open_file_toast);
        }
    }

    @Override
    public String getSearchUrl() {
        // Read on every call with no caching here, so a remote config change shows on the next
        // call.
        return RemoteConfigManager.INSTANCE.getBingSearch();
    }
}
