package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserReporter
import galbetor.ClickUtil
import galbetor.DispatcherProvider
import galbetor.DownloadStatus
import galbetor.GuideHeader
import galbetor.HomePageProvider
import galbetor.LinkItem
import galbetor.LogUtil
import galbetor.PageVisitManager
import galbetor.PermissionHelper
import galbetor.SearchEngine
import galbetor.SubscriptionHelper
import galbetor.WebPageInfo
import galbetor.WebPageMenu
import galbetor.WebViewCallback
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.search.SearchHelper
import com.calculator.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.calculator.velrevel.browser.ui.dialog.DownloadGuideDialog
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.history.WebHistoryFragment
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.viewmodel.LinkViewModel
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import com.calculator.velrevel.views.WrapRecyclerView
import com.google.android.material.card.MaterialCardView

class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), View.OnClickListener, WebViewCallback {
    companion object {
        private const val KEY_OUTER_FOCUS = "EXTRA_OUTER_FOCUS"
        private const val KEY_LEVEL_ONE_PAGE = "EXTRA_LEVEL_ONE_PAGE"
        private const val KEY_OPEN_FROM = "EXTRA_OPEN_FROM"

        fun create2(
            isOuterFocus: Boolean,
            isLevelOnePage: Boolean,
            from: String
        ): HomeFragment {

            return Factory().newInstance(
                isOuterFocus,
                isLevelOnePage,
                from
            )
        }

        val defaultCount: Int
            get() = defaultLinkCount()
    }

