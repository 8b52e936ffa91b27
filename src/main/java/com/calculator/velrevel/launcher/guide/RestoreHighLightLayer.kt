/*
 * Shows a two-step dimmed guide over the launcher desktop, spotlighting one desktop view and then
 * another by redrawing its icon and title above the mask with a hand bitmap and a hint text. Two
 * flags track progress: showOnPage sets pageMoved for the holder's selected item, showOnTarget
 * sets targetPending for the RESTORE shortcut, and rightToLeft decides which comes first. Each
 * tap, cancel or isRunning call runs showGuide, which finds the next view (switching desktop pages
 * if needed) and re-attaches the layer. Once both flags are set, a tap forwards a click to the
 * target and dismisses. The selected-item step always uses the hidden-app text, the bottom hand
 * and a near-full-width text box.
 */
package com.calculator.velrevel.launcher.guide

import galbetor.AppItemView
import galbetor.AppUtils2
import galbetor.DensityUtils
import galbetor.TorneDorTracker
import galbetor.VelrevelLog
import galbetor.Invokable2
import galbetor.LauncherGuidePrefs
import galbetor.LauncherItem
import kotlin.math.roundToInt
import galbetor.TipMaskView
import galbetor.ViewUtils2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.calculator.velrevel.R
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.LauncherState
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut

/**
 * Adds itself to and removes itself from the activity's decor view as steps change.
 */
class RestoreHighLightLayer(activity: LauncherActivity) : TipMaskView(activity) {

    private val desktop = activity.desktop
    private val decorView = activity.window.decorView as ViewGroup

    /**
     * True when the guide prefs store click type 1; then the selected item is shown first and the
     * RESTORE shortcut second, otherwise the order is reversed.
     */
    private var rightToLeft = LauncherGuidePrefs.launcherGuideMaskClickType == 1

