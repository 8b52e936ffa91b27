/*
 * Dialog fragment telling the user that an app package cannot be installed directly, with a single
 * OK button that dismisses it. Callers build it through Companion.newInstance, which also stores
 * the given Activity. onCreate sets a frameless style and onCreateView inflates and keeps the
 * binding. onViewCreated fills in the title and wires the buttons, and onStart applies the base
 * class's window configuration once a dialog exists.
 */
package com.renrafen.velrevel.browser.ui.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.DialogCanNotInstallApkBinding;
import com.renrafen.velrevel.browser.ui.base.BaseDialogFragment;

public final class CanNotInstallApkDialog extends BaseDialogFragment {

    /**
     * Shared factory instance; the null argument selects the marker constructor, which delegates
     * to the private one.
     */
    public static final Factory Companion = new Factory(null);

    private static final void onDismissClick(final CanNotInstallApkDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
    /**
     * Set in onCreateView and read in onViewCreated, which skips all of its setup if the binding
     * is still null.
     */
    private DialogCanNotInstallApkBinding binding;

    private Activity activity;

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Uses the no-argument constructor and hands the activity over through a setter, so a
         * fragment that the system recreates on its own gets no activity set.
         */
        public final CanNotInstallApkDialog newInstance(Activity activity) {
            CanNotInstallApkDialog canNotInstallApkDialog = new CanNotInstallApkDialog();
            canNotInstallApkDialog.setActivity(activity);
            return canNotInstallApkDialog;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // 1 is Window.FEATURE_NO_TITLE; the request is made only if a dialog and its window
        // already exist at this point.
        if (window != null) {
            window.requestFeature(1);
        }
        // Style 2 is DialogFragment.STYLE_NO_FRAME, with the app's dialog theme; setStyle has to
        // run before the dialog is created, which happens after onCreate.
        setStyle(2, R.style.Browser2DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = DialogCanNotInstallApkBinding.inflate(layoutInflater, viewGroup, false);
        DialogCanNotInstallApkBinding dialogCanNotInstallApkBinding = this.binding;
        // Throws if inflation produced no binding, so this method never returns a null root view.
        Intrinsics.checkNotNull(dialogCanNotInstallApkBinding);
        return dialogCanNotInstallApkBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window configuration is applied only when a dialog exists, for example not when the
        // fragment is shown embedded without one.
        if (getDialog() != null) {
            configureWindow();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DialogCanNotInstallApkBinding dialogCanNotInstallApkBinding = this.binding;
        if (dialogCanNotInstallApkBinding != null) {
            String string = getResources().getString(R.string.browser_app_can_not_installed_directly);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…n_not_installed_directly)");
            dialogCanNotInstallApkBinding.titleText.setText(String.valueOf(string));
            dialogCanNotInstallApkBinding.titleText.setTextColor(getResources().getColor(R.color.black_80));
            dialogCanNotInstallApkBinding.positiveText.setText(R.string.ok);
            // 17 is Gravity.CENTER, which centres OK as the only button.
            dialogCanNotInstallApkBinding.positiveText.setGravity(17);
            final CanNotInstallApkDialog canNotInstallApkDialog = this;
            dialogCanNotInstallApkBinding.positiveText.setOnClickListener(v -> onDismissClick(canNotInstallApkDialog, v));
            // 8 is View.GONE, so the hidden negative button takes no space next to OK.
            dialogCanNotInstallApkBinding.negativeText.setVisibility(8);
        }
    }
}
