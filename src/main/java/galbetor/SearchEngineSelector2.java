/*
 * Maps between the stored search choice and search engine objects, and lists the engines offered,
 * putting Bing first when BingSearchConfig enables it.
 */
package galbetor;

import com.renrafen.velrevel.browser.search.BingSearchConfig;

import java.util.List;

public final class SearchEngineSelector2 {
    private final BrowserSettings2 userPreferences;

    public SearchEngineSelector2(BrowserSettings2 userPreferences2) {
        this.userPreferences = userPreferences2;
    }

    /**
     * Fallback for an unrecognized stored choice: Bing when enabled, otherwise Google.
     */
    private final SearchEngineInfo defaultEngine() {
        if (BingSearchConfig.getInstance().isBingEnable()) {
            return new BingSearchEngine2();
        }
        return new GoogleSearchEngine3();
    }

    /**
     * Codes match the cases of getSelectedEngine, so DuckDuckGoEngine gives 2 and choice 2 builds
     * a DuckDuckGoEngine; any other type throws UnsupportedOperationException.
     */
    public final int getEngineIndex(SearchEngineInfo searchEngine) {
        int code = 0;
        if (searchEngine instanceof CustomSearchEngine) {
            code = 0;
        } else if (searchEngine instanceof GoogleSearchEngine3) {
            code = 1;
        } else if (searchEngine instanceof DuckDuckGoEngine) {
            code = 2;
        } else if (searchEngine instanceof QwantSearchEngine2) {
            code = 3;
        } else if (searchEngine instanceof BingSearchEngine2) {
            code = 4;
        } else {
            throw new UnsupportedOperationException("Unknown search engine provided: " + searchEngine.getClass());
        }
        return code;
    }

    public final List<SearchEngineInfo> getAvailableEngines() {
        // The custom engine is never listed; the list has four engines with Bing or three without.
        return BingSearchConfig.getInstance().isBingEnable() ? fx.OooOOO(new SearchEngineInfo[]{new BingSearchEngine2(), new GoogleSearchEngine3(), new DuckDuckGoEngine(), new QwantSearchEngine2()}) : fx.OooOOO(new SearchEngineInfo[]{new GoogleSearchEngine3(), new DuckDuckGoEngine(), new QwantSearchEngine2()});
    }

    public final SearchEngineInfo getSelectedEngine() {
        // Choice 0 builds a custom engine from the stored search URL; values outside 0 to 4 use
        // defaultEngine.
        switch (this.userPreferences.getSearchChoice3()) {
            case 0:
                return new CustomSearchEngine(this.userPreferences.getSearchUrl3());
            case 1:
                return new GoogleSearchEngine3();
            case 2:
                return new DuckDuckGoEngine();
            case 3:
                return new QwantSearchEngine2();
            case 4:
                return new BingSearchEngine2();
            default:
                return defaultEngine();
        }
    }
}
