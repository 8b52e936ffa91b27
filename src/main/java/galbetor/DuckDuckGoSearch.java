/*
 * Configures the base SearchProvider with a query URL prefix, a title resource and an icon
 * resource, and returns "duck" from toString.
 */
package galbetor;

import com.calculator.velrevel.R;

public final class DuckDuckGoSearch extends SearchProvider {
    public DuckDuckGoSearch() {
        super("https://duckduckgo.com/?t=velreVel&q=", R.string.title_activity_engine_duckduckgo, R.drawable.ic_search_duckduckgo);
    }

    @Override
    public String toString() {
        return "duck";
    }
}
