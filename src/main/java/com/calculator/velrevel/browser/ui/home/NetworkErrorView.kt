/*
 * Shows a network error panel whose title and message are chosen each time it becomes visible. It
 * shows the server error texts when NetUtil reports a connection and the internet error texts when
 * it does not. Tapping the reload text runs refreshAction.
 */
package com.calculator.velrevel.browser.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.R

class NetworkErrorView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }

    var refreshAction: (() -> Unit)? = null

    /**
     * The layout is inflated into this view only after XML inflation finishes, so the view must
     * come from a layout file. Clicking reload does nothing while refreshAction is null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.network_error_layout, this)
        findViewById<TextView>(R.id.reloadView).setOnClickListener {
            refreshAction?.invoke()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also runs when an ancestor's visibility changes, so the texts are re-picked
        // whenever the panel becomes visible again.
        if(visibility == VISIBLE){
            if(NetUtil.hasNetWork(context)){
                findViewById<TextView>(R.id.error_title).text = context.getString(R.string.setting_safe_error_server_title)
                findViewById<TextView>(R.id.error_msg).text = context.getString(R.string.setting_safe_error_server_message)
            }else{
                findViewById<TextView>(R.id.error_title).text = context.getString(R.string.setting_safe_error_internet_title)
                findViewById<TextView>(R.id.error_msg).text = context.getString(R.string.setting_safe_error_internet_message)
            }
        }
    }
}
