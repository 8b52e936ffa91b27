/*
 * Search engine for DuckDuckGo, built from a query URL prefix, label and icon; toString gives the
 * identifier duck.
 */
package galbetor;

import com.calculator.velrevel.R;

public final class DuckDuckGoSearchEngine extends SearchEngine {


    public DuckDuckGoSearchEngine() {
        super(
                "https://duckduckgo.com/?t=YOUR_APP_ID&q=",
                R.string.search_engine_duckduckgo,
                R.mipmap.browser_ic_duck
        );
    }

    @Override
    public String toString() {
        return "duck";
    }
}
