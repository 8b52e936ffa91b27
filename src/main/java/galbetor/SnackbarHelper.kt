/*
 * Builds and shows a styled short Snackbar that reports whether an app was locked or unlocked,
 * based on LockedBean.state. Only the unlocked case gets an undo action, which reaches onAction
 * through invokeAction. After creation it restyles the Snackbar's own view (background, padding, a
 * width 8dp short of the screen on each side, margins, fonts and colors) before calling show().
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

import com.renrafen.velrevel.base.model.R as BaseR
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.data.LockedBean
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar.make finds its parent starting from rootView, and anchor makes the bar appear above
 * that view.
 */
fun showLockSnackbar(context: Context, rootView: View, anchor: View, bean: LockedBean, onAction: Invokable) {
    // 确保显示正确的字符串
    val appName = bean.appName
    val resources = context.resources
    val message = if (bean.state) {
        resources.getString(R.string.app_locked_tips, appName.toString())
    } else {
        resources.getString(R.string.app_unlocked_tips, appName.toString())
    }

    // 创建Snackbar
    val snackbar: Snackbar = if (bean.state) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
    } else {
        // Undo is offered only after unlocking. Tapping it runs onAction.
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
            .setAction(R.string.undo) { invokeAction(onAction, it) } // 确保此处代码使用onAction
    }

    snackbar.setAnchorView(anchor)
    val snackbarView = snackbar.view
    snackbarView.setBackgroundResource(R.drawable.shape_snack_bar_bg)
    // 上下内边距8dp
    snackbarView.setPadding(0, DensityUtils.dpToPxInt(8), 0, DensityUtils.dpToPxInt(8))

    // 设置Snackbar的宽度和位置
    val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
    // Leaves an 8dp gap on each side. Example: a width of 1080 with DensityUtils.dpToPxInt(8) = 24 gives 1032.
    val screenWidth = resources.displayMetrics.widthPixels
    layoutParams.width = screenWidth - 2 * DensityUtils.dpToPxInt(8)
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM // 居中并位于底部

    // The modified params are assigned back so the width and gravity changes take effect on the
    // view.
    snackbarView.layoutParams = layoutParams

    // 文本对齐
    val snackbarText = snackbarView.findViewById<TextView>(MaterialR.id.snackbar_text)
    // Both views are looked up by Material library ids and used without null checks. The action
    // button is styled even when no action was set.
    val snackbarAction = snackbarView.findViewById<Button>(MaterialR.id.snackbar_action)

    val textParams = snackbarText.layoutParams as ViewGroup.MarginLayoutParams
    textParams.marginStart = DensityUtils.dpToPxInt(12)
    snackbarText.layoutParams = textParams

    val actionParams = snackbarAction.layoutParams as ViewGroup.MarginLayoutParams
    actionParams.marginEnd = DensityUtils.dpToPxInt(12)
    snackbarAction.layoutParams = actionParams

    // 自定义字体和字号

    snackbarText.textSize = 14f
    snackbarAction.textSize = 14f

    // 使用 ResourcesCompat 加载字体
    val regularTypeface = ResourcesCompat.getFont(context, BaseR.font.roboto_regular)
    // The regular and medium weights set the message and the action apart. Both fonts come from
    // the base module's resources.
    val mediumTypeface = ResourcesCompat.getFont(context, BaseR.font.roboto_medium) // 用于undo按钮

    snackbarText.typeface = regularTypeface
    snackbarAction.typeface = mediumTypeface

    snackbarText.letterSpacing = 0.02f
    snackbarAction.letterSpacing = 0.02f
    // All caps applies only to the action label, not to the message text.
    snackbarAction.isAllCaps = true

    snackbar.setTextColor(ContextCompat.getColor(context, R.color.white))
    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.blue_7CA))

    snackbar.show()
}

/**
 * Adapts the click listener's View callback to the argumentless Invokable, calling it once per
 * click.
 */
private fun invokeAction(action: Invokable, view: View?) {
    action.invoke()
}
