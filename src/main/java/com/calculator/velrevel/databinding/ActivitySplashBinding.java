/*
 * Binds activity_splash into a caller-supplied parent and gathers its cancel and start controls,
 * image, status bar view and three text views. Unlike the other bindings, the single inflate here
 * requires a parent, inflates the layout into it attached, and then binds the parent itself, so
 * getRoot returns the container that was passed in rather than a view created from the layout.
 * bind finds each child by id in order and either returns the complete holder or throws naming the
 * first id not found.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.StatusBarView;

public final class ActivitySplashBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever the caller passed, not a type fixed by the
     * layout.
     */
    @NonNull
    private final View rootView;
    /**
     * Held as an AppCompatTextView although named as a button; the cast in bind must match the
     * view type in the layout.
     */
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final AppCompatButton btnStart;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final AppCompatTextView tvInstruction;
    @NonNull
    public final AppCompatTextView tvPrivacyTerms;
    @NonNull
    public final AppCompatTextView tvWelcomeVelreVel;

    private ActivitySplashBinding(@NonNull View rootView, @NonNull AppCompatTextView btnCancel, @NonNull AppCompatButton btnStart, @NonNull AppCompatImageView imageView, @NonNull StatusBarView statusBarView, @NonNull AppCompatTextView tvInstruction, @NonNull AppCompatTextView tvPrivacyTerms, @NonNull AppCompatTextView tvWelcomeVelreVel) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnStart = btnStart;
        this.imageView = imageView;
        this.statusBarView = statusBarView;
        this.tvInstruction = tvInstruction;
        this.tvPrivacyTerms = tvPrivacyTerms;
        this.tvWelcomeVelreVel = tvWelcomeVelreVel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        if (root != null) {
            // The two-argument inflate attaches the inflated views to root, so they become
            // descendants that bind can then find by id.
            inflater.inflate(R.layout.activity_splash, root);
            return bind(root);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id carries the id of the lookup in progress, so when a null breaks the chain the error
        // names that id; for example, a missing statusBarView leaves id at R.id.statusBarView.
        int id = R.id.btnCancel;
        AppCompatTextView btnCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnStart;
            AppCompatButton btnStart = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnStart != null) {
                id = R.id.imageView;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.statusBarView;
                    StatusBarView statusBarView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
                    if (statusBarView != null) {
                        id = R.id.tvInstruction;
                        AppCompatTextView tvInstruction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvInstruction != null) {
                            id = R.id.tvPrivacyTerms;
                            AppCompatTextView tvPrivacyTerms = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvPrivacyTerms != null) {
                                id = R.id.tvWelcomeVelreVel;
                                AppCompatTextView tvWelcomeVelreVel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvWelcomeVelreVel != null) {
                                    // rootView is stored uncast, so any View containing these
                                    // children is accepted as the root.
                                    return new ActivitySplashBinding(rootView, btnCancel, btnStart, imageView, statusBarView, tvInstruction, tvPrivacyTerms, tvWelcomeVelreVel);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
