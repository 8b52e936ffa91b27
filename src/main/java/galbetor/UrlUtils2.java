/*
 * String helpers for URLs. The extension and file-name helpers cut the query at the first "?" and
 * take the last piece after splitting on "." or "/", returning "" with a printed stack trace if an
 * error occurs. All the other methods return UrlUtils.getDomain of the url.
 */
package galbetor;

public final class UrlUtils2 {
    public static final String getFileExtension(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // Example: "a/b.jpg?x=1" becomes "a/b.jpg", then "jpg". A path with no "." returns the
            // whole part before "?", so "a/b" gives "a/b".
            return (String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split((CharSequence) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(str, new String[]{"?"}, false, 0)), new String[]{"."}, false, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static final String getFileName(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            return (String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split((CharSequence) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(str, new String[]{"?"}, false, 0)), new String[]{"/"}, false, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The key icons are stored under: the url's domain ("https://www.example.com/a" gives "example.com"). */
    public static String key(String url) {
        return UrlUtils.getDomain(url);
    }

    /**
     * Same result as key, hostKey, titleOf and getTitleFromUrl.
     */
    public static String urlKey(String url) {
        return UrlUtils.getDomain(url);
    }

    public static String hostKey(String url) {
        return UrlUtils.getDomain(url);
    }

    /** The title a page without one is shown under: its domain. */
    public static String titleOf(String url) {
        return UrlUtils.getDomain(url);
    }

    public static String getTitleFromUrl(String url) {
        return UrlUtils.getDomain(url);
    }
}
