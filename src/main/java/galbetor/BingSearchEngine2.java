/*
 * Bing entry for SearchEngine, passing the Bing query URL prefix, the display-name string and the
 * icon resource.
 */
package galbetor;

import com.calculator.velrevel.R;

public final class BingSearchEngine2 extends SearchEngine {

    public BingSearchEngine2() {
        super("https://www.bing.com/search?q=", R.string.search_engine_bing, com.renrafen.velrevel.browser.R.mipmap.browser2_ic_bing);
    }
}
