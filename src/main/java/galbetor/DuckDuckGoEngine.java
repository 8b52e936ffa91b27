/*
 * Registers DuckDuckGo as a SearchEngineInfo with its query URL prefix, name string and icon;
 * toString returns the short key "duck".
 */
package galbetor;

import com.renrafen.velrevel.browser.R;

public final class DuckDuckGoEngine extends SearchEngineInfo {
    public DuckDuckGoEngine() {
        super("https://duckduckgo.com/?t=velreVel&q=",
                R.string.search_engine_duckduckgo,
                R.mipmap.browser2_ic_duck);
    }

    @Override
    public String toString() {
        return "duck";
    }
}
