package com.lanbelor.ads.avazusdk.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Map;

/**
 * Fills the views of an in-house native ad: texts, pictures (through Glide), the privacy icon that
 * opens the privacy page, and the extra views the view binder maps by key.
 */
public final class AdContentLoader {
    private AdContentLoader() {
    }

    /** Sets the text, or clears it when there is none. A missing view is skipped. */
    public static void setText(TextView view, String text) {
        if (view == null) return;
        view.setText(text == null ? "" : text);
    }

    /** Loads the picture at url into the view; an empty url clears it. */
    public static void loadImage(ImageView view, String url) {
        if (view == null) return;
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    /** Shows the privacy icon, which opens clickUrl; without an icon it stays hidden. */
    public static void loadPrivacyIcon(ImageView view, String iconUrl, final String clickUrl) {
        if (view == null) return;
        if (TextUtils.isEmpty(iconUrl)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        loadImage(view, iconUrl);
        view.setOnClickListener(v -> {
            if (TextUtils.isEmpty(clickUrl)) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                v.getContext().startActivity(intent);
            } catch (RuntimeException ignored) {
                // no browser to open the page
            }
        });
    }

    /**
     * For each extra key of the binder, puts the value the ad data holds under that key into the
     * view with the mapped id: text for a TextView, a picture url for an ImageView.
     */
    public static void bindExtras(View root, Map<String, Integer> extras, Map<?, ?> params) {
        if (root == null || extras == null || params == null) return;
        for (Map.Entry<String, Integer> entry : extras.entrySet()) {
            View view = root.findViewById(entry.getValue());
            Object value = params.get(entry.getKey());
            if (view instanceof ImageView) {
                loadImage((ImageView) view, value instanceof String ? (String) value : null);
            } else if (view instanceof TextView) {
                setText((TextView) view, value == null ? null : String.valueOf(value));
            }
        }
    }
}
