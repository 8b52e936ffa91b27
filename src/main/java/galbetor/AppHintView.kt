/*
 * Shows a two-step guide bubble next to the region given by bounds. createPopupWindow places the
 * popup above or below that region and fills it. showPopup scales it in and advances state; in the
 * first step, showIcon then brings each app icon out from a point inside the region, one after
 * another. removeSelf or a touch outside the region runs the reverse: a hideIcon chain that ends
 * in hidePopup, whose end either builds the second bubble or reports state to the dismiss listener
 * and removes the view. state, iconViews and currentAnimation are shared by these animation
 * callbacks, and touches and removal are ignored while state is 0 or an animation is running.
 */
package galbetor

import android.annotation.SuppressLint
import com.calculator.velrevel.R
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

@SuppressLint("ViewConstructor")
class AppHintView @JvmOverloads constructor(context: Context) : OverlayAdView(context) {
    /**
     * Auto-dismiss posted from init after 5000 ms; onBoundsChanged cancels it, so it only fires if
     * no bounds arrive in time.
     */
    private val dismissRunnable = Runnable {
        fireDismissListener()
    }

    /*
     0 - nothing
     1 - first bubble
     2 - second bubble
     */
    private var state = 0
    /**
     * Every child of the appIcons row, in layout order, filled only while building the first
     * bubble; the show and hide chains walk it by index.
     */
    private val iconViews = mutableListOf<View>()
    /**
     * Package names in the order they fill the icon slots; kept as a copy, so later changes to the
     * caller's list have no effect.
     */
    private val torneDor = mutableListOf<String>()
    private var popupView: View? = null
    /**
     * Set once, when the popup is first inflated, and used both as its layout width and for the
     * horizontal pivot of the scale animations.
     */
    private var popupWidth = 0f
    /**
     * The most recently started animation; removeSelf and onTouchEvent treat "started but not
     * ended" as busy and do nothing.
     */
    private var currentAnimation: Animation? = null

    /**
     * Receives state as it is when the view dismisses itself, so the listener can tell how far the
     * guide got.
     */
    private var dismissListener: ((Int) -> Unit)? = null

    init {
        clipChildren = false
        clipToPadding = false

        // Relies on the view's own handler, so the timer runs only while the view is attached.
        postDelayed(dismissRunnable, 5000L)
    }

    fun setTorneDor(list: List<String>) {
        torneDor.clear()
        torneDor.addAll(list)
    }

    /**
     * Moves icon index from its place toward the collapse point while fading it to 0.3, hides it,
     * then recurses to the next index; after the last icon it starts hidePopup.
     */
    private fun hideIcon(index: Int) {
        val animationTime = 200L
        val view = iconViews[index]
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)

        val alphaAnimation = AlphaAnimation(1f, 0.3f)
        alphaAnimation.duration = animationTime

