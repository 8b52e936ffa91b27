package com.renrafen.lib.search.core.impl.hotword;

import android.graphics.drawable.Drawable;

import com.renrafen.lib.search.bean.AbsSearchInfo;

/**
 * Search result for a hot word; the constructor passes every field but the link straight to
 * AbsSearchInfo and keeps the link for getUrl.
 */
public class HotWordSearchInfo extends AbsSearchInfo {

    private String mUrl;

    protected HotWordSearchInfo(int itemType, CharSequence title, CharSequence tag, CharSequence content, CharSequence showUrl, Drawable iconDrawable, String url) {
        super(itemType, title, tag, content, showUrl, iconDrawable);
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
