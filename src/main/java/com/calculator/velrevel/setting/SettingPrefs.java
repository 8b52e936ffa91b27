/*
 * A preferences store backed by the file "sp_setting.sp" for settings state. It is reached through
 * a single eagerly created instance, and each Companion method reads or writes one key on it. Sort
 * keys are built per file type by appending the numeric type to a fixed prefix. The sort-type
 * getter migrates values from an older key built from the type name. When a key is absent the
 * defaults are: sort type 1, not ascending, empty strings, false flags, and true for first open.
 */
package com.calculator.velrevel.setting;

import galbetor.BasePrefs2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingPrefs extends BasePrefs2 {
    public static final Companion companion = new Companion(null);
    /**
     * Created when the class loads. Every Companion method goes through getInstance(), so all
     * settings share one backing file.
     */
    private static final SettingPrefs instance = new SettingPrefs();

    public static final SettingPrefs getInstance() {
        return instance;
    }

    @Override
    public String getSpFileName() {
        return "sp_setting.sp";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The key is the prefix plus the numeric type, for example type 2 writes
         * "file_sort_by_type_2".
         */
        public final void setFileSortByType(int type, int sortType) {
            SettingPrefs.getInstance().putInt("file_sort_by_type_" + type, sortType);
        }

        /**
         * -1 acts as the "not stored" sentinel, so a stored value of -1 is also treated as
         * missing. Example: type 2 with typeName "video" and no numeric key reads
         * "file_sort_by_type_video" (default 1) and writes the result under "file_sort_by_type_2".
         * From then on, the numeric key is found directly.
         */
        public final int getFileSortByType(String typeName, int type) {
            Intrinsics.checkNotNullParameter(typeName, "typeName");
            int sortType = SettingPrefs.getInstance().getInt("file_sort_by_type_" + type, -1);
            if (sortType == -1) {
                // Fall back to the legacy key stored by type name and migrate it to the new key
                sortType = SettingPrefs.getInstance().getInt("file_sort_by_type_" + typeName, 1);
                setFileSortByType(type, sortType);
            }
            return sortType;
        }

        public final void setFileSortAscending(int type, boolean isAscending) {
            SettingPrefs.getInstance().putBoolean("is_asc_file_sort_by_type_" + type, isAscending);
        }

        /**
         * The default is false, so a type with no stored preference reads as not ascending.
         */
        public final boolean isFileSortAscending(int type) {
            return SettingPrefs.getInstance().getBoolean("is_asc_file_sort_by_type_" + type, false);
        }

        public final String getLatestSpacePassword() {
            return SettingPrefs.getInstance().getString("latest_space_password", "");
        }

        public final void setLatestSpacePassword(String pwd) {
            Intrinsics.checkNotNullParameter(pwd, "pwd");
            SettingPrefs.getInstance().putString("latest_space_password", pwd);
        }

        public final boolean isLatestSpaceHasFiles() {
            return SettingPrefs.getInstance().getBoolean("is_latest_space_has_files", false);
        }

        public final void setLatestSpaceHasFiles(boolean flag) {
            SettingPrefs.getInstance().putBoolean("is_latest_space_has_files", flag);
        }

        public final boolean hasMergedLatestSpace() {
            return SettingPrefs.getInstance().getBoolean("has_merged_latest_space", false);
        }

        public final void setHasMergedLatestSpace(boolean flag) {
            SettingPrefs.getInstance().putBoolean("has_merged_latest_space", flag);
        }

        public final String getSelectedLanguage() {
            return SettingPrefs.getInstance().getString("selected_language", "");
        }

        public final void setSelectedLanguage(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            SettingPrefs.getInstance().putString("selected_language", value);
        }

        /**
         * Defaults to true, so a fresh store reports a first open until setSettingFirstOpen(false)
         * is called. SettingEventTracker.markFirstOpen makes that call.
         */
        public final boolean isSettingFirstOpen() {
            return SettingPrefs.getInstance().getBoolean("isSettingFirstOpen", true);
        }

        public final void setSettingFirstOpen(boolean value) {
            SettingPrefs.getInstance().putBoolean("isSettingFirstOpen", value);
        }
    }

}
