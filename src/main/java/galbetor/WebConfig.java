/*
 * Provides one shared instance that hands out per-context repository objects and a default browser
 * configuration. The defaults are a WebConfigBuilder filled in once by the static initializer.
 * Because build returns the builder itself, getDefaults gives every caller the same mutable
 * object. captureUserAgent later writes a WebView's user agent, with its "; wv" token removed,
 * into those shared defaults.
 */
package galbetor;

import android.content.Context;
import android.webkit.WebSettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebConfig {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final WebConfig INSTANCE = new WebConfig();
    /**
     * Set once at class load and shared. Changes made through the returned builder are seen by
     * every caller.
     */
    private static WebConfigBuilder defaults;

    private WebConfig() {

    }

    /**
     * Each context getter checks the context through Kotlin's Intrinsics, which throws on null,
     * and then delegates to the named repository's static accessor.
     */
    public final AdCallback2 getAdLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return BookmarkRepository2.FACTORY.getInstance(context);
    }

    public final WebConfigBuilder getDefaults() {
        return defaults;
    }

    public final ResultHandler getAnalytics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return BrowserRepository.Companion.getInstance(context);
    }

    public final ForecastRepository getConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return IconRepositoryImpl.Companion.getInstance(context);
    }

    public final BrowserDataSource<IconEntity> getNetwork(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return BrowserRepository2.Companion.getRepository(context);
    }

    public final AdProvider getStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return BrowserHistoryRepository.Companion.getDatabaseInstance(context);
    }

    static {
        // The builder's constructor sets the search URL, home page, user agent and load timeout
        // first. The setters below then fill in colors and size, and overwrite the user agent with
        // an empty string, which stays until captureUserAgent stores one.
        WebConfigBuilder builder = new WebConfigBuilder();
        builder.setBackgroundColor(-1);
        builder.setAccentColor(-16711936);
        builder.setToolbarColor(-14275530);
        builder.setOverlayColor(-1275068417);
        builder.setTextColor(-1275068417);
        builder.setMaxSize(536870911);
        builder.setUserAgent("");
        // build returns the same builder, so defaults is that object itself and no copy is made.
        defaults = builder.build();
    }

    public static final class WebConfigBuilder {
        private int accentColor;
        private int backgroundColor;
        private long loadTimeoutMillis;
        private int maxSize;
        private int overlayColor;
        private String searchUrl;
        private int textColor;
        private String userAgent;
        private int toolbarColor;
        private String homePage;

        /**
         * Returns this builder unchanged, with no validation or copy.
         */
        public final WebConfigBuilder build() {
            return this;
        }

        public final String getUserAgent() {
            return this.userAgent;
        }

        public final String getHomePage() {
            return this.homePage;
        }

        public final void setAccentColor(int color) {
            this.accentColor = color;
        }

        public final void setTextColor(int color) {
            this.textColor = color;
        }

        public final void setToolbarColor(int color) {
            this.toolbarColor = color;
        }

        public final void setMaxSize(int size) {
            this.maxSize = size;
        }

        public final void setUserAgent(String userAgent) {
            // The Intrinsics check throws when a Java caller passes null.
            Intrinsics.checkNotNullParameter(userAgent, "<set-?>");
            this.userAgent = userAgent;
        }

        /**
         * Color and size fields keep Java's default 0 unless a setter is called.
         */
        public WebConfigBuilder() {
            this.searchUrl = "https://www.google.com/search?q=";
            this.homePage = "about:blank";
            this.userAgent = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.103 Safari/537.36";
            this.loadTimeoutMillis = 5000;
        }

        public final void setBackgroundColor(int color) {
            this.backgroundColor = color;
        }

        public final void setSearchUrl(String searchUrl) {
            Intrinsics.checkNotNullParameter(searchUrl, "<set-?>");
            this.searchUrl = searchUrl;
        }

        public final void setOverlayColor(int color) {
            this.overlayColor = color;
        }

        /**
         * Reads the WebView's user agent and removes every "; wv" substring, matching
         * case-sensitively because ignoreCase is false. For example, "A; wv) B" becomes "A) B".
         */
        public final void captureUserAgent(WebSettings webSettings) {
            Intrinsics.checkNotNullParameter(webSettings, "webSettings");

            // Stays null if reading the settings throws, because the empty catch swallows the
            // exception.
            String cleaned = null;
            try {
                String userAgentString = webSettings.getUserAgentString();
                Intrinsics.checkNotNullExpressionValue(userAgentString, "webSettings.userAgentString");
                cleaned = StringsKt.replace(userAgentString, "; wv", "", false);
            } catch (Exception e) {
            }

            // A null or empty result leaves the stored user agent unchanged. The value is written
            // to the shared defaults, which is this builder only when this builder is the defaults
            // instance.
            boolean isNullOrEmpty = cleaned == null || cleaned.length() == 0;
            if (!isNullOrEmpty) {
                WebConfig.INSTANCE.getDefaults().userAgent = cleaned;
            }
        }
    }
}
