/*
 * Single-page bottom sheet introducing the download guide that reports whether the user accepted
 * it. onCreate sets the content, then setupWindow anchors a full-width sheet at the bottom and
 * opens it expanded, and setupButtons wires Next and close. Next sets the confirmed flag before
 * dismissing, while close dismisses without setting it. The overridden dismiss then passes that
 * flag to the listener given to showWithListener.
 */
package com.renrafen.velrevel.browser.ui.dialog;

import kotlin.jvm.internal.Intrinsics;
import galbetor.UnaryFunction;
import kotlin.Unit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.Browser2DialogDownloadGuideFirstBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DownloadGuideFirstDialog extends BottomSheetDialog {

    /**
     * State 3 is BottomSheetBehavior.STATE_EXPANDED, applied on show so the sheet opens fully.
     */
    private static final void expandSheet(final DownloadGuideFirstDialog this$0, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBehavior().setState(3);
    }

    /**
     * The flag has to be set before dismiss, because dismiss reads it when it calls the result
     * listener.
     */
    private static final void onConfirmClick(final DownloadGuideFirstDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.confirmed = true;
        this$0.dismiss();
    }

    private static final void onDismissClick(final DownloadGuideFirstDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private final Browser2DialogDownloadGuideFirstBinding binding;
    /**
     * Starts false and is never reset, so once Next has been pressed every later dismiss of this
     * instance reports true.
     */
    private boolean confirmed;
    private UnaryFunction<? super Boolean, Unit> resultListener;


    public DownloadGuideFirstDialog(Context context) {
        super(context, R.style.Browser2BottomSheetDialogBg);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = Browser2DialogDownloadGuideFirstBinding.inflate(LayoutInflater.from(context));
    }

    private final void setupWindow() {
        View decorView;
        Window window = getWindow();
        if (!(window == null || (decorView = window.getDecorView()) == null)) {
            decorView.setPadding(0, 0, 0, 0);
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            // Only the width (-1, MATCH_PARENT) and the bottom gravity (80) are set, so the window
            // keeps its existing height.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.gravity = 80;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(attributes);
        }
        final DownloadGuideFirstDialog downloadGuideFirstDialog = this;
        setOnShowListener(dialogInterface -> {
            expandSheet(downloadGuideFirstDialog, dialogInterface);
        });
        // Skipping the collapsed state means a downward drag hides the sheet, and that path
        // reports false unless Next was pressed earlier.
        getBehavior().setSkipCollapsed(true);
    }

    public final void setupButtons() {
        final DownloadGuideFirstDialog downloadGuideFirstDialog = this;
        this.binding.btnNext.setOnClickListener(view -> {
            onConfirmClick(downloadGuideFirstDialog, view);
        });
        this.binding.closeImage.setOnClickListener(view -> {
            onDismissClick(downloadGuideFirstDialog, view);
        });
    }

    public final void showWithListener(UnaryFunction<? super Boolean, Unit> fn) {
        Intrinsics.checkNotNullParameter(fn, "listener");
        this.resultListener = fn;
        show();
    }

    @Override
    public void dismiss() {
        // The sheet closes first and the listener is called afterwards with the flag, so it sees
        // true only if Next set the flag at some point.
        super.dismiss();
        UnaryFunction<? super Boolean, Unit> fn = this.resultListener;
        if (fn != null) {
            fn.invoke(this.confirmed);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        setupWindow();
        setupButtons();
    }
}
