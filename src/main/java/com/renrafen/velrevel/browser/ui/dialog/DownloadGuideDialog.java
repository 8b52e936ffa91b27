/*
 * Bottom sheet that walks the user through a two-page download guide shown in a ViewPager.
 * onCreate sets the inflated layout as content. setupWindow then stretches the window and makes
 * the sheet open fully expanded, and setupPager builds the pages and wires the buttons. The Next
 * button advances from the first page and dismisses on the second, and the close icon dismisses at
 * once. dismiss invokes the listener passed to showWithListener, so every path that closes the
 * sheet through dismiss reports it.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.databinding.Browser2DialogDownloadGuideBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DownloadGuideDialog extends BottomSheetDialog {

    /**
     * Set by showWithListener and never cleared, so it fires again if the same instance is later
     * shown and dismissed.
     */
    private UnaryFunction<? super Unit, Unit> dismissListener;

    /**
     * State 3 is BottomSheetBehavior.STATE_EXPANDED; it runs on show so the sheet opens fully
     * instead of at its peek height.
     */
    private static final void expandSheet(final DownloadGuideDialog this$0, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBehavior().setState(3);
    }

    private static final void onCloseClick(final DownloadGuideDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Inflated in the constructor without a parent, so the views exist before onCreate attaches
     * the root as content.
     */
    private final Browser2DialogDownloadGuideBinding binding;
    public DownloadGuideDialog(Context context) {
        super(context, R.style.Browser2BottomSheetDialogBg);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = Browser2DialogDownloadGuideBinding.inflate(LayoutInflater.from(context));
    }

    private final void setupWindow() {
        View decorView;
        Window window = getWindow();
        if (!(window == null || (decorView = window.getDecorView()) == null)) {
            // Zero decor padding lets the sheet reach the edges of the screen.
            decorView.setPadding(0, 0, 0, 0);
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            // -1 is MATCH_PARENT for both width and height, and 80 is Gravity.BOTTOM; each
            // assignment is guarded because the window may be missing.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -1;
        }
        if (attributes != null) {
            attributes.gravity = 80;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(attributes);
        }
        final DownloadGuideDialog downloadGuideDialog = this;
        setOnShowListener(dialogInterface -> {
            expandSheet(downloadGuideDialog, dialogInterface);
        });
        // With the collapsed state skipped, dragging the sheet down hides it instead of stopping
        // at the peek height.
        getBehavior().setSkipCollapsed(true);
    }

    private static final void onNextClick(final DownloadGuideDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Page 0 moves to page 1, and any other page dismisses, so on the last page the button
        // acts as Got it and fires the dismiss listener.
        if (this$0.binding.pager.getCurrentItem() == 0) {
            this$0.binding.pager.setCurrentItem(1);
        } else {
            this$0.dismiss();
        }
    }

    public final void setupPager() {
        // A fixed two-page adapter whose pages are plain views, inflated on demand and removed
        // when destroyed; the view itself is the page key, which isViewFromObject checks by
        // equality.
        this.binding.pager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
                Intrinsics.checkNotNullParameter(viewGroup, "container");
                Intrinsics.checkNotNullParameter(obj, "object");
                viewGroup.removeView((View) obj);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int i) {
                Intrinsics.checkNotNullParameter(viewGroup, "container");
                View view = null;
                // Position 0 inflates the first guide layout and every other position the second;
                // getCount limits positions to 0 and 1.
                if (i == 0) {
                    view = LayoutInflater.from(DownloadGuideDialog.this.getContext()).inflate(R.layout.browser2_dialog_download_guide1, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(view, "{\n                    La… false)\n                }");
                } else {
                    view = LayoutInflater.from(DownloadGuideDialog.this.getContext()).inflate(R.layout.browser2_dialog_download_guide2, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(view, "{\n                    La… false)\n                }");
                }
                // The adapter must add the page to the container itself, because inflate was
                // called with attachToRoot false.
                viewGroup.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(obj, "object");
                return Intrinsics.areEqual((Object) view, obj);
            }
        });
        this.binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int i) {
                // The two dividers act as a page indicator: the current page's divider is fully
                // opaque and the other drops to 0.2 alpha, and the button label switches between
                // Next and Got it.
                if (i == 0) {
                    DownloadGuideDialog.this.binding.divider1.setAlpha(1.0f);
                    DownloadGuideDialog.this.binding.divider2.setAlpha(0.2f);
                    DownloadGuideDialog.this.binding.nextButton.setText(DownloadGuideDialog.this.getContext().getText(R.string.download_guide_next));
                    return;
                }
                DownloadGuideDialog.this.binding.divider1.setAlpha(0.2f);
                DownloadGuideDialog.this.binding.divider2.setAlpha(1.0f);
                DownloadGuideDialog.this.binding.nextButton.setText(DownloadGuideDialog.this.getContext().getText(R.string.download_guide_got_it));
            }
        });
        final DownloadGuideDialog downloadGuideDialog = this;
        this.binding.nextButton.setOnClickListener(view -> {
            onNextClick(downloadGuideDialog, view);
        });
        this.binding.closeImage.setOnClickListener(view -> {
            onCloseClick(downloadGuideDialog, view);
        });
    }

    public final void showWithListener(UnaryFunction<? super Unit, Unit> fn) {
        Intrinsics.checkNotNullParameter(fn, "listener");
        // Stored before show, so even an immediate dismiss reports.
        this.dismissListener = fn;
        show();
    }

    @Override
    public void dismiss() {
        // The listener runs before super.dismiss, while the sheet is still showing; when no
        // listener is set, dismiss just closes the sheet.
        UnaryFunction<? super Unit, Unit> fn = this.dismissListener;
        if (fn != null) {
            fn.invoke(Unit.INSTANCE);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        setupWindow();
        setupPager();
    }
}
