/*
 * Shows one web page, passed in by Intent, in a WebView with a title bar, progress bar and refresh
 * and back buttons. start() puts the URL under "EXTRA_EMAIL_URL", and setUpWebView reads it back
 * and loads it. setUpWebView also needs the binding that initView creates; if either the URL or
 * the binding is missing, nothing is loaded. Load errors, HTTP errors and navigation tried while
 * offline each send the same analytics event. Back first steps through the WebView's history, and
 * on destroy the WebView is torn down and cookies are cleared.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.renrafen.lib.net.NetUtil
import com.ixrazo.launcher.BasicActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.work.ClearCookieWork
import com.calculator.velrevel.databinding.ActivityRetrievePwdEmailLoginBinding

class RetrievePwdEmailLoginActivity : BasicActivity() {
    companion object {
        /**
         * Callers must use this key, because setUpWebView reads the URL back under the same
         * "EXTRA_EMAIL_URL" name.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, RetrievePwdEmailLoginActivity::class.java)
            intent.putExtra("EXTRA_EMAIL_URL", url)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityRetrievePwdEmailLoginBinding? = null
    /**
     * Holds the last value from onProgressChanged, from 0 to 100.
     */
    private var progress:Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding = ActivityRetrievePwdEmailLoginBinding.inflate(layoutInflater).apply {
            setContentView(root)
            val color = ContextCompat.getColor(this@RetrievePwdEmailLoginActivity, R.color.white)
            window.statusBarColor = color
            window.navigationBarColor = color
            // The light status bar and navigation bar flags are added to the current flags so dark
            // icons show on the white bars, and other flags set on the decor view are kept.
            var systemUiVisibility = window.decorView.systemUiVisibility
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            // The flags are written back only when they actually changed.
            if (systemUiVisibility != window.decorView.systemUiVisibility) {
                window.decorView.systemUiVisibility = systemUiVisibility
            }
        }
    }

    override fun finish() {
        // The fade transition is set right after super.finish() so it replaces the default exit
        // animation for every way this screen closes.
        super.finish()
        overridePendingTransition(
            com.renrafen.velrevel.base.model.R.anim.fade_in,
            com.renrafen.velrevel.base.model.R.anim.fade_out
        )
    }

    override fun setUpWebView() {
        // Without the extra the screen stays blank and no listeners are attached.
        val url: String = intent.getStringExtra("EXTRA_EMAIL_URL") ?: return
        val binding = binding ?: return
        with(binding) {
            val webSetting = wvNews.settings
            ivRefresh.setOnClickListener {
                wvNews.reload()
            }
            ivBack.setOnClickListener {
                finish()
            }
            wvNews.setBackgroundColor(Color.TRANSPARENT)
            wvNews.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // request?.url.toString() gives the string "null" when the request or URL is
                    // null. The argument is not used by logFailure.
                    logFailure(request?.url.toString())
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    logFailure(errorResponse.toString())
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // When offline, the navigation is cancelled by returning true, and a failure
                    // is logged with the page that is currently shown.
                    if (!NetUtil.hasNetWork(this@RetrievePwdEmailLoginActivity)){
                        logFailure(wvNews.url)
                        return true
                    }
                    val scheme = request?.url?.scheme
                    // Links back into the app are handed to the system instead of the web view
                    if (scheme == "velrevel") {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = request?.url
                        // CATEGORY_BROWSABLE limits the targets to activities that accept links.
                        // If none can take it, the exception is caught and the WebView simply
                        // stays on its page.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returning true stops the WebView from trying to load the custom scheme
                        // itself.
                        return true
                    }
                    // Any other scheme gets the default handling, so the WebView loads it in
                    // place.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            wvNews.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progress = newProgress
                    // At 100 the bar is made INVISIBLE rather than GONE, so it keeps its space in
                    // the layout.
                    if (newProgress == 100) {
                        pbWebView.visibility = View.INVISIBLE
                    } else {
                        pbWebView.visibility = View.VISIBLE
                        pbWebView.progress = newProgress
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    tvWebTitle.text = title
                }
            }
            // Both settings are applied before loadUrl, so the first page already runs with
            // JavaScript and DOM storage.
            webSetting.domStorageEnabled = true
            webSetting.javaScriptEnabled = true
            wvNews.loadUrl(url)

        }
    }

    private fun logFailure(url: String?) {
        AnalyticsManager.sendEventDefault("mail_login_page_failed")
    }

    override fun onBackPressed() {
        // If the binding was never created, the back press is swallowed and the screen does not
        // close.
        val binding = binding ?: return
        if (binding.wvNews.canGoBack()) {
            binding.wvNews.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy(), and cookies are cleared on every
        // destroy, not only on finish.
        binding?.wvNews?.destroy()
        ClearCookieWork.clearCookies()
        super.onDestroy()
    }
}
