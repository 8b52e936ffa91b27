/*
 * Draws a dimmed guide overlay over the launcher that lights up one desktop icon at a time with a
 * hand pointer and a caption, across two steps that end when the layer is dismissed. showOnTarget
 * asks findTarget for the next view, either the RecentItemHolder restore item or the RESTORE
 * shortcut (scrolling the Desktop to its page first), then highlights it through
 * showHideAppHighlight or showRestoreHighlight. Those set hideAppPending and restorePending, which
 * together with rightToLeft choose the caption, hand bitmap, measure width and label position used
 * in onDraw. Once both flags are set, a tap forwards the click to the anchor if it lands inside
 * the mask and dismisses; earlier taps advance to the next target.
 */
package com.calculator.velrevel.soldemex.gallery.guide

import galbetor.AppLogger
import galbetor.DimensUtils
import galbetor.FileDeleter
import galbetor.LauncherItem
import galbetor.RecentItemHolder
import galbetor.dpToPx

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.ixrazo.launcher.preference.LauncherPreferences
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.tornedor.HideAppSettings
import com.calculator.velrevel.tornedor.HideAppTracker
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut
import com.calculator.velrevel.launcher.widget.desktop.Desktop
import com.calculator.velrevel.launcher.widget.item.AppItemView
import com.calculator.velrevel.views.MaskView

