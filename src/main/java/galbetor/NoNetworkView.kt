/*
 * Builds, entirely in code, a white vertical error page: a 1dp divider on top, then an image,
 * title, message and reload button. These are centered between two weighted spacers. Each time the
 * view becomes visible it checks connectivity and switches the texts between server-error and
 * no-network wording. Tapping reload runs refreshAction if one is set. Callers only assign
 * refreshAction and toggle visibility.
 */
package galbetor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renrafen.velrevel.browser.R
import com.renrafen.lib.net.NetUtil

/**
 * 网页加载出错时展示这个View；有网络时提示服务器错误，否则提示无网络
 */
class NoNetworkView : LinearLayout {
    /**
     * Invoked with no arguments when reload is tapped. While null, tapping does nothing.
     */
    var refreshAction: ActionCallback? = null
    private lateinit var titleView: TextView
    private lateinit var messageView: TextView
    private lateinit var reloadButton: TextView

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // The first child is a full-width line colored c_E0E1E3, which separates the page from
        // whatever sits above it.
        addView(View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPxInt(1))
            background = ColorDrawable(ContextCompat.getColor(context, R.color.c_E0E1E3))
        })

        // This zero-height spacer with weight 1, and its twin after the button, split the leftover
        // height equally. That keeps the image, texts and button vertically centered whatever the
        // view's height.
        addView(View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0).apply { weight = 1f }
        })

        addView(ImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageResource(R.mipmap.browser2_webview_network_error)
        })

        // Starts with the no-network wording. onVisibilityChanged replaces it once the view is
        // shown.
        titleView = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setText(R.string.webview_error_title_no_network)
            // The TextView textSize setter takes scaled pixels, so this follows the user's
            // font-size setting.
            textSize = 16f // sp
            setTextColor(ContextCompat.getColor(context, R.color.browser2_label_color))
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        }
        addView(titleView)

        messageView = TextView(context).apply {
            // A fixed 250dp width combined with centered gravity makes long messages wrap into
            // centered lines instead of stretching across the screen.
            layoutParams = LayoutParams(DimenUtils.dpToPxInt(250), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DimenUtils.dpToPxInt(4)
            }
            gravity = Gravity.CENTER
            setText(R.string.webview_error_msg_no_network)
            textSize = 14f // sp
            setTextColor(ContextCompat.getColor(context, R.color.black_60))
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        }
        addView(messageView)

        // A TextView styled as a button through a ripple background and 20dp horizontal by 10dp
        // vertical padding. It is sized to its text plus that padding.
        reloadButton = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DimenUtils.dpToPxInt(22)
            }
            gravity = Gravity.CENTER
            setText(R.string.webview_error_reload)
            setBackgroundResource(R.drawable.browser2_ripple_blue_large_radius)
            setPadding(
                DimenUtils.dpToPxInt(20),
                DimenUtils.dpToPxInt(10),
                DimenUtils.dpToPxInt(20),
                DimenUtils.dpToPxInt(10)
            )
            textSize = 14f // sp
            setTextColor(Color.WHITE)
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        }
        addView(reloadButton)

        addView(View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0).apply { weight = 1f }
        })

        // Registered after every child exists. The lambda forwards to onReloadClicked, which reads
        // refreshAction at tap time, so a callback assigned later still takes effect.
        reloadButton.setOnClickListener { v ->
            onReloadClicked(v)
        }
    }

    private fun onReloadClicked(v: View) {
        refreshAction?.invoke()
    }

    /**
     * Also called when an ancestor's visibility changes, in which case changedView is that
     * ancestor. Only VISIBLE triggers the check, and hiding leaves the texts as they were. If the
     * view is shown offline it reads no-network; shown again once online, it switches to
     * server-error.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == VISIBLE) {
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