    class Factory {
        fun newInstance(
            isOuterFocus: Boolean,
            isLevelOnePage: Boolean,
            from: String
        ): HomeFragment {
            // Parameters travel in the arguments Bundle, so they are restored when the system
            // recreates the fragment.
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_OUTER_FOCUS, isOuterFocus)
                    putBoolean(KEY_LEVEL_ONE_PAGE, isLevelOnePage)
                    putString(KEY_OPEN_FROM, from)
                }
            }
        }
    }

    private val linkViewModel: LinkViewModel by activityViewModels()

    private var linkAdapter: LinkAdapter? = null
    private var isHomeHidden: Boolean = false
    private var searchHelper: SearchHelper? = null
    private val lazyViewModel: Lazy<CompleteViewModel> = viewModels()

    private var pageIndex: Int = 0
    private var pendingPair: Pair<String, Long>? = null
    private var lastQuery: String? = null
    private var firstInt = 0
    private var lastClickTime: Long = 0

    private fun onImageLinkClick(selectLayout: MaterialCardView, dialog: Dialog,
                                 fragment: HomeFragment, result: WebView.HitTestResult, view: View) {
        if (ClickUtil.isFastClick()) {
            return
        }
        // Clearing the listener before dismissing stops a second tap from starting another
        // download while the dialog closes.
        selectLayout.setOnClickListener(null)
        dialog.dismiss()
        // With permission already granted, the download runs right after the animation. Otherwise
        // it waits for the permission callback.
        if (PermissionHelper.hasPermission()) {
            fragment.playAnimation(11, 0) {
                downloadHitImageAgain(result, fragment, view)
            }
            return
        }
        // Download only once the permission has been granted
        PermissionHelper.requestPermission(VelreVelApplication.getAppContext(), {
            requestImageDownload(fragment, result, view)
        })
    }

    private fun requestImageDownload(fragment: HomeFragment, result: WebView.HitTestResult, view: View) {
        fragment.playAnimation(11, 0) {
            downloadHitImage(result, fragment, view)
        }
    }

    private fun downloadHitImage(result: WebView.HitTestResult, fragment: HomeFragment, view: View) {
        BrowserReporter.reportImageDownload()
        fragment.downloadImage(view.context, result.extra)
    }

    private fun downloadHitImageAgain(result: WebView.HitTestResult, fragment: HomeFragment, view: View) {
        BrowserReporter.reportImageDownload()
        fragment.downloadImage(view.context, result.extra)
    }

    private fun onSearchFocusChanged(
        fragment: HomeFragment,
        v: View?,
        hasFocus: Boolean
    ) {
        fragment.updateSearchFocusState(hasFocus)
    }

    private fun updateSearchEngine(fragment: HomeFragment, engine: SearchEngine) {
        fragment.getViewBinding()?.engineIcon?.setImageResource(engine.iconRes)
        BrowserReporter.reportSearchEngine(engine.toString())
    }

    private fun onSearchBarClick(fragment: HomeFragment, view: View) {
        fragment.openSearch()
    }

    private fun onDownloadRequest(fragment: HomeFragment, fileName: String?, page: WebPageInfo,
                                  mimeType: String?, url: String?) {
        // Requests without a URL are ignored entirely, including the report.
        if (url != null) {
            BrowserReporter.reportDownloadRequest(false)

            fragment.launchTask {
                // Skipped if the fragment has lost its context by the time the task runs.
                fragment.context?.let { fragment.downloadImage(it, url) }
            }
        }
    }

    private fun hideSuggestionPanel(fragment: HomeFragment, searchContainerLayout: View) {
        fragment.getViewBinding()?.historyAndSuggestionLayout?.visibility = View.GONE
        searchContainerLayout.visibility = View.GONE
    }

    private fun openBookmarks(fragment: HomeFragment, it: View) {
        // Focus is cleared before navigating so the keyboard does not stay attached to the search
        // field.
        fragment.getViewBinding()?.searchEditText?.clearFocus()
        fragment.getNavigator()?.add2(BookmarkFragment()
            , true)
        BrowserReporter.reportBookmarksClick()

        fragment.getViewBinding()?.menuMask?.callOnClick()
    }

    private fun openHistory(fragment: HomeFragment, view: View) {
        BrowserReporter.reportHistoryClick()
        fragment.getViewBinding()?.searchEditText?.clearFocus()
        fragment.getNavigator()?.add2(WebHistoryFragment()
            , true)

        fragment.getViewBinding()?.menuMask?.callOnClick()
    }

    private fun onLinkItemClick(fragment: HomeFragment, binding: BrowserFragmentHomeBinding, data: LinkItem
                                , position: Int) {
        fragment.openLink(binding, data, position)
        fragment.getViewBinding()?.searchEditText?.clearFocus()
    }

    private fun onLinkItemPress(fragment: HomeFragment, binding: BrowserFragmentHomeBinding, data: LinkItem
                                , position: Int) {
        fragment.exitEditMode(binding)
        fragment.openLink(binding, data, position)
        fragment.getViewBinding()?.searchEditText?.clearFocus()
    }

    private fun onGuideDismissed(
        guideHeader: GuideHeader,
        fragment: HomeFragment,
        binding: WrapRecyclerView,
        selector: View,
        it: Unit
    ) {
        guideHeader.setVisible(false)
        // Throws if linkAdapter is null. This assumes the adapter was created before the guide
        // header could be shown.
        fragment.linkAdapter!!.setSelectMode(0)
        // The guide header view is removed after dismissal and is not shown again.
        binding.removeHeaderView(selector)
    }

    private fun showDownloadGuide(guideHeader: GuideHeader, fragment: HomeFragment, binding: WrapRecyclerView,
                                  selector: View, it: View) {
        BrowserReporter.reportDownloadGuideClick()
        DownloadGuideDialog(it.context, R.style.NewDialogStyle).
        showDialog { onGuideDismissed(guideHeader, fragment, binding, selector, it) }
    }

    private fun onDownloadsClick(fragment: HomeFragment, view: View) {
        fragment.hideKeyboard(fragment.getViewBinding()?.searchEditText)
        fragment.getViewBinding()?.searchEditText?.clearFocus()
        // The progress bar's hide callback is set before the downloads screen opens.
        fragment.getViewBinding()?.circleProgressBar
            ?.hideAfterDelay { onDownloadProgressHidden(fragment) }
        (fragment.context)?.also {
            fragment.startActivity(
                DownloadActivity.createIntentWithDefaults(
                    it, false))
        }
    }

    private fun onLinksChanged(fragment: HomeFragment, it: MutableList<*>) {
        fragment.updateLinks(it)
    }

    private fun createLayoutListener(fragment: HomeFragment): ViewTreeObserver.OnGlobalLayoutListener {
        return ViewTreeObserver.OnGlobalLayoutListener {
            onKeyboardVisibilityChanged(fragment)
        }
    }

    /**
     * setTextKeepState keeps the cursor and selection when the edited text is written back. The
     * position must be within 0..length, or insert throws.
     */
    private fun insertSearchText(text: String, position: Int) {
        getViewBinding()?.searchEditText?.also { editText ->
            val editable = editText.text
            editable?.insert(position, text)
            editText.setTextKeepState(editable)
        }
    }

    private fun createTabCallbacks(fragment: HomeFragment): WebPageMenu {

        return WebPageMenu(
            fragment.requireActivity(),
            { page: WebPageInfo, title: String?, url: String? ->
                fragment.getViewBinding()?.let { onPageInfoUpdated(fragment, it, page, title, url) }
            },
            { fileName: String?, page: WebPageInfo, mimeType: String?, url: String? ->
                onDownloadRequest(fragment, fileName, page, mimeType, url)
            },
            { status: DownloadStatus -> onDownloadStatusChanged(fragment, status) },
            fragment.getWebView()?.url ?: "")
    }

    /**
     * A blank title or URL is treated as invalid input, and the page record is left untouched.
     */
    private fun onPageInfoUpdated(
        fragment: HomeFragment, binding: BrowserFragmentHomeBinding, page: WebPageInfo, title: String?
        , url: String?
    ) {
        BrowserReporter.reportPageInfo(url != null)
        if (!title.isNullOrBlank() && !url.isNullOrBlank()) {
            // A changed URL rewrites both URL and title on the IO dispatcher. A same-URL update
            // writes the title only when it differs, so unchanged updates cause no write.
            if (page.url != url) {
                fragment.launchTask(DispatcherProvider.io()) {
                    page.url = url
                    page.title = title
                }
            } else if (page.title != title) {
                fragment.launchTask(DispatcherProvider.io()) { page.title = title }
            }
            // Edit mode is exited on the main dispatcher because it touches views.
            fragment.launchTask(DispatcherProvider.main()) { fragment.exitEditMode(binding) }
        } else {
            fragment.onInvalidLinkInput(binding)
        }
    }

    /**
     * Fires on every global layout pass. The visible-frame height is cached in firstInt, so work
     * runs only when that height actually changes.
     */
    private fun onKeyboardVisibilityChanged(fragment: HomeFragment) {
        val self = fragment.getViewBinding()?.root ?: return
        val rect = Rect()
        self.getWindowVisibleDisplayFrame(rect)
        val h = rect.bottom - rect.top
        // An unchanged height means the keyboard state is unchanged too. Returning here avoids
        // toggling the bars on every layout pass.
        if (h == fragment.firstInt) {
            return
        }
        fragment.firstInt = h

        // More than 200px hidden at the bottom means the soft keyboard is shown
        if (self.rootView.height - rect.bottom > 200) {
            // The assist input bar appears only when the search field holds focus. The bottom bar
            // is hidden either way while the keyboard is up.
            if (fragment.getViewBinding()?.searchEditText?.hasFocus() == true) {
                fragment.getViewBinding()?.assistInputBar?.visibility = View.VISIBLE
                fragment.getViewBinding()?.assistInputBar?.setCallback(fragment)

                fragment.onAssistInputBarShown()
            }
            fragment.getViewBinding()?.bottomBar?.visibility = View.GONE
            return
        }
        // Keyboard hidden: restore the bottom bar and drop the assist bar.
        fragment.getViewBinding()?.assistInputBar?.visibility = View.GONE
        fragment.getViewBinding()?.bottomBar?.visibility = View.VISIBLE
    }

    private fun onSelectedLinksChanged(fragment: HomeFragment, selectData: List<LinkItem>) {
        BrowserReporter.reportLinksSelected(fragment.getWebView()?.url)
        // Falls back to an empty string when there is no web view, so addLinks always gets a
        // non-null URL.
        val url = fragment.getWebView()?.url ?: ""
        fragment.launchTask(DispatcherProvider.io()) {
            fragment.linkViewModel.addLinks(selectData, url)
        }
    }

    private fun showSniffVideoDialog(fragment: HomeFragment) {
        fragment.getSniffVideoDialog().showDialog()
    }

    private fun onSniffAnimation(fragment: HomeFragment, duration:Int, elevation:Int) {
        fragment.playAnimation(duration, elevation) {
            showSniffVideoDialog(fragment)
        }
    }

    /**
     * An empty query is dropped. Offline, the search is aborted only while the content view is
     * visible. Otherwise it proceeds even without a network.
     */
    private fun onSearchSubmit(query: String) {
        if (query.isEmpty()) return
        if (!NetUtil.hasNetWork(VelreVelApplication.getAppContext())) {
            val v = getContentView()
            if (v != null && v.visibility == View.VISIBLE) {
                resetSearchInput()
                showNetworkError()
                return;
            }

        }
        BrowserReporter.reportSearch(lastQuery)
        startSearch(query)
        // History is saved after the search starts, so a failed save does not block the search.
        launchTask { getCompleteViewModel().saveHistory(query) }

    }

    private fun onSelectDataChanged(fragment: HomeFragment, selectData : MutableList<LinkItem>) {
        fragment.launchTask { fragment.linkViewModel.deleteLinks(selectData) }
    }

    /**
     * A visit is recorded only when the result is false, the page is not the home page URL, home
     * is not hidden, and loading progress is exactly 100. A page still loading is skipped.
     */
    private fun onVisitResult(it: Boolean) {
        LogUtil.d(TAG, "onVisitResult: $it, ${getWebView()?.url}, $isHomeHidden, ${getWebView()?.progress}")
        if (!it && getWebView()?.url != HomePageProvider.getHomePage().getUrl() && !isHomeHidden
            && getWebView()?.progress == 100) {
            PageVisitManager.getInstance().recordVisit()
            (activity as? BrowserActivity)?.onPageVisited()
        }
    }

    private fun onDownloadStatusChanged(fragment: HomeFragment, status: DownloadStatus) {
        val s = status.getState()
        // Only states 4, 5 and 1 are handled; every other state is ignored. States 4 and 5 switch
        // the downloading indicator off and on.
        when (s) {
            4 -> {
                fragment.updateDownloadingState(false)
            }
            1 -> {
                System.out.println("Alex download start")
                // The flag is set only for non-premium users with the remote download-ad switch on
                // and a network connection.
                if (!SubscriptionHelper.isPremium() && com.calculator.velrevel.remoteconfig.RemoteConfigManager.isDownloadAdEnabled()
                    && NetUtil.hasNetWork(fragment.requireContext())) {
                    BrowserReporter.Prefs().putBoolean("showDownloadStartOrDownloadClickAD", true)

                }
            }
            5 -> {
                fragment.updateDownloadingState(true)
            }
        }
    }

    private fun onSearchTagClick(fragment: HomeFragment, searchText: View) {
        BrowserReporter.reportSearchTagClick(fragment.getCompleteViewModel().getKeyword())
        fragment.onSearchSubmit(searchText.tag.toString())
    }
}





private const val TAG: String = "HomeFragment"
