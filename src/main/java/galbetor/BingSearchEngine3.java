/*
 * Defines the Bing search-engine entry: its query URL prefix, display-name string and icon.
 */
package galbetor;

import com.renrafen.velrevel.browser.R;

public final class BingSearchEngine3 extends SearchEngineEntry
{
    public BingSearchEngine3() {
        super("https://www.bing.com/search?q=", R.string.search_engine_bing, R.mipmap.browser2_ic_bing);
    }
}
