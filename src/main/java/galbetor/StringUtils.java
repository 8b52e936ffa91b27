/*
 * Offers string tests, whitespace collapsing, joining, space padding and URL resolution.
 * StringBuilders are pooled per thread: obtainBuilder pops a pooled builder or makes one with
 * capacity 8192, and releaseBuilder returns the text and pushes a cleared builder back.
 * StringJoiner borrows its builder from that pool and hands it back in build, so build must be the
 * joiner's last call.
 */
package galbetor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Pattern;

public abstract class StringUtils {
    /**
     * Precomputed runs of spaces indexed by length, used by spaces for small widths.
     */
    static final String[] SPACES = {"", " ", "  ", "   ", "    ", "     ", "      ",
        "       ", "        ", "         ", "          ", "           ",
        "            ", "             ", "              ", "               ",
        "                ", "                 ", "                  ", "                   ",
        "                    " };
    /**
     * Matches a slash followed by one or more './' or '../' segments at the start of a path, as in
     * '/../a'.
     */
    private static final Pattern LEADING_SLASH_PATTERN = Pattern.compile("^/((\\.{1,2}/)+)");
    private static final Pattern SCHEME_PATTERN = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+-.]*:");
    /**
     * Each thread gets its own Stack, so threads never share pooled builders.
     */
    private static final ThreadLocal BUILDER_POOL = new ThreadLocal() {
        protected Stack initialValue() {
            return new Stack();
        }
    };

    /**
     * Null and empty give false; Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isDigits(String s) {
        if (s != null && s.length() != 0) {
            int n = s.length();
            for (int i = 0; i < n; ) {
                if (!Character.isDigit(s.codePointAt(i))) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return false;
    }

    /**
     * Collapses each whitespace run to one space and drops invisible code points; trimLeading
     * drops whitespace before the first visible character. Example: '  a \t b ' with trimLeading
     * appends 'a b ', keeping one trailing space.
     */
    public static void appendCollapsed(StringBuilder sb, String s, boolean trimLeading) {
        boolean lastWasSpace = false;
        boolean hasContent = false;
        int n = s.length();
        for (int i = 0; i < n; ) {
            int cp = s.codePointAt(i);
            if (StringUtils.isHtmlSpace(cp)) {
                if ((!trimLeading || hasContent) && !lastWasSpace) {
                    sb.append(' ');
                    lastWasSpace = true;
                }
            } else if (!StringUtils.isInvisible(cp)) {
                sb.appendCodePoint(cp);
                lastWasSpace = false;
                hasContent = true;
            }
            i += Character.charCount(cp);
        }
    }

    public static StringBuilder obtainBuilder() {
        Stack pool = (Stack) BUILDER_POOL.get();
        if (pool.empty()) {
            return new StringBuilder(8192);
        }
        return (StringBuilder) pool.pop();
    }

    /**
     * A null candidate throws on equals, while a null target never matches.
     */
    public static boolean equalsAny(String target, String... others) {
        for (String s : others) {
            if (s.equals(target)) return true;
        }
        return false;
    }

    /**
     * sorted must be in ascending natural order for the binary search to be meaningful.
     */
    public static boolean binarySearchContains(String key, String[] sorted) {
        return Arrays.binarySearch(sorted, key) >= 0;
    }

    public static boolean isAscii(String s) {
        Checks.notNull(s);
        int i = 0;
        while (i < s.length()) {
            if (s.charAt(i) > 127) {
                return false;
            }
            i += 1;
        }
        return true;
    }

    /**
     * The code points of isAsciiWhitespace plus 160.
     */
    public static boolean isHtmlSpace(int cp) {
        if (cp == 32) return true;
        if (cp == 9) return true;
        if (cp == 10) return true;
        if (cp == 12) return true;
        if (cp == 13) return true;
        return cp == 160;
    }

    /**
     * Null, empty and all-whitespace strings all count as blank.
     */
    public static boolean isBlank(String s) {
        if (s != null && s.length() != 0) {
            int n = s.length();
            for (int i = 0; i < n; ) {
                if (!StringUtils.isAsciiWhitespace(s.codePointAt(i))) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return true;
    }

    public static boolean isInvisible(int cp) {
        return cp == 8203 || cp == 173;
    }

    public static boolean isAsciiWhitespace(int cp) {
        if (cp == 32) return true;
        if (cp == 9) return true;
        if (cp == 10) return true;
        if (cp == 12) return true;
        return cp == 13;
    }

    public static String joinCollection(Collection coll, String glue) {
        return StringUtils.joinIterator(coll.iterator(), glue);
    }

    /**
     * Zero elements give an empty string and one gives its toString without touching the pool;
     * otherwise, for example, [1, 2, 3] with ', ' gives '1, 2, 3'.
     */
    public static String joinIterator(Iterator iter, String glue) {
        if (!iter.hasNext()) {
            return "";
        }
        String first = iter.next().toString();
        if (!iter.hasNext()) {
            return first;
        }
        StringUtils.StringJoiner sb = new StringJoiner(glue);
        sb.append(first);
        while (iter.hasNext()) {
            sb.append(iter.next());
        }
        return sb.build();
    }

    /**
     * Builders holding more than 8192 characters are swapped for a fresh one, and at most 8
     * builders stay pooled.
     */
    public static String releaseBuilder(StringBuilder sb) {
        Checks.notNull(sb);
        String result = sb.toString();
        StringBuilder builder = sb;
        if (builder.length() > 8192) {
            builder = new StringBuilder(8192);
        } else {
            builder.delete(0, builder.length());
        }
        Stack pool = (Stack) BUILDER_POOL.get();
        pool.push(builder);
        while (pool.size() > 8) {
            pool.pop();
        }
        return result;
    }

    /**
     * Widths 0 to 20 come from SPACES; larger widths are capped at 30, so spaces(50) returns 30
     * spaces.
     */
    public static String spaces(int width) {
        if (width < 0) {
            throw new IllegalArgumentException("width must be > 0");
        }
        String[] precomputed = SPACES;
        if (width < precomputed.length) {
            return precomputed[width];
        }
        int toAppend = Math.min(width, 30);
        char[] buffer = new char[toAppend];
        for (int i = 0; i < buffer.length; ) {
            buffer[i] = ' ';
            i++;
        }
        return String.valueOf(buffer);
    }

    /**
     * With a bad base, an absolute relUrl is used alone. When the last parse fails, relUrl is kept
     * if it starts with a scheme, otherwise an empty string is returned.
     */
    public static String resolveUrl(String baseHref, String relUrl) {
        MalformedURLException malformedURLException;
        URL base;
        try {
            base = new URL(baseHref);
        } catch (MalformedURLException malformedURLException2) {
            try {
                URL abs = new URL(relUrl);
                return abs.toExternalForm();
            } catch (MalformedURLException malformedURLException3) {
                malformedURLException = malformedURLException3;
                if (!SCHEME_PATTERN.matcher(relUrl).find()) return "";
                return relUrl;
            }
        }
        try {
            return StringUtils.resolveAgainst(base, relUrl).toExternalForm();
        } catch (MalformedURLException malformedURLException4) {
            malformedURLException = malformedURLException4;
            if (!SCHEME_PATTERN.matcher(relUrl).find()) return "";
            return relUrl;
        }
    }

    public static URL resolveAgainst(URL base, String rel) throws MalformedURLException {
        String mutRel = rel;
        if (mutRel.startsWith("?")) {
            mutRel = base.getPath() + rel;
        }
        URL pathURL = new URL(base, mutRel);
        // Collapses leftover leading dot segments, so '/../x' becomes '/x'.
        String file = LEADING_SLASH_PATTERN.matcher(pathURL.getFile()).replaceFirst("/");
        // getFile leaves out the fragment, so it is added back before the URL is rebuilt.
        if (pathURL.getRef() != null) {
            file = file + '#' + pathURL.getRef();
        }
        return new URL(pathURL.getProtocol(), pathURL.getHost(), pathURL.getPort(), file);
    }

    /**
     * The started flag stays true only until the first append, so no separator comes before the
     * first value.
     */
    public static class StringJoiner {
        StringBuilder sb;
        boolean started;
        final String separator;

        public StringJoiner(String sep) {
            this.sb = StringUtils.obtainBuilder();
            this.started = true;
            this.separator = sep;
        }

        public StringUtils.StringJoiner append(Object o) {
            Checks.notNull(this.sb);
            if (!this.started) {
                this.sb.append(this.separator);
            }
            this.sb.append(o);
            this.started = false;
            return this;
        }

        /**
         * The builder goes back to the pool and sb is cleared, so this joiner must not be used
         * again.
         */
        public String build() {
            String result = StringUtils.releaseBuilder(this.sb);
            this.sb = null;
            return result;
        }
    }

}
