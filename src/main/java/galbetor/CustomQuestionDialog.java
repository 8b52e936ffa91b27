/*
 * A dialog with a question field (editText1), an answer field (editText2) and a live length
 * counter for each. The OK view (textView3) is enabled only while both fields are non-empty.
 * Clicking it hides the keyboard and hands the answer and then the question to the confirm
 * listener. The cancel view (textView2) hides the keyboard and dismisses the dialog. Views are
 * wired in onCreate after applyWindowLayout, and the enabled state of OK is recomputed only when
 * either text changes.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.DialogCustomQuestionBinding;

public final class CustomQuestionDialog extends BaseBindingDialog<DialogCustomQuestionBinding> {

    private EventCallback confirmListener;

    public CustomQuestionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId, false, 4, null);
    }

    /* ——————————————————— UI 触发 ——————————————————— */

    @Override
    protected DialogCustomQuestionBinding createBinding() {
        return DialogCustomQuestionBinding.inflate(getLayoutInflater());
    }

    public void setOnConfirmListener(@NonNull EventCallback onConfirm) {
        this.confirmListener = onConfirm;
    }

    @Override
    public void onClick(@NonNull View v) {
        // 只处理 OK 按钮
        String answer   = String.valueOf(getBinding().editText2.getText());
        // The answer is passed before the question; listeners depend on this argument order.
        String question = String.valueOf(getBinding().editText1.getText());
        AppUiUtilsKt.hideKeyboard(getContext(), getBinding().editText1);
        // onClick never dismisses, so with no listener set only the keyboard is hidden and the
        // dialog stays open.
        if (confirmListener != null) confirmListener.onEvent(answer, question);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        setupViews();
    }

    /* ——————————————————— 初始化 ——————————————————— */

    private void setupViews() {
        // 确认按钮
        getBinding().textView3.setOnClickListener(this);

        /* 取消按钮 —— 点击即关闭对话框 */
        getBinding().textView2.setOnClickListener(v -> onClearClicked());

        /* 字数统计初始化 */
        final String inputCountFormat = getContext().getString(R.string.input_count);
        // Both format strings are read once and reused by the watchers; each takes a single
        // integer.
        final String inputCount50Format = getContext().getString(R.string.input_count_50);

        // Counters start at 0 because the watchers fire only on later edits.
        getBinding().textView4.setText(String.format(inputCountFormat, 0));
        getBinding().textView5.setText(String.format(inputCount50Format, 0));

        /* 问题输入框监听 */
        getBinding().editText1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {
                // The length counts UTF-16 chars; for example, typing "abc" sets the counter to 3.
                int length = String.valueOf(s).length();
                getBinding().textView4.setText(String.format(inputCountFormat, length));
                updateConfirmEnabled();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        /* 答案输入框监听 */
        getBinding().editText2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {
                int length = String.valueOf(s).length();
                getBinding().textView5.setText(String.format(inputCount50Format, length));
                updateConfirmEnabled();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void updateConfirmEnabled() {
        // Null text is read as empty by TextUtils.isEmpty. Example: question "hi" with an empty
        // answer disables OK.
        String et2 = getBinding().editText2.getText() == null ? null
                : getBinding().editText2.getText().toString();
        String et1 = getBinding().editText1.getText() == null ? null
                : getBinding().editText1.getText().toString();
        getBinding().textView3.setEnabled(!TextUtils.isEmpty(et2) && !TextUtils.isEmpty(et1));
    }

    /* 取消：收起键盘并关闭对话框 */
    private void onClearClicked() {
        AppUiUtilsKt.hideKeyboard(getContext(), getBinding().editText1);
        // Dismisses without calling the confirm listener.
        dismiss();
    }
}
