/*
 * Shows a centered guide dialog that plays a Lottie animation chosen by the saved theme variant
 * and closes when the got-it text is tapped. A listener set through setOnGuideDismissListener is
 * called from dismiss, so it runs on each dismiss call, including the got-it tap.
 */
package galbetor

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.databinding.DialogGuideBinding

class GuideDialog(context: Context, themeResId: Int) : BaseBindingDialog<DialogGuideBinding>(context, themeResId) {

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        applyCenteredLayout()
        
        // Runs after the layout is applied, because it reads views from the binding that the base
        // dialog creates.
        setupAnimation()
    }

    override fun inflateBinding(): DialogGuideBinding {
        return DialogGuideBinding.inflate(LayoutInflater.from(context))
    }

    fun setOnGuideDismissListener(listener: DialogInterface.OnDismissListener) {
        this.onDismissListener = listener
    }

    override fun dismiss() {
        // The guide listener runs before super.dismiss, while the dialog is still showing.
        onDismissListener?.onDismiss(this)
        super.dismiss()
    }

    fun setupAnimation() {
        val animationView = binding.animationView
        
        // Select animation by variant
        val variant = CalculatorPrefs().getThemeOrDefault()
        // Variants B to F each map to their own file, and any other value, including A, falls back
        // to data.json.
        val animFile = when (variant) {
            "B" -> "lottie/set_password/dataB.json"
            "C" -> "lottie/set_password/dataC.json"
            "D" -> "lottie/set_password/dataD.json"
            "E" -> "lottie/set_password/dataE.json"
            "F" -> "lottie/set_password/dataF.json"
            else -> "lottie/set_password/data.json" // Default A
        }
        
        animationView.setAnimation(animFile)
        
        binding.gotItText.setOnClickListener {
            dismiss()
        }
    }

}
