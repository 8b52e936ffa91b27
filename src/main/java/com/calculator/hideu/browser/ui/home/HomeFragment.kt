/*
 * Runs the browser's main screen: the address bar with its suggestion row, a grid of quick links
 * with a multi-select mode, the current tab's web view, a popup menu, a page sniff button and a
 * download indicator. Tabs belong to BrowserActivity; this fragment reaches the current one
 * through tabHolder(), browserWebview() and webClient(), and bindWebView sets up each holder's web
 * view the first time it is shown. As a WebPageListener it receives progress, error, icon, sniff
 * and page-finish callbacks from the page clients, and each one updates the views, mostly inside
 * launchScoped coroutines. Link and download data come from activity-scoped view models observed
 * in onViewCreated. Downloads go from the sniff dialog through prepareDownload and startDownload
 * into TaskViewModel, whose task list drives the indicator under a mutex.
 */
package com.calculator.hideu.browser.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.renrafen.velrevel.base.lib.host.FragmentHost
import com.renrafen.velrevel.base.lib.util.EventBus
import com.renrafen.velrevel.base.lib.util.NavigationBarUtil
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.hideu.R
import com.calculator.hideu.analytics.Analytics
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.hideu.browser.BrowserReporter
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.hideu.browser.data.DataWrapper
import app.browser.db.LinkEntity
import com.calculator.hideu.browser.downloader.core.entity.DownloadTask
import com.calculator.hideu.browser.downloader.core.util.UrlChecker
import com.calculator.hideu.browser.downloader.core.viewmodel.TaskViewModel
import com.calculator.hideu.browser.fullscreen.FullscreenHelper
import com.calculator.hideu.browser.listener.WebPageListener
import com.calculator.hideu.browser.search.SearchHelper
import app.sniff.DownloadVideo
import com.calculator.hideu.browser.sniff.SizeUtils
import com.calculator.hideu.browser.ui.dialog.AddLinkDialog
import com.calculator.velrevel.browser.ui.dialog.EditLinkDialog
import com.calculator.hideu.browser.ui.dialog.SniffTipsDialog
import com.calculator.velrevel.browser.ui.dialog.SniffVideoDialog
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.link.LinkItemDecoration
import com.calculator.velrevel.browser.ui.navscreen.NavScreenFragment
import com.calculator.hideu.browser.ui.page.BrowserWebView
import com.calculator.hideu.browser.ui.page.TabHolder
import com.calculator.velrevel.browser.ui.viewmodel.LinkViewModel
import com.calculator.hideu.browser.ui.web.Browser
import app.browser.ui.presenter.BrowserChromeClient
import app.browser.ui.presenter.BrowserDownloadListener
import com.calculator.hideu.browser.utils.SiteClassifier
import com.calculator.hideu.browser.utils.WebUtils
import com.calculator.velrevel.browser.work.LinkDataInitWork
import com.calculator.velrevel.databinding.BrowserDialogCornerRadiusBinding
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import com.calculator.hideu.event.WindowEvent
import com.calculator.hideu.filemgr.select.SelectItem
import com.calculator.hideu.util.Logger
import com.calculator.hideu.util.TimeUtil
import com.calculator.hideu.util.UiUtils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also acts as the click listener for the toolbar, selection bars and sniff button; onClick
 * dispatches on the clicked view's id.
 */
class HomeFragment : HomeFragmentParent(), View.OnClickListener, WebPageListener {

    companion object {
        /**
         * Shared by every instance and replaced in onCreate by a dimension resource in pixels; it
         * is the farthest the title bar may slide up and the largest value the title guideline may
         * take.
         */
        var titleBarHeight = SizeUtils.dp2px(56)
    }

    /**
     * Page url and favicon from the last setWebIcon call made away from the home page;
     * updateInputState puts them back only while the url still equals the web view's current url.
     */
    var pageIcon: Pair<String?, Bitmap?>? = null

    /**
     * Kept so a second tap on the add tile does not open another dialog while this one is showing.
     */
    var addLinkDialog: AddLinkDialog? = null

    var searchHelper: SearchHelper? = null
    var linkAdapter: LinkAdapter? = null
    var linkItemDecoration: LinkItemDecoration? = null

    /**
     * Read from the fragment arguments and used once: the first onPageFinish on the home page
     * focuses the input, shows the keyboard and clears the flag.
     */
    var focusOnLoad: Boolean = false
    /**
     * Time of the last back press that only showed the exit toast; a second press less than 2000
     * ms later lets the host handle back.
     */
    var lastBackPressTime = 0L
    var windowCount = 0
    /**
     * Time of the last click onClick accepted, used for its 200 ms debounce.
     */
    var lastClickTime: Long = 0L

    /**
     * Set to 1 while the address bar is being edited and to 2 otherwise by updateInputState; the
     * action icon branch of onClick clears the text in mode 1 and reloads in mode 2, and does
     * nothing while the value is still 0.
     */
    var toolbarMode = 0

    private val linkViewModel: LinkViewModel by activityViewModels()
    private val taskViewModel: TaskViewModel by activityViewModels()

    /**
     * Makes updateDownloadList handle one task list at a time, so coroutines launched for rapid
     * emissions cannot update the indicator at the same time.
     */
    private val loadMutex = Mutex()

    var openFrom: String = ""

    /**
     * Built on first use, which needs requireContext and viewLifecycleOwner to be available, and
     * reused for every later sniff click.
     */
    private val sniffDialog by lazy {
        SniffVideoDialog(requireContext(), viewLifecycleOwner)
    }

    var firstLoad = AtomicBoolean(true)

    /**
     * Inflates without attaching to the container; attaching is left to the fragment machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BrowserFragmentHomeBinding {
        return BrowserFragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("HomeFragment", "onCreate: ")
        super.onCreate(savedInstanceState)
        // Overwrites the 56 dp default with a pixel size from resources before any view or
        // animation reads it.
        titleBarHeight = resources.getDimensionPixelOffset(2131165749)

        // Comparing with true turns missing arguments or a missing key into false.
        focusOnLoad = arguments?.getBoolean("EXTRA_OUTER_FOCUS") == true
        openFrom = arguments?.getString("EXTRA_OPEN_FROM") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug("HomeFragment", "onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)

        // Every new link list goes straight into the adapter; an emission that arrives while
        // linkAdapter is still null is not stored anywhere else.
        val model = linkViewModel
        Logger.debug(model.tag, ": ${model.items.value?.size}")
        model.items.observe(viewLifecycleOwner, Observer { links ->
            linkAdapter?.setData(links)
        })

        // tasks may itself be null, in which case nothing is observed; each emission is handled in
        // its own coroutine and then waits on loadMutex.
        taskViewModel.tasks?.observe(viewLifecycleOwner, Observer { tasks ->
            launchScoped { updateDownloadList(tasks) }
        })

        // Passing 0 makes updateWindowCount read the count from the activity's tab list instead of
        // using the argument.
        EventBus.of(WindowEvent::class.java).observe(viewLifecycleOwner, Observer {
            updateWindowCount(0)
        })

        val browserActivity = requireActivity()
        if (browserActivity is BrowserActivity) {
            // The url to open comes from the extra first and otherwise from the intent data.
            // Calling toString on a null Uri yields the text "null", so with no extra and no data
            // outerUrl becomes "null", which is then turned into a real null.
            var outerUrl = browserActivity.intent.getStringExtra("EXTRA_OUTER_URL")
            if (outerUrl.isNullOrEmpty() || outerUrl == "null") {
                outerUrl = browserActivity.intent.data.toString()
            }
            val url = if (outerUrl == "null") null else outerUrl
            val inputFocus = browserActivity.intent.getBooleanExtra("EXTRA_OUTER_FOCUS", false)
            var holder: TabHolder? = null
            // addTab suspends, so tab creation runs in the activity's coroutine and openTab only
            // runs after the new holder has been returned.
            browserActivity.launch {
                holder = browserActivity.addTab(url, null)
                browserActivity.openTab(holder, inputFocus)
            }
        }

        val rootLayout = binding?.root
        // Runs on every layout pass, including the ones caused by the keyboard opening or closing,
        // so the assist bar is visible exactly while the url input has focus.
        rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener {
            binding?.assistInputBar?.isVisible = binding?.urlInput?.isFocused == true
        }
        // Swallows clicks so they don't reach the page below the history panel
        binding?.historyView?.setOnClickListener { }
    }

    /**
     * Logs the tab count that is currently shown, or "0" if the view is gone, then unhooks the
     * search helper callback and the web view's download listener so neither keeps calling into a
     * detached fragment.
     */
    override fun onDetach() {
        Logger.debug("HomeFragment", "onDetach: ")
        val count = binding?.windowCountText?.text?.toString() ?: "0"
        Analytics.logEvent("browser_finish_window_count", linkedMapOf("count" to count))

        searchHelper?.callback = null

        browserWebview()?.setDownloadListener(null)
        super.onDetach()
    }

