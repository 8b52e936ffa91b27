/*
 * Bottom dialog that lets the user pick a count between 2 and 999 from a picker, with currentValue
 * preselected. The choice reaches the listener set by setOnConfirmListener only when OK is
 * pressed. Cancel closes the dialog without calling the listener.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogPickCountBinding

class PickCountDialog(
    private val context: Context,
    styleResId: Int,
    private val currentValue: String
) : BaseBottomDialog<DialogPickCountBinding>(context, styleResId) {

    private var onConfirm: ((String) -> kotlin.Unit)? = null

    override fun inflateBinding() = DialogPickCountBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupPicker()
    }

    private fun setupPicker() {
        binding.pickView.visibility = View.VISIBLE
        // Picker values run from 2 to 999, so the selected index is the value minus 2
        val range = ArrayList<String>()
        // Produces 998 strings, "2" through "999". For example, a current value of "5" selects
        // index 3.
        for (i in 0 until 998) {
            range.add((i + 2).toString())
        }
        // A currentValue that is not an integer throws NumberFormatException here.
        binding.pickView.setData(range, currentValue.toInt() - 2)
        binding.okBtn.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
    }

    fun setOnConfirmListener(listener: (String) -> kotlin.Unit) {
        onConfirm = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.okBtn -> {
                // The listener receives the picker's value as a string before the dialog closes.
                onConfirm?.invoke(binding.pickView.getCurrentValue())
                dismiss()
            }
            R.id.cancelBtn -> dismiss()
        }
    }
}
