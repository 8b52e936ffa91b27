/*
 * Switches an ad container between a collapsed height and that height plus an image band, and
 * hides or shows the adMainImg child to match. The showAd flag is the state both paths share.
 * setShowAd stores it and posts applyLayout, which sets the height and the visibility. onMeasure
 * catches a child whose visibility disagrees with the flag, forces the target height for that pass
 * and posts the visibility change.
 */
package com.renrafen.velrevel.base.model.widget

import galbetor.DimenUtils
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.renrafen.velrevel.base.model.R

class NativeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet ?= null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val collapsedHeight = DimenUtils.dpToPxInt(70) // 默认隐藏大图
    private val availableWidth = resources.displayMetrics.widthPixels - DimenUtils.dpToPxInt(20) // 横向padding
    /**
     * A width-to-height ratio of 1.91: for an availableWidth of 1040 px this gives 1040 / 1.91 =
     * 544.5, truncated to 544.
     */
    private val imageHeight = (availableWidth / 1.91f).toInt()
    private var showAd = false

    init {
        // updateLayoutParams needs layout params, which an inflated view only gets after
        // construction, so the first resize is posted rather than run here.
        scheduleLayoutUpdate()
    }

    private companion object {
        @JvmStatic
        private fun applyLayout(view: NativeView) {
            if (view.showAd) {
                view.updateLayoutParams {
                    height = view.collapsedHeight + view.imageHeight
                }
                val imageView = view.findViewById<View?>(R.id.adMainImg)
                imageView?.let { image ->
                    if (image.visibility != VISIBLE) {
                        image.visibility = VISIBLE
                    }
                }
            } else {
                view.updateLayoutParams {
                    height = view.collapsedHeight
                }
                val imageView = view.findViewById<View?>(R.id.adMainImg)
                imageView?.let { image ->
                    if (image.visibility != GONE) {
                        image.visibility = GONE
                    }
                }
            }
        }

        @JvmStatic
        private fun showView(view:View) {
            view.visibility = VISIBLE
        }

        @JvmStatic
        private fun hideView(view:View) {
            view.visibility = GONE
        }
    }

    fun setShowAd(show: Boolean) {
        this.showAd = show
        scheduleLayoutUpdate()
    }

    private fun scheduleLayoutUpdate() {
        post {
            applyLayout(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = findViewById<View>(R.id.adMainImg)
        if (null != image) {
            // The image and the flag are out of step when the image is visible while showAd is
            // false, or is not VISIBLE (INVISIBLE counts too) while showAd is true. This pass then
            // uses the exact target height, and the visibility change is posted because changing
            // it inside measure would request another layout mid-pass.
            if (false == showAd && image.visibility == VISIBLE) {
                val h = collapsedHeight
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
                post {
                    hideView(image)
                }
                return
            } else if (showAd && image.visibility != VISIBLE) {
                val h = collapsedHeight + imageHeight
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
                post {
                    showView(image)
                }
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
