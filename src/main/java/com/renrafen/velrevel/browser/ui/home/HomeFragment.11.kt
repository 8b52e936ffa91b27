package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.BingSearchEngine3
import galbetor.BrowserDownloadListener
import galbetor.BrowserWebView
import galbetor.KeyboardUtils
import galbetor.ProgressListener
import galbetor.UrlUtils2
import galbetor.WebHolder
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.search.BingSearchConfig
import com.renrafen.velrevel.browser.search.SearchEnginePopup
import com.renrafen.velrevel.browser.ui.link.LinkAdapter

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener,
    ProgressListener {

    private var searchHelper: SearchEnginePopup? = null

    private var linkAdapter: LinkAdapter? = null

    companion object {

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        fun getDefaultSize(): Int {
            return localSizeStatus
        }
    }

    override fun showWebMode(binding: Browser2FragmentHomeBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.bottomEditLayout.visibility = View.VISIBLE
        binding.lineDivider.visibility = View.VISIBLE
        binding.toolbar.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        // Initialize button states for web mode
        updateActionState(binding)
        updateSelectionState(binding)
    }

    override fun refreshSelectionUi(binding: Browser2FragmentHomeBinding) {
        updateSelectAllText(binding, linkAdapter?.toggleSelectAll() ?: false)
        updateSelectedCount(binding, linkAdapter?.getSelectedCount() ?: 0)
    }


    fun searchOrNavigate(content: String) {
        setLoading(false)
        val text = content.trim()

        // Check if it's a URL
        if (UrlUtils2.isUrl(text)) {
            // Ensure URL has scheme, otherwise add http://
            val url =
                if (text.startsWith("http://") || text.startsWith("https://")) {
                    text
                } else {
                    "http://$text"
                }
            loadUrl(url)
        } else {
            // Use search engine popup to get search engine and query URL
            searchHelper?.let { popup ->
                // Check if Bing search is selected and has valid configuration
                val searchUrl =
                    if (popup.getSelectedEngine() is BingSearchEngine3) {
                        val bingSearchUrl = BingSearchConfig.getInstance().getSearchUrl(text)
                        if (bingSearchUrl != null)
                            bingSearchUrl
                        else
                            // Bing search enabled but no valid config, fallback to normal Bing search
                            popup.getSelectedEngine().queryUrl + text
                    } else {
                        popup.getSelectedEngine().queryUrl + text
                    }

                // Load search URL
                loadUrl(searchUrl)
            }
        }

        KeyboardUtils.hideKeyboard(context, getWebView())
    }

    fun setTabCount(tabCount: Int) {
        if (tabCount > 0) {
            getBinding()?.navScreenText?.text = tabCount.toString()
        } else {
            // If no tabCount passed, try to get it from parent fragment
            val parentFragment = this.parentFragment
            if (parentFragment is Browser2Fragment) {
                val count = parentFragment.getTabs().size
                getBinding()?.navScreenText?.text = count.toString()
            }
        }
    }

    fun initWebView() {
        val webHolder = findCurrentTab() ?: return
        val isHome = webHolder.isHome()
        setLoading(isHome)
        updateRefreshIcon(false)
        getBinding()?.let { binding ->
            refreshToolbar(binding)
        }

        getWebView()?.setTitleBarShow(true)
        animateGuide(true, 0L)
        getSnifferButton()?.setTitleBarShow(true)
        reload()
        if (isHome) { // 显示主页时，就是输入内容了
            getBinding()?.searchEditText?.setText("")
        } else { // 显示web 的url 内容了
            getBinding()?.searchEditText?.setText(getWebView()?.url)
        }
        setVisibility(getOrCreateWebClient()?.isReady() == true, getOrCreateWebClient()?.getLoadState() ?: 0)
        // 加载状态
        setProgress(getWebView()?.progress ?: 0)


        if (!webHolder.hasInitTag()) {
            webHolder.markInitialized()
            getWebView()?.let { webView ->
                webView.setOnScrollListener(object : BrowserWebView.ScrollListener {
                    override fun onTouchUp() {
                        val binding = this@HomeFragment.getBinding()
                        val currentTranslationY = binding?.toolbar?.translationY ?: 0f
                        if (currentTranslationY > -getDefaultSize().toFloat() / 2) {
                            animateGuide(isShow = true)
                            getSnifferButton()?.setTitleBarShow(true)
                            getWebView()?.setTitleBarShow(true)
                        } else {
                            animateGuide(isShow = false)
                            getSnifferButton()?.setTitleBarShow(false)
                            getWebView()?.setTitleBarShow(false)
                        }

                        getBinding()?.searchEditText?.clearFocus()
                    }

                    override fun onScrollDelta(dy: Float) {
                        val binding = this@HomeFragment.getBinding()
                        val currentTranslationY = binding?.toolbar?.translationY ?: 0f
                        if (-getDefaultSize().toFloat() <= currentTranslationY && currentTranslationY <= 0) {
                            var offset = currentTranslationY - dy
                            if (offset < -getDefaultSize().toFloat()) { // 下滑
                                offset = -getDefaultSize().toFloat()
                            } else if (offset > 0) { // 上滑
                                offset = 0f
                            }
                            getBinding()?.toolbar?.let {
                                it.translationY = offset
                            }

                            (getBinding()?.guideline?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                                var step = (layoutParams.guideBegin - dy).toInt()
                                if (step > getDefaultSize()) {
                                    step = getDefaultSize()
                                } else if (step < 0) {
                                    step = 0
                                }
                                layoutParams.guideBegin = step
                                getBinding()?.guideline?.layoutParams = layoutParams
                            }
                        }

                        // 输入内容也跟着消失
                        getBinding()?.searchEditText?.let {
                            if (it.text.isNullOrEmpty()) {
                                KeyboardUtils.hideKeyboard(webView.context, it)
                                it.clearFocus()
                                getWebView()?.url?.let { url ->
                                    if (url != AppDatabase.getDatabase().getHomeUrl()) {
                                        it.setText(url)
                                    }
                                }
                            }
                        }
                    }
                })

                webView.apply {
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        useWideViewPort = true
                        builtInZoomControls = true
                        setDisplayZoomControls(false)
                        setSupportZoom(true)
                        setSupportMultipleWindows(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        loadWithOverviewMode = true
                        AppDatabase.getDatabase().bindSettings(this)
                        userAgentString = AppDatabase.getDatabase().getUserAgent()
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                    setDownloadListener(
                        BrowserDownloadListener(
                            requireActivity(),
                            WaitForWifiReference(this@HomeFragment)
                        )
                    )
                    webChromeClient = getOrCreateChromeClient() as WebChromeClient
                    webViewClient = getOrCreateWebClient() as WebViewClient
                    addJavascriptInterface(getOrCreateWebClient() as WebViewClient, "java_obj")
                    getSnifferButton()?.setOnClickListener(this@HomeFragment)
                    registerForContextMenu(webView)
                }
            }

            if (webHolder.parent == null) {
                loadUrl(AppDatabase.getDatabase().getHomeUrl())
            }
        }

    }

    override fun onBackPressed(): Boolean {
        val currentBinding =
            getBinding() ?: return super.onBackPressed()
        if (linkAdapter != null && linkAdapter!!.isSelectMode == false) {
            currentBinding.closeIcon.callOnClick()
            return true
        } else if (currentBinding.popupMenu.visibility == View.VISIBLE) {
            currentBinding.popupMenu.visibility = View.GONE
            return true
        } else if (currentBinding.assistInputBar.visibility == View.VISIBLE) {
            toggleKeyboard(currentBinding.assistInputBar, false)
            return true
        } else if (getBinding()?.historyView?.visibility == View.VISIBLE) {
            cancelSearchInput()
            return true
        } else if (getWebView()?.canGoBack() == true) {
            getWebView()?.goBack()
            return true
        } else {
            findCurrentTab()?.let { webHolder: WebHolder ->
                if (webHolder.parent != null) {
                    goBack()
                    return true
                }
            }
        }
        setProgress(100)
        return super.onBackPressed()

    }

    fun setSearchKeyword(searchKey: String) {
        getBinding()?.searchEditText?.let {
            it.setText("")
            insertSearchText(searchKey, 0)
            toggleKeyboard(it, true)
        }


    }

    override fun updateSelectAllText(binding: Browser2FragmentHomeBinding, isAllSelected: Boolean) {

        if (isAllSelected) {
            binding.selectAllText.text = resources.getString(R.string.deselect_all)
        } else {
            binding.selectAllText.text = resources.getString(R.string.select_all)
        }
    }

    override fun updateSelectedCount(binding: Browser2FragmentHomeBinding, count: Int) {
        binding.itemSelectedText.text = getString(R.string.filemgr_num_selected, count)
         updateActionState(binding)
         updateSelectionState(binding)
    }

}
