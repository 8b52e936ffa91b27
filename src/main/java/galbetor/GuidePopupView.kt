/*
 * Shows a two-stage guide bubble pinned to an anchor. Each anchor update builds or refreshes one
 * inflated popup, and a chain of animation listeners moves step from 0 to 1 to 2. In the first
 * stage the popup shows a row of image slots filled from the setTorneDor strings, and these fly in
 * from the anchor once the bubble has grown. Dismissing that stage sends the slots back one by
 * one, shrinks the popup and shows it again with the second title. Dismissing the second stage
 * reports the step to the dismiss listener and removes the overlay. Every animation is stored in
 * currentAnimation, so touches and removal are ignored while one runs.
 */
package galbetor

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R

class GuidePopupView(context: Context) : AnchorOverlay(context) {

    /**
     * Stage counter: 0 until the first bubble finishes growing in, 1 while the app row stage is
     * showing, 2 for the second title.
     */
    private var step = 0
    /**
     * Strings set by setTorneDor; each index fills the matching image slot in the app row, in
     * order.
     */
    private val torneDor = mutableListOf<String>()
    /**
     * Computed once when the popup is first inflated and reused as the horizontal pivot for both
     * scale animations.
     */
    private var popupWidth = 0f
    /**
     * Every child of the app row captured in step 0, including slots left empty; the fly-in and
     * fly-out chains walk it by index.
     */
    private val shownViews = mutableListOf<View>()
    /**
     * Inflated on the first updatePopup and kept afterwards, so later updates only refresh its
     * text, position and show animation.
     */
    private var popupView: View? = null
    private var dismissListener: Invokable2? = null
    /**
     * Last animation started on the popup or on an app slot; touches and removeFromActivity are
     * refused while it has started and not ended.
     */
    private var currentAnimation: Animation? = null
    private val dismissRunnable = Runnable {
        timeoutDismiss()
    }

    init {
        clipChildren = false
        clipToPadding = false
        // Removed on the first anchor update, so an overlay whose anchor never arrives within 5000
        // ms dismisses itself and reports step 0.
        postDelayed(dismissRunnable, 5000)
    }

    private fun timeoutDismiss() {
        notifyDismiss()
    }

