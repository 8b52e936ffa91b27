/*
 * Substring pass: an app matches when its lower-cased label contains the lower-cased keyword
 * anywhere. The first occurrence is wrapped in highlight font tags, and results stop at the
 * configured maximum. It runs last, so its hits that the prefix pass already found are dropped as
 * duplicates by the searcher.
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

public class SimpleNameSearchAlgorithms implements ISearchAlgorithm {
    @Override
    public List<AbsSearchInfo> getSearchInfo(Context context, List<AppDataInfo> lists, String keyword, int searchType, Bundle bundle) {
        List<AbsSearchInfo> result = new ArrayList<>();
        String highLightColor = BundleExtra.getHighLightColor(bundle, SearchManager.getInstance(context).getDefaultHighLightColor());
        int maxNumber = BundleExtra.getMaxNumber(context, bundle, AppSearching.class);
        StringBuilder builder = new StringBuilder();
        for (AppDataInfo item : lists) {
            System.currentTimeMillis();
            if (builder.length() > 0) {
                builder.delete(0, builder.length());
            }
            if (result.size() >= maxNumber) {
                break;
            }
            // A null label is not skipped before toString here.
            String labelStr = item.getLabel().toString();
            if (TextUtils.isEmpty(labelStr)) {
                continue;
            }
            String lowerLabel=labelStr.toLowerCase();
            keyword=keyword.toLowerCase();
            if (TextUtils.isEmpty(lowerLabel) || TextUtils.isEmpty(keyword)) {
                continue;
            }
            if (lowerLabel.contains(keyword)){
                // Only the first occurrence is highlighted. Example: label "My Camera" with
                // keyword "cam" gives i = 3 and "My <font color='…'>Cam</font>era".
                int i = lowerLabel.indexOf(keyword);
                // Indices found in the lower-cased label are applied to the original label, which
                // relies on lower-casing keeping the string's length.
                builder.append(labelStr.substring(0,i));
                builder.append("<font color='");
                builder.append(highLightColor);
                builder.append("'>");
                builder.append(labelStr.substring(i, i +  keyword.length()));
                builder.append("</font>");
                builder.append(labelStr.substring(i + keyword.length(), labelStr.length()));
                AppSearchInfo info = new AppSearchInfo(searchType, labelStr, builder.toString(), null, null, null, item.getPackageName(), item);
                info.setIconDrawable(item.getIcon());
                result.add(info);
            }
        }
        return result;
    }

}
