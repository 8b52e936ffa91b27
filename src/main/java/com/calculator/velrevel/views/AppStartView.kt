/*
 * Shows a full-size start screen with an icon, a caption and a Lottie animation over a base_theme
 * background. The constructor inflates view_app_start and fills the icon and caption from the
 * AppStartView XML attributes. It then applies the show attribute. After that, setShow switches
 * visibility and starts or cancels the animation together, and while visible the view takes every
 * touch.
 */
package com.calculator.velrevel.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.calculator.velrevel.R

class AppStartView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attr, defStyleAttr) {

    private val mIconView: ImageView
    private val mIconNameText: TextView
    private val mAnimationView: LottieAnimationView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_start, this)
        val obtainStyledAttributes = context.obtainStyledAttributes(attr, R.styleable.AppStartView)
        val show = obtainStyledAttributes.getBoolean(R.styleable.AppStartView_show, true)
        val iconName = obtainStyledAttributes.getString(R.styleable.AppStartView_iconName).orEmpty()
        val icon: Drawable? = obtainStyledAttributes.getDrawable(R.styleable.AppStartView_icon)
        obtainStyledAttributes.recycle()
        mIconView = findViewById(R.id.iconView)
        mIconNameText = findViewById(R.id.iconNameTv)
        mAnimationView = findViewById(R.id.lottieView)
        mIconView.setImageDrawable(icon)
        mIconNameText.setText(iconName)
        // This must run after the three views are found, because setVisible uses mAnimationView.
        // show defaults to true, so the animation starts unless XML sets it to false.
        setVisible(show)
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_theme))
    }

    private fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden start view takes no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            mAnimationView.playAnimation()
        } else {
            mAnimationView.cancelAnimation()
        }
    }

    /**
     * Returning true while visible consumes the gesture, so views underneath get no touches; once
     * the view is GONE, this returns false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return visibility == View.VISIBLE
    }

    fun setIconName(res: Int) {
        mIconNameText.setText(res)
    }

    fun setIconView(resid: Int) {
        mIconView.setImageResource(resid)
    }

    fun setShow(show: Boolean) {
        setVisible(show)
    }

}
