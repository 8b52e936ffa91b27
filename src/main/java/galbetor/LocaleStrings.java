/*
 * Lower-cases text under English locale rules, with null mapped to an empty string.
 */
package galbetor;

import java.util.Locale;

public abstract class LocaleStrings {
    public static String toLowerCaseEnglish(String s) {
        if (s != null) {
            return s.toLowerCase(Locale.ENGLISH);
        }
        return "";
    }

    public static String normalizeTrimmed(String s) {
        return LocaleStrings.toLowerCaseEnglish(s).trim();
    }

    /**
     * Passing true returns the lower-cased text untrimmed; passing false also trims it.
     */
    public static String normalizeCase(String s, boolean trim) {
        if (trim) {
            return LocaleStrings.toLowerCaseEnglish(s);
        }
        return normalizeTrimmed(s);
    }
}
