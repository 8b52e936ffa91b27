package galbetor;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.tools.MD5Util;
import com.safedk.android.utils.Logger;
import com.lanbelor.ads.avazusdk.LandavikSdk;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdClickHandler {
    private Context context;
    private WebView webView;
    private String channel;
    private String url;

    /**
     * The WebViews are held through SoftReference, so this set does not stop them from being
     * collected under memory pressure.
     */
    private static Set openedWebViews = new HashSet();

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            AdClickHandler.this.startDownload(url);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never handles the navigation on its own.
            // Store links leave the WebView, and every other redirect stays inside it.
            if (AdClickHandler.isMarketUrl(url)) {
                AdClickHandler.this.openInMarket(url);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    private AdClickHandler(Context context, String url, String channel) {
        this.context = context;
        this.channel = channel;
        this.url = url;
    }

    static boolean isMarketUrl(String url) {
        return AdClickHandler.matchesMarketUrl(url);
    }

    /**
     * Each call builds a new WebView and replaces the previous one, with images not fetched and
     * downloads routed to DownloadManager.
     */
    private void initWebView() {
        webView = new WebView(context);
        openedWebViews.add(new SoftReference<>(webView));
        WebView wv = webView;
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        wv.setDownloadListener(this.downloadListener);
        wv.setWebViewClient(this.webViewClient);
    }

    private void startDownload(String url) {
        // A null or empty URL is ignored. The MIME type, length and other arguments are not passed
        // on.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        dm.enqueue(request);
    }

    private static boolean matchesMarketUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return "play.google.com".equals(host) || "market.android.com".equals(host) || "market".equals(scheme);
    }

    private void openInMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // NEW_TASK is required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        PackageManager packageManager = context.getPackageManager();

        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
        // If the store package is installed, the intent is pinned to its activity. Otherwise the
        // system resolves the intent.
        for (ResolveInfo info : appList ) {
            if ( "com.android.vending".equals(info.activityInfo.packageName) ) {
                ActivityInfo ai = info.activityInfo;
                intent.setClassName(ai.packageName, ai.name);
                break;
            }
        }
        try {
            // Failures such as no matching activity are caught and logged, so a click never throws
            // from here.
            startActivitySafe(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // result is not used
        TextUtils.isEmpty(Uri.parse(url).getQueryParameter("id"));
    }

    public static AdClickHandler create(Context context) {
        // The instance starts with an empty URL and channel; each click() call supplies the URL.
        return new AdClickHandler(context, "", "");
    }

    public static void startActivitySafe(Context context,Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped after logging.
        if (intent == null)return;
        context.startActivity(intent);
    }

    public void click(String clickUrl) {
        // The click id hashes the current milliseconds plus the device id, so repeated clicks get
        // different ids.
        String clickId = MD5Util.MD5(System.currentTimeMillis() + LandavikSdk.getDeviceId());
        String url = clickUrl;
        if(!TextUtils.isEmpty(url)) {
            url += "&clickid=" + clickId;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("clickid", clickId);
        // The event is sent before any navigation, even when the URL is empty.
        StatisticalManager.getInstance().sendEvent(context, 132, "landavik_api_ad_click", params);

        if (matchesMarketUrl(url)) {
            openInMarket(url);
            return;
        }

        initWebView();
        webView.loadUrl(url);
    }

}
