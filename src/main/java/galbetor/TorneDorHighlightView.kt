/*
 * Draws a full-screen overlay: a dark scrim, a copy of the hide-apps shortcut icon, a ripple, a
 * moving hand bitmap and a hint text above it. cancel() looks up that shortcut on the desktop. If
 * the shortcut is missing, cancel() dismisses. Otherwise it attaches it as the target and posts
 * adding this view to the window's decor view. layoutText measures the text and sets targetRect
 * from the target's window location. onDraw then places everything relative to targetRect, with
 * the hand following the translation fields set in resetTranslation. A tap released inside
 * targetRect clicks the real shortcut and dismisses.
 */
package galbetor

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import com.calculator.velrevel.R
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut

class TorneDorHighlightView(private val activity: LauncherActivity) : TipMaskView(activity) {
    private var textWidth = 0f
    private var textHeight = 0f
    private val handBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_guide_hand)
    /**
     * The 12dp margin is converted once to pixels. It sets the text's distance from the screen
     * edges and also reduces the measure width.
     */
    private val marginPx =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            resources.displayMetrics
        ).toInt()

    override fun getPriority() = 830
    override fun getCallback(): MaskCallback? = null

    override fun getSourceText(): CharSequence =
        resources.getString(R.string.tap_to_hide_your_apps)

    /**
     * The text wraps within the screen width minus 20dp and minus the 12dp margin.
     */
    override fun getMeasureWidth(): Int =
            resources.displayMetrics.widthPixels - DensityUtils.dpToPxInt(20) - marginPx

    override fun isRunning(): Boolean {
        return dismiss()
    }

    override fun cancel() {
        targetView = activity.desktop.findShortcutView(LauncherShortcut.Shortcut.HIDE_APPS)
        println("Tom TorneDorHighLightLayout $targetView")
        if (targetView == null) {
            println("Tom TorneDorHighLightLayout removeMaskView $targetView")
            dismiss()
        } else {
            attachTarget(targetView!!, 20f)
            // Adding to the window is posted, so it runs after the target's current layout pass.
            targetView!!.post { attachToWindow(this) }
        }
    }

    override fun onLayoutReady() {
        layoutText(targetRadius)
    }

    /**
     * The hand starts above the icon's right edge, shifted left by a fifth of its width and 8dp
     * above. It ends with its top-left at the icon's center. Nothing is set unless the target is
     * an AppItemView.
     */
    override fun resetTranslation() {
        if (targetView is AppItemView) {
            translationXStart =
                targetRect.right - handBitmap.width / 5
            translationYStart =
                targetRect.top - handBitmap.height - ViewUtils2.dpToPx(8f)
            translationXEnd = targetRect.left + (targetView as AppItemView).iconSize / 2f
            translationYEnd =
                targetRect.top - handBitmap.height + (targetView as AppItemView).iconSize / 2f
        }
    }

    fun layoutText(radius: Float) {
        // Without a target this returns before touching targetRadius or the layout.
        val target = targetView ?: return
        targetRadius = radius
        val text = sourceText.toString()
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        textWidth = rect.width().toFloat()
        textHeight = rect.height().toFloat()
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val x = location[0].toFloat()
        val y = location[1].toFloat()
        if (target is AppItemView) {
            val letterView = target as AppItemView
            val left =
                x + (letterView.width - letterView.measuredWidth) / 2f
            val top =
                y + (letterView.height - letterView.measuredHeight) / 2f + ViewUtils2.dpToPx(
                    2f
                )
            // The rect is a square of iconSize. Its origin is the view's window position, offset
            // by half the difference between actual and measured size, plus 2dp down.
            targetRect.set(left, top, left + letterView.iconSize, top + letterView.iconSize)
        }
        buildTextLayout()
        startTranslateAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A left edge at or below 0 means no usable rect, including the default empty one. In that
        // case the whole view is hidden and nothing is drawn.
        if (targetRect.left <= 0f) {
            visibility = GONE
            return
        }
        paint.color = Color.parseColor("#B2000000")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.save()
        var iconTopPx: Float
        if (targetView is AppItemView) {
            val letterView = targetView as AppItemView
            val drawable = letterView.icon
            val widthPx = letterView.iconSize.toInt()
            drawable.setBounds(0, 0, widthPx, widthPx)
            canvas.translate(targetRect.left, targetRect.top)
            drawable.draw(canvas)
            canvas.restore()
            drawRipple(canvas)
            canvas.drawBitmap(handBitmap, currentTranslationX, currentTranslationY, null)
        }
        // Text sits above the hand. For example, with top 500, hand 100 and text 20, the text
        // starts at 500 − 100 − 40 − 6dp.
        iconTopPx = targetRect.top - handBitmap.height -
                textHeight * 2f -
                ViewUtils2.dpToPx(6f)
        val left: Float
        if (AppUtils2.isRtl()) {
            val right = targetRect.right
            // In RTL, the text's right edge lines up with the icon's right edge. If that would
            // push the text past the left edge, it is pinned to the margin.
            left = if (right - textWidth < 0f) marginPx.toFloat() else right - textWidth
        } else {
            // Take width 1080, margin 36 and text 400. With icon right 300, 400 ≥ 264 gives left
            // 36. With icon right 900, the text is right-aligned at 1080 − 400 − 36 = 644.
            left =
                if (textWidth >= targetRect.right - marginPx) marginPx.toFloat() else width - textWidth - marginPx
        }
        canvas.translate(left, iconTopPx)
        textLayout.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y
            if (targetRect.contains(x, y)) {
                targetView?.callOnClick()
                dismiss()
            }
        }
        // Every event is consumed, so nothing below the overlay receives touches. Only an
        // ACTION_UP inside targetRect triggers the click.
        return true
    }

    companion object {
        private fun attachToWindow(view: TorneDorHighlightView) {
            val window = view.activity.window
            val decor = window?.decorView as ViewGroup?
            if (decor == null) return
            // The index check stops a second post from adding the same view twice.
            if (decor.indexOfChild(view) == -1) {
                decor.addView(view)
            }
            // The flag is cleared whether the view was just added or was already present. It is
            // not cleared when the decor view is missing.
            LauncherGuidePrefs.INSTANCE.setNeedShowTorneDorGuide(false)
        }
    }
}
