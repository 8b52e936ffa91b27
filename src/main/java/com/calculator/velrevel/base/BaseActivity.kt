/*
 * Base activity for view-binding screens: it applies the selected language when the context is
 * attached, sets the window bar colours in the onReady and onViewReady hooks, and returns a secure
 * window except in debuggable builds. Subclasses list broadcast actions in getBroadcastActions; a
 * local receiver for them is registered in onCreate, unregistered in onDestroy, and passes each
 * intent to onLocalBroadcastReceived. On Android 15 and later with edge-to-edge enabled,
 * setContentView wraps the content below a coloured status-bar spacer view.
 */
package com.calculator.velrevel.base

import galbetor.LanguageUtils
import galbetor.ViewUtils
import galbetor.WidthFixedView
import galbetor.isDebuggable
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.R

abstract class BaseActivity<T : ViewBinding> : BaseSuperActivity<T>() {

    /**
     * When false, setContentView passes the view through unchanged, even on Android 15 and later.
     */
    open val isEdgeToEdgeEnabled: Boolean = true

    /** 状态栏占位 View 的背景色。 */
    open val backgroundColorRes: Int = R.color.base_bg

    /**
     * A single receiver instance, so the object given to registerReceiver is the same one given to
     * unregisterReceiver in onDestroy.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onLocalBroadcastReceived(context, intent)
        }
    }

    /**
     * Set to true only after registration and back to null after unregistering; onDestroy
     * unregisters only when it is true, so screens with no actions never unregister.
     */
    private var receiverRegistered: Boolean? = null

    private fun registerLocalReceiver() {
        val actions = getBroadcastActions()
        // An empty action array, as the default getBroadcastActions returns, leaves the receiver
        // unregistered.
        if (actions.isEmpty()) return
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter)
        receiverRegistered = true
    }

    protected open fun onLocalBroadcastReceived(context: Context, intent: Intent) {}

    /** 子类可覆写，返回需注册的广播 Action 数组。 */
    protected open fun getBroadcastActions(): Array<String> = emptyArray()

    /**
     * The language is resolved before super.attachBaseContext so the wrapped context carries it; a
     * null or empty selected language keeps newBase as it is.
     */
    override fun attachBaseContext(newBase: Context?) {
        LanguageUtils.applyLocaleIfUnset(newBase)
        val lang = LauncherUtils.getSelectedLanguage(newBase) ?: ""
        super.attachBaseContext(
            if (lang.isNotEmpty()) LauncherUtils.wrapContext(newBase, lang) else newBase
        )
        LauncherUtils.attachLauncher(this)
    }

    override fun onReady() {
        window.apply {
            navigationBarColor = ContextCompat.getColor(this@BaseActivity, R.color.navigation_bar_color)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Clears only the light-navigation-bar flag by AND-ing with its inverse, leaving
                // every other system UI flag as it was.
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    override fun isSecureWindow(): Boolean {
        return !isDebuggable()
    }

    override fun onViewReady() {
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.c_272C35)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLocalReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered == true) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
            receiverRegistered = null
        }
    }

    override fun setContentView(view: View?) {
        // VANILLA_ICE_CREAM is API 35, where apps draw edge to edge; a vertical wrapper puts a
        // spacer above the content so the content sits below the status bar area.
        val content = if (isEdgeToEdgeEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val linearLayout = LinearLayoutCompat(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                orientation = LinearLayoutCompat.VERTICAL
            }
            val statusBarSpace = WidthFixedView(this).apply {
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
            }
            // Height 0 with weight 1 makes the content take all the height left after the spacer.
            val contentParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT, 0
            ).apply {
                weight = 1f
            }
            // Replaces any layout params the content view already had.
            view?.layoutParams = contentParams
            linearLayout.apply {
                addView(statusBarSpace)
                addView(view)

                // Called after both children are added, so the adjustment sees the spacer and the
                // content in place.
                ViewUtils.adjustForInsets(this)
            }

        } else view
        super.setContentView(content)
    }
}
