package com.calculator.velrevel.browser.ui.home

import galbetor.BingSearchEngine2
import galbetor.BrowserEventReporter
import galbetor.BrowserHelper
import galbetor.IconData
import galbetor.LinkEntity
import galbetor.Logger3
import galbetor.MessageView
import galbetor.Mutex
import galbetor.Toggleable
import galbetor.isDebuggable
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.browser.search.BingSearchConfig
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.search.SearchEnginePopup
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.viewmodel.LinkViewModel
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), View.OnClickListener, MessageView {

    private var searchHelper: SearchEnginePopup? = null
    private lateinit var mutex: Mutex

    private val linkViewModel by activityViewModels<LinkViewModel>()
    private var linkAdapter: LinkAdapter? = null

    companion object {
        fun create2(outerFocus: Boolean, levelOnePage: Boolean, from: String): HomeFragment {
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }

        fun getDefaultCount(): Int = getLinkSpacing()
    }

    class Factory {
        fun newInstance(outerFocus: Boolean, levelOnePage: Boolean, from: String): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            args.putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
            args.putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
            args.putString("EXTRA_OPEN_FROM", from)
            fragment.arguments = args
            return fragment
        }
    }

    private var firstLong: Long = 0

    override fun onItemAction(binding: BrowserFragmentHomeBinding, item: Toggleable, action: Int) {
        val adapter = linkAdapter
        if (adapter == null || !adapter.isViewMode()) {
            updateSelectedCount(binding, linkAdapter?.getSelectedCount() ?: 0)
            updateSelectAllText(binding, linkAdapter?.isAllSelected() ?: false)
            updateSingleSelectButton(binding)
            updateDeleteButton(binding)
            return
        }

        if (action == 1) {
            val title = ((item.data as IconData).data as LinkEntity).title
            BrowserEventReporter.reportShortcutClick(title)
            val url = ((item.data as IconData).data as LinkEntity).url
            loadUrlOrSearch(url)
        } else {
            showUrlDialog()
        }
    }

    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            getBinding()?.linkRecyclerView?.visibility = View.VISIBLE
        } else {
            getBinding()?.linkRecyclerView?.visibility = View.GONE
        }
    }

    fun loadUrlOrSearch(t: String) {
        if(getBinding() == null) return
        switchToHomeMode(false)

        val text = t.trim()
        if (isValidUrl(text)) {
            if (!text.startsWith("http://") && !text.startsWith("https://")) {
                openUrl("https://$text")
            } else {
                openUrl(text)
            }
        } else {
            searchHelper?.apply {
                val url = if (selectedEngine is BingSearchEngine2) {
                    BingSearchConfig.getInstance().getSearchUrl(text) ?: selectedEngine.queryUrl + text
                } else {
                    selectedEngine.queryUrl + text
                }
                openUrl(url)
            }
        }

        setKeyboardVisible(getWebView())
    }

    override fun showEditModeLayout(binding: BrowserFragmentHomeBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.lineDivider.visibility = View.VISIBLE
        binding.editBottomBar.visibility = View.VISIBLE
        binding.toolbar.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        updateSingleSelectButton(binding)
        updateDeleteButton(binding)
    }

    override fun setupWebView() {
        val it = findCurrentTab() ?: return
        val isHome = it.isHomeUrl()
        switchToHomeMode(isHome)
        updateLoadingIcons(false)
        getBinding()?.apply {
            showDefaultLayout(this)
        }

        // Title bar initial state
        val header = getWebView()
        header?.setTitleBarShow(true)
        animateTranslation(true, 0L)
        val snifferBtn = getSnifferButton()
        snifferBtn?.setTitleBarShow(true)

        updateNavigationButtons()
        if (isHome) {
            getBinding()?.searchEditText?.setText("")
        } else {
            getBinding()?.searchEditText?.setText(getWebView()?.url)
        }

        val webClient = getWebClient()
        val downloadEnable = webClient?.isReady() == true
        val downloadState = webClient?.getLoadState() ?: 0
        updateDownloadButton(downloadEnable, downloadState)

        onProgressChanged(getWebView()?.progress ?: 0)
        if (it.isInitialized()) return
        it.markInitialized()

        val webView = getWebView()
        if (webView != null) {
            registerForContextMenu(webView)
            webView.setOnScrollListener(object : GestureWebView.OnScrollListener {

                private var scrollUp = true

                override fun onScrolled(deltaY: Float) {
                    scrollUp = deltaY > 0f
                    // Top sliding geometry animation related
                    val toolbarPosition = getBinding()?.toolbar?.translationY ?: 0f
                    // Check the scroll down and Top hidden criteria
                    if (deltaY > 0f && toolbarPosition <= -getDefaultCount().toFloat()) {
                        return
                    }
                    // Check the scroll up and Top shown criteria
                    if (deltaY < 0f && toolbarPosition >= 0f) {
                        return
                    }

                    // Top Toolbar
                    val scrollDistance = -getDefaultCount().toFloat() <= toolbarPosition && toolbarPosition <= 0f
                    if (scrollDistance) {
                        val offsetY = toolbarPosition - deltaY
                        // Scroll down
                        val offsetYScroll = if (offsetY < -getDefaultCount().toFloat()) {
                            -getDefaultCount().toFloat()
                            // Scroll up
                        } else if (offsetY > 0f) {
                            0f
                        } else {
                            offsetY
                        }
                        getBinding()?.toolbar?.translationY = offsetYScroll

                        // Search logo Guideline
                        (getBinding()?.guideLine?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                            // 0...getDefaultCount()
                            val offsetYGuidLin = (it.guideBegin - deltaY).toInt()
                            val offsetYScrollGuidLin = if (offsetYGuidLin > getDefaultCount()) {
                                getDefaultCount()
                            } else if (offsetYGuidLin < 0) {
                                0
                            } else {
                                offsetYGuidLin
                            }

                            it.guideBegin = offsetYScrollGuidLin
                            getBinding()?.guideLine?.layoutParams = it
                        }
                    }

                    // Top Search input box hide
                    getBinding()?.searchEditText?.let {
                        if (!it.text.isNullOrEmpty()) return
                        setKeyboardVisible(it)
                        it.clearFocus()

                        val url = getWebView()?.url
                        if (url == null || (url == BrowserHelper.getBrowserConfig().homePage)) {
                            return
                        }
                        it.setText(url)
                    }
                }

                override fun onScrollEnd() {
                    val toolbarPosition = getBinding()?.toolbar?.translationY ?: 0f

                    // scrollUp
                    if (scrollUp && toolbarPosition <= -getDefaultCount().toFloat()) {
                        return
                    }
                    // scrollDown
                    if (!scrollUp && toolbarPosition >= 0f) {
                        return
                    }

                    // show
                    if (toolbarPosition > -getDefaultCount().toFloat() / 2) {
                        animateTranslation(true)

                        // Sniffer button
                        getSnifferButton()?.setTitleBarShow(true)

                        getWebView()?.setTitleBarShow(true)
                    } else {
                        // hide
                        animateTranslation(false)

                        // Sniffer button
                        getSnifferButton()?.setTitleBarShow(false)

                        getWebView()?.setTitleBarShow(false)
                    }

                    // Top Search input box loses focus
                    getBinding()?.searchEditText?.clearFocus()
                }
            })

            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.setSupportZoom(true)
            settings.loadWithOverviewMode = true
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            BrowserHelper.getBrowserConfig().applyUserAgent(settings)
            settings.userAgentString = BrowserHelper.getBrowserConfig().getUserAgent()
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            WebView.setWebContentsDebuggingEnabled(isDebuggable())
            webView.setDownloadListener(getProgressHelper())

            webView.webChromeClient = getWebChromeClient() as WebChromeClient
            webView.webViewClient = getWebClient() as WebViewClient
            webView.addJavascriptInterface(getWebClient() as WebViewClient, "java_obj")
            getSnifferButton()?.setOnClickListener(this)
        }

        if (it.parent == null) {
            openUrl(BrowserHelper.getBrowserConfig().homePage)
        }
    }

    override fun updateTabCount(tabCount: Int) {
        if (tabCount > 0) {
            getBinding()?.navScreenText?.text = "$tabCount"
        } else {
            val host = activity
            if (host is BrowserActivity) {
                getBinding()?.navScreenText?.text = "${host.getExitController().getTabList().size}"
            }
        }
    }

    fun startSearch(searchKey: String) {
        getBinding()?.let { binding ->
            binding.searchEditText?.run {
                setText("")
                insertSearchText(searchKey, 0)
                setKeyboardVisible(this, true)
            }
        }
    }

    override fun updateSelectAllText(binding: BrowserFragmentHomeBinding, isAllSelected: Boolean) {
        if (isAllSelected) {
            binding.selectAllText.text = resources.getString(R.string.deselect_all)
        } else {
            binding.selectAllText.text = resources.getString(R.string.select_all)
        }
    }

    override fun updateSelectedCount(binding: BrowserFragmentHomeBinding, selectCount: Int) {
        binding.itemSelectedText.text = getString(R.string.filemgr_num_selected, selectCount)
        updateSingleSelectButton(binding)
        updateDeleteButton(binding)
    }

    override fun showDownloadPausedTip() {
        if (getCallbacks()?.getCurrentFragment() != this) {
            return
        }
        showSnackBar(
            R.string.download_paused,
            R.string.view
        ) { openDownloads(this) }
    }

    override fun refreshSelectionState(binding: BrowserFragmentHomeBinding) {
        updateSelectAllText(binding, linkAdapter?.hasSelectedAll() ?: false)
        updateSelectedCount(binding, linkAdapter?.getSelectedCount() ?: 0)
    }

    override fun onBackPressed(): Boolean {
        val bd = getBinding() ?: return super.onBackPressed()

        val permissionAdapter = linkAdapter
        if (permissionAdapter != null && !permissionAdapter.isViewMode()) {
            bd.closeIcon.callOnClick()
            return true
        }

        // popupMenu
        if (bd.popupMenu.visibility == View.VISIBLE) {
            bd.popupMenu.visibility = View.GONE
            return true
        }

        // assistInputBar
        if (bd.assistInputBar.visibility == View.VISIBLE) {
            setKeyboardVisible(bd.assistInputBar, false)
            return true
        }

        // history And Suggestion
        if (bd.nsHistoryAndSuggestion.visibility == View.VISIBLE) {
            resetHomeLayout()
            return true
        }

        val webView = getWebView()
        // WebGoBack
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return true
        }

        // Child windows or pages
        val info = findCurrentTab()
        val parent = info?.parent
        if (parent != null) {
            checkEmptyTabs()
            return true
        }

        // Progress loading
        onProgressChanged(100)

        // Quit if back is pressed twice in a row
        if (System.currentTimeMillis() - firstLong < 2000) {
            val host = getActivity()
            val hasGlideApp = BrowserHelper.isBrowserReady(host)
            if (hasGlideApp) {
                BrowserHelper.showExitDialog(getCallbacks(), host)
                return true
            }
            return false
        }

        val hasGlideApp = BrowserHelper.isExitConfirmEnabled(getActivity())
        // Show the quit prompt
        if (!hasGlideApp) {
            Logger3.showToast(R.string.double_back_exit)
        }
        firstLong = System.currentTimeMillis()
        return true
    }
}
