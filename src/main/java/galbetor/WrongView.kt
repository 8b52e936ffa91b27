/*
 * Builds an error screen as a vertical, centered LinearLayout that inflates its layout into
 * itself. During construction it sets the background color, the title and retry button strings,
 * and a fixed-size error image. Callers get the button through getButton to handle retries.
 */
package galbetor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import info.garlalix.weather.R
import info.garlalix.weather.databinding.LayoutWrongViewBinding

class WrongView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val padding = DimenUtils.dpToPxInt(30)

    /**
     * Passing this as the parent adds the inflated views straight into this layout.
     */
    private val binding = LayoutWrongViewBinding.inflate(LayoutInflater.from(context),this)

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        setPadding(padding,0,padding,0)
        setBackgroundColor(ContextCompat.getColor(context,R.color._bg_fragment_page))
        binding.wrongButton.text = resources.getString(R.string._try_again)
        binding.wrongTitleTv.text = resources.getString(R.string._weather_unavailable)
        setDefaultImage()
    }

    private fun setDefaultImage() {
        val layoutParams = binding.wrongImageIv.layoutParams
        // Fixes the image at 186 by 160 dp, converted to pixels, in place of the size the layout
        // set.
        layoutParams.width = DimenUtils.dpToPxInt(186)
        layoutParams.height = DimenUtils.dpToPxInt(160)
        binding.wrongImageIv.layoutParams = layoutParams

        binding.wrongImageIv.setImageResource(R.drawable._ic_error)
    }

    fun getButton():Button{
        return binding.wrongButton
    }
}