    /**
     * Each check consumes the press and stops the chain, in this order: leave selection mode,
     * close the popup menu, hide the keyboard, close history, go back in the page, close a child
     * tab, and only then the double press to exit.
     */
    override fun onBackPressed(): Boolean {
        val localBinding = binding ?: return super.onBackPressed()
        if (linkAdapter?.isNormalMode == false) {
            localBinding.selectCancel.callOnClick()
            return true
        }
        if (localBinding.popupMenu.isVisible) {
            localBinding.popupMenu.visibility = View.GONE
            return true
        }
        if (localBinding.assistInputBar.isVisible) {
            toggleKeyboard(localBinding.assistInputBar, false)
            return true
        }
        if (localBinding.historyView.isVisible) {
            hideHistoryView()
            return true
        }
        if (browserWebview()?.canGoBack() == true) {
            browserWebview()?.goBack()
            return true
        }
        // A tab with a parent was opened from another tab, so back closes it instead of leaving
        // the browser.
        if (tabHolder()?.parent != null) {
            launchScoped {
                (activity as? BrowserActivity)?.closeTab(tabHolder())
            }
            return true
        }
        // Hides the progress bar before the screen may be left.
        updateProgressBar(100)
        // Worked example: a press at t=0 shows the toast and records 0; a press at t=1500 returns
        // false so the host exits; a press at t=2500 instead would show the toast again and record
        // 2500.
        return if (System.currentTimeMillis() - lastBackPressTime < 2000L) {
            false
        } else {
            UiUtils.toast(2131952316)
            lastBackPressTime = System.currentTimeMillis()
            true
        }
    }

    /**
     * Builds no menu items itself; for image hits it shows a dialog with the inflated view as its
     * only content.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        browserWebview()?.let { webView ->
            val result = webView.hitTestResult
            // Both image hit types carry the image url in extra, which is what the download needs.
            if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val customMenuView = BrowserDialogCornerRadiusBinding.inflate(layoutInflater, null, false).root
                val customDialog = Dialog(requireActivity())
                customDialog.setContentView(customMenuView)
                customDialog.show()
                // The transparent window background lets the inflated view's own shape show
                // instead of the default dialog frame.
                customDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // Tapping anywhere in the dialog's view closes it and downloads that image.
                customMenuView.setOnClickListener {
                    customDialog.dismiss()
                    downloadImage(customMenuView.context, result.extra)
                }
            }
        }
    }

    /**
     * Does nothing while detached; otherwise asks the view model whether the url is bookmarked and
     * reflects the answer in the bookmark icon's selected state.
     */
    fun checkBookmark(url: String) {
        val ctx = context
        if (ctx != null) {
            launchScoped {
                updateBookmarkIcon(linkViewModel.isBookmarked(ctx, url))
            }
        }
    }

    /**
     * Only a url that WebUtils.isUrl accepts is loaded, yet any non-null text is still put in the
     * address bar. The load is done in a coroutine and checks again that the view exists, while
     * hideHistoryView is called right away.
     */
    fun loadUrl(url: String?, clearHistory: Boolean = false) {
        if (WebUtils.isUrl(url)) {
            launchScoped {
                if (binding != null) {
                    // The home page is identified by exact equality with
                    // Browser.configer.homePage; any other url switches to the web layout.
                    showHomePage(url == Browser.configer.homePage)
                    browserWebview()?.stopLoading()
                    // Progress 0 starts the simulated progress animation in updateProgressBar.
                    updateProgressBar(0)
                    if (clearHistory) {
                        // clearHistory only asks the page client to drop its earlier sniff results
                        // before the new load.
                        webClient()?.resetSniff()
                    }
                    browserWebview()?.loadUrl(url!!)
                    // The page client is told about the url it is about to load.
                    webClient()?.onLoadUrl(url!!)
                    updateNavController()
                }
            }
            hideHistoryView()
        }
        if (url != null) {
            updateEditText(url)
        }
    }

    fun searchOrLoad(text: String) {
        if (binding == null) return
        showHomePage(false)
        if (isValidUrl(text)) {
            if (!text.startsWith("http://") && !text.startsWith("https://")) {
                loadUrl("http://$text")
            } else {
                loadUrl(text)
            }
        } else {
            searchHelper?.let {
                loadUrl(it.engine.searchUrl + URLEncoder.encode(text, "UTF-8"))
            }
        }

        // The web view is only used for its window token, which is enough to close the keyboard
        // opened by the address bar.
        toggleKeyboard(browserWebview(), false)
    }

