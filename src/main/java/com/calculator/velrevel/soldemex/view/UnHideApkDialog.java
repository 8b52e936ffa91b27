/*
 * Dialog fragment that tells the user a file cannot be unhidden this way and asks whether to
 * unhide it. onCreateView inflates the binding, and onViewCreated builds the message with two
 * highlighted phrases and wires two buttons. Confirming dismisses the dialog and passes the
 * prepared PathBean to the listener given to Companion.newInstance, while the other button only
 * dismisses it. Without a listener, confirming only closes the dialog.
 */
package com.calculator.velrevel.soldemex.view;

import galbetor.ClickDebouncer;
import galbetor.ReservedSlot80;
import galbetor.StoragePaths;
import galbetor.TypefaceSpan;
import galbetor.UnaryFunction;
import galbetor.p14;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renrafen.velrevel.browser.databinding.DialogCanNotInstallApkBinding;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseDialogFragment;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * desc   : 不能安装提示弹窗
 */
public final class UnHideApkDialog extends BaseDialogFragment {
    private DialogCanNotInstallApkBinding binding;
    private Activity activity;
    private UnHideEnsureDialog.PathBean ensureInfo;
    private UnaryFunction<? super UnHideEnsureDialog.PathBean, p14> listener;
    /**
     * Static holder for newInstance; the marker argument is not read.
     */
    public static final Companion Companion = new Companion((ReservedSlot80) null);

    public UnHideApkDialog() {
        // Default target handed to the listener on confirm: size 0, the restore path, and the
        // velrevel_path label.
        String restorePath = StoragePaths.INSTANCE.getRestorePath();
        String string = VelreVelApplication.companion.getAppContext().getResources().getString(R.string.velrevel_path);
        this.ensureInfo = new UnHideEnsureDialog.PathBean(0L, restorePath, string);
    }

