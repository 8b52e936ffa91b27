/*
 * Shows a white rounded panel with one labelled entry beside a launcher item, with an arrow image
 * pointing at it. Callers set the text, icon, tint and click listener through the setters, then
 * call showFor. showFor inflates a fresh layout on each call and applies whichever of those values
 * are non-null. It then places the arrow above or below the item, clamps the panel inside 18dp
 * side margins, aims the arrow at the anchor's centre and shows the popup at absolute window
 * coordinates.
 */
package galbetor

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.calculator.velrevel.databinding.LayoutRemoveAppPopupBinding
import java.util.Objects

class RemoveAppPopup @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {
    /**
     * These optional values are read only by showFor; a null leaves the layout's own default in
     * place.
     */
    @StringRes
    private var textRes: Int? = null
    @DrawableRes
    private var iconRes: Int? = null
    @ColorRes
    private var tintColor: Int? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * Screen size is captured once at construction from the display metrics, so later size changes
     * are not seen here.
     */
    private val screenWidth: Int = context.resources.displayMetrics.widthPixels
    private val screenHeight: Int = context.resources.displayMetrics.heightPixels

    fun setTintColor(@ColorRes color: Int?) {
        tintColor = color
    }

    fun setIconRes(@DrawableRes iconRes: Int?) {
        this.iconRes = iconRes
    }

    fun setTextRes(@StringRes textRes: Int?) {
        this.textRes = textRes
    }

    /**
     * Takes effect on the next showFor call, which attaches the listener to the entry.
     */
    fun setClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    fun showFor(anchorView: View, item: LauncherItem) {
        val visibleRectF = anchorView.getAnchorRect()
        Objects.toString(visibleRectF)
        var showTip = false
        // Items on a page after the first with a y of 0 get the arrow on top and the panel below
        // them. All other items get the panel above them with the arrow at the bottom.
        if (item.page > 0 && item.y == 0) {
            showTip = true
        }
        val popupWindow = LayoutRemoveAppPopupBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        // All eight radii, an x and a y for each corner, are 6dp, which gives evenly rounded
        // corners with no inner cutout.
        val radii = FloatArray(8)
        radii.fill(6f.dpToPx())
        popupWindow.tvTitle.background =
            ShapeDrawable(RoundRectShape(radii, null, null)).also { shapes ->
                shapes.paint.color = Color.WHITE
            }
        popupWindow.tvTitle.setOnClickListener(clickListener)
        textRes?.let {
            popupWindow.tvTitle.text = popupWindow.root.resources.getString(it)
        }
        iconRes?.let {
            popupWindow.tvTitle.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
        }
        tintColor?.let {
            val color = ContextCompat.getColor(popupWindow.root.context, it)
            popupWindow.tvTitle.setTextColor(color)
            // The tint colours both the text and the left compound drawable.
            popupWindow.tvTitle.compoundDrawables[0].setTint(color)
        }
        if (showTip) {
            popupWindow.ivTop.visibility = View.VISIBLE
        } else {
            popupWindow.ivBottom.visibility = View.VISIBLE
        }
        // Measures the unattached content at its natural size, so measuredWidth and measuredHeight
        // are known before positioning.
        popupWindow.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val panelX = visibleRectF.centerX().toInt() - popupWindow.root.measuredWidth / 2
        var realPanelX = panelX
        val paddingPx = 18.dpToPxInt()
        // Clamped between the margins. Example: screen 1080, popup 400, padding 54px gives a right
        // limit of 626. An anchor centred at 1000 gives 800, which is clamped to 626.
        val rightSide = screenWidth - popupWindow.root.measuredWidth - paddingPx
        val leftSide = paddingPx
        if (realPanelX < leftSide) {
            realPanelX = leftSide
        }
        if (realPanelX > rightSide) {
            realPanelX = rightSide
        }
        // Offset of the arrow inside the panel so it points at the anchor's center
        val deltaX = visibleRectF.centerX().toInt() - realPanelX
        val iconTipPadding = 10.dpToPxInt()
        // Continuing the example: 1000 - 626 = 374, less the 30px tip padding, gives a 344px arrow
        // margin.
        val finalDeltaX = deltaX - iconTipPadding
        if (showTip) {
            val layoutParams = popupWindow.ivTop.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = finalDeltaX
            popupWindow.ivTop.layoutParams = layoutParams
        } else {
            val layoutParams = popupWindow.ivBottom.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = finalDeltaX
            popupWindow.ivBottom.layoutParams = layoutParams
        }
        // For an AppItemView the vertical overlap is half of drawIconTop; any other anchor uses 0.
        val appItemView = anchorView as? AppItemView
        var iconHalfHeight = 0
        if (appItemView != null) {
            iconHalfHeight = appItemView.drawIconTop.toInt() / 2
        }
        // Below the anchor, the panel top sits iconHalfHeight above the rectangle's bottom, plus
        // 5dp. Above it, the panel bottom sits iconHalfHeight below the top. Example: a top of
        // 800, a panel 150 high and a drawIconTop of 40 give 800 - 150 + 20 = 670.
        val panelY = if (showTip) {
            visibleRectF.bottom.toInt() - iconHalfHeight + 5.dpToPxInt()
        } else {
            visibleRectF.top.toInt() - popupWindow.root.measuredHeight + iconHalfHeight
        }
        contentView = popupWindow.root
        isFocusable = true
        isOutsideTouchable = true
        // With NO_GRAVITY the x and y are absolute offsets, and anchorView only supplies the
        // window.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, realPanelX, panelY)
    }

    /**
     * Builds a rectangle from the view's window position. A wider view is widened on each side by
     * a quarter of the difference between width and height, so 200x100 reaches 25px past each
     * side. A taller or square view is shrunk at top and bottom by that same quarter, so 100x200
     * loses 25px at each end.
     */
    private fun View.getAnchorRect(): RectF {
        val rect = RectF()
        getLocalVisibleRect(Rect())
        val location = IntArray(2)
        getLocationInWindow(location)
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        if (width > height) {
            val offsetX = (height - width) / 4f
            rect.left = left + offsetX
            rect.top = top
            rect.right = left + width - offsetX
            rect.bottom = top + height
        } else {
            val offsetY = (height - width) / 4f
            rect.left = left
            rect.top = top + offsetY
            rect.right = left + width
            rect.bottom = top + height - offsetY
        }
        return rect
    }
}
