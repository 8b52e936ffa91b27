/*
 * Shows a bottom-base dialog whose title, message, button labels and listeners must be set as
 * properties before it is created, because onCreate reads them once, after applying the centered
 * layout. The labels cross over: tvPositive shows negativeText with negativeListener, and
 * tvNegative shows positiveText with positiveListener. tvNegative is hidden when positiveText is
 * null or empty.
 */
package galbetor

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.databinding.DialogSimpleBinding

class SimpleDialog(context: Context, themeResId: Int) : BaseBottomDialog<DialogSimpleBinding?>(context, themeResId) {
    var message: String? = null

    var title: String? = null

    var positiveText: String? = null

    var negativeText: String? = null

    var positiveListener: View.OnClickListener? = null

    var negativeListener: View.OnClickListener? = null

    private fun bindContent() {
        binding!!.tvTitle.text = title
        binding!!.tvDescription.text = message
        binding!!.tvPositive.text = negativeText
        if (positiveText.isNullOrEmpty()) {
            binding!!.tvNegative.visibility = View.GONE
        } else {
            binding!!.tvNegative.visibility = View.VISIBLE
        }
        binding!!.tvNegative.text = positiveText
        if (positiveListener != null) {
            binding!!.tvNegative.setOnClickListener(positiveListener)
        }
        if (negativeListener != null) {
            binding!!.tvPositive.setOnClickListener(negativeListener)
        }

        setOnCancelListener { dialogInterface: DialogInterface? -> this.onDialogCancel(dialogInterface) }
    }

    /**
     * Cancelling the dialog runs positiveListener as if tvNegative were clicked, and does nothing
     * when it is unset.
     */
    private fun onDialogCancel(dialogInterface: DialogInterface?) {
        if (positiveListener != null) {
            positiveListener!!.onClick(binding!!.tvNegative)
        }
    }

    override fun inflateBinding(): DialogSimpleBinding {
        return DialogSimpleBinding.inflate(LayoutInflater.from(getContext()))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applyCenteredLayout()
        bindContent()
    }
}
