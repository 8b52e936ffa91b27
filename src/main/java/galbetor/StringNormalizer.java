/*
 * Lowercases text using the English locale and turns null into an empty string; normalize also
 * trims, and normalizeCase with true skips trimming.
 */
package galbetor;

import java.util.Locale;

public final class StringNormalizer {
    public static String toLowerCaseSafe(String str) {
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String normalize(String str) {
        String s = toLowerCaseSafe(str);
        return s.trim();
    }

    public static String normalizeCase(String str, boolean b) {
        return b ? toLowerCaseSafe(str) : normalize(str);
    }
}
