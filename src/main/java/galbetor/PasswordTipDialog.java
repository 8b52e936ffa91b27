/*
 * A tip dialog whose message depends on isFirstRecommend and whose two buttons hand the dialog to
 * the caller's cancel or set callback. It logs a page-view event on each show and a click event
 * before the set callback, with both event names also chosen by isFirstRecommend. The views are
 * wired in onCreate, after the base onCreate and applyWindowLayout.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogPwdOptionSetTipBinding;
import kotlin.Unit;

public final class PasswordTipDialog extends BaseBindingDialog<DialogPwdOptionSetTipBinding> {

    private final boolean isFirstRecommend;
    private final UnaryFunction<PasswordTipDialog, Unit> onCancelCallback;
    private final UnaryFunction<PasswordTipDialog, Unit> onSetCallback;

    public PasswordTipDialog(Context context,
                             boolean isFirstRecommend,
                             UnaryFunction<? super PasswordTipDialog, Unit> onCancel,
                             UnaryFunction<? super PasswordTipDialog, Unit> onSet) {
        super(context, 2132017571, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onSet, "onSet");
        this.isFirstRecommend = isFirstRecommend;
        // The casts only narrow the static type of the wildcard callbacks; each callback is
        // invoked with this dialog.
        this.onCancelCallback = (UnaryFunction<PasswordTipDialog, Unit>) onCancel;
        this.onSetCallback = (UnaryFunction<PasswordTipDialog, Unit>) onSet;
    }

    private final void setupViews() {
        if (isFirstRecommend) {
            getBinding().textView2.setText(2131954008);
        } else {
            getBinding().textView2.setText(2131954009);
        }
        // Both views send clicks to onClick, which acts only on the ids tv_cancel and
        // tv_goto_setting.
        getBinding().textView1.setOnClickListener(this);
        getBinding().textView3.setOnClickListener(this);
    }

    @Override
    protected DialogPwdOptionSetTipBinding createBinding() {
        DialogPwdOptionSetTipBinding inflate = DialogPwdOptionSetTipBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // Neither branch dismisses the dialog; each callback receives it and decides what to do.
        if (id == R.id.tv_cancel) {
            onCancelCallback.invoke(this);
        } else if (id == R.id.tv_goto_setting) {
            // The click event is sent before onSetCallback, so it is recorded even if the callback
            // throws.
            Analytics.trackEvent(isFirstRecommend ? "first_file_recommend_dialog_set_click" : "fifty_file_dialog_set_click", null, 2, null);
            onSetCallback.invoke(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        setupViews();
    }

    @Override
    public void show() {
        // Logged on every show call, before the dialog appears.
        Analytics.trackEvent(isFirstRecommend ? "first_file_recommend_dialog_pv" : "fifty_file_dialog_pv", null, 2, null);
        super.show();
    }
}