    private fun updatePopup() {
        // True when the anchor's centre lies in the lower half of this overlay; the popup then
        // sits above the anchor with the bottom arrow, otherwise below it with the top arrow.
        // Example: height 2000 and anchor centre 1500 give true.
        val popupAnchorTop =
            anchorRect.centerY() > measuredHeight / 2


        //init popup
        if (popupView == null) {
            popupWidth =
                resources.getDimension(dimen.lib_percent_111dp) * 2

            val marginStart =
                resources.getDimension(dimen.lib_percent_23dp).toInt()
            // Largest left margin that still leaves marginStart free on the right edge.
            val marginEnd =
                (screenWidth - popupWidth - marginStart).toInt()

            val popupContentView =
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_launcher_guide_popup, this, false)

            val bottomIndicate =
                popupContentView.findViewById<View>(R.id.ivBottom)

            val topIndicate =
                popupContentView.findViewById<View>(R.id.ivTop)

            val popupLp =
                popupContentView.layoutParams as FrameLayout.LayoutParams

            popupLp.width = popupWidth.toInt()
            var leftMargin =
                (anchorRect.centerX() - popupWidth / 2).toInt()

            // Clamp example: screen 1080, popupWidth 600 and marginStart 60 give marginEnd 420; an
            // anchor centred at 900 wants 600 and is clamped to 420, one centred at 200 wants -100
            // and becomes 60.
            if (leftMargin < marginStart) {
                leftMargin = marginStart
            }

            if (leftMargin > marginEnd) {
                leftMargin = marginEnd
            }
            popupLp.leftMargin = leftMargin
            // Shifts the arrow, minus the lib_percent_10dp dimension, so it still points at the
            // anchor centre after the popup was clamped; with the clamp example it is 900 - 420
            // minus that dimension.
            val popupIndicateMargin =
                (anchorRect.centerX() - leftMargin - resources.getDimension(dimen.lib_percent_10dp)).toInt()
            popupContentView.layoutParams = popupLp


            // Only the arrow on the anchor's side is made visible; the other keeps the visibility
            // set by the layout.
            if (popupAnchorTop) {
                bottomIndicate.visibility = VISIBLE
                val bottomIndicateLp =
                    bottomIndicate.layoutParams as ViewGroup.MarginLayoutParams
                bottomIndicateLp.leftMargin = popupIndicateMargin
                bottomIndicate.layoutParams = bottomIndicateLp
            } else {
                topIndicate.visibility = VISIBLE
                val topIndicateLp =
                    topIndicate.layoutParams as ViewGroup.MarginLayoutParams
                topIndicateLp.leftMargin = popupIndicateMargin
                topIndicate.layoutParams = topIndicateLp
            }

            popupView = popupContentView
            val button =
                popupContentView.findViewById<View>(R.id.tvOk)

            val ivClose =
                popupView?.findViewById<View>(R.id.ivClose)

            // Both the OK button and the close icon go through the guarded removeFromActivity, so
            // taps during step 0 or a running animation do nothing.
            button?.setOnClickListener { view: View? ->
                this.onOkClicked(
                    view
                )
            }
            ivClose?.setOnClickListener { view: View? ->
                this.onCloseClicked(
                    view
                )
            }
        }
        popupView?.apply {
            val title = findViewById<TextView>(R.id.tvTitle)
            val apps = findViewById<LinearLayout>(R.id.llApps)

            if (step == 0) {
                title.text = buildBoldTitle(R.array.launcher_guide_first, 1)
                apps.visibility = VISIBLE
                shownViews.clear()
                val childCount = apps.childCount
                for (index in 0 until childCount) {
                    val child = apps.getChildAt(index)
                    // Slot example: 4 slots and 6 strings fill slots 0 to 2 with icons and slot 3
                    // with the more icon; exactly 4 strings fill all four with icons; 2 strings
                    // fill slots 0 and 1 and clear the images of slots 2 and 3.
                    if (index < torneDor.size && child is ImageView) {
                        val isMoreView = index == apps.childCount - 1 && torneDor.size > index + 1
                        if (isMoreView) {
                            child.setImageResource(R.drawable.ic_launcher_guide_more)
                        } else {
                            loadAppIcon(child, torneDor[index])
                        }
                    } else {
                        if (child is ImageView) {
                            child.setImageDrawable(null)
                        }
                    }
                }
                // All slots start invisible and are revealed one at a time by animateAppIn after
                // the bubble finishes growing; shownViews is cleared first, so a repeated step 0
                // update does not add duplicates.
                apps.children.forEach { child ->
                    child.visibility = INVISIBLE
                    shownViews.add(child)
                }
            } else {
                // Later stages drop the app row; shownViews keeps its step 0 contents.
                title.text = buildBoldTitle(R.array.launcher_guide_second, 1)
                apps.visibility = GONE
            }


            // Overlay height is captured for the bottom margin; measure(0, 0) uses unspecified
            // specs, so the popup reports its wrap-content size before the animations read
            // measuredHeight.
            val mTop = this@GuidePopupView.measuredHeight
            measure(0, 0)
            //init position
            val popupLp =
                layoutParams as FrameLayout.LayoutParams
            // Above the anchor, bottomMargin = height - anchorRect.top puts the popup's bottom
            // edge at the anchor's top, e.g. 2000 - 1400 = 600; below it, the top edge starts at
            // the anchor's bottom.
            if (popupAnchorTop) {
                popupLp.gravity = Gravity.LEFT or Gravity.BOTTOM
                popupLp.bottomMargin =
                    (mTop - anchorRect.top).toInt()
            } else {
                popupLp.gravity = Gravity.LEFT or Gravity.TOP
                popupLp.topMargin = anchorRect.bottom.toInt()
            }
            layoutParams = popupLp

            // Inside apply, childCount resolves to the overlay's because a plain View has none;
            // the popup is added only while the overlay is empty, so repeated updates do not add
            // it twice.
            if (childCount == 0) {
                this@GuidePopupView.addView(this)
            }


            showPopup()
        }

    }

    /**
     * Joins every string of the array and bolds the first match of the element at boldIndex in the
     * joined text. For example, ["Tap ", "here", " now"] with index 1 gives "Tap here now", bold
     * from 4 to 8; if that text also appears in an earlier element, the earlier match is the one
     * bolded.
     */
    private fun buildBoldTitle(txtArr: Int, boldIndex: Int): SpannableString {
        val arr = context.resources.getStringArray(txtArr)
        val sb = StringBuilder()

        arr.forEach { sb.append(it) }
        val spannable = SpannableString(sb)
        val boldStyle = StyleSpan(Typeface.BOLD)

        spannable.setSpan(
            boldStyle,
            sb.indexOf(arr[boldIndex]),
            sb.indexOf(arr[boldIndex]) + arr[boldIndex].length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Neither click handler uses its view argument.
     */
    private fun onOkClicked(view: View?) {
        removeFromActivity()

    }

    private fun onCloseClicked(view: View?) {
        //remove
        removeFromActivity()
    }

    private fun loadAppIcon(iv: ImageView, packName: String) {
        C4.OooO00o(iv)
            .OooOo0O(PackageNameModel(packName))
            .o0Oo0oo(iv)
        // Scales red, green and blue by 0.95 and keeps alpha, dimming each icon slightly; a white
        // channel of 255 becomes about 242.
        val colorMatrix = ColorMatrix()
        val b: Float = 0.95f
        colorMatrix.set(
            floatArrayOf(
                b, 0f, 0f, 0f, 0f,
                0f, b, 0f, 0f, 0f,
                0f, 0f, b, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        iv.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    private fun showPopup() {
        popupView?.apply {
            measure(0, 0)
            // Grows from zero about the popup's bottom centre, whichever side of the anchor it
            // sits on; the scale runs 300 ms and the fade 200 ms in one set.
            val scaleAnim =
                ScaleAnimation(
                    0f,
                    1f,
                    0f,
                    1f,
                    popupWidth / 2,
                    measuredHeight.toFloat()
                )
            scaleAnim.duration = 300
            val alphaAnim =
                AlphaAnimation(
                    0f,
                    1f
                )
            alphaAnim.duration = 200
            // Passing true makes both animations share the set's interpolator.
            val animationSet =
                AnimationSet(true)
            animationSet.addAnimation(scaleAnim)
            animationSet.addAnimation(alphaAnim)

            animationSet.setAnimationListener(ShowPopupListener(this, this@GuidePopupView))
            currentAnimation = animationSet
            startAnimation(animationSet)
        }
    }

    /**
     * Mirror of showPopup; HidePopupListener decides at the end whether to show the second stage
     * or dismiss.
     */
    private fun hidePopup() {
        popupView?.apply {
            val scaleAnim =
                ScaleAnimation(
                    1f,
                    0f,
                    1f,
                    0f,
                    popupWidth / 2,
                    measuredHeight.toFloat()
                )
            scaleAnim.duration = 300
            val alphaAnim =
                AlphaAnimation(1f, 0f)
            alphaAnim.duration = 200
            val animationSet =
                AnimationSet(true)

            animationSet.addAnimation(scaleAnim)
            animationSet.addAnimation(alphaAnim)

            animationSet.setAnimationListener(HidePopupListener(this, this@GuidePopupView))
            currentAnimation = animationSet
            startAnimation(animationSet)
        }
    }


    /**
     * Flies slot index toward the anchor while fading to 0.3; its listener starts the next slot,
     * so the slots leave one after another, 200 ms each.
     */
    private fun animateAppOut(index: Int) {
        val view = shownViews[index]
        val location = IntArray(2)
        view.getLocationOnScreen(location)


        val fadeOut =
            AlphaAnimation(1f, 0.3f)
        fadeOut.duration = 200

        // The end offset moves the slot's centre to the anchor's centre horizontally and to a
        // quarter of the anchor's height above its centre vertically. Example: anchor centre (540,
        // 1500), height 200, slot at screen (200, 900) sized 120 gives dx = 540 - 200 - 60 = 280
        // and dy = 1500 - 50 - 900 - 60 = 490.
        val translateOut =
            TranslateAnimation(
                TranslateAnimation.ABSOLUTE,
                0f,
                TranslateAnimation.ABSOLUTE,
                (anchorRect.centerX() - location[0] - view.measuredWidth / 2).toFloat(),
                TranslateAnimation.ABSOLUTE,
                0f,
                TranslateAnimation.ABSOLUTE,
                (anchorRect.centerY() - anchorRect.height() / 4 - location[1] - view.measuredHeight / 2).toFloat()
            )
        translateOut.duration = 200

        val animationSet =
            AnimationSet(true)
        animationSet.addAnimation(translateOut)
        animationSet.addAnimation(fadeOut)

        animationSet.setAnimationListener(HideAppListener(view, index, this))
        currentAnimation = animationSet
        view.startAnimation(animationSet)
    }

    /**
     * Reverse of animateAppOut: starts at the same anchor point at 0.3 alpha and lands at the
     * slot's own place.
     */
    private fun animateAppIn(index: Int) {
        val view = shownViews[index]
        val location = IntArray(2)
        view.getLocationOnScreen(location)


        val fadeIn =
            AlphaAnimation(0.3f, 1f)
        fadeIn.duration = 200
        val translateIn =
            TranslateAnimation(
                TranslateAnimation.ABSOLUTE,
                (anchorRect.centerX() - location[0] - view.measuredWidth / 2).toFloat(),
                TranslateAnimation.ABSOLUTE,
                0f,
                TranslateAnimation.ABSOLUTE,
                (anchorRect.centerY() - anchorRect.height() / 4 - location[1] - view.measuredHeight / 2).toFloat(),
                TranslateAnimation.ABSOLUTE,
                0f
            )
        translateIn.duration = 200

        val animationSet =
            AnimationSet(true)
        animationSet.addAnimation(translateIn)
        animationSet.addAnimation(fadeIn)

        animationSet.setAnimationListener(ShowAppListener(view, index, this))
        currentAnimation = animationSet
        view.startAnimation(animationSet)
    }

    /**
     * Hit test in screen coordinates from the view's on-screen origin and measured size, edges
     * included; a null view never matches.
     */
    private fun isPointInView(view: View?, x: Float, y: Float): Boolean {
        view ?: return false
        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray)
        val left = intArray[0].toFloat()
        val top = intArray[1].toFloat()
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return y >= top && y <= bottom && x >= left && x <= right
    }

    /**
     * Reports the current step, then calls the parent removal directly, skipping this class's step
     * and animation guards.
     */
    private fun notifyDismiss() {
        dismissListener?.invoke(step)
        super.removeFromActivity()

    }

    /**
     * Cancelling the timeout here means that once any anchor update arrives, the overlay stays
     * until the user dismisses it.
     */
    override fun onAnchorUpdated() {
        removeCallbacks(dismissRunnable)
        updatePopup()

    }

    /**
     * Refuses while step is 0 or an animation runs. In step 1 with app slots, the fly-out chain
     * runs first; otherwise the popup shrinks at once. Returns true only in step 2, whose hide
     * animation then ends in notifyDismiss.
     */
    override fun removeFromActivity(): Boolean {
        if (step == 0) return false

        if (currentAnimation?.let { it.hasStarted() && !it.hasEnded() } == true) {
            return false
        }

        if (step == 1 && shownViews.size > 0) {
            animateAppOut(0)
        } else {
            hidePopup()
        }

        return step == 2
    }

    /**
     * Moves to step 1 only while still at step 0 with nothing added yet; a later anchor update
     * then builds the second-stage popup directly, and the app row stage is skipped.
     */
    fun activate() {
        if (step == 0 && this@GuidePopupView.childCount == 0) {
            step++
            return
        }
    }

    /**
     * Consumes every touch during step 0 and while an animation runs. Touches on the popup go to
     * its own onTouchEvent. On ACTION_DOWN, a press inside the anchor clicks it and dismisses at
     * once. Any other press starts removal, and in step 2 that press is not consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (step == 0) return true

        if (currentAnimation?.let { it.hasStarted() && !it.hasEnded() } == true) {
            return true
        }

        if (isPointInView(popupView, event.rawX, event.rawY)) {
            popupView?.onTouchEvent(event)
            return true
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            if (anchorRect.contains(event.x, event.y)) {
                // With no anchorView, the press is consumed and nothing else happens.
                anchorView?.let {
                    it.callOnClick()
                    notifyDismiss()
                }
            } else {
                removeFromActivity()
                // The call above only starts animations and leaves step unchanged, so this checks
                // the stage the press arrived in.
                if (step == 2 && parent is ViewGroup) {
                    return false
                }
            }
        }

        return true
    }

    fun setDismissListener(listener: Invokable2) {
        dismissListener = listener
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the popup; takes effect
     * on the next step 0 update.
     */
    fun setTorneDor(apps: List<String>) {
        torneDor.clear()
        torneDor.addAll(apps)
    }

    /**
     * Nested rather than inner, yet it reads the outer class's private members through vn, as
     * Kotlin allows. Hides each slot as its animation finishes and starts the next; after the last
     * slot, the popup shrinks.
     */
    class HideAppListener(
        private val view: View,
        private val index: Int,
        private val vn: GuidePopupView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {

            view.visibility = INVISIBLE
            //animate next
            if (index < vn.shownViews.size - 1) {
                vn.animateAppOut(index + 1)
            } else {
                //last, hide popup
                vn.hidePopup()
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            //donothing
        }

    }

    /**
     * Chains the fly-in animations along shownViews; nothing follows the last slot.
     */
    class ShowAppListener(
        private val view: View,
        private val index: Int,
        private val vn: GuidePopupView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {

            view.visibility = VISIBLE
            //animate next
            if (index < vn.shownViews.size - 1) {
                vn.animateAppIn(index + 1)
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            //donothing
        }

    }

    /**
     * After the shrink, step 1 rebuilds and shows the popup again as the second stage, and step 2
     * reports and removes the overlay.
     */
    class HidePopupListener(
        private val view: View,
        private val vn: GuidePopupView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {

            view.visibility = GONE
            if (vn.step == 1) {
                vn.updatePopup()
            }
            if (vn.step == 2) {
                vn.notifyDismiss()
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            //donothing
        }

    }

    /**
     * Apart from activate, this is where step advances: each finished show moves 0 to 1 or 1 to 2,
     * and on reaching 1 the app slots start flying in.
     */
    class ShowPopupListener(
        private val view: View,
        private val vn: GuidePopupView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {

            view.visibility = VISIBLE
            vn.step++
            trackGuideBubble(vn.step)
            if (vn.step == 1 && vn.shownViews.size > 0) {
                vn.animateAppIn(0)
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            //donothing
        }

    }
}
