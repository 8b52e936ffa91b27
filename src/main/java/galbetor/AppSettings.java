/*
 * Settings store tied to the preference file named by getPrefsName. A single eagerly created
 * instance serves every read, and the nested LanguagePrefs reads the chosen language through that
 * instance.
 */
package galbetor;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppSettings extends SharedPrefsStore {
    public static final LanguagePrefs Companion = new LanguagePrefs(null);

    /**
     * Built when the class loads, so getInstance3 never returns null.
     */
    private static final AppSettings INSTANCE = new AppSettings();

    public static final AppSettings getInstance3(){return INSTANCE;}

    public static final class LanguagePrefs {
        private LanguagePrefs() {
        }

        public LanguagePrefs(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 获取当前应用语言设置，未设置时返回空字符串
         */
        public final String getSelectedLanguage() {
            return getInstance3().getString2("selected_language", "");
        }
    }

    public AppSettings() {
    }


    @NonNull
    @Override
    public String getPrefsName() {
        // Preference file name that this store is bound to.
        return "sp_setting.sp";
    }
}
