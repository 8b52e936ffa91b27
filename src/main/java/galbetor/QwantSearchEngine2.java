/*
 * Defines the Qwant search-engine entry: an English web-search query URL prefix, a display-name
 * string, an icon resource, and "qwant" as its string form.
 */
package galbetor;

import com.renrafen.velrevel.browser.R;

public final class QwantSearchEngine2 extends SearchEngineEntry {
    public QwantSearchEngine2() {
        super("https://www.qwant.com/?l=en&t=web&q=", R.string.search_engine_qwant, R.mipmap.browser2_ic_qwant);
    }

    @Override
    public String toString() {
        return "qwant";
    }
}
