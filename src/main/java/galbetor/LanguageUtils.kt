package galbetor

import android.content.Context
import android.content.res.Resources
import com.ixrazo.launcher.LauncherUtils
import java.util.Locale

abstract class LanguageUtils {

    companion object {

        /**
         * Apply system language to launcher if not set
         * 应用系统语言到启动器（如果未设置）
         */
        fun applyLocaleIfUnset(context: Context?) {
            // Without a context there is nothing to apply, so the call does nothing.
            if (context == null) return

            // Check if language is set, if not then use system language
            // 检查语言是否已设置，如果没有则使用系统语言
            if (LauncherUtils.getSelectedLanguage(context)!!.isEmpty()) {
                // Get system locale
                // 获取系统语言区域
                val systemLocale = Resources.getSystem().configuration.locale
                val locale = resolveLocale(systemLocale)
                context.resources?.configuration?.setLocale(locale)
            }
        }

        /**
         * Get the language to apply.
         * 获取要应用的语言。
         * Priority: user selected language -> system default
         * 优先级：用户选择的语言 -> 系统默认语言
         */
        fun getLanguageOrDefault(selectedLanguage: String): String {
            // A user choice is returned as is, without checking it against supportedLanguages.
            if (selectedLanguage.isNotEmpty()) return selectedLanguage
            val systemLocale = Resources.getSystem().configuration.locale
            return resolveLocale(systemLocale).language
        }

        private fun resolveLocale(locale: Locale?): Locale {
            // Null or unlisted locales fall back to English; "en" itself is not listed, so en_US
            // also ends up as Locale("en").
            return if (isLocaleSupported(locale)) locale!! else Locale("en")
        }

        private fun isLocaleSupported(locale: Locale?): Boolean {
            if (locale == null) return false
            // Locale.ROOT keeps lowercasing independent of the device locale.
            val language = locale.language.lowercase(Locale.ROOT)
            val country = locale.country.lowercase(Locale.ROOT)
            // Only the language is matched, so pt_BR passes through "pt" and keeps its country.
            return language in supportedLanguages
        }

        /**
         * List of supported languages in the launcher
         * 启动器支持的语言列表
         */
        private val supportedLanguages = arrayOf(
            "ar",  // 阿拉伯语
            "fil", // 菲律宾语
            "hi",  // 印地语
            "in",  // 印尼语
            "pt",  // 葡萄牙语
            "th",  // 泰语
            "ur",  // 乌尔都语
            "es",  // 西班牙语
            "bn",  // 孟加拉语
            "de",  // 德语
            "ja",  // 日语
            "ko",  // 韩语
            "vi",  // 越南语
            "fr",  // 法语
            "ru",  // 俄语
            "it",  // 意大利语
            "ms",  // 马来语
            "tr",  // 土耳其语
            "mr",  // 马拉提语
            "gu",  // 古吉拉特语
        )
    }
}
