/*
 * Word-initial pass: each keyword character must equal, ignoring case, the first character of
 * successive words of the app label, starting with the first word. isMartchName returns the label
 * with those initials wrapped in highlight font tags, or null when the keyword does not match.
 * getSearchInfo collects a hit for each label that matches, up to the configured maximum.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParticipleSearchAlgorithms implements ISearchAlgorithm {
    @Override
    public List<AbsSearchInfo> getSearchInfo(Context context, List<AppDataInfo> lists, String keyword, int searchType, Bundle bundle) {
        List<AbsSearchInfo> result = new ArrayList<>();
        int maxNumber = BundleExtra.getMaxNumber(context, bundle, AppSearching.class);
        for (AppDataInfo item : lists) {
            System.currentTimeMillis();
            if (result.size() >= maxNumber) {
                break;
            }
            // Unlike the prefix pass, a null label is not skipped here.
            String labelStr = item.getLabel().toString();
            CharSequence sequence = isMartchName(context, labelStr, keyword, bundle);
            if (sequence == null) {
                continue;
            }
            CharSequence labelHightStr = sequence;

            AbsSearchInfo info = new AppSearchInfo(searchType, labelStr, labelHightStr, null, null, null, item.getPackageName(), item);
            info.setIconDrawable(item.getIcon());
            result.add(info);
        }
        return result;
    }

    /**
     * Example: name "Google Play Store", filter "gp". The first match "Google" has initial "G",
     * giving "<font>G</font>oogle". The second match " Play" has initial "P", giving "
     * <font>P</font>lay". The filter is then used up, so the rest " Store" is added unchanged.
     * With filter "gs", the second initial "P" differs from "s", so the result is null.
     */
    public CharSequence isMartchName(Context context, String name, String filter, Bundle bundle) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(filter)) {
            return null;
        }
        // Matches each word of the name; group 2 is its first character
        String regex = "(^| +)([^ ])[^ ]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(name);
        int i = 0;
        int end = 0;
        StringBuilder builder = new StringBuilder();
        String highLightColor = BundleExtra.getHighLightColor(bundle, SearchManager.getInstance(context).getDefaultHighLightColor());
        // The loop ends when the filter is used up or the words run out. A filter longer than the
        // word count leaves i short, so the result is null.
        while (i < filter.length() && matcher.find()) {
            // i is advanced here, before the comparison, so after the loop it counts the filter
            // characters that were consumed.
            String temp = filter.substring(i, ++i);
            int start = matcher.start();
            int markStart = matcher.start(2);
            int markEnd = matcher.end(2);
            end = matcher.end();
            String upStr = matcher.group(2);
            // Words are split on spaces, so a space in the filter never equals an initial and
            // always fails the match.
            if (TextUtils.isEmpty(upStr) || TextUtils.isEmpty(temp) || !TextUtils.equals(temp.toLowerCase(), upStr.toLowerCase())) {
                return null;
            }
            // start to markStart covers the spaces before the word, which are copied into the
            // output unhighlighted.
            builder.append(name.substring(start, markStart));
            builder.append("<font color='");
            builder.append(highLightColor);
            builder.append("'>");
            builder.append(name.substring(markStart, markEnd));
            builder.append("</font>");
            builder.append(name.substring(markEnd, end));
        }
        if (i == filter.length()) {
            builder.append(name.substring(end, name.length()));
            return builder.toString();
        }
        return null;
    }
}
