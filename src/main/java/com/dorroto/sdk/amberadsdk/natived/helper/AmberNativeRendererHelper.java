package com.dorroto.sdk.amberadsdk.natived.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

/**
 * Fills the views of a native ad: a text view shows its text (and is hidden when there is none),
 * an image view loads its picture.
 */
public final class AmberNativeRendererHelper {
    private AmberNativeRendererHelper() {
    }

    public static void addTextView(@Nullable TextView textView, @Nullable String text) {
        if (textView == null) return;
        if (TextUtils.isEmpty(text)) {
            textView.setText(null);
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void addImageView(@Nullable View view, @Nullable String url) {
        if (!(view instanceof ImageView)) return;
        ImageView imageView = (ImageView) view;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(imageView).load(url).into(imageView);
    }
}
