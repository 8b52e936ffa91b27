/*
 * Shows a full-screen dialog with progress while items are hidden or unhidden, then switches to a
 * finish panel. The "max_size" and "hide_mode" arguments set the total count and choose the title
 * and finish strings. onViewReady runs once the view is set up, so the caller can start the work
 * then. As a PopupCallback, the dialog gets onIndexSelected for each item to advance the bar and
 * counter, and onRefresh to show the finish panel. Every view update checks binding, because
 * binding is null until onCreateView.
 */
package com.calculator.velrevel.soldemex.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseDialogFragment;
import com.calculator.velrevel.databinding.FilemgrHidingBinding;

import app.filemgr.hideselected.PopupCallback;
import soldemex.view.listener.LoadingDialogCancelListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HideOptionLoadingDialog extends BaseDialogFragment implements PopupCallback {
    public static final int DEFAULT_INDEX = 0;

    public FilemgrHidingBinding binding;
    public int maxSize = 100;
    public boolean hideMode = true;
    /**
     * Value the progress bar reaches at completion; each item adds progressTotal / maxSize.
     */
    public float progressTotal = 100F;
    public Function1<? super HideOptionLoadingDialog, Unit> onViewReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());

        // Back presses and outside touches do not close the dialog while work is running.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilemgrHidingBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window is resized in onStart because it is reachable from here; a
            // transparent background lets the layout fill the whole screen.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If a key is absent, the field keeps its default of 100 or hide mode.
            if (bundle.containsKey("max_size")) {
                maxSize = bundle.getInt("max_size");
            }
            if (bundle.containsKey("hide_mode")) {
                hideMode = bundle.getBoolean("hide_mode");
            }
        }
        FilemgrHidingBinding binding = this.binding;
        if (binding != null) {
            binding.titleText.setText(this.getResources().getString(hideMode ? R.string.hiding : R.string.unhide));
        }
        binding = this.binding;
        if (binding != null && binding.hidingLayout != null) {
            binding.hidingLayout.setVisibility(View.VISIBLE);
        }
        binding = this.binding;
        if (binding != null && binding.finishLayout != null) {
            binding.finishLayout.setVisibility(View.INVISIBLE);
        }
        // This runs after the title and panel visibility are set, so progress callbacks land on a
        // ready layout.
        Function1<? super HideOptionLoadingDialog, Unit> callback = this.onViewReady;
        if (callback != null) {
            callback.invoke(this);
        }
    }

    @Override
    public void onIndexSelected(int index) {
        FilemgrHidingBinding binding = this.binding;
        if (binding != null && binding.progressBar != null) {
            // index is zero-based. With maxSize 4, index 0 gives 100/4*1 = 25 and index 3 gives
            // 100. index == maxSize is pinned to exactly progressTotal, so float rounding cannot
            // fall short.
            binding.progressBar.setProgress((int) ((index == maxSize) ? progressTotal : (progressTotal / maxSize) * (index + 1)));
        }
        binding = this.binding;
        if (binding != null && binding.progressText != null) {
            // The counter shows items done, e.g. index 0 of 4 reads "1/4".
            binding.progressText.setText(String.valueOf(index + 1) + '/' + maxSize);
        }
    }

    @Override
    public void onRefresh() {
        FilemgrHidingBinding binding = this.binding;
        if (binding != null && binding.hidingLayout != null) {
            binding.hidingLayout.setVisibility(View.INVISIBLE);
        }
        binding = this.binding;
        if (binding != null && binding.finishLayout != null) {
            binding.finishLayout.setVisibility(View.VISIBLE);
        }
        binding = this.binding;
        if (binding != null && binding.finishText != null) {
            // The text reads as the total count, a space, the hide or unhide message, then a
            // trailing space.
            binding.finishText.setText(maxSize + " " + VelreVelApplication.Companion.getContext().getResources().getString(hideMode ? R.string.gallery_hide_finish : R.string.gallery_unhide_success) + ' ');
        }
        binding = this.binding;
        if (binding != null && binding.doneButton != null) {
            binding.doneButton.setOnClickListener(new LoadingDialogCancelListener(this));
        }
    }
}
