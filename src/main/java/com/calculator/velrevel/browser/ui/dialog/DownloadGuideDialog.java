/*
 * Shows a two-page guide in a ViewPager2 inside a centred, full-width dialog with its own window
 * layout. onCreate applies that layout and then wires the views. The main button first moves from
 * page one to page two, and a tap on page two ends the guide. The close icon ends the guide from
 * either page. Both ways of ending invoke the listener stored by showWithCallback, if there is
 * one, and then dismiss. A page-change callback keeps two indicator views and the button label in
 * step with the selected page.
 */
package com.calculator.velrevel.browser.ui.dialog;

import galbetor.AppUiUtilsKt;
import galbetor.BaseDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogDownloadGuideBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadGuideDialog extends BaseDialog<DialogDownloadGuideBinding> {

    public DownloadGuideDialog(@NotNull Context context, @StyleRes int theme) {
        // mask 4: the base class falls back to its default for the third argument
        super(context, theme, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Set only by showWithCallback and replaced on each such call. It stays null when the dialog
     * is opened with plain show(), and then the button and close icon only dismiss.
     */
    private Function1<? super Unit, Unit> callback;

    private static final void onNextClick(DownloadGuideDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The adapter has exactly two pages, so page 0 means "not yet at the end" and any other
        // index means the last page.
        if (dialog.getBinding().pager.getCurrentItem() == 0) {
            dialog.getBinding().pager.setCurrentItem(1);
        } else {
            if (dialog.callback != null) {
                dialog.callback.invoke(Unit.INSTANCE);
            }
            // Dismissal happens after the listener runs, whether or not a listener was set.
            dialog.dismiss();
        }
    }

    /**
     * Ends the guide from any page. It passes the same Unit.INSTANCE as the finish path, so the
     * listener cannot tell a cancel from a finish.
     */
    private static final void onCancelClick(DownloadGuideDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (dialog.callback != null) {
            dialog.callback.invoke(Unit.INSTANCE);
        }
        dialog.dismiss();
    }

    @Override
    protected void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        // The window's own attribute object is edited in place, and then handed back through
        // setAttributes so the new size takes effect.
        WindowManager.LayoutParams lp = getWindow() == null ? null : getWindow().getAttributes();

        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (getWindow() != null) {
            getWindow().setAttributes(lp);
        }
        // The same offset on left and right keeps the MATCH_PARENT dialog away from the screen
        // edges. No vertical padding is added.
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.action_bar_icon_padding_large);
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setPadding(padding, 0, padding, 0);
        }

        // Touches outside the window no longer cancel the dialog. This does not change back-key
        // cancellation.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Installs a fixed two-page adapter, the page-change listener, and the click handlers. It
     * needs getBinding() to be usable, which is why onCreate calls it after super.onCreate.
     */
    public final void setupViews() {
        getBinding().pager.setAdapter(new RecyclerView.Adapter<VHolder>() {
            @NotNull
            @Override
            public VHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                final View itemView;
                // The view type equals the position (see getItemViewType), so type 0 gets the
                // first introduction layout and type 1 the second.
                if (viewType == 0) {
                    itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_download_guide_introduction1, parent, false);
                } else {
                    itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_download_guide_introduction2, parent, false);
                }
                return new VHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NotNull VHolder holder, int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
            }

            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // Each page has its own view type, so RecyclerView never reuses the first page's
                // layout for the second.
                return position;
            }
        });
        getBinding().pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(final int position) {
                // Under RTL the roles of view1 and view2 swap, so page 0 lights view2 instead of
                // view1.
                if (AppUiUtilsKt.isRtlEnabled()){
                    if (position == 0){
                        getBinding().view2.setAlpha(1f);
                        getBinding().view1.setAlpha(0.2f);
                        getBinding().button.setText(getContext().getText(R.string.blockerX_bottom_sheet_cta_next));
                    }else{
                        getBinding().view2.setAlpha(0.2f);
                        getBinding().view1.setAlpha(1f);
                        getBinding().button.setText(getContext().getText(R.string.blockerX_bottom_sheet_cta_done));
                    }
                }else {
                    if (position == 0){
                        getBinding().view1.setAlpha(1f);
                        getBinding().view2.setAlpha(0.2f);
                        getBinding().button.setText(getContext().getText(R.string.blockerX_bottom_sheet_cta_next));
                    }else{
                        getBinding().view1.setAlpha(0.2f);
                        getBinding().view2.setAlpha(1f);
                        getBinding().button.setText(getContext().getText(R.string.blockerX_bottom_sheet_cta_done));
                    }
                }
            }
        });
        getBinding().button.setOnClickListener(it -> onNextClick(this, it));
        getBinding().imageView.setOnClickListener(it -> onCancelClick(this, it));
    }

    @Override
    protected DialogDownloadGuideBinding createBinding() {
        // The binding is inflated without a parent view.
        DialogDownloadGuideBinding binding = DialogDownloadGuideBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        return binding;
    }

    public final void showWithCallback(@NotNull Function1<? super Unit, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The listener is stored before show(), so it is in place before any click can reach the
        // handlers.
        this.callback = listener;
        show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        setupViews();
    }

    /**
     * Holds only the inflated page. It looks up no child views, which matches the empty
     * onBindViewHolder.
     */
    public static final class VHolder extends RecyclerView.ViewHolder {
        public VHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
