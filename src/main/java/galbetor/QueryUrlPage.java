/*
 * A search provider built from a query URL. checkQueryUrl null-checks the URL before it is passed
 * to the superclass constructor with fixed arguments.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class QueryUrlPage extends SearchProvider {
    public QueryUrlPage(String queryUrl) {
        super(checkQueryUrl(queryUrl), 2131954161, 0, 4, null);
    }

    public static String checkQueryUrl(String queryUrl) {
        Intrinsics.checkNotNullParameter(queryUrl, "queryUrl");
        return queryUrl;
    }
}
