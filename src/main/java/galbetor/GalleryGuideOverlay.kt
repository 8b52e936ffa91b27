/*
 * Shows a pointer guide over the dock's photos shortcut. cancel() looks up that shortcut and
 * passes it to the base mask with attachTarget. On the next frame it adds the overlay to the decor
 * view and clears NEED_GUIDE_PHOTO_STEP_1. onLayoutReady() then measures the target into
 * targetRect and starts the animation, whose endpoints resetTranslation() derives from that
 * rectangle. onDraw() paints the mask, hand and text from the same rectangle.
 */
package galbetor

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import com.calculator.velrevel.R
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut

class GalleryGuideOverlay(
    private val activity: LauncherActivity,
) : TipMaskView(activity) {
    private val guideHand by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.mipmap.icon_guide_hand)
    }
    override fun isRunning(): Boolean = dismiss()
    override fun getPriority(): Int = 1000
    override fun getCallback(): MaskCallback? = null

    override fun cancel() {
        // If the dock has no photos shortcut, there is nothing to point at, so the overlay is
        // dismissed instead of attached.
        targetView = activity.dock.findShortcutView(LauncherShortcut.Shortcut.PHOTOS)
        if (targetView == null) {
            dismiss()
            return
        }
        attachTarget(targetView!!, 20F)
        targetView?.post {
            // Attach the overlay to the window and mark the photo guide step as shown
            val decorView = activity.window.decorView as ViewGroup? ?: return@post
            // Skips adding the overlay again if cancel() runs a second time while it is still
            // attached.
            if (decorView.indexOfChild(this@GalleryGuideOverlay) == -1) {
                decorView.addView(this@GalleryGuideOverlay)
            }
            GuidePreferences.getInstance().putBoolean2(GuidePreferences.NEED_GUIDE_PHOTO_STEP_1, false)
        }
    }

    override fun resetTranslation() {
        // The hand ends with its bottom edge at the target's centre and slides in from up and to
        // the right by 70% of the target size. Example: a 100x100 target at (200,500) with a 60px
        // hand gives an end of (250,490) and a start of (320,420).
        translationXEnd = targetRect.left + targetRect.width() / 2f
        translationYEnd = targetRect.top + targetRect.height() / 2f - guideHand.height
        translationXStart = translationXEnd + targetRect.width() * 0.7f
        translationYStart = translationYEnd - targetRect.height() * 0.7f
    }

    override fun onLayoutReady() {
        targetView?.let {
            val location = IntArray(2)
            it.getLocationInWindow(location)
            // Shifting by half the gap between the laid-out size and the measured size gives the
            // measured size, centred in the view's bounds, in window coordinates.
            targetRect.left = location[0] + (it.width - it.measuredWidth) / 2f
            targetRect.top = location[1] + (it.height - it.measuredHeight) / 2f
            targetRect.right = targetRect.left + it.measuredWidth
            targetRect.bottom = targetRect.top + it.measuredHeight
            startTranslateAnimation()
        }
    }

    override fun getSourceText(): CharSequence = resources.getString(R.string.gallery_guide_text)
    override fun getMeasureWidth(): Int {
            val paddingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
            ).toInt()
            // The text width runs from a third of the way into the target to the right edge of the
            // screen, less 5dp.
            return (screenWidth - (targetRect.left + targetRect.width() / 3) - paddingPx).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The comparison is negated, so a left of 0 or less, or NaN, hides the overlay instead of
        // drawing it.
        if (!(targetRect.left > 0f)) {
            this@GalleryGuideOverlay.visibility = GONE
            return
        }
        drawRipple(canvas)
        drawHighlightMask(canvas)
        canvas.drawBitmap(guideHand, currentTranslationX, currentTranslationY, null)
        val textLeft = targetRect.left + targetRect.width() / 3
        // Places the text above the hand's starting point: the centre, minus the hand height,
        // minus the 70% slide, minus a gap of 60% of the hand height, minus the text's own height.
        val textTop = targetRect.top + targetRect.height() / 2 - guideHand.height -
            targetRect.height() * 0.7f - guideHand.height * 0.6f - textLayout.height
        canvas.save()
        canvas.translate(textLeft, textTop)
        textLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Every event is consumed, so no touch reaches views below the overlay. Only an ACTION_UP
     * inside targetRect clicks the shortcut and closes the guide.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y
            if (targetRect.contains(x, y)) {
                targetView?.callOnClick()
                dismiss()
            }
        }
        return true
    }
}
