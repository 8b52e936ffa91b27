/*
 * Maps the stored search choice number to a search provider and back again. getCurrentEngine turns
 * the saved choice into a fresh provider instance, and getEngineIndex turns a provider into the
 * number to save. getAvailableEngines lists the built-in choices. Bing is included, and placed
 * first, only while BingSearchConfig reports it enabled.
 */
package galbetor;

import com.renrafen.velrevel.browser.search.BingSearchConfig;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchEngineSelector {
   private final BrowserSettings preferences;

   public SearchEngineSelector(BrowserSettings userPreferences) {
      Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
      this.preferences = userPreferences;
   }

   public final SearchProvider getCurrentEngine() {
      Object searchProvider;
      // Codes 0 to 4 match getEngineIndex, so saving getEngineIndex(provider) and reading it back
      // here gives the same provider type. Code 0 builds a page from the saved custom search URL.
      switch(this.preferences.getSearchChoice2()) {
      case 0:
         searchProvider = new QueryUrlPage(this.preferences.getSearchUrl2());
         break;
      case 1:
         searchProvider = (SearchProvider)(new GoogleSearchEngine2());
         break;
      case 2:
         searchProvider = (SearchProvider)(new DuckDuckGoSearch());
         break;
      case 3:
         searchProvider = (SearchProvider)(new QwantSearchEngine());
         break;
      case 4:
         searchProvider = (SearchProvider)(new BingSearchEngine3());
         break;
      default:
         // Any other stored value falls back to Bing when it is enabled, and to Google otherwise.
         searchProvider = this.createDefaultEngine();
      }

      return (SearchProvider)searchProvider;
   }

   private final SearchProvider createDefaultEngine() {
      return BingSearchConfig.getInstance().isBingEnable() ? (SearchProvider)(new BingSearchEngine3()) : (SearchProvider)(new GoogleSearchEngine2());
   }

   public final List<SearchProvider> getAvailableEngines() {
      // The custom-URL provider is never listed here; only code 0 produces it. Each call builds
      // new instances.
      return BingSearchConfig.getInstance().isBingEnable() ? CollectionsKt.listOf(new SearchProvider[]{(SearchProvider)(new BingSearchEngine3()), (SearchProvider)(new GoogleSearchEngine2()), (SearchProvider)(new DuckDuckGoSearch()), (SearchProvider)(new QwantSearchEngine())}) : CollectionsKt.listOf(new SearchProvider[]{(SearchProvider)(new GoogleSearchEngine2()), (SearchProvider)(new DuckDuckGoSearch()), (SearchProvider)(new QwantSearchEngine())});
   }

   public final int getEngineIndex(SearchProvider searchEngine) {
      Intrinsics.checkNotNullParameter(searchEngine, "searchEngine");
      int index;
      // Providers are matched by type with instanceof rather than by identity, because each call
      // creates new provider objects.
      if (searchEngine instanceof QueryUrlPage) {
         index = 0;
      } else if (searchEngine instanceof GoogleSearchEngine2) {
         index = 1;
      } else if (searchEngine instanceof DuckDuckGoSearch) {
         index = 2;
      } else if (searchEngine instanceof QwantSearchEngine) {
         index = 3;
      } else {
         if (!(searchEngine instanceof BingSearchEngine3)) {
            // A provider outside the five known types is rejected instead of being mapped to a
            // default.
            throw new UnsupportedOperationException("Unknown search engine provided: " + searchEngine.getClass());
         }

         index = 4;
      }

      return index;
   }
}
