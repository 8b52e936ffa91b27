package galbetor

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.renrafen.lib.config.GlobalConfig

import java.util.Locale

object LocaleHelper {
    /**
     * The default is the global context, so the check follows that context's configuration unless
     * a caller passes its own.
     */
    fun isEnglish(context: Context = GlobalConfig.getInstance().globalContext): Boolean {
        return context.resources.configuration.locale.language.equals("en", true)
    }

    fun isEnglishCanada(context: Context = GlobalConfig.getInstance().globalContext): Boolean {
        val locale = context.resources.configuration.locale
        return locale.language.equals("en", true) && locale.country.equals("CA", true)
    }

    fun isEnglishUs(context: Context = GlobalConfig.getInstance().globalContext): Boolean {
        val locale = context.resources.configuration.locale
        return locale.language.equals("en", true) && locale.country.equals("US", true)
    }

    fun isSpanish(context: Context = GlobalConfig.getInstance().globalContext): Boolean {
        return context.resources.configuration.locale.language.equals("es", true)
    }

    /**
     * Applies the saved app language to the given Context's resources.
     * Only takes effect below API 24.
     */
    fun applySavedLocale(context: Context) {
        // From API 24 on this returns without changes; createLocalizedContext handles only API 24
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return
        }

        parseLocale(AppSettings.getSelectedLanguage())?.let { locale ->
            val config = context.resources.configuration
            // This changes the configuration of the context's own resources in place rather than
            // building a new context.
            config.locale = locale
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }

    /**
     * Below API 24, or when the code is empty, the same context comes back unchanged.
     */
    fun createLocalizedContext(context: Context, localeCode: String): Context {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context
        }

        parseLocale(localeCode)?.let { locale ->
            val config = context.resources.configuration
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        }

        return context
    }

    fun parseLocale(localeCode: String): Locale? {
        if (TextUtils.isEmpty(localeCode)) {
            return null
        }

        // "en_US" gives language "en" with country "US"; a code with no underscore or with more
        // than one is used whole as the language.
        val parts = localeCode.split("_").toTypedArray()
        return if (parts.size == 2) {
            Locale(parts[0], parts[1])
        } else {
            Locale(localeCode)
        }
    }

    /**
     * Region checks for the weather units, read from the default locale's country: the imperial
     * regions (US, Liberia, Myanmar) use ℉, mph, miles, inHg, inches and a 12-hour clock.
     */
    fun isImperialRegion(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in setOf("US", "LR", "MM")

    /** Regions that use miles and mph but metric elsewhere (United Kingdom). */
    fun isSecondaryImperialRegion(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in setOf("GB", "UK")

    /** Other regions that write the month before the day (Canada, Philippines). */
    fun isThirdRegion(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in setOf("CA", "PH")

    /** Regions whose dates put the month before the day (year, month, day order). */
    fun isDayFirstRegion(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in setOf("CN", "JP", "KR", "TW", "HU")
}
