/*
 * Search result entry for one installed app, keyed by package name and carrying the AppDataInfo it
 * was built from. AppSearching uses its equals to drop duplicates when several matching passes
 * return the same app. getStartIntent turns the stored component into a launcher Intent.
 */
package com.renrafen.lib.search.core.impl.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.renrafen.lib.search.bean.AbsSearchInfo;

public class AppSearchInfo extends AbsSearchInfo {

    private String packageName;

    private AppDataInfo mItem;

    public AppSearchInfo(int searchType, CharSequence label, CharSequence subLabel
            , CharSequence summary, CharSequence shortCut, Drawable drawable
            , String packageName, AppDataInfo item) {
        super(searchType, label, subLabel, summary, shortCut, drawable);
        this.packageName = packageName;
        mItem = item;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof AppSearchInfo) {
            AppSearchInfo name = (AppSearchInfo) object;
            // Only the package name is compared, so two entries for different launcher components
            // of one package count as equal, and the search keeps only the first.
            return TextUtils.equals(name.packageName, this.packageName);
        }
        return false;
    }

    public AppDataInfo getAppDataInfo() {
        return mItem;
    }

    /**
     * Builds the launcher Intent for this app.
     *
     * @param context unused
     * @return launcher Intent for the app, or null if there is no app data
     */
    public Intent getStartIntent(Context context) {
        // Without app data there is no component to target, so no Intent can be built.
        if (mItem == null) {
            return null;
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the Intent be started from a non-Activity context.
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcher.setComponent(mItem.getComponentName());
        return launcher;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
