/*
 * View binding for the layout_native_ad_default layout, whose root is a NativeView rather than a
 * plain layout. It exposes the same seven ad views as the other native-ad binding; inflate builds
 * the tree and bind resolves each view by ID, throwing if one is absent, so no field of a returned
 * binding is null.
 */
package com.renrafen.velrevel.base.model.databinding;

import com.renrafen.velrevel.base.model.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.velrevel.base.model.widget.NativeView;

public final class LayoutNativeAdDefaultBinding implements ViewBinding {
    public final AppCompatTextView adFlag;
    public final AppCompatButton adLearnMoreBtn;
    public final AppCompatImageView adLogoImg;
    public final AppCompatImageView adMainImg;
    public final AppCompatImageView adPrivacyTag;
    private final NativeView root;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvHeadLine;

    /**
     * Private: instances come only from bind once all seven views are found.
     */
    private LayoutNativeAdDefaultBinding(NativeView rootView, AppCompatTextView adFlag2, AppCompatButton adLearnMoreBtn2, AppCompatImageView adLogoImg2, AppCompatImageView adMainImg2, AppCompatImageView adPrivacyTag2, AppCompatTextView tvDescription2, AppCompatTextView tvHeadLine2) {
        this.root = rootView;
        this.adFlag = adFlag2;
        this.adLearnMoreBtn = adLearnMoreBtn2;
        this.adLogoImg = adLogoImg2;
        this.adMainImg = adMainImg2;
        this.adPrivacyTag = adPrivacyTag2;
        this.tvDescription = tvDescription2;
        this.tvHeadLine = tvHeadLine2;
    }

    @Override
    public NativeView getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutNativeAdDefaultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdDefaultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters; attaching happens only for attachToParent, and then parent must be non-null.
        View root = layoutInflater.inflate(R.layout.layout_native_ad_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdDefaultBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the previous one found its view, and each else branch sets id
        // to the ID that failed, so the error reports the first absent view in the order adFlag to
        // tvHeadLine.
        int id = R.id.adFlag;
        AppCompatTextView adFlag2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (adFlag2 != null) {
            int id2 = R.id.adLearnMoreBtn;
            AppCompatButton adLearnMoreBtn2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id2);
            if (adLearnMoreBtn2 != null) {
                int id3 = R.id.adLogoImg;
                AppCompatImageView adLogoImg2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id3);
                if (adLogoImg2 != null) {
                    int id4 = R.id.adMainImg;
                    AppCompatImageView adMainImg2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id4);
                    if (adMainImg2 != null) {
                        int id5 = R.id.adPrivacyTag;
                        AppCompatImageView adPrivacyTag2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id5);
                        if (adPrivacyTag2 != null) {
                            int id6 = R.id.tvDescription;
                            AppCompatTextView tvDescription2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id6);
                            if (tvDescription2 != null) {
                                int id7 = R.id.tvHeadLine;
                                AppCompatTextView tvHeadLine2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id7);
                                if (tvHeadLine2 != null) {
                                    // The root must be a NativeView for this cast to succeed.
                                    return new LayoutNativeAdDefaultBinding((NativeView) rootView, adFlag2, adLearnMoreBtn2, adLogoImg2, adMainImg2, adPrivacyTag2, tvDescription2, tvHeadLine2);
                                }
                                id = id7;
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        // Example: with adFlag, adLearnMoreBtn and adLogoImg present and adMainImg
                        // absent, the lookups stop at the fourth and id becomes R.id.adMainImg.
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // The numeric ID is turned into its resource name for the message; when adFlag itself is
        // missing, id still holds its initial value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
