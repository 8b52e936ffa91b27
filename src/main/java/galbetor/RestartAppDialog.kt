/*
 * Shows a confirmation dialog for replacing the app icon, with a preview of the chosen icon. The
 * base dialog uses inflateBinding to create the view binding, and onCreate lays the dialog out
 * centered and then wires up its views. Both buttons go to the shared onClick handler.
 */
package galbetor

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogRestartAppBinding

class RestartAppDialog(
    private val ctx: Context, private val iconIndex: Int,
    private val iconResId: Int, theme: Int, private val onRestartClick: Invokable
) : BaseBindingDialog<DialogRestartAppBinding>(ctx, theme) {

    override fun inflateBinding(): DialogRestartAppBinding {
        return DialogRestartAppBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindViews()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnRestart -> {
                dismiss()
                // The dialog is dismissed before the callback runs, so it is already closed by the
                // time the restart action starts.
                onRestartClick.invoke()
            }

            R.id.tvCancel -> dismiss()
        }
    }

    private fun bindViews() {
        binding.btnRestart.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvRestartTitle.text = ctx.resources.getString(R.string.replace_app_icon)
        binding.btnRestart.text = ctx.resources.getString(R.string.change)
        // The icon resource is center-cropped first and then rounded with a 14 dp radius, so the
        // corners are cut on the cropped image.
        Glide.with(ctx).load(iconResId)
            .apply(
                RequestOptions().transform(
                    CenterCropTransform(),
                    RoundedCorners(DensityUtils.dpToPxInt(14))
                )
            )
            .into(binding.ivAppIcon)
        // Icons after index 5 are shown without the icon view's background
        if (iconIndex > 5) {
            binding.ivAppIcon.background = null
        }
    }
}
