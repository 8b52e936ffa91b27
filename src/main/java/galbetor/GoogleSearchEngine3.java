/*
 * Search engine entry for Google: a fixed query URL prefix, a label string and an icon.
 */
package galbetor;

import com.renrafen.velrevel.browser.R;

public final class GoogleSearchEngine3
extends SearchEngineEntry {
    public GoogleSearchEngine3() {
        // The URL ends in "q=", so a query has to be appended as the last parameter.
        super("https://www.google.com/search?client=velreVel&ie=UTF-8&oe=UTF-8&q=", R.string.search_engine_google, R.mipmap.browser2_ic_google);
    }

    @Override
    public String toString() {
        // Returns the reporter singleton's text, not anything about this engine or its URL.
        return BrowserEventReporterV2.INSTANCE.toString();
    }
}
