/*
 * Search engine entry that passes a Google query URL prefix, a name resource and an icon to
 * SearchEngine; toString delegates to BrowserEventReporter.INSTANCE.
 */
package galbetor;

import com.calculator.velrevel.R;

public final class GoogleSearchEngine2 extends SearchEngine {
    public GoogleSearchEngine2() {
        super("https://www.google.com/search?client=YOUR_CLIENT_ID&ie=UTF-8&oe=UTF-8&q=", R.string.search_engine_google, R.mipmap.browser_ic_google);
    }

    @Override
    public String toString() {
        return BrowserEventReporter.INSTANCE.toString();
    }
}