import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class RestoreHighLightLayer(
    context: Context,
    val desktop: Desktop,
    val rootView: ViewGroup,
    val finishCallback: () -> Unit) : MaskView(context) {


    /**
     * When guideStep() returns 1, the first showOnTarget takes the RecentItemHolder branch and the
     * second takes the RESTORE shortcut; otherwise the order is reversed. Either way both pending
     * flags are set after two steps.
     */
    private val rightToLeft = HideAppSettings.guideStep() == 1
    private var handBitmap: Bitmap? = null
    private val targetRect = RectF()

    private var hideAppPending = false
    private var restorePending = false

    private var textWidth = 0f
    private var textHeight = 0f
    /**
     * The side-hand drawable turned 180 degrees, decoded only on first use; bottomHand is the same
     * drawable unrotated.
     */
    private val topHand: Bitmap by lazy {
        val matrix = Matrix()
        matrix.setRotate(180f)
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_hand_side
        )
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    private val bottomHand: Bitmap by lazy {
        BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_hand_side
        )
    }
    /**
     * 26dp converted to pixels and truncated, e.g. 78 px at density 3.0; used as the minimum left
     * inset for the caption.
     */
    private val edgeMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics).toInt()

    /**
     * The wide width is screen width minus 20dp minus edgeMargin, e.g. 1080 - 60 - 78 = 942 px at
     * density 3.0. Otherwise it is four ninths of the measured caption width, e.g. 900 gives 400.
     */
    override fun getMeasureWidth(): Int {
        return if (rightToLeft && hideAppPending && !restorePending ||
            !rightToLeft && restorePending && hideAppPending) {
            resources.displayMetrics.widthPixels - DimensUtils.dpToPxInt(20) - edgeMargin
        } else (textWidth * 4 / 9).roundToInt()
    }

    /**
     * Picks between two caption strings with the same state test that chooses the width here and
     * the hand bitmap in showHighlight, so text, width and pointer always change together.
     */
    override fun getSourceText(): CharSequence {
        return if (rightToLeft && hideAppPending && !restorePending ||
            !rightToLeft && restorePending && hideAppPending) {
            resources.getString(2131953945)
        } else {
            resources.getString(2131953943)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A mask whose left edge is at or below zero hides the whole layer and skips all drawing.
        if (maskRect.left <= 0) {
            visibility = GONE
            return
        }
        canvas.save()
        paint.color = Color.parseColor("#B2000000")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        val anchorView = anchorView
        // Redraws the anchor's icon on top of the dim at the mask's top-left corner, so the icon
        // looks lit through the overlay.
        if (anchorView is AppItemView) {
            val drawable = anchorView.icon
            val iconSize = anchorView.iconSize
            drawable.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
            canvas.translate(maskRect.left, maskRect.top)
            drawable.draw(canvas)
            // The outer restore further down balances the save made before the dim when the anchor
            // is not an AppItemView, and the second save here when it is.
            canvas.restore()

            canvas.save()
            val textLayout = anchorView.layoutBuilder
            if (textLayout != null) {
                val textContainerWidth = anchorView.width
                val textContainerHeight = anchorView.height
                canvas.translate(targetRect.left, targetRect.top)
                // Centres the anchor's own label horizontally and drops it just under the icon.
                // For example, width 200, layout width 120, height 240 and icon 96 give an offset
                // of (40, 168).
                canvas.translate((textContainerWidth - textLayout.width) / 2f,
                    textContainerHeight / 2f + iconSize / 2f)
                textLayout.draw(canvas)
            }
        }
        canvas.restore()
        var handX: Float
        var handY: Float
        val labelY: Float
        val labelX: Float
        if (rightToLeft && hideAppPending && !restorePending ||
            !rightToLeft && restorePending && hideAppPending) {
            // The hand sits 8dp in from the mask's right edge and 16dp below it; showHighlight
            // chose bottomHand for this state. The !! relies on showHighlight having run first.
            handX = maskRect.right - handBitmap!!.width - dpToPx(8f)
            handY = maskRect.bottom
            handY += dpToPx(16f)
            canvas.drawBitmap(handBitmap!!, handX, handY, null)

            // While FileDeleter.isBusy() is true, the label starts at the mask's left edge, pulled
            // back so it ends at the view's right edge if it would not fit. Otherwise it is
            // right-aligned to the mask, falling back to edgeMargin. For example, right 300, text
            // 500 and margin 78 give 78, since 500 >= 222.
            labelX = if (FileDeleter.isBusy()) {
                if (width - maskRect.left < textWidth) width - textWidth else maskRect.left
            } else if (textWidth >= maskRect.right - edgeMargin) {
                edgeMargin.toFloat()
            } else (maskRect.right - textWidth).toInt().toFloat()
            labelY = maskRect.bottom + handBitmap!!.height + dpToPx(14f)
        } else {
            handX = maskRect.right - handBitmap!!.width - dpToPx(8f)
            // Not enough room above the target: point at it from below instead
            if (maskRect.top < handBitmap!!.height + dpToPx(6f)) {
                // Swaps in the unrotated hand; this replacement stays until the next showHighlight
                // picks a bitmap again.
                handBitmap = bottomHand
                labelY = maskRect.bottom + handBitmap!!.height + dpToPx(14f)
                handY = maskRect.bottom + dpToPx(16f)
                canvas.drawBitmap(handBitmap!!, handX, handY, null)
            } else {
                // Places the caption above the hand, leaving two text heights plus 6dp of room.
                labelY = maskRect.top - handBitmap!!.height - textHeight * 2 - dpToPx(6f)
                handY = maskRect.top - handBitmap!!.height - dpToPx(8f)
                canvas.drawBitmap(handBitmap!!, handX, handY, null)
            }
            // Uses the same four-ninths width as getMeasureWidth, so the caption's right edge
            // meets the mask's right edge. For example, text 900 gives 400; with mask right 350,
            // both branches fall back to edgeMargin.
            labelX = if (FileDeleter.isBusy()) {
                if (maskRect.right - textWidth * 4 / 9 < 0) {
                    edgeMargin.toFloat()
                } else {
                    maskRect.right - textWidth * 4 / 9
                }
            } else if (textWidth * 4 / 9 < maskRect.right - edgeMargin) {
                maskRect.right - textWidth * 4 / 9
            } else {
                edgeMargin.toFloat()
            }
        }

        canvas.save()
        canvas.translate(labelX, labelY)
        // This is the inherited caption layout, not the block-local anchor label drawn earlier.
        textLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * finishCallback runs after the base dismissal on every path that ends the guide: the final
     * tap, a missing target, or showOrFinish.
     */
    override fun dismiss() {
        super.dismiss()
        finishCallback.invoke()
    }

    // Re-measures the highlight around the current anchor
    override fun refreshHighlight() {
        showHighlight(anchorView, radius)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP acts, but every event is consumed, so touches never reach the launcher
        // beneath the overlay.
        if (event.action == MotionEvent.ACTION_UP) {
            if (hideAppPending && restorePending) {
                val x = event.x
                val y = event.y
                if (maskRect.contains(x, y)) {
                    anchorView?.callOnClick()
                }
                dismiss()
            } else {
                showOnTarget()
            }
        }
        return true
    }

    /**
     * Reads a preference in the form "pos,row,col" and returns pos only when there are exactly
     * three non-empty parts. For example, "2,1,3" gives 2 and "2,,3" gives -1. A non-numeric pos
     * throws, is caught, and also gives -1.
     */
    private fun getFirstHiddenAppPosition(): Int {
        val hiddenAppPosInfo = LauncherPreferences.getInstance(VelreVelApplication.AppHolder.getApp())
            .prefs.getFirstHiddenAppPosInfo()
        if (!TextUtils.isEmpty(hiddenAppPosInfo)) {
            try {
                val infos = hiddenAppPosInfo.split(",")
                if (infos.size == 3) {
                    val pos = infos[0]
                    val row = infos[1]
                    val col = infos[2]
                    if (!TextUtils.isEmpty(pos) && !TextUtils.isEmpty(row) && !TextUtils.isEmpty(col)) {
                        return pos.toInt()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return -1
    }

    /**
     * The flag is set at once, before the posted block runs, so showHighlight and getSourceText
     * inside it already see the new state. If the layer is already in rootView it is re-measured
     * and redrawn; otherwise it is attached and added.
     */
    private fun showHideAppHighlight(view: View) {
        view.post {
            if (rootView.indexOfChild(this) > -1) {
                showHighlight(view, 19f)
                invalidate()
            } else {
                attachTo(view, 19f)
                rootView.addView(this)
            }
            HideAppTracker.onGuideShown()
        }
        hideAppPending = true
    }

    /**
     * Mirrors showHideAppHighlight, but sets restorePending and reports through the restore
     * tracker call.
     */
    private fun showRestoreHighlight(view: View) {
        view.post {
            if (rootView.indexOfChild(this) > -1) {
                showHighlight(view, 19f)
                invalidate()
            } else {
                attachTo(view, 19f)
                rootView.addView(this)
            }
            HideAppTracker.onRestoreGuideShown()
        }
        restorePending = true
    }

    /**
     * Uses the same branch test as showOnTarget, so the view found here is the one that branch
     * highlights. The callback runs at once, except when the Desktop has to scroll.
     */
    fun findTarget(callback: (View?) -> Unit) {
        if (rightToLeft && !hideAppPending || restorePending) {
            val button = RecentItemHolder.getRestoreItem()
            val targetView = if (button != null) {
                var view: View? = null
                try {
                    // The item's view is looked up before any page switch. Any exception leaves
                    // view as whatever was found by then, possibly null.
                    val firstHiddenAppPos = getFirstHiddenAppPosition()
                    view = desktop.findViewForItem(button)
                    if (firstHiddenAppPos >= 0 && firstHiddenAppPos != desktop.currentItem) {
                        desktop.setCurrentItem(firstHiddenAppPos, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                view
            } else null
            callback.invoke(targetView)
        } else {
            val targetView: View? = desktop.findShortcutView(LauncherShortcut.Shortcut.RESTORE)
            if (targetView != null) {
                val tag = targetView.tag
                if (tag is LauncherItem) {
                    val position = tag.getPagePosition()
                    if (position != desktop.currentItem) {
                        // Removing the layer keeps it off the page while it moves; the later
                        // highlight re-adds it because indexOfChild then returns -1.
                        if (rootView.indexOfChild(this) > -1) {
                            rootView.removeView(this)
                        }
                        desktop.post {
                            // A one-shot listener: once scrolling settles it delivers the target,
                            // unregisters itself and re-enables the scrolling that was locked just
                            // before scrollToPage.
                            desktop.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
                                override fun onPageScrollStateChanged(state: Int) {
                                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                                        callback.invoke(targetView)
                                        desktop.removeOnPageChangeListener(this)
                                        desktop.setCanScroll(true)
                                    }
                                }
                            })
                            desktop.setCanScroll(false)
                            desktop.scrollToPage(position, false)
                        }
                    } else {
                        callback.invoke(targetView)
                    }
                } else {
                    callback.invoke(null)
                }
            } else {
                callback.invoke(null)
            }
        }
    }


    /**
     * A missing target ends the guide through dismiss. resetGuide is called only on the
     * RESTORE-shortcut branch, while setGuideShowing(false) follows either highlight.
     */
    fun showOnTarget() {
        findTarget {targetView ->
            if (targetView == null) {
                AppLogger.logDebugMessage(message = "Alex findTarget null")
                dismiss()
                return@findTarget
            }
            if (rightToLeft && !hideAppPending || restorePending) {
                showHideAppHighlight(targetView)
            } else {
                showRestoreHighlight(targetView)
                HideAppSettings.resetGuide()
            }
            HideAppSettings.setGuideShowing(false)
        }
    }

    /**
     * Follows the same rule as a tap, but without forwarding a click to the anchor.
     */
    fun showOrFinish() {
        if (hideAppPending && restorePending) {
            dismiss()
        } else {
            showOnTarget()
        }
    }

    /**
     * A null target is ignored and leaves every field unchanged. The caption is measured from
     * sourceText using the current flags, so the pending flag must be set before this runs.
     */
    fun showHighlight(targetView: View?, targetRadius: Float) {
        if (targetView != null) {
            anchorView = targetView
            radius = targetRadius
            val text = sourceText.toString()
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            textWidth = bounds.width().toFloat()
            textHeight = bounds.height().toFloat()
            handBitmap = if (rightToLeft && hideAppPending && !restorePending ||
                !rightToLeft && restorePending && hideAppPending) bottomHand else topHand
            val window = IntArray(2)
            targetView.getLocationInWindow(window)
            val targetViewX = window[0].toFloat()
            val targetViewY = window[1].toFloat()
            if (targetView is AppItemView) {
                // The mask is centred on the view's measured size in window coordinates and
                // shifted 2dp down. For example, width 200, measured width 180 and x 100 give left
                // 110 and right 290.
                maskRect.left = (targetView.width - targetView.measuredWidth) / 2f + targetViewX
                maskRect.top = (targetView.height - targetView.measuredHeight) / 2f + targetViewY +
                        dpToPx(2f)
                maskRect.right = maskRect.left + targetView.measuredWidth
                maskRect.bottom = maskRect.top + targetView.measuredHeight
                targetRect.left = targetViewX
                targetRect.top = targetViewY
                targetRect.right = targetView.width.toFloat()
                targetRect.bottom = targetView.height.toFloat()
            }
            updateTextLayout()
        }
    }
}