    /**
     * show defaults to false, so a call with only a view hides the keyboard; a null view does
     * nothing.
     */
    fun toggleKeyboard(v: View?, show: Boolean = false) {
        v?.let {
            val inputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (show) {
                Logger.debug("HomeFragment", "showKeyboard: ")
                // SHOW_IMPLICIT is a request that the system can decline, for example when the
                // view cannot take input yet.
                inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            } else {
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    /**
     * Switches between the quick-link grid and the web container, sets the icons that belong to
     * each, and changes the nav container's end margin between two dimensions.
     */
    override fun showHomePage(isHomePage: Boolean) {
        val localBinding = binding ?: return
        if (isHomePage) {
            localBinding.bookmarkIcon.visibility = View.GONE
            localBinding.webIcon.visibility = View.GONE
            val holder = tabHolder()
            // showLinks is false when the tab has a parent or a pending url and is also either a
            // root tab or still new. Cases: child tab marked new hides the grid; root tab with a
            // pending url hides it; root tab without one shows it; a child tab no longer new shows
            // it; with no holder the value is null and the grid is shown.
            val showLinks = holder?.let {
                !((it.parent != null || it.pendingUrl != null) && (it.parent == null || it.isNewTab))
            }
            // In these tabs the web container is shown with the web view hidden, which leaves an
            // empty page instead of the link grid.
            if (showLinks == false) {
                localBinding.browserLinkRv.visibility = View.GONE
                localBinding.webContainer.visibility = View.VISIBLE
                browserWebview()?.visibility = View.GONE
            } else {
                localBinding.browserLinkRv.visibility = View.VISIBLE
                localBinding.webContainer.visibility = View.GONE
            }
            setLayoutMarginEnd(2131165651)
        } else {
            // The bookmark icon stays hidden while the history panel is open.
            if (!localBinding.historyView.isVisible) localBinding.bookmarkIcon.visibility = View.VISIBLE
            localBinding.webContainer.visibility = View.VISIBLE
            browserWebview()?.visibility = View.VISIBLE
            // The page icon and the search icon never show at the same time.
            if (localBinding.searchIcon.visibility == View.GONE) {
                localBinding.webIcon.visibility = View.VISIBLE
            } else {
                localBinding.webIcon.visibility = View.GONE
            }
            localBinding.browserLinkRv.visibility = View.GONE
            setLayoutMarginEnd(2131165579)
        }
    }

    /**
     * Progress 0 starts a 3000 ms linear animation from 0 to 60 so the bar moves before real
     * progress arrives, 100 hides the bar, and other values are set directly.
     */
    override fun updateProgressBar(progress: Int) {
        launchScoped {
            binding?.progressBar?.let { progressBar ->
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress

                if (progress == 0) {
                    val animation =
                        ObjectAnimator.ofInt(progressBar, "progress", 0, 60).apply {
                            duration = 3000L
                            interpolator = LinearInterpolator()
                        }
                    animation.start()
                } else if (progress == 100) {
                    progressBar.clearAnimation()
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * createNewTab suspends, so it is started in a coroutine and its result is not used.
     */
    override fun openNewTab() {
        launchScoped {
            createNewTab()
        }
    }

    override fun closeTab() {
        launchScoped {
            (activity as? BrowserActivity)?.closeTab(tabHolder())
        }
    }

    /**
     * The current tab becomes the parent of the new one, which is what lets back close it later;
     * returns null when the host is not BrowserActivity.
     */
    override suspend fun createNewTab(): TabHolder? {
        val browserActivity = activity as? BrowserActivity ?: return null
        return browserActivity.addTab(parent = tabHolder())
    }

    /**
     * Never replaces text while the user is editing it. If the field already shows the url the
     * whole update returns early, including the bookmark check.
     */
    override fun updateEditText(url: String) {
        if (binding == null) return

        launchScoped {
            val editUrl = binding?.urlInput ?: return@launchScoped

            if (editUrl.text.toString() == url) return@launchScoped

            if (!editUrl.isFocused) {
                if (editUrl.text.isNullOrEmpty() || editUrl.text.toString() != url) {
                    editUrl.setText(url)
                }
            }

            // about:blank empties the field instead of showing it, and no bookmark lookup is done
            // for it.
            if ("about:blank" != url) checkBookmark(url)
            else editUrl.text?.clear()
        }
    }

    /**
     * Icons of the home page are shown but not remembered in pageIcon.
     */
    override fun setWebIcon(bitmap: Bitmap?) {
        launchScoped {
            val iconView = binding?.webIcon ?: return@launchScoped
            iconView.setImageBitmap(bitmap)
            if (browserWebview()?.url != Browser.configer.homePage) {
                pageIcon = Pair(browserWebview()?.url, bitmap)
            }
        }
    }

    /**
     * Moves the caret only when nothing is selected and the new position stays inside the text.
     * Example: text length 10 with the caret at 9 and offset 1 moves to 10; offset 2 gives 11,
     * which is out of range, so nothing moves.
     */
    override fun moveCursor(offset: Int) {
        val localBinding = binding ?: return
        val input = localBinding.urlInput
        val selStart = input.selectionStart
        val selEnd = input.selectionEnd
        val targetPos = selStart + offset
        val len = input.text?.length ?: 0
        if (selStart == selEnd && targetPos in 0..len) {
            input.setSelection(targetPos)
        }
    }

    /**
     * Inserts a suggestion from the assist bar, merging it with text the user already typed before
     * the caret.
     */
    override fun onAssistInput(text: String) {
        val localBinding = binding ?: return
        val front = localBinding.urlInput

        // When everything is selected the input is replaced as a whole
        val isAllSelected =
            (front.selectionEnd - front.selectionStart) == front.text?.length

        if (isAllSelected) {
            front.setText(text)
            front.setSelection(text.length)
            return
        }

        val startPos = front.selectionStart
        val beforeCursor = front.text.toString().substring(0, startPos)

        // These single characters are always inserted as they are, without merging.
        if (text == "/" || text == ".") {
            insertText(text, startPos)
            return
        }

        if (text == "www.") {
            for (substringLen in text.length downTo 0) {
                val searchKey = text.substring(0, substringLen)
                if (beforeCursor.endsWith(searchKey)) {
                    insertText(text.substring(substringLen), startPos)
                    return
                }
            }
        }

        // Looks for the longest proper prefix of the suggestion that ends the text before the
        // caret and inserts the rest. Example: ".com" with "abc.c" before the caret skips ".co",
        // matches ".c" and inserts "om".
        for (index in text.length - 1 downTo 1) {
            val currentPrefix = text.substring(0, index)
            if (beforeCursor.endsWith(currentPrefix)) {
                insertText(text.substring(index), startPos)
                return
            }
        }

        insertText(text, startPos)
    }

    /**
     * setTextKeepState puts the edited text back without moving the caret to a new place.
     */
    fun insertText(text: String, index: Int) {
        val input = binding?.urlInput ?: return
        val editable = input.text
        editable?.insert(index, text)
        input.setTextKeepState(editable)
    }

    /**
     * Only an error for the url the web view shows now brings up the error view; failures of other
     * urls are only logged.
     */
    override fun showError(errorCode: Int, description: String?, failingUrl: String) {
        Logger.error("HomeFragment", "showError:$errorCode, $description, $failingUrl")
        if (failingUrl == browserWebview()?.url) {
            errorView()?.visibility = View.VISIBLE
            // The retry reloads with the sniff reset when there is a network, and otherwise only
            // flashes the progress bar as feedback.
            errorView()?.setRefreshAction {
                if (NetUtil.hasNetWork(VelreVelApplication.appContext())) {
                    loadUrl(browserWebview()?.url, true)
                } else {
                    updateProgressWhenNoNetWork()
                }
            }
        }
    }

    /**
     * An icon is stored only when both the title and the icon are non-blank.
     */
    override fun onReceivedIcon(title: String?, icon: String?) {
        if (!title.isNullOrBlank() && !icon.isNullOrBlank()) {
            launchScoped {
                linkViewModel.updateIcon(icon, title)
            }
        }
    }

    /**
     * Hides the error view regardless of the argument.
     */
    override fun hideErrorView(visible: Boolean) {
        errorView()?.visibility = View.GONE
    }

    /**
     * justShown is true only when the button goes from GONE to visible, so the analytics event
     * fires once each time it appears, not on every call.
     */
    override fun showSniffButton(show: Boolean, sniffStatus: Int) {
        val fab = sniffButton() ?: return
        val justShown = fab.visibility == View.GONE && show
        fab.visibility = if (show) View.VISIBLE else View.GONE

        // Status 3, which the click handler reports as illegal, gets its own tint and icon and
        // logs no show event.
        if (sniffStatus == 3) {
            fab.backgroundTintList = AppCompatResources.getColorStateList(fab.context, 2131099910)
            fab.setImageResource(2131231441)
        } else {
            if (justShown) {
                val url = browserWebview()?.url
                val sniffType = if (url == null) "other" else SiteClassifier.typeOf(WebUtils.getHost(url))
                Analytics.logEvent("browser_show_download_video_icon", linkedMapOf("type" to sniffType))
            }

            fab.backgroundTintList = AppCompatResources.getColorStateList(fab.context, 2131099715)
            fab.setImageResource(2131231442)
        }
    }

    /**
     * Runs when a page finishes. For a real page with no history or link grid over it, the tab
     * stops counting as new and is marked for saving unless a pending url is still waiting. For
     * the home page or a covered page it handles focus, snaps the title bar into view and loads
     * any pending url.
     */
    override fun onPageFinish(isHome: Boolean) {
        Logger.debug("HomeFragment", "onPageFinish: $isHome")
        val localBinding = binding ?: return

        val bookmarkVisibility: Int
        if (!isHome && !localBinding.historyView.isVisible && !localBinding.browserLinkRv.isVisible) {
            // While a pending url exists the finished page is only an interim page, so the tab
            // keeps its new state.
            if (tabHolder()?.pendingUrl == null) {
                tabHolder()?.isNewTab = false
                tabHolder()?.needSave = true
            }
            bookmarkVisibility = View.VISIBLE
        } else {
            if (focusOnLoad) {
                binding?.urlInput?.requestFocus()
                toggleKeyboard(binding?.urlInput, true)
                focusOnLoad = false
            } else {
                binding?.urlInput?.clearFocus()
            }

            animateTitleBar(true, 0L)

            // The pending url is cleared after loading it so the next finish of the home page does
            // not load it again.
            if (tabHolder()?.pendingUrl != null) {
                loadUrl(tabHolder()?.pendingUrl)
                tabHolder()?.pendingUrl = null
            } else {
                tabHolder()?.needSave = true
            }
            bookmarkVisibility = View.GONE
        }
        localBinding.bookmarkIcon.visibility = bookmarkVisibility

        // requireActivity needs the fragment to be attached when a page finishes.
        val localActivity = requireActivity()
        if (localActivity is BrowserActivity) {
            val holder = localActivity.homeFragment?.tabHolder()
            if (holder != null && holder.needSave) {
                // The history entry uses the tab of the activity's homeFragment, with the home
                // page as url when the web view has none. A title that is empty or equal to the
                // home page url is replaced by a string resource.
                val url = holder.getWebView()?.url ?: Browser.configer.homePage
                val webTitle = holder.getWebView()?.title
                val title = if (!webTitle.isNullOrEmpty() && webTitle != Browser.configer.homePage) {
                    webTitle
                } else {
                    localActivity.resources.getString(2131952738)
                }
                localActivity.launch {
                    localActivity.addHistory(holder, url, title)
                }
            }
            // The tab list is refreshed after every finished page, whether or not history was
            // written.
            localActivity.refreshTabs()
        }
    }

    fun isValidUrl(text: String): Boolean {
        // Lowercasing with the root locale keeps the pattern match independent of case and of the
        // device language.
        return Patterns.WEB_URL.matcher(text.lowercase(Locale.ROOT)).matches()
    }

    /**
     * Clicks less than 200 ms after the last accepted one are dropped. Example: accepted at 1000,
     * a click at 1150 is ignored, and one at 1250 is accepted because lastClickTime stayed at
     * 1000.
     */
    override fun onClick(v: View?) {
        val currentClickTime = TimeUtil.now()
        if (currentClickTime - lastClickTime < 200L) {
            return
        }
        lastClickTime = currentClickTime

        val localBinding = binding ?: return
        when (v?.id) {
            R.id.shadow_view -> {
                UiUtils.hideKeyboard(context, localBinding.historyShadow)
                hideHistoryView()
            }

            // Leaves selection mode and puts back the normal layout.
            2131428376 -> resetSelectionUi(localBinding)

            // toggleSelectAll returns the new all-selected state, which sets the label, and the
            // counter follows the adapter's count.
            2131429705 -> {
                updateSelectAllText(localBinding, linkAdapter?.toggleSelectAll() ?: false)
                updateSelectCount(localBinding, linkAdapter?.selectedCount ?: 0)
            }

            // Edits the first selected link, falling back to position 0 when nothing is selected.
            2131427980 -> {
                val ctx = context ?: return
                var position = 0
                val positions = linkAdapter?.getSelectedPositions()
                if (positions != null) {
                    val first = positions.firstOrNull()
                    if (first != null) {
                        position = first
                    }
                }
                val link = linkAdapter?.getItem(position)?.data?.data
                // The callback's url is null when the dialog is dismissed without a result, which
                // is what the result field of the event records.
                EditLinkDialog(ctx, 2131952380, link) { title, url ->
                    Analytics.logEvent("browser_shortcut_edit", linkedMapOf("result" to (url != null).toString()))
                    if (!title.isNullOrBlank() && !url.isNullOrBlank()) {
                        // A new url replaces the stored link, while an unchanged url with a new
                        // title only renames it; with neither change nothing is written. Storage
                        // runs on IO and the selection UI is reset on Main.
                        if (link?.url != url) {
                            launchScoped(Dispatchers.IO) {
                                linkViewModel.replaceLink(ctx, link, url, title)
                            }
                        } else if (link.title != title) {
                            launchScoped(Dispatchers.IO) {
                                linkViewModel.renameLink(link, title)
                            }
                        }
                        launchScoped(Dispatchers.Main) {
                            resetSelectionUi(localBinding)
                        }
                    } else {
                        resetSelectionUi(localBinding)
                    }
                }.show()
            }

            // Deletion needs an attached activity and at least one selected link; the selection UI
            // is reset on Main after the delete finishes on IO.
            2131427848 -> {
                val list = linkAdapter?.getSelectedItems()
                val localActivity = activity
                if (localActivity != null && list?.isNotEmpty() == true) {
                    Analytics.sendEvent("browser_shortcut_delete")
                    launchScoped(Dispatchers.IO) {
                        linkViewModel.deleteLinks(localActivity, list)
                        withContext(Dispatchers.Main) {
                            resetSelectionUi(localBinding)
                        }
                    }
                }
            }

            // The current bookmark state is read from the icon's selected flag before the
            // coroutine starts, and the icon is flipped after the view model call. The title falls
            // back to the url's domain name when the page has none.
            2131427453 -> {
                toggleKeyboard(binding?.urlInput, false)
                val isBookmarked = binding?.bookmarkIcon?.isSelected ?: false
                if (binding != null) {
                    val ctx = context ?: return
                    val url = browserWebview()?.url ?: return
                    val title = browserWebview()?.title ?: WebUtils.getDomainNameOfUrl(url)
                    val entity = BookmarkEntity(url, title)
                    launchScoped {
                        linkViewModel.toggleBookmark(ctx, entity, isBookmarked)
                        updateBookmarkIcon(!isBookmarked)
                    }
                }
            }

            2131427589 -> {
                Analytics.sendEvent("browser_exit_click")
                activity?.finish()
            }

            // Posting waits for the title bar's next layout pass before the search helper shows
            // itself against it.
            2131427593 -> {
                val helper = searchHelper
                if (helper != null) {
                    binding?.titleBar?.let { bar ->
                        bar.post { helper.show(bar) }
                    }
                }
            }

            2131427590 -> {
                Analytics.sendEvent("browser_backward_click")
                val webView = browserWebview()
                if (webView != null) {
                    if (webView.canGoBack()) {
                        localBinding.urlInput.clearFocus()
                        webView.goBack()
                    } else if (localBinding.browserLinkRv.visibility == View.GONE) {
                        localBinding.urlInput.clearFocus()
                        loadUrl(Browser.configer.homePage)
                        showHomePage(true)
                    }
                }
            }

            2131427594 -> {
                Analytics.sendEvent("browser_forward_click")
                val webView = browserWebview()
                if (webView != null && webView.canGoForward()) {
                    localBinding.urlInput.clearFocus()
                    webView.goForward()
                }
            }

            2131427595 -> {
                Analytics.sendEvent("browser_home_click")
                loadUrl(Browser.configer.homePage)
                showHomePage(true)
            }

            // Opens the tab overview through the fragment host.
            2131427597 -> {
                Analytics.sendEvent("browser_windows_click")
                fragmentHost()?.addFragment(NavScreenFragment(), true)
            }

            // Opens the menu only if it is not already visible; a second tap leaves it open.
            2131427596 -> {
                Analytics.sendEvent("browser_menu_click")
                if (localBinding.popupMenu.visibility != View.VISIBLE) {
                    localBinding.popupMenu.visibility = View.VISIBLE
                    localBinding.menuPanel.visibility = View.VISIBLE
                    // The page actions row appears only for a visible web view with a real url,
                    // and returning here keeps the next line from hiding it again.
                    if (browserWebview()?.visibility == View.VISIBLE) {
                        val url = browserWebview()?.url
                        if (!url.isNullOrBlank() && browserWebview()?.url != "about:blank") {
                            localBinding.menuPageActions.visibility = View.VISIBLE
                            return
                        }
                    }
                    localBinding.menuPageActions.visibility = View.GONE
                }
            }

            // What the action icon does depends on toolbarMode: mode 1 clears the address text,
            // mode 2 reloads, and any other value does nothing.
            2131427592 -> {
                when (toolbarMode) {
                    1 -> localBinding.urlInput.text?.clear()
                    2 -> {
                        // When offline and already showing the error view, the reload is replaced
                        // by a short progress flash.
                        if (!NetUtil.hasNetWork(VelreVelApplication.appContext())) {
                            if (errorView()?.visibility == View.VISIBLE) {
                                updateProgressWhenNoNetWork()
                                return
                            }
                        }
                        val url = browserWebview()?.url
                        Logger.debug("HomeFragment", "onClick: $url")
                        // Without a url the web view reloads itself; otherwise the url is loaded
                        // again with its sniff results reset.
                        if (url == null) {
                            browserWebview()?.reload()
                        } else {
                            loadUrl(url, true)
                        }
                    }
                }
            }

            // The page host is classified for analytics, with "other" and not banned when there is
            // no url; the status is mapped to illegal for 3 and available otherwise.
            2131427599 -> {
                val client = webClient() ?: return
                val url = browserWebview()?.url
                val status = client.sniffStatus()
                val sniffType: String
                val banned: Boolean
                if (url.isNullOrBlank()) {
                    sniffType = "other"
                    banned = false
                } else {
                    val host = WebUtils.getHost(url)
                    sniffType = SiteClassifier.typeOf(host)
                    banned = SiteClassifier.isBanned(host)
                }
                val statusName = if (status == 3) "illegal" else "available"
                Analytics.logEvent(
                    "browser_download_resource_click",
                    linkedMapOf("status" to statusName, "type" to sniffType, "banlist" to banned.toString())
                )

                val dialog = sniffDialog
                // The sniff results and status are read once more and handed to the dialog.
                val sniffResult = client.sniffResult()
                val sniffStatus = client.sniffStatus()
                // Runs with the videos chosen in the dialog; each is prepared on IO with the page
                // url as referer.
                val downloadClick: (List<DownloadVideo>) -> Unit = { selectData ->
                    val pageUrl = browserWebview()?.url
                    val type = if (pageUrl.isNullOrBlank()) {
                        "other"
                    } else {
                        SiteClassifier.typeOf(WebUtils.getHost(pageUrl))
                    }
                    if (BrowserReporter.prefs().getBoolean("is_first_browser_download_video_click", true)) {
                        // The preference flag makes the first-click event fire once per install,
                        // and the regular click event follows every time.
                        BrowserReporter.prefs().putBoolean("is_first_browser_download_video_click", false)
                        BrowserReporter.track("browser_download_video_first_click", Pair("type", type))
                    }
                    BrowserReporter.track("browser_download_video_click", Pair("type", type))
                    val referer = browserWebview()?.url ?: ""
                    launchScoped(Dispatchers.IO) {
                        // Stops when the fragment is no longer attached by the time the IO work
                        // starts.
                        val ctx = context ?: return@launchScoped
                        for (video in selectData) {
                            prepareDownload(ctx, video, referer)
                        }
                    }
                }
                // Runs the fly-to-download animation and shows the download snackbar when it ends.
                val animToDownload: (Int, Int) -> Unit = { type, offset ->
                    animToNavDownload(type, offset) { showDownloadSnack(true) }
                }
                // While the setting asks for tips, the tips dialog comes first and shows the
                // results when it is closed.
                if (dialog.settings.showSniffTips) {
                    SniffTipsDialog(dialog.context) {
                        dialog.showResult(sniffResult, sniffStatus, downloadClick, animToDownload)
                    }.show()
                } else {
                    dialog.showResult(sniffResult, sniffStatus, downloadClick, animToDownload)
                }
            }
        }
    }

    /**
     * Rebinds every link item so their layout follows the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        linkAdapter?.notifyDataSetChanged()
    }

    /**
     * Pauses the page and hides the progress bar so no fake progress is left showing while paused.
     */
    override fun onPause() {
        Logger.debug("HomeFragment", "onPause: ")
        super.onPause()
        if (binding != null) {
            browserWebview()?.onPause()
            updateProgressBar(100)
        }
    }

    /**
     * Resumes the page and rechecks the bookmark state, which may have changed on another screen.
     */
    override fun onResume() {
        Logger.debug("HomeFragment", "onResume: ")
        super.onResume()
        if (binding != null) {
            browserWebview()?.onResume()
            browserWebview()?.url?.let { checkBookmark(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.debug("HomeFragment", "onSaveInstanceState: ")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logger.debug("HomeFragment", "onViewStateRestored: ")
    }

    /**
     * Chooses between two label strings depending on whether every link is selected.
     */
    fun updateSelectAllText(localBinding: BrowserFragmentHomeBinding, allSelected: Boolean) {
        if (allSelected) {
            localBinding.selectAll.text = resources.getString(2131952254)
        } else {
            localBinding.selectAll.text = resources.getString(2131953726)
        }
    }

    /**
     * Also refreshes the edit and delete buttons, since both depend on the count.
     */
    fun updateSelectCount(localBinding: BrowserFragmentHomeBinding, count: Int) {
        localBinding.selectCount.text = getString(2131952543, count)
        updateSingleSelectionUi(localBinding)
        updateDeleteEnabled(localBinding)
    }

    /**
     * Switches the toolbar between editing (mode 1) and display (mode 2) and sets the matching
     * action icon.
     */
    fun updateInputState(editing: Boolean) {
        val localBinding = binding ?: return
        var iconRes = 2131231110
        if (editing) {
            toolbarMode = 1
            localBinding.editModeIcon.visibility = View.VISIBLE
            localBinding.webIcon.visibility = View.GONE
        } else {
            toolbarMode = 2
            iconRes = 2131231129
            localBinding.editModeIcon.visibility = View.GONE
            // The page icon is hidden while the link grid is showing.
            if (localBinding.browserLinkRv.visibility == View.VISIBLE) {
                localBinding.webIcon.visibility = View.GONE
            } else {
                localBinding.webIcon.visibility = View.VISIBLE
            }
            val localPageIcon = pageIcon
            if (localPageIcon != null) {
                val url = localPageIcon.first
                // The saved icon and url are put back only if they belong to the page that is
                // showing now; a saved null bitmap shows a default icon instead.
                if (url != null && url == browserWebview()?.url) {
                    if (localPageIcon.second == null) {
                        localBinding.webIcon.setImageResource(2131231106)
                    } else {
                        localBinding.webIcon.setImageBitmap(localPageIcon.second)
                    }
                    localBinding.urlInput.setText(url)
                }
            }
        }
        localBinding.actionIcon.setImageResource(iconRes)
    }

    /**
     * A positive count is shown as given; 0 or less reads the tab count from BrowserActivity
     * instead, and any other host leaves the text unchanged.
     */
    fun updateWindowCount(count: Int) {
        if (count > 0) {
            binding?.windowCountText?.text = count.toString()
        } else {
            val localActivity = requireActivity()
            if (localActivity is BrowserActivity) {
                binding?.windowCountText?.text = localActivity.tabs.size.toString()
            }
        }
    }

    /**
     * In normal mode type 1 opens the link through searchOrLoad and any other type opens the add
     * dialog; in selection mode a tap only refreshes the counters and buttons.
     */
    fun onLinkItemClick(
        localBinding: BrowserFragmentHomeBinding,
        item: SelectItem<DataWrapper<LinkEntity>>,
        type: Int
    ) {
        if (linkAdapter?.isNormalMode == true) {
            if (type == 1) {
                searchOrLoad(item.data.data.url)
            } else if (addLinkDialog?.isShowing != true) {
                val ctx = context
                if (ctx != null) {
                    addLinkDialog = AddLinkDialog(ctx) { title, url ->
                        launchScoped(Dispatchers.IO) {
                            linkViewModel.addLink(ctx, title, url)
                        }
                    }.also { it.show() }
                }
            }
        } else {
            updateSelectCount(localBinding, linkAdapter?.selectedCount ?: 0)
            updateSelectAllText(localBinding, linkAdapter?.isAllSelected() ?: false)
            updateSingleSelectionUi(localBinding)
            updateDeleteEnabled(localBinding)
        }
    }

    private fun addQuickLink(url: String) {
        val exists = LinkDataInitWork.linkList.any { it.data.url.startsWith(url) }
        if (!exists) {
            launchScoped(Dispatchers.IO) {
                linkViewModel.addRecentLink(url)
            }
        }
    }

    /**
     * Downloads an image on IO with the current page url as referer; a url that fails the check
     * shows a toast instead.
     */
    private fun downloadImage(context: Context, url: String?) {
        if (WebUtils.isUrl(url)) {
            val imageUrl = url!!
            val pageUrl = browserWebview()?.url ?: ""
            launchScoped(Dispatchers.IO) {
                taskViewModel.downloadImage(context, imageUrl, pageUrl)
            }
        } else {
            UiUtils.showToast(2131951957, 1)
        }
    }

    /**
     * Shows the snackbar only while this fragment is the host's current fragment; started chooses
     * between two messages, and the action opens the downloads screen.
     */
    private fun showDownloadSnack(started: Boolean) {
        if (fragmentHost()?.currentFragment() == this) {
            toast(if (started) 2131951953 else 2131951954, 2131954184) {
                context?.let {
                    startActivity(DownloadActivity.newIntent(it, false, "FROM_BROWSER"))
                }
            }
        }
    }

    private fun postDelayedToast(resId: Int) {
        Handler(Looper.getMainLooper()).postDelayed({ UiUtils.toast(resId) }, 100L)
    }

    /**
     * Builds a download task for a sniffed video and starts it only when a size is known.
     */
    private suspend fun prepareDownload(context: Context, downloadVideo: DownloadVideo, referer: String) {
        val task = DownloadTask.create(
            downloadVideo.url,
            context.filesDir.path,
            downloadVideo.name,
            12,
            7,
            0,
            10,
            downloadVideo.extension,
            referer
        )
        // The size is the video's duration value when it has one; otherwise the content length is
        // requested, and any exception gives -1.
        val duration = downloadVideo.duration.value ?: try {
            UrlChecker.getContentLength(downloadVideo.url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        task.totalSize = duration
        // A negative size means the size could not be found, so the user gets a toast and no
        // download starts.
        if (duration > -1L) {
            launchScoped {
                startDownload(task, false)
                showDownloadSnack(true)
            }
        } else {
            UiUtils.toast(2131951957)
        }
    }

    /**
     * Reports the download, marks the task with status 1, which updateDownloadList treats as
     * active, and starts it on Main.
     */
    private suspend fun startDownload(task: DownloadTask, isMobileData: Boolean) {
        // isMobileData is false here, so the report always receives true.
        BrowserReporter.trackDownload(task.name, task.totalSize, !isMobileData)
        Logger.debug("HomeFragment", "download: ")
        task.status = 1
        withContext(Dispatchers.Main) {
            taskViewModel.start(task)
        }
    }

    /**
     * Animates the title bar from its current offset to 0 (shown) or to -titleBarHeight (hidden).
     * Example: with a height of 168 px and the bar at -40, showing animates -40 to 0; a duration
     * of 0 jumps at once.
     */
    fun animateTitleBar(show: Boolean, duration: Long) {
        val currentY = binding?.titleBar?.translationY ?: 0f
        val animator = if (show) {
            ValueAnimator.ofFloat(currentY, 0f)
        } else {
            ValueAnimator.ofFloat(currentY, -titleBarHeight.toFloat())
        }
        animator.duration = duration
        animator.addUpdateListener { valueAnimator ->
            binding?.titleBar?.translationY = valueAnimator.animatedValue as Float
        }
        animator.start()
    }

    /**
     * Shows a styled snackbar over snackbarAnchor with one action button.
     */
    fun toast(@StringRes message: Int, @StringRes action: Int, onAction: () -> Unit) {
        launchScoped {
            val holder = binding?.snackbarAnchor ?: return@launchScoped
            val snackbar = Snackbar.make(holder, message, Snackbar.LENGTH_SHORT)
            snackbar.setAction(action) { onAction() }
            snackbar.anchorView = holder
            // The styling relies on casts to the snackbar's internal views, so it sits in try and
            // the finally block still shows the snackbar, unstyled, if any cast fails.
            try {
                val view = snackbar.view as Snackbar.SnackbarLayout
                view.setBackgroundResource(2131232085)
                view.setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8))
                val lp = view.layoutParams as FrameLayout.LayoutParams
                // The snackbar width is the screen width minus 8 dp on each side.
                lp.width = resources.displayMetrics.widthPixels - SizeUtils.dp2px(8) * 2
                lp.gravity = 81
                view.layoutParams = lp

                val textView = view.findViewById<View>(R.id.snackbar_text) as TextView
                val actionButton = view.findViewById<View>(R.id.snackbar_action) as Button

                val textParams = textView.layoutParams as ViewGroup.MarginLayoutParams
                textParams.marginStart = SizeUtils.dp2px(12)
                textView.layoutParams = textParams

                val btParams = actionButton.layoutParams as ViewGroup.MarginLayoutParams
                btParams.marginEnd = SizeUtils.dp2px(12)
                actionButton.layoutParams = btParams

                textView.textSize = 14f
                actionButton.textSize = 14f

                textView.typeface = ResourcesCompat.getFont(VelreVelApplication.appContext(), 2131296261)
                actionButton.typeface = ResourcesCompat.getFont(VelreVelApplication.appContext(), 2131296259)
                textView.letterSpacing = 0.02f
                actionButton.letterSpacing = 0.02f
                actionButton.isAllCaps = true

                textView.setTextColor(Color.WHITE)
                snackbar.setActionTextColor(ResourcesCompat.getColor(resources, 2131099743, null))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                snackbar.show()
            }
        }
    }

    /**
     * Used by the download listener; it shows a snackbar only while this fragment is current, and
     * the action plays the indicator's completion animation and opens the downloads screen.
     */
    fun waitForWifi() {
        if (fragmentHost()?.currentFragment() != this) return
        toast(2131952341, 2131954184) {
            binding?.downloadProgressBar?.playCompleteAnim(200L) { }
            context?.let {
                startActivity(DownloadActivity.newIntent(it, false, "FROM_BROWSER"))
            }
        }
    }

    /**
     * Flies a copy of the download icon from the last touch point on the web view to the download
     * indicator, shrinking it on the way, then hides it and calls onAnimEnd.
     */
    fun animToNavDownload(
        type: Int,
        navOffset: Int,
        onAnimEnd: () -> Unit,
    ) {
        val localWebView = browserWebview() ?: return
        val itemSize = resources.getDimension(2131165742)
        val realWidth = resources.displayMetrics.widthPixels.toFloat()
        // When a navigation bar exists, the status and navigation bar heights are added so the
        // height matches the full screen.
        var realHeight = resources.displayMetrics.heightPixels.toFloat()

        val ctx = context
        if (ctx != null && NavigationBarUtil.hasNavigationBar(ctx)) {
            val statusBarHeight = UiUtils.getStatusBarHeight(ctx)
            val res: Resources? = ctx.resources
            val navBarId = res?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            realHeight += (statusBarHeight + if (navBarId > 0 && res != null) res.getDimensionPixelSize(navBarId) else 0).toFloat()
        }

        binding?.browserHomeDownloadAnim?.visibility = View.VISIBLE
        // type chooses the tint and icon of the flying view; other values keep the current look.
        when (type) {
            2 -> {
                binding?.browserHomeDownloadAnim?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), 2131099833)
                binding?.browserHomeDownloadAnim?.setImageResource(2131231112)
            }

            11 -> {
                binding?.browserHomeDownloadAnim?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), 2131099876)
                binding?.browserHomeDownloadAnim?.setImageResource(2131231115)
            }

            12 -> {
                binding?.browserHomeDownloadAnim?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), 2131099867)
                binding?.browserHomeDownloadAnim?.setImageResource(2131231116)
                // For type 12 with a positive offset the start point becomes the bottom center,
                // navOffset above the bottom.
                if (navOffset > 0) {
                    localWebView.downX = realWidth / 2 - itemSize / 2
                    localWebView.downY = realHeight - navOffset
                }
            }
        }

        binding?.browserHomeDownloadAnim?.x = localWebView.downX
        binding?.browserHomeDownloadAnim?.y = localWebView.downY

        val scaleX = ObjectAnimator.ofFloat(binding?.browserHomeDownloadAnim, "scaleX", 1.0f, 0.3f)
        val scaleY = ObjectAnimator.ofFloat(binding?.browserHomeDownloadAnim, "scaleY", 1.0f, 0.3f)

        val displayLocation = IntArray(2)
        binding?.downloadProgressBar?.getLocationOnScreen(displayLocation)

        // The target is the indicator's screen position, raised by the item size and a margin
        // dimension.
        val destY = displayLocation[1] - itemSize - resources.getDimension(2131165778)
        val startX = displayLocation[0] - itemSize / 2
        val destX = resources.getDimension(2131165778) + startX
        val downY = localWebView.downY
        // The arc's bounding box is built so its top middle is the start point and its side middle
        // is the target. Example: downX 100, destX 300 gives left -100 and right 300, centered at
        // 100; the arc from -90 over 90 degrees then runs from (100, downY) to (300, destY), since
        // arcBottom is mirrored around destY.
        val arcBottom = destY - downY + destY
        var arcRight = if (localWebView.downX < destX) {
            destX
        } else {
            localWebView.downX - destX + localWebView.downX
        }
        var arcLeft = if (localWebView.downX < destX) {
            localWebView.downX - (destX - localWebView.downX)
        } else {
            destX
        }

        // In right-to-left layouts both edges move left by the screen width minus one item.
        if (UiUtils.isRtl()) {
            val offset = realWidth - itemSize
            arcRight -= offset
            arcLeft -= offset
        }

        val path = Path()
        if (localWebView.downX < destX) {
            // The sweep direction sends the arc right when the target lies to the right and left
            // otherwise.
            path.addArc(arcLeft, downY, arcRight, arcBottom, -90.0f, 90.0f)
        } else {
            path.addArc(arcLeft, downY, arcRight, arcBottom, -90.0f, -90.0f)
        }
        // Falls back to a straight line when the arc has no area
        if (path.isEmpty) {
            if (UiUtils.isRtl()) {
                val offset = realWidth - itemSize
                path.moveTo(localWebView.downX - offset, localWebView.downY)
                path.lineTo(destX - offset, destY)
            } else {
                path.moveTo(localWebView.downX, localWebView.downY)
                path.lineTo(destX, destY)
            }
        }

        // Animates translationX and translationY together along the path's x and y values.
        val animator = ObjectAnimator.ofFloat(
            binding?.browserHomeDownloadAnim,
            "translationX",
            "translationY",
            path
        )

        val animatorSet = AnimatorSet()
        // Scale and path run together over 600 ms with a decelerate curve.
        animatorSet.playTogether(scaleX, scaleY, animator)
        animatorSet.duration = 600L
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding?.browserHomeDownloadAnim?.visibility = View.GONE
                onAnimEnd()
            }
        })
        animatorSet.start()
    }

    /**
     * Starts the fake progress and hides it 500 ms later, a short flash that shows a retry
     * happened without a network.
     */
    fun updateProgressWhenNoNetWork() {
        updateProgressBar(0)

        launchScoped {
            delay(500L)
            updateProgressBar(100)
        }
    }

    /**
     * Each arrow's icon and enabled state follow whether the web view can go back or forward.
     */
    override fun updateNavController() {
        val localBinding = binding ?: return
        launchScoped {
            browserWebview()?.let { webView ->
                localBinding.navBack.setImageResource(if (webView.canGoBack()) 2131231102 else 2131231103)
                localBinding.navBack.isEnabled = webView.canGoBack()
                localBinding.navForward.setImageResource(if (webView.canGoForward()) 2131231119 else 2131231120)
                localBinding.navForward.isEnabled = webView.canGoForward()
            }
        }
    }

    /**
     * Returns the adapter to normal mode, zeroes the counters and hides the selection bars.
     */
    fun resetSelectionUi(localBinding: BrowserFragmentHomeBinding) {
        linkAdapter?.setNormalMode(true)
        updateSelectCount(localBinding, 0)
        updateSelectAllText(localBinding, false)
        showDefaultLayout(localBinding)
    }

    /**
     * Delete is only clickable with at least one selected link and is dimmed to 0.3 otherwise.
     */
    fun updateDeleteEnabled(localBinding: BrowserFragmentHomeBinding) {
        val isClickable = (linkAdapter?.selectedCount ?: 0) > 0
        localBinding.deleteButton.isClickable = isClickable
        localBinding.deleteButton.alpha =
            if (isClickable) 1f else 0.3f
    }

    /**
     * Edit works on a single link, so it is enabled only when exactly one is selected.
     */
    fun updateSingleSelectionUi(localBinding: BrowserFragmentHomeBinding) {
        val isSingle =
            linkAdapter?.selectedCount == 1
        localBinding.editButton.isEnabled = isSingle
        localBinding.editButton.alpha =
            if (isSingle) 1f else 0.3f
    }

    /**
     * Hides every selection bar and overlay and shows the title bar and progress bar again.
     */
    fun showDefaultLayout(localBinding: BrowserFragmentHomeBinding) {
        localBinding.selectTopBar.visibility = View.GONE
        localBinding.selectBottomBar.visibility = View.GONE
        localBinding.selectOverlay.visibility = View.GONE

        localBinding.titleBar.visibility = View.VISIBLE
        localBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Closes the history panel; on a real page the bookmark icon comes back and the input keeps
     * its text, while on the home page or with no url the input is emptied and the action icon
     * hidden.
     */
    fun hideHistoryView() {
        val localBinding = binding ?: return
        localBinding.historyView.visibility = View.GONE
        localBinding.historyShadow.visibility = View.GONE
        localBinding.bottomBar.visibility = View.VISIBLE

        localBinding.urlInput.clearFocus()
        if (browserWebview()?.url != null && browserWebview()?.url != Browser.configer.homePage) {
            localBinding.bookmarkIcon.visibility = View.VISIBLE
            return
        }
        localBinding.urlInput.setText("")
        localBinding.actionIcon.visibility = View.GONE
    }

    private fun updateBookmarkIcon(isBookmarked: Boolean) {
        Logger.debug("HomeFragment", "updateBookmarkIcon: $isBookmarked")
        // The bookmark click branch reads this selected flag back as the current state.
        binding?.bookmarkIcon?.isSelected = isBookmarked
    }

    /**
     * Skips tasks with status 8 and shows the latest task that is running (1) or paused (2),
     * or the last task when none is; clears the indicator when no task is left.
     */
    private suspend fun updateDownloadList(tasks: List<DownloadTask>?): Unit? = loadMutex.withLock {
        // A null list leaves the indicator as it is.
        if (tasks == null) return@withLock null

        val filteredList = tasks.filter { it.status != 8 }

        if (filteredList.isNotEmpty()) {
            // Example: statuses [1, 3, 2, 5] pick the task with status 2, the last active one; [3,
            // 5] pick the task with status 5.
            val task = filteredList.findLast { it.status == 1 || it.status == 2 }
                ?: filteredList.last()
            withContext(Dispatchers.Main) {
                binding?.downloadProgressBar?.update(task, filteredList)
            }
        } else {
            withContext(Dispatchers.Main) {
                binding?.downloadProgressBar?.reset()
            }
        }
    }

    /**
     * Setting layoutParams again makes the container lay out with the new margin; params that are
     * not margin params are set back unchanged.
     */
    fun setLayoutMarginEnd(dimenRes: Int) {
        val params = binding?.navContainer?.layoutParams

        if (params is ViewGroup.MarginLayoutParams) {
            params.marginEnd = resources.getDimensionPixelSize(dimenRes)
        }

        binding?.navContainer?.layoutParams = params
    }

    /**
     * Called when a tab becomes current: it refreshes the toolbar, input, sniff button and
     * progress for that tab every time, and sets up the web view only on its first bind.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "JavascriptInterface")
    fun bindWebView() {
        val holder = tabHolder() ?: return
        val isHome = holder.isHomePage()
        showHomePage(isHome)
        updateInputState(false)

        binding?.let { showDefaultLayout(it) }

        browserWebview()?.setTitleBarShow(true)
        animateTitleBar(true, 0L)
        sniffButton()?.setTitleBarShow(true)
        updateNavController()

        if (isHome) {
            binding?.urlInput?.setText("")
        } else {
            binding?.urlInput?.setText(browserWebview()?.url)
        }

        // The sniff button shows only if the page client found a video, with status 0 when there
        // is no client.
        showSniffButton(webClient()?.hasVideo() == true, webClient()?.sniffStatus() ?: 0)
        // Progress 0 starts the fake animation and 100 hides the bar.
        updateProgressBar(browserWebview()?.progress ?: 0)

        // The tag marks web views that were already set up
        if (holder.rootView?.getTag(R.id.web_view_holder) == null) {
            // Marking before the setup means a second bind of this holder skips it.
            holder.rootView?.setTag(R.id.web_view_holder, true)

            browserWebview()?.let { currentWebView ->
                registerForContextMenu(currentWebView)
                currentWebView.setOnScrollListener(object : BrowserWebView.OnScrollListener {
                    // Direction of the last scroll step, used when the scroll ends.
                    var isScrollUp = true

                    // When scrolling stops with the bar partly hidden, it snaps to whichever side
                    // is nearer. Example: height 168 gives a midpoint of -84; at -60 it shows, at
                    // -100 it hides. The sniff button and web view are told so they can adjust.
                    override fun onScrollEnd() {
                        val currY = binding?.titleBar?.translationY ?: 0f
                        if (isScrollUp && currY <= -titleBarHeight.toFloat()) {
                            return
                        }
                        if (!isScrollUp && currY >= 0f) {
                            return
                        }
                        if (currY > -titleBarHeight.toFloat() / 2) {
                            animateTitleBar(true, 200L)
                            sniffButton()?.setTitleBarShow(true)
                            browserWebview()?.setTitleBarShow(true)
                        } else {
                            animateTitleBar(false, 200L)
                            sniffButton()?.setTitleBarShow(false)
                            browserWebview()?.setTitleBarShow(false)
                        }
                        binding?.urlInput?.clearFocus()
                    }

                    // Positive dy scrolls the content up and moves the bar up by the same amount.
                    override fun onScroll(dy: Float) {
                        isScrollUp = dy > 0f
                        val currY = binding?.titleBar?.translationY ?: 0f
                        if (dy > 0f && currY <= -titleBarHeight.toFloat()) {
                            return
                        }
                        if (dy < 0f && currY >= 0f) {
                            return
                        }

                        // Example: height 168, bar at -50, dy 30 gives -80; dy 200 would give
                        // -250, which is clamped to -168.
                        if (currY in -titleBarHeight.toFloat()..0f) {
                            val target = currY - dy
                            binding?.titleBar?.translationY = if (target < -titleBarHeight.toFloat()) {
                                -titleBarHeight.toFloat()
                            } else if (target > 0f) {
                                0f
                            } else {
                                target
                            }

                            val layoutParams = binding?.titleGuideline?.layoutParams
                            if (layoutParams is ConstraintLayout.LayoutParams) {
                                // The guideline moves by the same dy and is kept between 0 and
                                // titleBarHeight, so content below it follows the bar.
                                val currentMargin = (layoutParams.guideBegin - dy).toInt()
                                layoutParams.guideBegin = when {
                                    currentMargin > titleBarHeight -> titleBarHeight
                                    currentMargin < 0 -> 0
                                    else -> currentMargin
                                }
                                binding?.titleGuideline?.layoutParams = layoutParams
                            }
                        }

                        // An empty address field on scroll means editing was abandoned, so the
                        // keyboard closes and the page url is put back unless it is the home page.
                        val front = binding?.urlInput
                        if (front != null && front.text.isNullOrEmpty()) {
                            toggleKeyboard(front)
                            front.clearFocus()
                            val url = browserWebview()?.url
                            if (url != null && url != Browser.configer.homePage) {
                                front.setText(url)
                            }
                        }
                    }
                })

                // Enables JavaScript, DOM storage, pinch zoom without the on-screen controls, and
                // pages opening new windows from script.
                val settings = currentWebView.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.useWideViewPort = true
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.setSupportZoom(true)
                settings.loadWithOverviewMode = true
                settings.setSupportMultipleWindows(true)
                settings.javaScriptCanOpenWindowsAutomatically = true

                // Drops the WebView marker from the user agent
                var userAgent: String? = null
                try {
                    userAgent = settings.userAgentString.replace("; wv", "")
                } catch (e: Exception) {
                }
                // When the agent cannot be read, the value already held in Browser.configer is
                // applied instead.
                if (!userAgent.isNullOrEmpty()) {
                    Browser.configer.userAgent = userAgent
                }
                settings.userAgentString = Browser.configer.userAgent
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                // The listener gets waitForWifi and animToNavDownload as callbacks, and the url
                // the web view has at bind time.
                currentWebView.setDownloadListener(
                    BrowserDownloadListener(
                        requireActivity(),
                        ::waitForWifi,
                        ::animToNavDownload,
                        browserWebview()?.url ?: ""
                    )
                )

                // Chrome clients are kept per web view in chromeClients, so each one keeps the
                // fullscreen helper created for it.
                val current = currentWebView()
                if (current != null) {
                    chromeClient = chromeClients[current]
                    if (chromeClient == null) {
                        val hostActivity = activity as AppCompatActivity
                        val client = BrowserChromeClient(
                            this,
                            fullscreenHelper = FullscreenHelper(hostActivity, current)
                        )
                        chromeClient = client
                        chromeClients[current] = client
                    }
                }
                currentWebView.webChromeClient = chromeClient as WebChromeClient

                currentWebView.webViewClient = webClient() as WebViewClient

                // The page client is also exposed to page scripts under the name "java_obj".
                currentWebView.addJavascriptInterface(webClient() as WebViewClient, "java_obj")

                sniffButton()?.setOnClickListener(this@HomeFragment)
            }

            // A root tab loads the home page on its first bind; child tabs are left to their
            // pending url handling.
            if (holder.parent == null) {
                loadUrl(Browser.configer.homePage)
            }
        }
    }
}
