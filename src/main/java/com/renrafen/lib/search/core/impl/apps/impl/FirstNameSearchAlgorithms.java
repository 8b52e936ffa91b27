/*
 * Prefix pass: an app matches when its lower-cased label starts with the lower-cased keyword. The
 * matched prefix is wrapped in a font tag with the highlight color, and results stop at the
 * configured maximum.
 */
package com.renrafen.lib.search.core.impl.apps.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.impl.apps.AppDataInfo;
import com.renrafen.lib.search.core.impl.apps.AppSearchInfo;
import com.renrafen.lib.search.core.impl.apps.AppSearching;
import com.renrafen.lib.search.core.impl.apps.ISearchAlgorithm;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.util.ArrayList;
import java.util.List;

public class FirstNameSearchAlgorithms implements ISearchAlgorithm {
    @Override
    public List<AbsSearchInfo> getSearchInfo(Context context, List<AppDataInfo> lists, String keyword, int searchType, Bundle bundle) {
        List<AbsSearchInfo> result = new ArrayList<>();
        String highLightColor = BundleExtra.getHighLightColor(bundle, SearchManager.getInstance(context).getDefaultHighLightColor());

        // The cap is looked up by AppSearching's class, so this pass and the searcher read the
        // same limit.
        int maxNumber = BundleExtra.getMaxNumber(context, bundle, AppSearching.class);
        StringBuilder builder = new StringBuilder();
        for (AppDataInfo item : lists) {
            // One builder is reused across items, so it is emptied before each label is built.
            if (builder.length() > 0) {
                builder.delete(0, builder.length());
            }
            if (result.size() >= maxNumber) {
                break;
            }

            if (item == null) {
                continue;
            }
            CharSequence label = item.getLabel();
            if (label == null) {
                continue;
            }

            String labelStr = label.toString();
            if (TextUtils.isEmpty(labelStr)) {
                continue;
            }

                String lowerLabel=labelStr.toLowerCase();
                // Lower-casing again on each item has no further effect after the first time.
                keyword=keyword.toLowerCase();
                if (TextUtils.isEmpty(lowerLabel) ||  TextUtils.isEmpty(keyword)) {
                    continue;
                }

            if (lowerLabel.startsWith(keyword)) {
                // Because of startsWith, i is always 0 and the leading part is empty. Example:
                // label "Camera" with keyword "ca" gives "<font color='…'>Ca</font>mera", which
                // keeps the label's own case.
                int i = lowerLabel.indexOf(keyword);
                builder.append(labelStr.substring(0,i));
                builder.append("<font color='");
                builder.append(highLightColor);
                builder.append("'>");
                builder.append(labelStr.substring(i, i +  keyword.length()));
                builder.append("</font>");
                builder.append(labelStr.substring(i + keyword.length(), labelStr.length()));

                // The plain label fills the label slot and the highlighted markup fills the
                // sub-label slot.
                AppSearchInfo info = new AppSearchInfo(searchType, labelStr, builder.toString(), null, null, null, item.getPackageName(), item);
                info.setIconDrawable(item.getIcon());
                result.add(info);
            }
        }
        return result;
    }
}