        // Offset that puts the icon's centre on a point a quarter of the bounds height above the
        // bounds centre; e.g. bounds centre (200, 500), height 80, icon at screen (150, 300) and
        // 40×40 gives 200-150-20 = 30 and 500-20-300-20 = 160.
        val targetX = (bounds.centerX() - pos[0] - view.measuredWidth / 2).toFloat()
        val targetY = (bounds.centerY() - bounds.height() / 4 - pos[1] - view.measuredHeight / 2).toFloat()
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, targetX,
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, targetY)
        translateAnimation.duration = animationTime

        // true shares one interpolator between the move and the fade so both run in step.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.INVISIBLE

                if (index < iconViews.size - 1) {
                    hideIcon(index + 1)
                } else {
                    hidePopup()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        currentAnimation = animationSet
        view.startAnimation(animationSet)
    }

    /**
     * Shrinks the popup toward its bottom centre and fades it out; on end, state 1 means the first
     * bubble just closed, so the second is built, and state 2 ends the guide.
     */
    private fun hidePopup() {
        val view = popupView ?: return

        val animationTime = 300L
        val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f,
            popupWidth / 2f,
            view.measuredHeight.toFloat()
        )
        scaleAnimation.duration = animationTime

        val alphaAnimation = AlphaAnimation(1f, 0f)
        // Fade takes 200 ms of the 300 ms scale, so the popup is fully clear before it stops
        // shrinking.
        alphaAnimation.duration = animationTime * 2 / 3

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
                if (state == 1) {
                    createPopupWindow()
                }
                if (state == 2) {
                    fireDismissListener()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        currentAnimation = animationSet
        view.startAnimation(animationSet)
    }

    /**
     * Mirror of hideIcon: each icon starts at the collapse point at 0.3 alpha and moves back to
     * its layout place, then the next index follows; nothing runs after the last icon.
     */
    private fun showIcon(index: Int) {
        val animationTime = 200L
        val view = iconViews[index]
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)

        val alphaAnimation = AlphaAnimation(0.3f, 1f)
        alphaAnimation.duration = animationTime
        val targetX = (bounds.centerX() - pos[0] - view.measuredWidth / 2).toFloat()
        val targetY = (bounds.centerY() - bounds.height() / 4 - pos[1] - view.measuredHeight / 2).toFloat()
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.ABSOLUTE, targetX,
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, targetY,
            TranslateAnimation.ABSOLUTE, 0f)
        translateAnimation.duration = animationTime

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.VISIBLE
                if (index < iconViews.size - 1) {
                    showIcon(index + 1)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        currentAnimation = animationSet
        view.startAnimation(animationSet)
    }

    /**
     * Returns silently if no popup has been inflated yet.
     */
    private fun showPopup() {
        val view = popupView ?: return

        // Re-measures first because the content may have changed (text, icon row shown or gone),
        // and the pivot below uses the new height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val animationTime = 300L
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f,
            popupWidth / 2f,
            view.measuredHeight.toFloat()
            )
        scaleAnimation.duration = animationTime

        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = animationTime * 2 / 3

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.VISIBLE
                // The only place state advances after the bubble appears: 0→1 after the first
                // bubble, 1→2 after the second.
                state += 1
                TorneDorTracker.trackGuideBubble(state)

                // Icons fly out only after the first bubble has fully scaled in, and only if the
                // row was filled.
                if (state == 1 && iconViews.size > 0) {
                    showIcon(0)
                }

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        currentAnimation = animationSet
        view.startAnimation(animationSet)
    }

    /**
     * Builds or refreshes the popup for the current state, positions it against bounds and
     * animates it in. top is true when the bounds centre lies in the lower half of this view, in
     * which case the popup goes above the region.
     */
    @SuppressLint("RtlHardcoded")
    private fun createPopupWindow() {
        val top = bounds.centerY() > measuredHeight / 2
        // Horizontal placement and the arrow are set only on first inflation; later calls reuse
        // them and only redo the content and vertical placement.
        if (popupView == null) {
            popupWidth = resources.getDimension(R.dimen.dimen_20_dp) * 2f
            val view = LayoutInflater.from(context).inflate(R.layout.galbetor_app_hint, this, false)
            val ivBottom = view.findViewById<View>(R.id.viewLeft)
            val ivTop = view.findViewById<View>(R.id.viewRight)
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.width = popupWidth.toInt()
            val targetLeft = resources.getDimension(R.dimen.dimen_100_dp).toInt()
            // Centres the popup on the bounds, then clamps it between targetLeft and screenWidth -
            // popupWidth - targetLeft. If that range is inverted, the upper clamp wins because it
            // runs last.
            var leftMargin = (bounds.centerX() - popupWidth / 2f).toInt()
            leftMargin = leftMargin.coerceAtLeast(targetLeft)
            val targetRight = (screenWidth - popupWidth - targetLeft).toInt()
            leftMargin = leftMargin.coerceAtMost(targetRight)
            params.leftMargin = leftMargin
            // Arrow offset within the popup so it points at the bounds centre; e.g. centre 180 and
            // leftMargin 100 give 80 minus the dimen_17_5_dp dimension.
            val arrowMargin = (bounds.centerX() - leftMargin - view.resources.getDimension(R.dimen.dimen_17_5_dp)).toInt()
            view.layoutParams = params
            if (top) {
                ivBottom.visibility = View.VISIBLE
                val lp = ivBottom.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = arrowMargin
                ivBottom.layoutParams = lp
            } else {
                ivTop.visibility = View.VISIBLE
                val lp = ivTop.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = arrowMargin
                ivTop.layoutParams = lp
            }

            popupView = view
            val btnClose = view.findViewById<View>(R.id.btnClose)
            val overlayBg = popupView?.findViewById<View>(R.id.overlayBg)
            btnClose?.setOnClickListener {
                removeSelf()
            }
            overlayBg?.setOnClickListener {
                removeSelf()
            }
        }

        popupView?.apply {
            val textContent = findViewById<TextView>(R.id.textContent)
            val llApps = findViewById<LinearLayout>(R.id.appIcons)
            // State 0 fills the first bubble with text and app icons; any other state shows the
            // second text and removes the icon row from layout.
            if (state == 0) {
                textContent.text = buildHintText(R.array.guide_buble_apps, 1)
                llApps.visibility = View.VISIBLE
                iconViews.clear()
                for (i in 0 until llApps.childCount) {
                    val icon = llApps.getChildAt(i)
                    if (i < torneDor.size && icon is ImageView) {
                        // When more packages remain than slots, the last slot shows the "more"
                        // drawable; e.g. 4 slots and 6 packages load 3 icons plus "more", while 4
                        // packages load all 4.
                        if (i == llApps.childCount - 1 && torneDor.size > i + 1) {
                            icon.setImageResource(R.drawable.galbetor_bubble_more)
                        } else {
                            icon.loadDimmedIcon(torneDor[i])
                        }
                    } else if (icon is ImageView) {
                        // Slots beyond the package list are cleared so icons from earlier content
                        // do not show.
                        icon.setImageDrawable(null)
                    }
                }
                // All children start invisible and are registered, including empty slots, so
                // showIcon animates every slot in order.
                for (icon in llApps.children) {
                    icon.visibility = View.INVISIBLE
                    iconViews.add(icon)
                }
            } else {
                textContent.text = buildHintText(R.array.guide_buble_more, 1)
                llApps.visibility = View.GONE
            }

            // Taken from the outer view before the popup's own measure call, because inside apply
            // the unqualified members belong to the popup.
            val topHeight = this@AppHintView.measuredHeight
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val params = layoutParams as FrameLayout.LayoutParams
            // Above the region, the popup's bottom edge sits at bounds.top via a bottom margin
            // from this view's height; below it, the top edge sits at bounds.bottom.
            if (top) {
                params.gravity = Gravity.LEFT or Gravity.BOTTOM
                params.bottomMargin = (topHeight - bounds.top).toInt()
            } else {
                params.gravity = Gravity.LEFT or Gravity.TOP
                params.topMargin = bounds.bottom.toInt()
            }
            layoutParams = params

            // childCount here is the outer view's; the popup is added once and reused for the
            // second bubble.
            if (childCount == 0) {
                addView(this)
            }

            showPopup()
        }
    }

    /**
     * Joins the array items into one string and bolds the first occurrence of item boldIndex. The
     * array must have more than boldIndex items, and an earlier item containing the same text
     * takes the bold instead.
     */
    private fun buildHintText(arrayRes: Int, boldIndex: Int): SpannableString {
        val arr = context.resources.getStringArray(arrayRes)
        var str = StringBuilder()
        for (s in arr) {
            str.append(s)
        }
        val index = str.indexOf(arr[boldIndex])
        val spannableString = SpannableString(str)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), index, index + arr[boldIndex].length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun ImageView.loadDimmedIcon(pkgName: String) {
        ViewRequestManagers.getViewRequestManager(this)
            .load(PackageName(pkgName))
            .into(this)

        val matrix = ColorMatrix()
        // Scales red, green and blue by 0.95 and keeps alpha, so loaded icons draw slightly
        // darker.
        matrix.set(floatArrayOf(0.95f, 0f, 0f, 0f, 0f, 0f, 0.95f, 0f, 0f, 0f, 0f, 0f, 0.95f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
        colorFilter = ColorMatrixColorFilter(matrix)
    }

    /**
     * Hit test in screen coordinates against the view's measured size, edges inclusive; a null
     * view never matches.
     */
    private fun isTouchInside(view: View?, x: Float, y: Float): Boolean {
        if (view == null) {
            return false
        }
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)
        val startX = pos[0].toFloat()
        val startY = pos[1].toFloat()
        val endX = startX + view.measuredWidth
        val endY = startY + view.measuredHeight
        return x in startX..endX && y in startY..endY
    }

    /**
     * Calls the superclass removeSelf directly, skipping this class's state and animation checks.
     */
    private fun fireDismissListener() {
        dismissListener?.invoke(state)
        super.removeSelf()
    }

    /**
     * A new anchor region stops the auto-dismiss timer and builds the bubble for the current
     * state.
     */
    override fun onBoundsChanged() {
        removeCallbacks(dismissRunnable)
        createPopupWindow()
    }

    /**
     * Starts the close sequence and returns true only when the second bubble is closing. It does
     * nothing before the first bubble has appeared or while an animation runs.
     */
    override fun removeSelf(): Boolean {
        if (state == 0) {
            return false
        }
        if (currentAnimation?.hasStarted() == true && currentAnimation?.hasEnded() == false) {
            return false
        }
        if (state == 1 && iconViews.size > 0) {
            hideIcon(0)
        } else {
            hidePopup()
        }
        // In state 1 the first bubble closes and hidePopup then builds the second, so the view
        // stays and false is returned.
        return state == 2
    }

    /**
     * Only takes effect before the popup is added; it advances state to 1, so a later
     * createPopupWindow takes the non-zero branch.
     */
    fun prepareShow() {
        if (state == 0 && childCount == 0) {
            state = 1
        }
    }

    /**
     * Consumes every touch while state is 0 or an animation is running, so taps cannot interrupt
     * the sequence.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state == 0) {
            return true
        }
        if (currentAnimation?.hasStarted() == true && currentAnimation?.hasEnded() == false) {
            return true
        }
        // Raw coordinates are used because isTouchInside compares against screen positions.
        if (isTouchInside(popupView, event.rawX, event.rawY)) {
            popupView?.onTouchEvent(event)
        } else {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // bounds is tested with view-local coordinates; a tap on the region clicks the
                // anchor view and ends the guide at once.
                if (bounds.contains(event.x, event.y)) {
                    anchorView?.let {
                        it.callOnClick()
                        fireDismissListener()
                    }
                } else {
                    // On the second bubble, after starting the close, the touch is left unconsumed
                    // so the views underneath still receive it.
                    removeSelf()
                    if (state == 2) {
                        // pass the touch through to the views below
                        if (parent is ViewGroup) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    fun setDismissListener(listener: (Int) -> Unit) {
        dismissListener = listener
    }
}
