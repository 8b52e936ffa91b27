/*
 * Bottom dialog for writing a custom question and its answer. setupViews wires Confirm to this
 * dialog's onClick and Cancel to a keyboard-hiding dismiss. It also attaches watchers that refresh
 * each field's character counter and recheck whether Confirm may be enabled. onClick reads both
 * fields, hides the keyboard and passes the pair to the listener set through setOnConfirmListener;
 * it does not dismiss the dialog itself.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogCustomQuestionBinding

class CustomQuestionDialog(context: Context, themeResId: Int) : BaseBottomDialog<DialogCustomQuestionBinding>(context, themeResId) {

    /**
     * Null until setOnConfirmListener is called; a Confirm tap before then only hides the
     * keyboard.
     */
    private var onConfirm: HeaderSetter? = null

    override fun inflateBinding(): DialogCustomQuestionBinding {
        return DialogCustomQuestionBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupViews()
    }

    fun setOnConfirmListener(listener: HeaderSetter) {
        this.onConfirm = listener
    }

    override fun onClick(v: View) {
        // Both fields are read as typed and untrimmed, so surrounding spaces reach the listener
        // unchanged.
        val question = getBinding<DialogCustomQuestionBinding>().enterQuestion.text.toString()
        val answer = getBinding<DialogCustomQuestionBinding>().enterAnswer.text.toString()
        AppUtils2.hideKeyboard(
            context, getBinding<DialogCustomQuestionBinding>().enterAnswer
        )
        onConfirm?.setHeader(question, answer)
    }

    private fun setupViews() {
        with(getBinding<DialogCustomQuestionBinding>()) {
            tvConfirm.setOnClickListener(this@CustomQuestionDialog)

            val cancelInput = ::dismissWithKeyboardHidden
            tvCancel.setOnClickListener { view ->
                cancelInput(this@CustomQuestionDialog, view)
            }

            // Format strings that take the current character count: answer counts use input_count
            // and question counts use input_count_50.
            val inputCount = context.getString(R.string.input_count)
            val inputCount50 = context.getString(R.string.input_count_50)

            // Seeds both counters with 0 so they show a value before the first edit.
            tvInputCount.text = String.format(inputCount, 0)
            tvQueInputCount.text = String.format(inputCount50, 0)

            val confirm = ::refreshConfirmEnabled

            enterAnswer.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // Length counts every char of the text, spaces included, so typing "ab c"
                    // shows 4.
                    val inputLength = s.toString().length
                    tvInputCount.text = String.format(inputCount, inputLength)
                    // Goes through refreshConfirmEnabled so an edit to either field rechecks both
                    // fields.
                    confirm(this@CustomQuestionDialog)
                }
            })
            enterQuestion.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    val inputLength = s.toString().length
                    tvQueInputCount.text = String.format(inputCount50, inputLength)
                    confirm(this@CustomQuestionDialog)
                }
            })
        }
    }

    private fun refreshConfirmEnabled(dialog: CustomQuestionDialog) {
        dialog.updateConfirmEnabled()
    }

    private fun updateConfirmEnabled() {
        val binding = getBinding<DialogCustomQuestionBinding>()
        val question = binding.enterQuestion.text?.toString()
        val answer = binding.enterAnswer.text?.toString()
        // Only emptiness is checked: a question of " " with an answer of "x" enables Confirm,
        // while either field being empty disables it.
        val canConfirm = !TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)
        // Uses isEnabled, so a disabled Confirm ignores taps and never reaches onClick.
        binding.tvConfirm.isEnabled = canConfirm
    }

    private fun dismissWithKeyboardHidden(dialog: CustomQuestionDialog, view: View) {
        // Hides the keyboard through enterAnswer, whichever field has focus.
        AppUtils2.hideKeyboard(dialog.context, getBinding<DialogCustomQuestionBinding>().enterAnswer)
        dialog.dismiss()
    }

}
