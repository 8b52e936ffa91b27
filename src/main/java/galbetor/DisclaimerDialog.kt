/*
 * Shows a centered, full-width disclaimer dialog. Agree dismisses it and then calls onAgree, while
 * the image view only dismisses it. The checkbox stores the opposite of its state as
 * showDownloadDisclaimerDialog in the NetworkPreferences file, opened through
 * VelreVelApplication.appContext. A ticked box therefore turns the flag off, and unticking turns
 * it back on.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogDisclaimerBinding

class DisclaimerDialog(context: Context, private val onAgree: ActionCallback) :
    BaseBottomDialog<DialogDisclaimerBinding>(context, R.style.NewDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindListeners()
    }


    private fun bindListeners() {
        val sharedPreferences = VelreVelApplication.appContext
            .getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE)
        val preferences = DownloadPreferences(sharedPreferences)
        binding.button.setOnClickListener {
            dismiss()
            onAgree()
        }
        binding.imageView.setOnClickListener {
            dismiss()
        }

        binding.checkBox.setOnCheckedChangeListener { _, b ->
            preferences.showDownloadDisclaimerDialog = !b
        }
    }

    /**
     * The width fills the screen. The lib_percent_16dp dimension, truncated to whole pixels by
     * getDimensionPixelOffset, becomes left and right padding on the decor view, so the content
     * sits inset from both edges.
     */
    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        val margin = context.resources.getDimensionPixelOffset(dimen.lib_percent_16dp)
        window?.decorView?.setPadding(margin, 0, margin, 0)
    }

    override fun inflateBinding(): DialogDisclaimerBinding {
        return DialogDisclaimerBinding.inflate(LayoutInflater.from(context))
    }
}
