/*
 * Shows a short snackbar saying an app was locked or unlocked, anchored above the given view. It
 * then restyles the snackbar by hand: background, insets, width, margins, fonts, letter spacing
 * and colors of Material's built-in text and action views.
 */
package galbetor

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.data.LockedBean
import com.google.android.material.snackbar.Snackbar

fun showSnackbar(context: Context, rootView: View, anchor: View, bean: LockedBean, onAction: () -> Unit) {
    val resources = context.resources
    val message = if (bean.state) {
        resources.getString(R.string.locked_apps_locked_success, bean.appName.toString())
    } else {
        resources.getString(R.string.locked_apps_unlocked_success, bean.appName.toString())
    }
    // Only the unlocked case gets an undo action that calls onAction; a lock confirmation has no
    // button.
    val snackBar = if (bean.state) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
    } else {
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
            .setAction(R.string.undo) { onAction() }
    }
    snackBar.anchorView = anchor
    val view = snackBar.view
    view.setBackgroundResource(R.drawable.app_locker_snackbar_bg)
    view.setPadding(0, DisplayUtil.dpToPxInt(8), 0, DisplayUtil.dpToPxInt(8))
    // The cast requires FrameLayout params on the snackbar view. The width leaves an 8 dp gap on
    // each side: if dpToPxInt(8) returns 24, a 1080-pixel screen gives 1032.
    val lp = view.layoutParams as FrameLayout.LayoutParams
    lp.width = resources.displayMetrics.widthPixels - 2 * DisplayUtil.dpToPxInt(8)
    lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    view.layoutParams = lp
    val tv = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    // The action button is restyled the same way even in the lock case, where no action was set.
    val btn = view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
    var tvLp = (tv.layoutParams as ViewGroup.MarginLayoutParams)
    tvLp.marginStart = DisplayUtil.dpToPxInt(12)
    tv.layoutParams = tvLp
    btn.layoutParams = (btn.layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginEnd = DisplayUtil.dpToPxInt(12)
    }
    tv.textSize = 14f
    btn.textSize = 14f
    tv.typeface = ResourcesCompat.getFont(context, R.font.regular)
    btn.typeface = ResourcesCompat.getFont(context, R.font.medium)
    tv.letterSpacing = 0.02f
    btn.letterSpacing = 0.02f
    btn.setAllCaps(true)
    // The message text is white and the action amber, set through Snackbar so they replace the
    // theme colors.
    snackBar.setTextColor(ContextCompat.getColor(context, R.color.white))
    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.amber_FFC765))
    snackBar.show()
}
