/*
 * Search engine entry for DuckDuckGo, giving a query URL prefix, a label and an icon, and
 * identified by the string duck.
 */
package galbetor;

import com.renrafen.velrevel.browser.R;

public final class DuckDuckGoBrowserSearchEngine extends SearchEngineEntry {


    public DuckDuckGoBrowserSearchEngine() {
        // The search term is expected after the trailing q= of the prefix.
        super(
                "https://duckduckgo.com/?t=YOUR_APP_ID&q=",
                R.string.search_engine_duckduckgo,
                R.mipmap.browser2_ic_duck
        );
    }

    @Override
    public String toString() {
        return "duck";
    }
}