    /**
     * Colours and sets the font on the first case-sensitive match of first and of second in text,
     * writes the result to titleText and returns it. Without a binding the plain text comes back.
     */
    private final SpannableStringBuilder highlightText(String text, String first, String second) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        try {
            DialogCanNotInstallApkBinding dialogCanNotInstallApkBinding = this.binding;
            if (dialogCanNotInstallApkBinding != null) {
                int color = ContextCompat.getColor(dialogCanNotInstallApkBinding.getRoot().getContext(), R.color.color_4eb2ff);
                Typeface font = ResourcesCompat.getFont(dialogCanNotInstallApkBinding.getRoot().getContext(), R.font.open_sans_medium);
                int firstStart = StringsKt.indexOf((CharSequence) text, first, 0, false);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. If first is absent, indexOf gives -1 and
                // setSpan throws; the catch below ends highlighting and the builder is returned
                // with whatever spans were already set.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), firstStart, firstStart + first.length(), 33);
                if (font != null) {
                    // Applied only when the font resource resolves, so the colour still shows if
                    // it fails to load.
                    spannableStringBuilder.setSpan(new TypefaceSpan(font), firstStart, firstStart + first.length(), 33);
                }
                int secondStart = StringsKt.indexOf((CharSequence) text, second, 0, false);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), secondStart, secondStart + second.length(), 33);
                if (font != null) {
                    spannableStringBuilder.setSpan(new TypefaceSpan(font), secondStart, secondStart + second.length(), 33);
                }
                DialogCanNotInstallApkBinding dialogCanNotInstallApkBinding2 = this.binding;
                TextView textView = null;
                if (dialogCanNotInstallApkBinding2 != null) {
                    textView = dialogCanNotInstallApkBinding2.titleText;
                }
                if (textView != null) {
                    textView.setText(spannableStringBuilder);
                }
            }
        } catch (Exception e) {
        }
        return spannableStringBuilder;
    }

    private static final void onPositiveClick(UnHideApkDialog unHideApkDialog, View view) {
        // Repeated taps within the debounce window are ignored, so the listener fires once per
        // accepted click.
        if (!ClickDebouncer.isDoubleClick()) {
            // The dialog is dismissed before the callback runs, so the listener sees the dialog
            // already closing.
            unHideApkDialog.dismiss();
            UnaryFunction<? super UnHideEnsureDialog.PathBean, p14> unaryFunction = unHideApkDialog.listener;
            if (unaryFunction != null) {
                unaryFunction.invoke(unHideApkDialog.ensureInfo);
            }
        }
    }

    private static final void onNegativeClick(UnHideApkDialog unHideApkDialog, View view) {
        unHideApkDialog.dismiss();
    }

    private final void styleButton(TextView textView) {
        // Gravity 17 centres the text, and the size is given in raw pixels (unit 0) from the sp_13
        // dimension.
        textView.setGravity(17);
        textView.setTextSize(0, getResources().getDimension(R.dimen.sp_13));
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.dp_6);
        // Horizontal padding uses dp_6 and vertical padding uses dp_12.
        textView.setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        textView.setBackgroundResource(R.drawable.shape_solid_9a56ff_rd_12);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setListener(UnaryFunction<? super UnHideEnsureDialog.PathBean, p14> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Feature 1 is FEATURE_NO_TITLE; getDialog() is usually still null this early, so
                // this normally does nothing, and setStyle below also removes the frame.
                window.requestFeature(1);
            }
        }
        // Style 2 is STYLE_NO_FRAME; it must be set in onCreate, before the dialog is created.
        setStyle(2, R.style.CommonNoTitleDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DialogCanNotInstallApkBinding inflate = DialogCanNotInstallApkBinding.inflate(layoutInflater, viewGroup, false);
        // Kept so onViewCreated and highlightText can reach the views; both check it for null.
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Layout is applied only once the dialog exists; applyDialogLayout comes from the base
            // class.
            applyDialogLayout();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        DialogCanNotInstallApkBinding dialogCanNotInstallApkBinding = this.binding;
        if (dialogCanNotInstallApkBinding != null) {
            dialogCanNotInstallApkBinding.getRoot().setBackgroundResource(R.drawable.shape_solid_2f2f32_rd_16);
            String unhide = getResources().getString(R.string.unhide);
            // The lower-cased word is put into the message and also passed as the phrase to
            // highlight, so the case-sensitive search can find it.
            String lowerCase = unhide.toLowerCase(Locale.ROOT);
            String systemFileManager = getResources().getString(R.string.system_file_manager);
            String velrevel = getResources().getString(R.string.velrevel);
            String message = getResources().getString(R.string.can_not_unhide_file, new Object[]{lowerCase, systemFileManager, velrevel});
            String question = getResources().getString(R.string.do_you_want_to_unhide);
            // highlightText searches the joined message and question; both phrases are highlighted
            // only if the formatted string contains them exactly.
            binding.titleText.setText(highlightText(message + "\n" + question, lowerCase, systemFileManager));
            binding.titleText.setTextColor(getResources().getColor(R.color.white));
            binding.tvPositive.setText(R.string.unhide);
            AppCompatTextView appCompatTextView = binding.tvPositive;
            styleButton(appCompatTextView);
            // The lambdas capture this fragment, and the static handlers read its listener and
            // ensureInfo at click time.
            binding.tvPositive.setOnClickListener(v -> onPositiveClick(this, v));
            binding.tvNegative.setText(R.string.no);
            AppCompatTextView appCompatTextView2 = binding.tvNegative;
            styleButton(appCompatTextView2);
            binding.tvNegative.setOnClickListener(v -> onNegativeClick(this, v));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }

        public final UnHideApkDialog newInstance(Activity activity, boolean observeState, UnaryFunction<? super UnHideEnsureDialog.PathBean, p14> listener) {
            UnHideApkDialog unHideApkDialog = new UnHideApkDialog();
            unHideApkDialog.setActivity(activity);
            // observeState is passed straight to the base class setter; the activity and listener
            // are stored before the dialog is shown.
            unHideApkDialog.setObserveState(observeState);
            unHideApkDialog.setListener(listener);
            return unHideApkDialog;
        }
    }
}
