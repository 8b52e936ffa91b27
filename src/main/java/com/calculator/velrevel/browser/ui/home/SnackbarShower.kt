/*
 * Builds and shows a short Snackbar at the fragment's snackbarAnchor view, with a message, an
 * action label and a callback that runs when the action is tapped. The Snackbar's layout, text and
 * action views are restyled inside a try block, and show is called from finally. So a failed
 * restyle still shows the Snackbar, possibly only partly styled.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.dp
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.google.android.material.snackbar.Snackbar

class SnackbarShower(
    private val fragment: HomeFragment,
    @StringRes private val message: Int,
    @StringRes private val actionText: Int,
    private val onAction: () -> Unit
) {
    fun show() {
        // Nothing is shown when the binding or its anchor is null, and anchoring keeps the
        // Snackbar placed above that view.
        fragment.getViewBinding()?.snackbarAnchor?.let { anchorView ->
            val snackBar = Snackbar.make(anchorView, message, Snackbar.LENGTH_SHORT)
                .setAction(actionText) { onAction() }
                .setAnchorView(anchorView)
            try {
                (snackBar.view as Snackbar.SnackbarLayout).apply {
                    // 设置背景资源
                    setBackgroundResource(R.drawable.snack_bar_shape)
                    setPadding(0, 8.dp, 0, 8.dp)

                    // 设置布局参数
                    updateLayoutParams<FrameLayout.LayoutParams> {
                        // Width is the screen width minus twice 8.dp; if 8.dp is 24 px, a 1080 px
                        // wide screen gives 1080 - 48 = 1032 px.
                        width = fragment.resources.displayMetrics.run {
                            widthPixels - (8.dp * 2)
                        }
                        // Centring it along the bottom edge leaves equal gaps on both sides of the
                        // narrower bar.
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }

                    // 获取内部View并设置样式
                    val snackTextView = findViewById<TextView>(R.id.snackbar_text)
                    val snackActionView = findViewById<Button>(R.id.snackbar_action)
                    // Each params object is changed and then assigned back, so the view takes the
                    // new 12dp inset at the text start and at the action end.
                    val snackCombineParams =
                        snackTextView.layoutParams as ViewGroup.MarginLayoutParams
                    snackCombineParams.marginStart = 12.dp
                    snackTextView.layoutParams = snackCombineParams
                    val snackActionViewParams =
                        snackActionView.layoutParams as ViewGroup.MarginLayoutParams
                    snackActionViewParams.marginEnd = 12.dp
                    snackActionView.layoutParams = snackActionViewParams
                    // 设置文本样式
                    snackTextView.textSize = 14f
                    snackActionView.textSize = 14f
                    snackTextView.typeface = ResourcesCompat.getFont(VelreVelApplication.get(), R.font.roboto_medium)
                    snackActionView.typeface = ResourcesCompat.getFont(VelreVelApplication.get(), R.font.roboto_bold)
                    snackTextView.letterSpacing = 0.02f
                    snackActionView.letterSpacing = 0.02f
                    snackActionView.isAllCaps = true
                    snackTextView.setTextColor(Color.WHITE)

                    // 设置按钮文字颜色
                    snackBar.setActionTextColor(ResourcesCompat.getColor(fragment.resources, R.color.purple_200, null))
                }
            } catch (e: Exception) {
                // Exceptions from any styling step are only printed, and the steps that ran before
                // the failure keep their effect.
                e.printStackTrace()
            } finally {
                snackBar.show()
            }
        }
    }
}
