/*
 * Provides a title bar with a back icon, always measured at the lib_percent_56dp height. The title
 * and the level_one_page flag come from XML at construction, and the setters can change them
 * later. A level-one page gets the ic_exit_right icon in place of the back arrow. Hiding the back
 * icon moves a lib_percent_16dp start inset onto the bar itself.
 */
package com.calculator.velrevel.views

import galbetor.AppUtils2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R

class BackBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val backView: ImageView
    private var backClickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_back_bar_layout, this)
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BackBarLayout)
        val title = obtainStyledAttributes.getString(R.styleable.BackBarLayout_title).orEmpty()
        val isLevelOne = obtainStyledAttributes.getBoolean(R.styleable.BackBarLayout_level_one_page, false)
        obtainStyledAttributes.recycle()
        titleView = findViewById(R.id.titleTv)
        titleView.text = title
        backView = findViewById(R.id.backView)

        // When the flag is false, the icon from the layout file is kept; setLevelOnePage(false)
        // switches it to ic_back_white instead.
        if (isLevelOne) {
            backView.setImageResource(R.drawable.ic_exit_right)
        }
    }

    /**
     * Only the stored reference is dropped here; the listener already set on backView stays in
     * place.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        backClickListener = null
    }

    /**
     * The parent's height constraint is ignored: the bar is measured at exactly lib_percent_56dp,
     * whatever wrap_content or match_parent asks for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeightSize = resources.getDimension(dimen.lib_percent_56dp).toInt()
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightSize, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setBackViewBackgroundRes(res: Int) {
        backView.setBackgroundResource(res)
    }

    /**
     * Every call replaces all the padding. GONE gives a lib_percent_16dp inset on one side, and
     * any other value, including INVISIBLE, sets it to zero, which also wipes padding set in XML.
     */
    fun setBackViewVisibility(visibility: Int) {
        backView.visibility = visibility
        if (visibility == GONE) {
            val padding = resources.getDimensionPixelSize(dimen.lib_percent_16dp)
            // The inset goes on the right when AppUtils2.isRtlSupported() returns true, and on the
            // left otherwise.
            if (AppUtils2.isRtlSupported()) {
                setPadding(0, 0, padding, 0)
            } else {
                setPadding(padding, 0, 0, 0)
            }
        } else {
            setPadding(0, 0, 0, 0)
        }
    }

    fun setLevelOnePage(isLevelOnePage: Boolean) {
        if (isLevelOnePage) {
            backView.setImageResource(R.drawable.ic_exit_right)
        } else {
            backView.setImageResource(R.drawable.ic_back_white)
        }
    }

    fun setOnBackClickListener(onBackClickListener: OnClickListener) {
        this.backClickListener = onBackClickListener
        backView.setOnClickListener(onBackClickListener)
    }

    fun setTitle(res: Int) {
        titleView.setText(res)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

}
