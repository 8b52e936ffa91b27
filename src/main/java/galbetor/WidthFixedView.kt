/*
 * A view whose height is forced to exactly the status bar height, while its width follows the
 * parent's measure spec as usual.
 */
package galbetor

import android.content.Context
import android.util.AttributeSet
import android.view.View

class WidthFixedView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(AppUtils2.getStatusBarHeight(context), MeasureSpec.EXACTLY))
    }
}
