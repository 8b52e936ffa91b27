/*
 * Builds locales from codes like "en_US" and applies them to a context. wrapContext covers Android
 * N and later by returning a new configuration context. applyLocale covers older versions by
 * updating the resources in place from the stored language setting.
 */
package com.renrafen.velrevel.base.model.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.util.Locale

object LocaleUtils {


    /**
     * Exactly two underscore parts become language and country, as in "en_US". Any other count,
     * such as "zh_Hans_CN", is passed whole as the language. Empty input returns null.
     */
    fun parseLocale(localeCode : String) : Locale? {
        if (!TextUtils.isEmpty(localeCode)) {
            val temps = localeCode.split("_").toTypedArray()
            return if (temps.size == 2) {
                Locale(temps[0], temps[1])
            } else Locale(localeCode)
        }
        return null
    }

    fun wrapContext(context: Context, localeCode : String): Context {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val newLocale: Locale = parseLocale(localeCode) ?: return context
            val configuration = context.resources.configuration
            configuration.setLocale(newLocale)
            context.createConfigurationContext(configuration)
        } else context
    }

    fun isEnglish(context: Context) : Boolean {
        val locale = context.resources.configuration.locale
        return locale.language.startsWith("en")
    }

    /**
     * On N and later this does nothing. If parseLocale returns null, the configuration is left
     * untouched.
     */
    fun applyLocale(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val newLocale: Locale = parseLocale(SettingPrefs.getSelectedLanguage()) ?: return
            val configuration = context.resources.configuration
            configuration.locale = newLocale
            context.resources.updateConfiguration(
                configuration,
                context.resources.displayMetrics
            )
        }
    }

}
