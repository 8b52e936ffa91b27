/*
 * Inflates activity_setting and gathers its icons, title bar, restore row, three SettingCardView
 * sections and two text views into an immutable holder whose root is a CustomConstraintLayout.
 * Both inflate overloads funnel into bind, which searches the root for each id in a fixed order
 * and constructs the holder only when every lookup returns a view. The first id not found ends the
 * search and is reported by name in a NullPointerException; the later ids are then not searched.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.setting.SettingCardView;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.CustomConstraintLayout;

/**
 * Instances are created only through bind, since the constructor is private, so every public field
 * is non-null once an instance exists.
 */
public final class ActivitySettingBinding implements ViewBinding {

    @NonNull
    private final CustomConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivImportantNotes;
    @NonNull
    public final AppCompatImageView ivRateUs;
    @NonNull
    public final AppCompatImageView ivRestoreIcon;
    @NonNull
    public final BackBarLayout layoutTitle;
    @NonNull
    public final LinearLayoutCompat llRestore;
    @NonNull
    public final SettingCardView scGeneral;
    @NonNull
    public final SettingCardView scInfo;
    @NonNull
    public final SettingCardView scSecurity;
    @NonNull
    public final AppCompatTextView tvResetPwdTip;
    @NonNull
    public final AppCompatTextView tvRestore;

    private ActivitySettingBinding(@NonNull CustomConstraintLayout rootView, @NonNull AppCompatImageView ivImportantNotes, @NonNull AppCompatImageView ivRateUs, @NonNull AppCompatImageView ivRestoreIcon, @NonNull BackBarLayout layoutTitle, @NonNull LinearLayoutCompat llRestore, @NonNull SettingCardView scGeneral, @NonNull SettingCardView scInfo, @NonNull SettingCardView scSecurity, @NonNull AppCompatTextView tvResetPwdTip, @NonNull AppCompatTextView tvRestore) {
        this.rootView = rootView;
        this.ivImportantNotes = ivImportantNotes;
        this.ivRateUs = ivRateUs;
        this.ivRestoreIcon = ivRestoreIcon;
        this.layoutTitle = layoutTitle;
        this.llRestore = llRestore;
        this.scGeneral = scGeneral;
        this.scInfo = scInfo;
        this.scSecurity = scSecurity;
        this.tvResetPwdTip = tvResetPwdTip;
        this.tvRestore = tvRestore;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CustomConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null because the root is added with
     * parent.addView; with it false the parent only supplies layout parameters to the inflater.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the order of the ids here
     * decides which name is reported when several are missing.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, on failure, it still holds the id that came
        // back null; for example, if scInfo is absent, the ids up to scGeneral have been found and
        // the message names scInfo.
        int id = R.id.iv_important_notes;
        AppCompatImageView ivImportantNotes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivImportantNotes != null) {
            id = R.id.ivRateUs;
            AppCompatImageView ivRateUs = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRateUs != null) {
                id = R.id.ivRestoreIcon;
                AppCompatImageView ivRestoreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivRestoreIcon != null) {
                    id = R.id.layoutTitle;
                    BackBarLayout layoutTitle = (BackBarLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutTitle != null) {
                        id = R.id.llRestore;
                        LinearLayoutCompat llRestore = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                        if (llRestore != null) {
                            id = R.id.scGeneral;
                            SettingCardView scGeneral = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
                            if (scGeneral != null) {
                                id = R.id.scInfo;
                                SettingCardView scInfo = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
                                if (scInfo != null) {
                                    id = R.id.scSecurity;
                                    SettingCardView scSecurity = (SettingCardView) ViewBindings.findChildViewById(rootView, id);
                                    if (scSecurity != null) {
                                        id = R.id.tv_reset_pwd_tip;
                                        AppCompatTextView tvResetPwdTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvResetPwdTip != null) {
                                            id = R.id.tvRestore;
                                            AppCompatTextView tvRestore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvRestore != null) {
                                                // The root is cast only after all ten lookups
                                                // succeed; a root of any other type raises
                                                // ClassCastException here rather than the
                                                // missing-view error.
                                                return new ActivitySettingBinding((CustomConstraintLayout) rootView, ivImportantNotes, ivRateUs, ivRestoreIcon, layoutTitle, llRestore, scGeneral, scInfo, scSecurity, tvResetPwdTip, tvRestore);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
