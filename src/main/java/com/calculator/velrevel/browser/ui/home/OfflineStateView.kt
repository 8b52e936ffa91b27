/*
 * Builds, in code, a full-screen panel to show when content cannot load: a vertical LinearLayout
 * with a toolbar-colored strip at the top, then an icon, a title, a subtitle and a retry button.
 * Two weighted spacers sit above and below that group to center it vertically. A click on the
 * retry button is forwarded to refreshAction, which the owner assigns. Each time the view is
 * shown, it checks connectivity through NetUtil and switches the title and subtitle between two
 * string pairs. It starts out with the same pair used when there is no network.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.renrafen.velrevel.base.model.utils.DimensionUtils
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.R

class OfflineStateView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called when the retry button is clicked; while it is null, clicks do nothing. The click
     * lambda reads this property at click time, so assigning it after construction still takes
     * effect.
     */
    var refreshAction: (() -> Unit)? = null

    /**
     * The title and subtitle are kept as fields because onVisibilityChanged rewrites their text;
     * the other children are only locals in init.
     */
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.hidu_background_color))
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val marginView = View(context)
        // The top strip's height comes from a dimension resource, and it is painted with the
        // toolbar color.
        marginView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginView.resources.getDimensionPixelSize(R.dimen.hidu_height_45))
        marginView.background = ColorDrawable(ContextCompat.getColor(context, R.color.hidu_toolbar_bg_color))
        addView(marginView)
        val holeView = View(context)
        // Zero height with weight 1 means this spacer and holeView2 split the leftover height
        // equally, which centers the content between them.
        val holeLp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        holeLp.weight = 1f
        holeView.layoutParams = holeLp
        addView(holeView)

        val imageView = ImageView(context)
        imageView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageView.setImageResource(R.drawable.hidu_icon_pic_error)
        addView(imageView)

        titleView = TextView(context)
        titleView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleView.text = context.getString(R.string.hidu_incognito_network_error)
        // The size is given in pixels because getDimension already returns a pixel value; passing
        // it as sp would scale it a second time.
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            titleView.resources.getDimension(R.dimen.hidu_text_size_18)
        )
        titleView.setTextColor(Color.WHITE)
        titleView.typeface = ResourcesCompat.getFont(context, R.font.hidu_bold)
        addView(titleView)

        subtitleView = TextView(context)
        // A fixed width of 250dp, converted to pixels, makes long subtitles wrap, and
        // Gravity.CENTER centers each wrapped line.
        val subtitleLp = LayoutParams(
            DimensionUtils.dpToPxInt(250),
            LayoutParams.WRAP_CONTENT
        )
        subtitleLp.topMargin = subtitleView.resources.getDimensionPixelSize(R.dimen.hidu_margin_and_height_5)
        subtitleView.layoutParams = subtitleLp
        subtitleView.gravity = Gravity.CENTER
        subtitleView.text = context.getString(R.string.hidu_incognito_network_error_subtitle)
        subtitleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            subtitleView.resources.getDimension(R.dimen.hidu_text_size_14)
        )
        subtitleView.setTextColor(ContextCompat.getColor(context, R.color.hidu_network_subtitle))
        subtitleView.typeface = ResourcesCompat.getFont(context, R.font.hidu_medium)
        addView(subtitleView)

        val retryBtn = TextView(context)
        val retryBtnLp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        retryBtnLp.topMargin = retryBtn.resources.getDimensionPixelSize(R.dimen.hidu_margin_10)
        retryBtn.layoutParams = retryBtnLp
        retryBtn.gravity = Gravity.CENTER
        retryBtn.text = context.getString(R.string.hidu_browser_home_tab_network_refresh)
        retryBtn.setBackgroundResource(R.drawable.hidu_button_primary)
        // The horizontal padding (hidu_20dp) is larger than the vertical padding (hidu_dp_10),
        // which gives the button its pill shape around the text.
        retryBtn.setPadding(
            retryBtn.resources.getDimensionPixelSize(R.dimen.hidu_20dp),
            retryBtn.resources.getDimensionPixelSize(R.dimen.hidu_dp_10),
            retryBtn.resources.getDimensionPixelSize(R.dimen.hidu_20dp),
            retryBtn.resources.getDimensionPixelSize(R.dimen.hidu_dp_10)
        )
        retryBtn.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            retryBtn.resources.getDimension(R.dimen.hidu_text_size_13)
        )
        retryBtn.setTextColor(Color.WHITE)
        retryBtn.typeface = ResourcesCompat.getFont(context, R.font.hidu_medium)
        addView(retryBtn)

        val holeView2 = View(context)
        val holeLp2 = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        holeLp2.weight = 1f
        holeView2.layoutParams = holeLp2
        addView(holeView2)

        // The lambda refers to the property rather than capturing its current value, so it uses
        // whatever callback is set when the click happens.
        retryBtn.setOnClickListener { refreshAction?.invoke() }
    }

    /**
     * This runs when this view or any ancestor changes visibility; visibility is the new value for
     * changedView, so an ancestor becoming visible also triggers the refresh.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            val hasNetwork = NetUtil.hasNetWork(context)
            // With a network present, the home-tab error strings are shown. Otherwise the
            // constructor's strings are restored, so repeated hide and show cycles always match
            // the current connectivity.
            if (hasNetwork) {
                titleView.text = context.getString(R.string.hidu_browser_home_tab_network_error)
                subtitleView.text =
                    context.getString(R.string.hidu_browser_home_tab_network_error_details)
            } else {
                titleView.text = context.getString(R.string.hidu_incognito_network_error)
                subtitleView.text = context.getString(R.string.hidu_incognito_network_error_subtitle)
            }
        }
    }
}
