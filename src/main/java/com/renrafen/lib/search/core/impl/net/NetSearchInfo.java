/*
 * Holds one web suggestion as a search result, passing every field to AbsSearchInfo, and adds a
 * helper that builds a view intent.
 */
package com.renrafen.lib.search.core.impl.net;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.renrafen.lib.search.bean.AbsSearchInfo;

public class NetSearchInfo extends AbsSearchInfo {

    public NetSearchInfo(int searchType, CharSequence title, CharSequence highlightTitle, CharSequence dataString, CharSequence dataType, Drawable icon) {
        super(searchType, title, highlightTitle, dataString, dataType, icon);
    }

    public Intent getBrowerIntent(Context context) {
        Uri uri = Uri.parse("http://google.com");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        return intent;
    }

    /**
     * Delegates to the parent, so hashing stays exactly as AbsSearchInfo defines it.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
