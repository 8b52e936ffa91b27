/*
 * A title bar with a back icon, inflated from a layout into this ConstraintLayout and always
 * measured at 56dp tall. The constructor reads the title and level_one_page XML attributes once.
 * After that, the setters can change the title, the icon and the click handler. The stored click
 * listener is dropped when the view leaves the window.
 */
package com.renrafen.velrevel.browser.views

import galbetor.DimenUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrafen.velrevel.browser.R

class BackBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {
    private val titleView: TextView
    private var backClickListener: OnClickListener? = null
    private val backView: ImageView

    init {
        LayoutInflater.from(this.context).inflate(R.layout.browser2_view_back_bar_layout, this)
        // The typed array must be recycled after reading. A missing title becomes an empty string,
        // and level_one_page defaults to false, so the icon from the inflated layout stays.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BackBarLayout)
        val title = array.getString(R.styleable.BackBarLayout_title) ?: ""
        val showLevelOnePage = array.getBoolean(R.styleable.BackBarLayout_level_one_page, false)
        array.recycle()

        titleView = findViewById(R.id.titleTv)
        titleView.text = title

        backView = findViewById(R.id.backView)
        if (showLevelOnePage)
            backView.setImageResource(R.drawable.browser2_ic_exit_right)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        backClickListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is measured as the parent asks, but the height is replaced with an exact 56dp
        // spec, so any layout_height set in XML has no effect on the measured size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DimenUtils.dpToPxInt(56), MeasureSpec.EXACTLY))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setLevelOnePage(showLevelOnePage: Boolean) {
        if (showLevelOnePage)
            backView.setImageResource(R.drawable.browser2_ic_exit_right)
        else
            backView.setImageResource(R.drawable.browser2_ic_navigate_before)
    }

    fun setOnBackClickListener(clickListener: OnClickListener) {
        backClickListener = clickListener
        backView.setOnClickListener(backClickListener)
    }
}
