/*
 * A search engine entry that gives the base class a Qwant query URL prefix, a name string and an
 * icon. It reports itself as qwant.
 */
package galbetor;

import com.calculator.velrevel.R;

/**
 * Qwant search engine.
 */
public final class QwantSearchEngine extends SearchEngine {
    public QwantSearchEngine() {
        super("https://www.qwant.com/?l=en&t=web&q=",
                R.string.search_engine_qwant,
                R.mipmap.browser_ic_qwant);
    }

    @Override
    public String toString() {
        return "qwant";
    }
}
