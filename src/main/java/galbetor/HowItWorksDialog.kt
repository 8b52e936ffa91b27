/*
 * Shows a dialog built from DialogHowItWorksBinding. Its animation starts as soon as the binding
 * is inflated, and the dialog closes on either the got-it button or the back key.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogHowItWorksBinding

class HowItWorksDialog(context: Context) :
    BaseBindingDialog<DialogHowItWorksBinding>(context, R.style.NewDialogStyle) {
    override fun inflateBinding(): DialogHowItWorksBinding {
        val binding = DialogHowItWorksBinding.inflate(LayoutInflater.from(this.getContext()))
        binding.gotItButton.setOnClickListener(View.OnClickListener { v: View? ->
            this.onCloseClick(
                v
            )
        })
        binding.animationView.playAnimation()
        return binding
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The centered layout is applied only after the base onCreate has finished.
        this.applyCenteredLayout()
    }

    private fun onCloseClick(v: View?) {
        this.dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here: the dialog is dismissed and true is returned. Every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }
}
