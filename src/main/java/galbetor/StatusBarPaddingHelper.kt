/*
 * From API level VANILLA_ICE_CREAM on, wraps a content view in a vertical LinearLayoutCompat whose
 * top child is a status-bar placeholder filled with colorRes, then hands the wrapper to
 * EdgeToEdgeHelper for insets. Below that level, or when disabled, the view is returned unchanged.
 * setEnabled and setColorRes affect only later calls to applyStatusBarPadding, not views already
 * wrapped.
 */
package galbetor

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.base.model.R
import com.renrafen.velrevel.base.model.widget.StatusBarPlaceHolderView

class StatusBarPaddingHelper(private val activity: AppCompatActivity) {

    private var enabled: Boolean = true
    private var colorRes: Int = R.color.transparent

    private fun wrapWithStatusBarPlaceholder(v: View?): View {
        val container = LinearLayoutCompat(activity).apply {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the wrapper fills its parent and the
            // placeholder takes its own height.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            orientation = LinearLayoutCompat.VERTICAL
        }

        val placeholder = StatusBarPlaceHolderView(activity, null).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(-1, -2)
            setBackgroundColor(ContextCompat.getColor(activity, colorRes))
        }

        // Height 0 with weight 1 makes the content take all the height left below the placeholder.
        val lp = LinearLayoutCompat.LayoutParams(-1, 0).apply {
            weight = 1f
        }
        v?.layoutParams = lp

        // The placeholder is added first so it sits above the content.
        container.addView(placeholder)
        container.addView(v)

        EdgeToEdgeHelper.applyInsets(container)
        return container
    }

    fun applyStatusBarPadding(v: View?): View? {
        if (!enabled) return v
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return v
        return wrapWithStatusBarPlaceholder(v)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setColorRes(colorRes: Int) {
        this.colorRes = colorRes
    }
}
