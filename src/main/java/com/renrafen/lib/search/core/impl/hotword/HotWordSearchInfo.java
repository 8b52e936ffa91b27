package com.renrafen.lib.search.core.impl.hotword;

import android.graphics.drawable.Drawable;

import com.renrafen.lib.search.bean.AbsSearchInfo;

/**
 * Search result for a hot word; the constructor passes every field straight to AbsSearchInfo.
 */
public class HotWordSearchInfo extends AbsSearchInfo {

    private String mUrl;

    protected HotWordSearchInfo(int itemType, CharSequence title, CharSequence tag, CharSequence content, CharSequence showUrl, Drawable iconDrawable) {
        super(itemType, title, tag, content, showUrl, iconDrawable);
    }

    public String getUrl() {
        return mUrl;
    }
}
