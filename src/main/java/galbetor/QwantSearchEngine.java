package galbetor;

/**
 * Qwant search engine.
 */
public final class QwantSearchEngine extends SearchEngine {
    public QwantSearchEngine() {
        // The search term is appended right after the query parameter at the end of the base
        // string.
        super("https://www.qwant.com/?l=en&t=web&q=",
                2131954166,
                2131755029);
    }

    @Override
    public String toString() {
        // Returns a short fixed key, not the search URL.
        return "qwant";
    }
}
