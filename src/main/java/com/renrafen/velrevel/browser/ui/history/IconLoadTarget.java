/*
 * Glide target for a history row's icon: a loaded drawable is shown on a white-tinted background
 * with the letter text cleared, while a null result falls back to the uppercase first character of
 * the item's URL domain shown as text.
 */
package com.renrafen.velrevel.browser.ui.history;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.renrafen.velrevel.browser.databinding.Browser2ItemHistoryBinding;

import com.shared.module.browser.model.HistoryItem;
import app.browser.callback.Displayable;
import app.browser.util.UrlUtils;
import com.common.android.ext.CoroutineUtils;
import com.bumptech.glide.request.target.ImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

public final class IconLoadTarget extends ImageViewTarget<Drawable> {
    public final Browser2ItemHistoryBinding binding;
    public final Displayable<HistoryItem> item;

    public IconLoadTarget(Browser2ItemHistoryBinding binding,Displayable<HistoryItem> item,ImageView view) {
        super(view);
        this.binding = binding;
        this.item = item;
    }

    @Override
    public void setResource(@Nullable Drawable resource) {
        if(resource!=null){
            binding.ivIcon.setImageDrawable(resource);
            // Clears any letter left by the null branch so it does not show alongside the
            // drawable.
            binding.tvIconText.setText("");
            binding.ivIcon.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }else{
            // Without an icon, show the first letter of the domain instead
            UrlUtils urlUtils = UrlUtils.instance;
            String content = urlUtils.extractDomain(item.getData().url);
            char charAt = CoroutineUtils.firstChar(content);
            // Uppercasing gives a single capital, e.g. a domain starting with 'g' yields "G".
            char uChar = new Character(charAt).toUpperCase(charAt);
            String textIcon =String.valueOf(uChar);
            Intrinsics.stringPlus("setResource: ",textIcon);
            // Removes the white tint and drawable from an earlier successful load so only the
            // letter remains.
            binding.ivIcon.setBackgroundTintList(null);
            binding.ivIcon.setImageURI(null);
            binding.tvIconText.setText(textIcon);
        }
    }
}
