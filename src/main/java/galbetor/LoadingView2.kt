/*
 * A FrameLayout that inflates the loading layout into itself and paints a fixed color resource as
 * its background.
 */
package galbetor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import info.garlalix.weather.R
import info.garlalix.weather.databinding.LayoutLoadingBinding

class LoadingView2 constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
    	// Passing this as the parent attaches the inflated views directly as children of this
    	// frame.
    	LayoutLoadingBinding.inflate(LayoutInflater.from(context), this)
    	setBackgroundColor(ContextCompat.getColor(context, R.color._c_005EBE))
    }
}