    /**
     * The same arrow turned 180 degrees, which keeps its width and height, so placement maths in
     * onDraw gives the same numbers for either hand. Used in the RESTORE step, where the hint sits
     * above the target.
     */
    private val topHand by lazy {
        val matrix = Matrix()
        matrix.setRotate(180f)
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_guide_hidden_app_arrow_new)
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    private val bottomHand by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_guide_hidden_app_arrow_new)
    }
    /**
     * Set by attachTo before drawing; onDraw may swap it to bottomHand when there is no room above
     * the target.
     */
    private lateinit var currentHand: Bitmap

    /**
     * Pixel bounds of the current source text as one line, measured in attachTo and used to size
     * and place the text block.
     */
    private var textWidth = 0f
    private var textHeight = 0f

    private val arrowMargin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics).toInt()

    /**
     * Set once the RESTORE shortcut has been shown. Neither flag is cleared anywhere here, so a
     * layer walks through its steps once.
     */
    private var targetPending = false
    /**
     * Set once the selected item has been shown.
     */
    private var pageMoved = false

    private val priority = 900
    private val targetBounds = RectF()

    /**
     * Reuses the layer if it is already in the decor view, re-measuring it for the new target;
     * otherwise hands the target to attachTarget and adds the layer. Matches layoutAndShowTarget
     * except for the tracking event.
     */
    private fun layoutAndShow(layer: RestoreHighLightLayer, target: View) {
        if (decorView.indexOfChild(layer) > -1) {
            layer.attachTo(target, 19f)
            layer.invalidate()
        } else {
            layer.attachTarget(target, 19f)
            decorView.addView(layer)
        }
        TorneDorTracker.trackLayerAppGuide()
    }

    private fun layoutAndShowTarget(layer: RestoreHighLightLayer, target: View) {
        if (decorView.indexOfChild(layer) > -1) {
            layer.attachTo(target, 19f)
            layer.invalidate()
        } else {
            layer.attachTarget(target, 19f)
            decorView.addView(layer)
        }
        TorneDorTracker.trackLayerRestore()
    }

    /**
     * A null target ends the guide. The branch test below is the one findTarget used, so the view
     * is shown in the step it was looked up for.
     */
    private fun handleTarget(layer: RestoreHighLightLayer, target: View?) {
        if (target == null) {
            VelrevelLog.d(msg = "Rowan findTarget null")
            layer.dismiss()
            return
        }
        if ((layer.rightToLeft && !layer.pageMoved) || layer.targetPending) {
            layer.showOnPage(target)
        } else {
            layer.showOnTarget(target)
            // Only the RESTORE step records that the highlight was shown; any non-null target
            // clears the hide-app flag.
            LauncherGuidePrefs.markRestoreHighLightShown()
        }
        LauncherGuidePrefs.needShowGuideHideApp = false
    }

    private fun showGuide() {
        findTarget { target -> handleTarget(this@RestoreHighLightLayer, target) }
    }

    /**
     * Picks the view for the due step and passes it to callback, possibly later. Example with
     * rightToLeft true: first call has pageMoved false, so the selected item is used; after
     * showOnPage sets pageMoved, the next call takes the RESTORE branch; once targetPending is set
     * too, isRunning and onTouchEvent dismiss instead of calling here.
     */
    private fun findTarget(callback: Invokable2) {
        if ((rightToLeft && !pageMoved) || targetPending) {
            var restoreAppTarget: View? = null
            val selectedItem = LauncherState.holder.selectedItem
            if (selectedItem != null) {
                try {
                    val selectItem = LauncherState.holder.selectedItem
                    val pos = if (selectItem != null) selectItem.page else -1
                    restoreAppTarget = desktop.findItemView(selectedItem)
                    val currentItem = desktop.currentItem
                    // pos is -1 without a selection; the page is only changed when the item sits
                    // on another page.
                    if (pos >= 0 && pos != currentItem) {
                        desktop.setCurrentItem(pos, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            callback(restoreAppTarget)
        } else {
            val key: LauncherShortcut.Shortcut = LauncherShortcut.Shortcut.RESTORE
            val target = desktop.findShortcutView(key)
            // If the shortcut is missing or has no LauncherItem tag, the callback gets null and
            // the layer is dismissed.
            if (target != null && target.tag is LauncherItem) {
                val shortcutPos = (target.tag as LauncherItem).page
                if(shortcutPos != desktop.currentItem) {
                    // The layer leaves the window during the page scroll; layoutAndShowTarget adds
                    // it back because it is no longer a child.
                    if (decorView.indexOfChild(this) > -1) {
                        decorView.removeView(this)
                    }
                    // The return keeps the callback from firing until the page has settled.
                    desktop.post {
                        scrollToPage(this, shortcutPos, callback, target)
                    }
                    return
                }
                callback(target)
            } else {
                callback(null)
            }
        }
    }

    /**
     * pageMoved is set before the posted layout runs, so attachTo already sees the new step when
     * it picks text and hand.
     */
    private fun showOnPage(target: View) {
        target.post { layoutAndShow(this, target) }
        pageMoved = true
    }

    /**
     * Locks user scrolling, moves to the shortcut's page and waits for the pager to go idle; the
     * listener removes itself and unlocks scrolling, so it fires once.
     */
    private fun scrollToPage(
        layer: RestoreHighLightLayer,
        shortcutPos: Int,
        callback: Invokable2,
        target: View
    ) {
        layer.desktop.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    callback(target)
                    layer.desktop.removeOnPageChangeListener(this)
                    layer.desktop.setCanScroll(true)
                }
            }
        })
        layer.desktop.setCanScroll(false)
        layer.desktop.scrollToPage(shortcutPos, false)
    }

    private fun showOnTarget(target: View) {
        target.post { layoutAndShowTarget(this, target) }
        targetPending = true
    }

    /**
     * Returns dismiss()'s result once both steps are done; otherwise advances the guide and
     * reports it still running.
     */
    override fun isRunning(): Boolean {
        if (pageMoved && targetPending) {
            return dismiss()
        }
        showGuide()
        return true
    }

    override fun cancel() {
        showGuide()
    }

    /**
     * Re-measures against the stored target once layout is ready, so text and hand match the
     * current step.
     */
    override fun onLayoutReady() {
        attachTo(targetView, targetRadius)
    }

    /**
     * Width for the text layout. Example: a 1080 px screen at density 3 in the selected-item step
     * gives 1080 − 60 − 78 = 942 px; in the RESTORE step a 900 px text gives 400 px.
     */
    protected override fun getMeasureWidth(): Int {
        return if ((rightToLeft && pageMoved && !targetPending)
            || (!rightToLeft && targetPending && pageMoved)
        ) {
            val margin = DensityUtils.dpToPxInt(20)
            val maxTextWidth = resources.displayMetrics.widthPixels - margin
            maxTextWidth - arrowMargin
        } else {
            (textWidth * 4 / 9).roundToInt()
        }
    }

    /**
     * Stores target and radius, measures the step's text, picks the hand and computes window
     * coordinates. Only an AppItemView updates targetRect and targetBounds; other views keep the
     * previous rectangles. textWidth and currentHand are set before buildTextLayout is called.
     */
    fun attachTo(target: View?, radius: Float) {
        if (target == null) return
        targetView = target
        targetRadius = radius
        val text = sourceText.toString()
        val bound = Rect()
        textPaint.getTextBounds(text, 0, text.length, bound)
        textWidth = bound.width().toFloat()
        textHeight = bound.height().toFloat()
        currentHand = if ((rightToLeft && pageMoved && !targetPending)
            || (!rightToLeft && targetPending && pageMoved)
        ) {
            bottomHand
        } else {
            topHand
        }
        /*Set the target location coordinates*/
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val targetStartX = location[0].toFloat()
        val targetStartY = location[1].toFloat()
        if (target is AppItemView) {
            /*target icon coordinates*/
            targetRect.left = targetStartX + (target.getWidth() - target.getMeasuredWidth()) / 2f
            targetRect.top = targetStartY + (target.getHeight() - target.getMeasuredHeight()) / 2f + ViewUtils2.dpToPx(
                2f)
            targetRect.right = targetRect.left + target.getMeasuredWidth()
            targetRect.bottom = targetRect.top + target.getMeasuredHeight()

            // Only left and top of targetBounds are read, as the origin for the title.
            targetBounds.left = targetStartX
            targetBounds.top = targetStartY
            targetBounds.right = target.getWidth().toFloat()
            targetBounds.bottom = target.getHeight().toFloat()
        }
        buildTextLayout()
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun getSourceText(): CharSequence {
        return if ((rightToLeft && pageMoved && !targetPending)
            || (!rightToLeft && targetPending && pageMoved)
        ) {
            resources.getString(com.ixrazo.launcher.R.string.set_default_success_hidden_app)
        } else {
            resources.getString(R.string.set_default_success_guide_2_new)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A left edge at or below zero, including the initial empty rectangle, hides the layer
        // instead of drawing.
        if (targetRect.left <= 0) {
            visibility = View.GONE
            return
        }
        canvas.save()
        // Dims the whole view, then redraws the target's icon and title on top so they appear
        // uncovered.
        paint.color = Color.parseColor("#B2000000")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        var textLeft: Float
        var textTop: Float
        val target = targetView
        if (target is AppItemView) {
            val iconSize = target.getIconSize()
            val icon  = target.getIcon()
            icon.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
            canvas.translate(targetRect.left,
                targetRect.top)
            icon.draw(canvas)
            canvas.restore()

            canvas.save()
            val title: Layout? = target.getLayoutBuilder()
            if (title != null) {
                val targetWidth = target.getWidth()
                val targetHeight = target.getHeight()
                canvas.translate(targetBounds.left,
                    targetBounds.top)
                // Centers the title horizontally in the target, starting at the vertical middle
                // plus half the icon size.
                canvas.translate(((targetWidth - title.width) / 2f),
                    (targetHeight / 2f + iconSize / 2f))
                title.draw(canvas)
            }
        }
        canvas.restore()

        // Selected-item step: hand below the target with its right edge 8 dp inside the target's
        // right, text below the hand.
        if ((rightToLeft && pageMoved && !targetPending)
            || (!rightToLeft && targetPending && pageMoved)
        ) {
            textLeft = targetRect.right - currentHand.width - ViewUtils2.dpToPx(8f)
            textTop = targetRect.bottom +  ViewUtils2.dpToPx(16f)
            canvas.drawBitmap(currentHand, textLeft, textTop, null)
            textLeft = if (AppUtils2.isRtlSupported()) {
                if (width - targetRect.left < textWidth) {
                    width - textWidth
                } else {
                    targetRect.left
                }
            } else {
                // Right-aligns the text to the target's right edge unless it would pass
                // arrowMargin, then pins it at arrowMargin.
                if (textWidth >= targetRect.right - arrowMargin) {
                    arrowMargin.toFloat()
                } else {
                    (targetRect.right - textWidth).toInt().toFloat()
                }
            }
            textTop = targetRect.bottom + currentHand.height + ViewUtils2.dpToPx(14f)
        } else {
            textLeft = targetRect.right - currentHand.width - ViewUtils2.dpToPx(8f)
            // RESTORE step: if hand plus 6 dp does not fit above the target, switch to the bottom
            // hand and put hand and text below; otherwise stack text, two text heights tall, and
            // hand above. The switch lasts until the next attachTo.
            textTop = if (targetRect.top < currentHand.height + ViewUtils2.dpToPx(6f)) {
                currentHand = bottomHand
                targetRect.bottom + currentHand.height + ViewUtils2.dpToPx(14f)
            } else {
                targetRect.top - currentHand.height - textHeight * 2 - ViewUtils2.dpToPx(6f)
            }
            canvas.drawBitmap(currentHand, textLeft,
               if (targetRect.top < currentHand.height + ViewUtils2.dpToPx(6f)) {
                   targetRect.bottom + ViewUtils2.dpToPx(16f)
               } else {
                   targetRect.top - currentHand.height - ViewUtils2.dpToPx(8f)
               },
                null)
            textLeft = if (AppUtils2.isRtlSupported()) {
                if (targetRect.right - textWidth * 4 / 9 < 0) {
                    arrowMargin.toFloat()
                } else {
                    targetRect.right - textWidth * 4 / 9
                }
            } else {
                // Text starts 4/9 of its width left of targetRect.right, clamped to arrowMargin.
                // Example: right 900 and textWidth 900 give 500.
                if (textWidth * 4 / 9 >= targetRect.right - arrowMargin) {
                    arrowMargin.toFloat()
                } else {
                    targetRect.right - textWidth * 4 / 9
                }
            }
        }

        canvas.save()
        canvas.translate(textLeft, textTop)
        textLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Every event is consumed. On release, the final state clicks the target if the touch lies in
     * targetRect and then dismisses; any earlier state advances the guide.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (pageMoved && targetPending) {
                val x = event.x
                val y = event.y
                if (targetRect.contains(x, y)) {
                    targetView?.callOnClick()
                }
                dismiss()
            } else {
                showGuide()
            }
        }
        return true
    }

}
