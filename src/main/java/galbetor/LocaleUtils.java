package galbetor;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

/**
 * Utility object for locale operations.
 */
public final class LocaleUtils {

    public static final LocaleUtils INSTANCE = new LocaleUtils();

    private LocaleUtils() {
    }

    // The $default variants fall back to the global application context when bit 1 of defaultsMask is set.
    public static boolean isEnCA$default(LocaleUtils localeUtils, Context context, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            context = GlobalConfig.getInstance().getGlobalContext();
            // The global context must not be null, or this throws before any locale is read.
            Intrinsics.checkExpressionValueIsNotNull(context, "getInstance().globalContext");
        }
        return localeUtils.isEnCA(context);
    }

    public static boolean isSpanish$default(LocaleUtils localeUtils, Context context, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            context = GlobalConfig.getInstance().getGlobalContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "getInstance().globalContext");
        }
        return localeUtils.isSpanish(context);
    }

    public static boolean isEnglish$default(LocaleUtils localeUtils, Context context, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            context = GlobalConfig.getInstance().getGlobalContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "getInstance().globalContext");
        }
        return localeUtils.isEnglish(context);
    }

    public static boolean isEnUS$default(LocaleUtils localeUtils, Context context, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            context = GlobalConfig.getInstance().getGlobalContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "getInstance().globalContext");
        }
        return localeUtils.isEnUS(context);
    }

    /**
     * Check if the current locale is en_CA.
     *
     * @param context The application context
     * @return True if current locale is en_CA
     */
    public final boolean isEnCA(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Configuration config = context.getResources().getConfiguration();
        // Uses the whole toString form of the locale, language together with country, not just the
        // language.
        String locale = config.locale.toString();
        return kotlin.text.StringsKt.equals(locale, "en_CA", true);
    }

    /**
     * Check if the current locale is Spanish.
     *
     * @param context The application context
     * @return True if current locale is Spanish
     */
    public final boolean isSpanish(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Configuration config = context.getResources().getConfiguration();
        // Only the language code is passed to the check, so the country plays no part.
        String locale = config.locale.getLanguage();
        return kotlin.text.StringsKt.equals(locale, "es", true);
    }

    /**
     * Check if the current locale is English.
     *
     * @param context The application context
     * @return True if current locale is English
     */
    public final boolean isEnglish(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Configuration config = context.getResources().getConfiguration();
        String locale = config.locale.getLanguage();
        return kotlin.text.StringsKt.equals(locale, "en", true);
    }

    /**
     * Check if the current locale is en_US.
     *
     * @param context The application context
     * @return True if current locale is en_US
     */
    public final boolean isEnUS(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Configuration config = context.getResources().getConfiguration();
        String locale = config.locale.toString();
        return kotlin.text.StringsKt.equals(locale, "en_US", true);
    }

    /**
     * Parse a locale string into a Locale object.
     *
     * @param localeCode The locale code (e.g., "en_US", "fr")
     * @return Locale object or null if localeCode is empty
     */
    public final Locale parseLocale(String localeCode) {
        Intrinsics.checkNotNullParameter(localeCode, "localeCode");
        // An empty code yields null. Callers take null to mean the locale is left unchanged.
        if (!TextUtils.isEmpty(localeCode)) {
            // Split into language and country codes
            String[] parts = kotlin.text.StringsKt.split(localeCode,
                            new String[]{"_"}, false, 0)
                    .toArray(new String[0]);

            // Any part count other than two, such as a bare "fr", passes the whole code as the
            // language.
            if (parts.length == 2) {
                return new Locale(parts[0], parts[1]);
            } else {
                return new Locale(localeCode);
            }
        }
        return null;
    }

    /**
     * Create a context with the specified locale applied.
     * The locale is only applied on API 24+.
     *
     * @param context The base context
     * @param localeCode The locale code to apply
     * @return Context with locale applied if API >= 24, otherwise the original context unchanged
     */
    public final Context createLocaleContext(Context context, String localeCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localeCode, "localeCode");

        // Below API 24 the context comes back unchanged; applyStoredLocale covers those versions
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = parseLocale(localeCode);
            if (locale == null) {
                return context;
            }

            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);

            // The locale applies only through the returned context, so callers must use it in
            // place of the one passed in.
            return context.createConfigurationContext(config);
        }

        // For API < 24, return original context without changes
        return context;
    }

    /**
     * Apply the language selected by user preference to the provided context.
     * Only applies on API < 24, where Configuration mutation is the only option.
     *
     * @param context The application or activity context
     */
    public final void applyStoredLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On API 24 and later this does nothing; createLocaleContext handles those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }

        // An empty stored language gives null and leaves the configuration as it is.
        Locale locale = parseLocale(AppSettings.Companion.getSelectedLanguage());
        if (locale == null) {
            return;
        }

        Configuration config = context.getResources().getConfiguration();
        config.locale = locale;
        // Writes the locale back through updateConfiguration, so later lookups on these resources
        // see it.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
