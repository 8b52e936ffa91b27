/*
 * Builds a full-width error panel entirely in code: a thin divider, then an image, a title, a
 * message and a retry label, with two equal-weight empty spacers above and below that keep the
 * content block vertically centered. The init block adds the children in the order they appear on
 * screen, and it starts with the no-network texts. Each time the view becomes visible, it checks
 * connectivity with NetUtil.hasNetWork and switches the title and message between the server-error
 * and no-network strings. Tapping the retry label calls refreshAction if one is set.
 */
package galbetor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.renrafen.lib.net.NetUtil
import com.ixrazo.launcher.R.drawable
import com.calculator.velrevel.R

class NetworkErrorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The title and message views are kept as fields because onVisibilityChanged rewrites their
     * text after construction.
     */
    private val titleView: TextView
    private val messageView: TextView
    private val retryButton: TextView

    /**
     * Called with no arguments when the retry label is tapped. While it is null, taps do nothing.
     */
    var refreshAction: ActionCallback? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.c_262C36))
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // A one-unit-high bar across the full width, with its height taken from the
        // lib_percent_1dp dimension.
        val topDivideBar = View(context)
        topDivideBar.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            topDivideBar.resources!!.getDimensionPixelSize(dimen.lib_percent_1dp)
        )
        topDivideBar.background = (ColorDrawable(ContextCompat.getColor(context, R.color.black_313743)))
        addView(topDivideBar)
        // This spacer has zero height and weight 1, the same as the footer added last. The two
        // spacers therefore split the leftover height equally, which centers the image, texts and
        // button.
        val view = View(context)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0).also {
            it.weight = 1f
        }
        addView(view)
        val imageView = ImageView(context)
        imageView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageView.setImageResource(R.mipmap.webview_network_error)
        addView(imageView)
        titleView = TextView(context)
        titleView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleView.setText(R.string.webview_error_title_no_network)
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to keep the
        // sp value from being scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.resources.getDimension(dimen.lib_percent_16sp))
        titleView.setTextColor(Color.WHITE)
        titleView.typeface = ResourcesCompat.getFont(context, font.roboto_medium)
        addView(titleView)
        messageView = TextView(context)
        // The width is fixed at 250dp, converted to pixels by DimenUtils, so a long message wraps
        // and is centered line by line instead of widening the panel.
        messageView.layoutParams = LayoutParams(
            DimenUtils.dpToPxInt(250),
            LayoutParams.WRAP_CONTENT
        ).also {
            it.topMargin = messageView.resources!!.getDimensionPixelSize(dimen.lib_percent_4dp)
        }
        messageView.gravity = Gravity.CENTER
        messageView.setText(R.string.webview_error_msg_no_network)
        messageView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            messageView.resources.getDimension(dimen.text_size_14)
        )
        messageView.setTextColor(ContextCompat.getColor(context, R.color.white_60))
        messageView.typeface = ResourcesCompat.getFont(context, font.roboto_regular)
        addView(messageView)
        retryButton = TextView(context)
        retryButton.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).also {
            it.topMargin = retryButton.resources!!.getDimensionPixelSize(dimen.lib_percent_22dp)
        }
        retryButton.gravity = Gravity.CENTER
        retryButton.setText(R.string.webview_error_reload)
        retryButton.setBackgroundResource(drawable.browser2_ripple_blue_large_radius)
        // Adds 20-unit horizontal and 10-unit vertical padding inside the ripple background, which
        // sizes the tappable area around the label.
        retryButton.setPadding(
            retryButton.resources.getDimensionPixelSize(dimen.lib_percent_20dp),
            retryButton.resources.getDimensionPixelSize(dimen.lib_percent_10dp),
            retryButton.resources.getDimensionPixelSize(dimen.lib_percent_20dp),
            retryButton.resources.getDimensionPixelSize(dimen.lib_percent_10dp)
        )
        retryButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            retryButton.resources.getDimension(dimen.lib_percent_14sp)
        )
        retryButton.setTextColor(Color.WHITE)
        retryButton.typeface = ResourcesCompat.getFont(context, font.roboto_regular)
        addView(retryButton)
        val footer = View(context)
        footer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0).also {
            it.weight = 1f
        }
        addView(footer)
        // refreshAction is read at tap time, so a callback assigned after construction still takes
        // effect.
        retryButton.setOnClickListener {
            refreshAction?.invoke()
        }
    }

    /**
     * This also runs when an ancestor changes visibility. Only the VISIBLE case updates the texts.
     * If a network is available, the failure is shown as a server error; otherwise the no-network
     * texts are restored.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (NetUtil.hasNetWork(getContext())) {
                titleView.text = getContext().getString(R.string.webview_error_title_server_error)
                messageView.text = getContext().getString(R.string.webview_error_msg_server_error)
            } else {
                titleView.text = getContext().getString(R.string.webview_error_title_no_network)
                messageView.text = getContext().getString(R.string.webview_error_msg_no_network)
            }
        }
    }

}
