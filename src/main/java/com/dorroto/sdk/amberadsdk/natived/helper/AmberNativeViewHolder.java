package com.dorroto.sdk.amberadsdk.natived.helper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The views of one inflated native ad, looked up once through an {@link AmberViewBinder}.
 * Renderers may replace the image, icon and AdChoices views (for a platform media view) and store
 * the replacement here.
 */
public class AmberNativeViewHolder {
    @NonNull
    public final View mMainView;
    @Nullable
    public TextView mTitleView;
    @Nullable
    public TextView mDescriptionView;
    @Nullable
    public TextView mCallToActionView;
    @Nullable
    public View mMainImageView;
    @Nullable
    public View mIconImageView;
    @Nullable
    public View mAdChoicesImageView;

    private AmberNativeViewHolder(@NonNull View mainView) {
        this.mMainView = mainView;
    }

    @NonNull
    public static AmberNativeViewHolder fromViewBinder(@NonNull View view, @NonNull AmberViewBinder binder) {
        AmberNativeViewHolder holder = new AmberNativeViewHolder(view);
        holder.mTitleView = find(view, binder.titleId);
        holder.mDescriptionView = find(view, binder.textId);
        holder.mCallToActionView = find(view, binder.callToActionId);
        holder.mMainImageView = find(view, binder.mainImageId);
        holder.mIconImageView = find(view, binder.iconImageId);
        holder.mAdChoicesImageView = find(view, binder.privacyInformationIconImageId);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private static <V extends View> V find(@NonNull View root, int id) {
        if (id == 0) return null;
        return (V) root.findViewById(id);
    }
}
