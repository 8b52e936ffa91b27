/*
 * Inflates activity_test and collects a confirm button, five text inputs, three recycler views,
 * three switches, a text view and an inner LinearLayoutCompat into an immutable holder rooted at a
 * ScrollView. inflate without a parent delegates to the three-argument inflate, which inflates
 * detached, attaches to the parent only when asked, and calls bind. bind resolves the fourteen
 * child ids one after another, each nested in the previous null check, and builds the holder only
 * when all are present; the first absent id stops the search and is reported by resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ActivityTestBinding implements ViewBinding {

    /**
     * The actual layout root, returned by getRoot; it is kept separate from the public rootView
     * field below.
     */
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final AppCompatEditText etInput;
    @NonNull
    public final AppCompatEditText etInputBool;
    @NonNull
    public final AppCompatEditText etInputInt;
    @NonNull
    public final AppCompatEditText etInputLong;
    @NonNull
    public final AppCompatEditText etInputStr;
    /**
     * Despite its name this is a child found by the id rootView, not the root itself; callers
     * wanting the top-level view must use getRoot.
     */
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final RecyclerView rvFirebase;
    @NonNull
    public final RecyclerView rvHistoryBrowserAD;
    @NonNull
    public final RecyclerView rvTip;
    @NonNull
    public final SwitchCompat scForceHideLevelOne;
    @NonNull
    public final SwitchCompat scRemoteConfig;
    @NonNull
    public final SwitchCompat scVip;
    @NonNull
    public final TextView tvFirebaseConfig;

    /**
     * The argument order must match the field assignments: the ScrollView comes first, while the
     * child rootView sits between etInputStr and rvFirebase.
     */
    private ActivityTestBinding(@NonNull ScrollView rootScrollView, @NonNull Button btnConfirm, @NonNull AppCompatEditText etInput, @NonNull AppCompatEditText etInputBool, @NonNull AppCompatEditText etInputInt, @NonNull AppCompatEditText etInputLong, @NonNull AppCompatEditText etInputStr, @NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvFirebase, @NonNull RecyclerView rvHistoryBrowserAD, @NonNull RecyclerView rvTip, @NonNull SwitchCompat scForceHideLevelOne, @NonNull SwitchCompat scRemoteConfig, @NonNull SwitchCompat scVip, @NonNull TextView tvFirebaseConfig) {
        this.rootScrollView = rootScrollView;
        this.btnConfirm = btnConfirm;
        this.etInput = etInput;
        this.etInputBool = etInputBool;
        this.etInputInt = etInputInt;
        this.etInputLong = etInputLong;
        this.etInputStr = etInputStr;
        this.rootView = rootView;
        this.rvFirebase = rvFirebase;
        this.rvHistoryBrowserAD = rvHistoryBrowserAD;
        this.rvTip = rvTip;
        this.scForceHideLevelOne = scForceHideLevelOne;
        this.scRemoteConfig = scRemoteConfig;
        this.scVip = scVip;
        this.tvFirebaseConfig = tvFirebaseConfig;
    }

    /**
     * Returns the outer ScrollView rather than the field named rootView, so the view given back is
     * the one inflate attached to a parent.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no parent layout parameters and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, as the root is then added with parent.addView;
     * passing false leaves attachment to the caller.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the root is attached at most once,
        // by the check below.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        // id tracks the id being searched so that the throw after the nested checks names the one
        // that failed; for instance, if scRemoteConfig is absent, the eleven earlier lookups
        // succeeded and the message names scRemoteConfig.
        int id = R.id.btnConfirm;
        Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm != null) {
            id = R.id.etInput;
            AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etInput != null) {
                id = R.id.etInputBool;
                AppCompatEditText etInputBool = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (etInputBool != null) {
                    id = R.id.etInputInt;
                    AppCompatEditText etInputInt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                    if (etInputInt != null) {
                        id = R.id.etInputLong;
                        AppCompatEditText etInputLong = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (etInputLong != null) {
                            id = R.id.etInputStr;
                            AppCompatEditText etInputStr = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                            if (etInputStr != null) {
                                id = R.id.rootView;
                                // Named rootView2 because the parameter already takes the name
                                // rootView; the lookup still searches from the parameter.
                                LinearLayoutCompat rootView2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                if (rootView2 != null) {
                                    id = R.id.rvFirebase;
                                    RecyclerView rvFirebase = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (rvFirebase != null) {
                                        id = R.id.rvHistoryBrowserAD;
                                        RecyclerView rvHistoryBrowserAD = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (rvHistoryBrowserAD != null) {
                                            id = R.id.rvTip;
                                            RecyclerView rvTip = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (rvTip != null) {
                                                id = R.id.scForceHideLevelOne;
                                                SwitchCompat scForceHideLevelOne = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                                                if (scForceHideLevelOne != null) {
                                                    id = R.id.scRemoteConfig;
                                                    SwitchCompat scRemoteConfig = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                                                    if (scRemoteConfig != null) {
                                                        id = R.id.scVip;
                                                        SwitchCompat scVip = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                                                        if (scVip != null) {
                                                            id = R.id.tvFirebaseConfig;
                                                            TextView tvFirebaseConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvFirebaseConfig != null) {
                                                                // The ScrollView cast happens only after all
                                                                // fourteen lookups succeed, so a root of another
                                                                // type raises ClassCastException here.
                                                                return new ActivityTestBinding((ScrollView) rootView, btnConfirm, etInput, etInputBool, etInputInt, etInputLong, etInputStr, rootView2, rvFirebase, rvHistoryBrowserAD, rvTip, scForceHideLevelOne, scRemoteConfig, scVip, tvFirebaseConfig);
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
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric id into
        // its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
