/*
 * Builds a vertical error panel in code: a 1dp grey divider on top, then an icon, a title, a
 * message and a reload button centred between two equally weighted spacers. Tapping reload runs
 * the action most recently given to setRefreshAction and does nothing while none is set. Whenever
 * the view or an ancestor turns visible, it asks NetUtil for connectivity and shows server-error
 * texts if a network is present, no-network texts otherwise.
 */
package com.renrafen.velrevel.browser.ui.home

import kotlin.jvm.functions.Function0 as ValueSupplier
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renrafen.velrevel.base.model.utils.DimensionUtils
import com.renrafen.velrevel.browser.R
import com.renrafen.lib.net.NetUtil

class NetworkErrorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Reload callback; null until set.
     */
    private var refreshAction: ValueSupplier<Unit>? = null
    private val titleView: TextView
    private val messageView: TextView
    private val reloadButton: TextView

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Added before the first spacer, so this 1dp line stays at the top edge while the rest is
        // centred.
        View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(1))
            background = ColorDrawable(
                ContextCompat.getColor(context, R.color.c_E0E1E3))
            addView(this)
        }
        // Zero height with weight 1, mirrored by the trailing spacer, splits the leftover height
        // equally so the content block sits vertically centred.
        View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
                .apply {
                    weight = 1f
                }
            addView(this)
        }
        ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setImageResource(R.mipmap.browser2_webview_network_error)
            addView(this)
        }
        // Starts with the no-network title, which only shows until the first visibility change
        // replaces it.
        titleView = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setText(R.string.webview_error_title_no_network)
            textSize = 16f
            setTextColor(ContextCompat.getColor(context, R.color.browser2_label_color))
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            addView(this)
        }
        // The fixed 250dp width plus centred gravity wraps long messages into centred lines
        // instead of widening the panel.
        messageView = TextView(context).apply {
            layoutParams = LayoutParams(
                DimensionUtils.dpToPxInt(250), LayoutParams.WRAP_CONTENT)
                .apply {
                    topMargin = DimensionUtils.dpToPxInt(4)
                }
            gravity = Gravity.CENTER
            setText(R.string.webview_error_msg_no_network)
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.black_60))
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            addView(this)
        }
        // A TextView styled as a button with a ripple background, white text and 20dp by 10dp
        // padding.
        reloadButton = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    topMargin = DimensionUtils.dpToPxInt(22)
                }
            gravity = Gravity.CENTER
            setText(R.string.webview_error_reload)
            setBackgroundResource(R.drawable.browser2_ripple_blue_large_radius)
            setPadding(
                DimensionUtils.dpToPxInt(20), DimensionUtils.dpToPxInt(10),
                DimensionUtils.dpToPxInt(20), DimensionUtils.dpToPxInt(10))
            textSize = 14f
            setTextColor(Color.WHITE)
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            addView(this)
        }
        View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
                .apply {
                    weight = 1f
                }
            addView(this)
        }

        // refreshAction is read at click time, so an action set after construction still applies.
        reloadButton.setOnClickListener {
            refreshAction?.invoke()
        }
    }

    fun getRefreshAction(): ValueSupplier<Unit>? {
        return refreshAction
    }

    /**
     * Replaces any earlier action; null leaves the button visible but inert.
     */
    fun setRefreshAction(action: ValueSupplier<Unit>?) {
        refreshAction = action
    }

    // picks the texts by whether the device is online when the view is shown
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // visibility belongs to changedView, which may be an ancestor; states other than VISIBLE
        // leave the texts unchanged.
        if (visibility == View.VISIBLE) {
            // Restores the no-network texts in the else branch, undoing an earlier server-error
            // state.
            if (NetUtil.hasNetWork(context)) {
                titleView.text = context.getString(R.string.webview_error_title_server_error)
                messageView.text = context.getString(R.string.webview_error_msg_server_error)
            } else {
                titleView.text = context.getString(R.string.webview_error_title_no_network)
                messageView.text = context.getString(R.string.webview_error_msg_no_network)
            }
        }
    }
}
