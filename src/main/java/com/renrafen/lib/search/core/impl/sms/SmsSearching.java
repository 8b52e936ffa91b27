/*
 * Provides the SMS search group: it finds messages through SmsInfoUtils and turns each into an
 * SmsSearchInfo carrying plain and HTML-highlighted versions of its person and body. One instance
 * is shared process-wide through getInstance. getSearchGroupImpl runs on the worker thread of
 * AbsSearching.search and reads the highlight color and result cap from the extras bundle.
 * Highlight snippets keep a short window around the first case-insensitive match and mark it with
 * a font color tag.
 */
package com.renrafen.lib.search.core.impl.sms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.bean.SearchGroup;
import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.interf.AbsSearching;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.util.ArrayList;
import java.util.List;

public class SmsSearching extends AbsSearching {


    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SmsSearching mInstance;


    private SmsSearching(Context context) {
        // Uses fixed type 3 and no header, so the constructor below builds a default header.
        this(context, 3, null);
    }


    private SmsSearching(Context context, int searchType, @Nullable SearchGroup.SearchGroupHead searchGroupHead) {
        super(context, searchType, searchGroupHead);

        if (searchGroupHead == null) {
            updateSearchGroupHead(new SearchGroup.SearchGroupHead(searchType, "搜索短线", null, 0));
        }
    }

    public static SmsSearching getInstance(Context context) {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from both creating one.
        if (mInstance != null) {
            return mInstance;
        }
        synchronized (SmsSearching.class) {
            if (mInstance == null) {
                mInstance = new SmsSearching(context);
            }
            return mInstance;
        }
    }


    private static final int MAX_PATH_START = 5;
    private static final int MAX_PATH_END = 7;

    private static final int MAX_PATH_CONTENT = 10;

    /**
     * Worked example with word "cat" and path "the black cat sat on the mat today": the match is
     * at 10, so an ellipsis and the 5 preceding chars "lack " come first, then the colored "cat";
     * the tail window is 7 + (10 - 3) = 14, ending at 27 of 34 chars, giving " sat on the ma" and
     * a closing ellipsis.
     */
    private String toHighLightMatchPath(String word, String path, String highLightColor, StringBuffer buffer) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int start = 0;
        if (buffer == null) {
            buffer = new StringBuffer();
        } else if (buffer.length() > 0) {
            // The buffer is reused across calls, so it must be cleared here or earlier snippets
            // would run into this one.
            buffer.delete(0, buffer.length());
        }

        if (path.toLowerCase().contains(word.toLowerCase())) {
            int index = path.toLowerCase().indexOf(word.toLowerCase());
            if (index > MAX_PATH_START) {
                buffer.append("…");
                start = index - MAX_PATH_START;
            }
            // Text pieces are HTML-encoded so message characters such as < or & cannot break the
            // markup; the color string is inserted as given.
            buffer.append(TextUtils.htmlEncode(path.substring(start, index)));

            buffer.append("<font color='");
            buffer.append(highLightColor);
            buffer.append("'>");
            buffer.append(TextUtils.htmlEncode(path.substring(index, index + word.length())));
            buffer.append("</font>");

            int maxEnd = MAX_PATH_END;
            // Shorter words get a longer tail, so for words under 10 chars the match plus its tail
            // spans 17 chars; words of 10 or more keep a tail of 7.
            if (word.length() < MAX_PATH_CONTENT) {
                maxEnd += (MAX_PATH_CONTENT - word.length());
            }
            int end = index + word.length() + maxEnd;
            if (end >= path.length()) {
                buffer.append(TextUtils.htmlEncode(path.substring(index + word.length())));
            } else {
                buffer.append(TextUtils.htmlEncode(path.substring(index + word.length(), end)));
                buffer.append("…");
            }
            return buffer.toString();
        } else {
            // Without a match the path is returned as given, not HTML-encoded.
            return path;
        }
    }


    @Override
    protected List<AbsSearchInfo> getSearchGroupImpl(Context context, @Nullable String query, @Nullable Bundle ex) {
        List<AbsSearchInfo> result = new ArrayList<>();
        String highLightColor = BundleExtra.getHighLightColor(ex, SearchManager.getInstance(context).getDefaultHighLightColor());
        int max = BundleExtra.getMaxNumber(context, ex, this);
        List<SmsInfoUtils.SmsMessage> smsMessages = SmsInfoUtils.searchSmsMessage(context, query, max);
        // An empty query yields an empty message list here, so the loop below never runs with a
        // null word.
        if (smsMessages == null || smsMessages.size() == 0) {
            return result;
        }

        StringBuffer matchPath = new StringBuffer();
        for (SmsInfoUtils.SmsMessage message : smsMessages) {
            if (result.size() >= max) {
                return result;
            }
            // The shared buffer can be reused between the two calls because each result is copied
            // out by toString.
            result.add(new SmsSearchInfo(getSearchType(),
                    message.person,
                    toHighLightMatchPath(query, message.person, highLightColor, matchPath),
                    message.body,
                    toHighLightMatchPath(query, message.body, highLightColor, matchPath),
                    message));
        }
        return result;
    }
}
