package galbetor

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.gyf.immersionbar.ImmersionBar

/**
 * Small view and text helpers of the weather screens.
 */

/** The weather page scrolls without a scroll bar and without the overscroll glow. */
fun NestedScrollView.setupScrollView() {
    isVerticalScrollBarEnabled = false
    overScrollMode = View.OVER_SCROLL_NEVER
}

fun NestedScrollView.hideScrollBar() {
    isVerticalScrollBarEnabled = false
}

/** Pads the view by the system bars' insets, so content drawn edge to edge stays clear of them. */
fun View.applyEdgeToEdge() {
    val start = paddingLeft
    val top = paddingTop
    val end = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(start + bars.left, top + bars.top, end + bars.right, bottom + bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Sets the top padding to the status bar's height plus [extra] pixels. */
fun View.applyStatusBarPadding(extra: Int = 0) {
    setPadding(paddingLeft, ImmersionBar.getStatusBarHeight(context) + extra, paddingRight, paddingBottom)
}

fun Array<String>.toItemList(): List<String> = toList()

fun String.unquote(): String = TextUtils2.unquote(this)

fun String.unescapeNewlines(): String = TextUtils2.unescapeNewlines(this)

/** Warning text comes quoted and padded from the server: one outer pair of quotes and blanks go. */
fun String.normalizeText(): String = TextUtils2.unquote(trim()).trim()

/** Whether the app's current locale lays text out right to left. */
fun isRtlLayout(): Boolean =
    android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
