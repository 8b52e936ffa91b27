package galbetor;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListHelper {
    /**
     * Wraps the array in a platform LocaleList, which needs API level 24 or later.
     */
    public static LocaleList toLocaleList(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }
}
