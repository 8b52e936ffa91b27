package com.calculator.velrevel.browser.ui.home

import galbetor.AppEventBus
import galbetor.BrowserEventReporter
import galbetor.BrowserHelper
import galbetor.BrowserPageListener
import galbetor.DensityUtil
import galbetor.DispatcherProvider
import galbetor.EditLinkDialog
import galbetor.VelrevelLog
import galbetor.ScrollStateEvent
import galbetor.SharedListData
import galbetor.SystemClock2
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.search.SearchEnginePopup
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.navscreen.NavScreenFragment
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>() , View.OnClickListener, BrowserPageListener {

    private var linkAdapter: LinkAdapter? = null
    private var searchHelper: SearchEnginePopup? = null
    private var outerFocus = false
    private var lastClickTime = 0L
    private var pageIndex = 0
    private var lastQuery: String? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every link item so it picks up the new configuration.
        linkAdapter?.notifyDataSetChanged()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        VelrevelLog.d("HomeFragment", "onCreate: ")
        super.onCreate(savedInstanceState)

        // This is a companion (static) field, so every onCreate overwrites the value that
        // defaultHeight returns for all instances. Until the first onCreate, defaultHeight returns
        // the dp2px(56) initial value.
        bottomBarHeightDp = resources.getDimensionPixelOffset(com.renrafen.velrevel.base.model.R.dimen.lib_percent_56dp)

        // True only when the argument is present and true; a missing bundle counts as false.
        outerFocus = arguments?.getBoolean("EXTRA_OUTER_FOCUS") == true
        // Falls back to an empty string when the argument is absent, so lastQuery is never null
        // after onCreate.
        lastQuery = arguments?.getString("EXTRA_OPEN_FROM") ?: ""
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // A long press shows the fragment's own menu in addition to whatever super adds.
        showLongPressMenu()
    }

    override fun onDestroyView() {

        // Removes the listener that onViewCreated adds, before super tears the view down.
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)

        super.onDestroyView()
    }
    override fun onDetach() {
        VelrevelLog.d("HomeFragment", "onDetach: ")


        searchHelper?.release()

        // Drops the download listener so the web view no longer calls back into a detached
        // fragment.
        webView?.setDownloadListener(null)
        super.onDetach()
    }

    override fun onPause() {
        VelrevelLog.d("HomeFragment", "onPause: ")

        super.onPause()
        if (binding != null) {
            webView?.onPause()

            updateProgress( 100)

        }

    }

    override fun onResume() {
        VelrevelLog.d("HomeFragment", "onResume: ")
        super.onResume()
        if (binding != null) {
            webView?.onResume()
            // Suggestions are refetched only when the web view already has a URL.
            webView?.url?.let {
                fetchSuggestions(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        VelrevelLog.d("HomeFragment", "onSaveInstanceState: ")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        VelrevelLog.d("HomeFragment", "onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)
        linkViewModel.getLinks().observe(viewLifecycleOwner) { list ->

            val binding = binding ?: return@observe
            // 更新链接列表
            linkAdapter?.submitList(list) {
                rebuildSelection(binding)
            }

            if (list.isNullOrEmpty()) {
                binding.deleteGroup.visibility = View.GONE
            } else {
                binding.deleteGroup.visibility = View.VISIBLE
            }
            // With more than 9 links, layout suppression follows the root's nested-scrolling flag.
            // With 9 or fewer, layout is never suppressed.
            if (list.size > 9) {
                binding.linkRecyclerView.suppressLayout(binding.root.isNestedScrollingEnabled)

            } else {
                binding.linkRecyclerView.suppressLayout(false)

            }
            // Also rebuilt straight away, without waiting for the submitList callback.
            rebuildSelection(binding)
        }
        SharedListData.instance.observe(viewLifecycleOwner) { list ->
            activity?.let { parent ->
                if (parent is BrowserActivity) {
                    // Exit state is refreshed only for a non-empty list inside a BrowserActivity.
                    if (!list.isNullOrEmpty()) {
                        parent.exitController.refreshState()
                    }
                }
            }
        }

        completeViewModel.getCompletions().observe(viewLifecycleOwner) { list ->
            completeAdapter.update( list)
        }
        AppEventBus.get(ScrollStateEvent::class.java).observe(viewLifecycleOwner) { event ->
            when (event) {
                is ScrollStateEvent -> {
                    // Auto-scroll pauses while the event reports scrolling and resumes otherwise.
                    if (event.scrollY) {
                        linkAdapter?.stopAutoScroll()
                    } else {
                        linkAdapter?.startAutoScroll()
                    }
                }
            }
        }

        (requireActivity() as? BrowserActivity)?.exitController?.refreshState()

        // Paired with the removal in onDestroyView.
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        VelrevelLog.d("HomeFragment", "onViewStateRestored: ")
    }

    fun getHomeBinding(): BrowserFragmentHomeBinding? {
        return binding
    }

    class Factory {
        fun newInstance(
            outerFocus: Boolean,
            levelOnePage: Boolean,
            from: String
        ): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onCreate.
                    putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
                    putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
                    putString("EXTRA_OPEN_FROM", from)
                }
            }
        }
    }


    companion object {
        val defaultHeight: Int
            get() = bottomBarHeightDp

        fun newInstance(
            outerFocus: Boolean,
            levelOnePage: Boolean,
            from: String
        ): HomeFragment {
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }


        private var bottomBarHeightDp = DensityUtil.dp2px(56)

    }

    override fun onClick(v: View?) {
        val newClickTime = SystemClock2.now()
        // Drops any click that lands within 200 ms of the last accepted one. lastClickTime only
        // moves on accepted clicks, so a steady stream of fast taps keeps being ignored.
        if (newClickTime - lastClickTime < 200) {
            return
        }
        lastClickTime = newClickTime

        val binding = binding ?: return
        when {

            v?.id == R.id.ivClose -> {
                enterSelectMode(binding)
            }

            v?.id == R.id.tvSelectAll -> {
                refreshSelectionUi(binding)
            }

            v?.id == R.id.browser_fragment_home_search_iv -> {
                val searchEditText = binding.searchEditText
                val text = searchEditText.text
                // A blank field with a non-blank hint promotes the hint to the query text. The
                // hint is then cleared so it does not show behind the text.
                if (text.isNullOrBlank()) {
                    searchEditText.hint?.apply {
                        if (!isNullOrEmpty() && !this.isBlank()) {
                            searchEditText.setText(searchEditText.hint)
                            searchEditText.hint = ""
                        }
                    }
                }
                // The hint is used when text is null.
                val searchText: CharSequence? = searchEditText.text ?: searchEditText.hint
                hideKeyboard(searchEditText)

                // A blank query clears the field and returns to the home layout instead of
                // searching.
                if (searchText.isNullOrBlank()) {
                    searchEditText.text?.clear()
                    resetHomeLayout()
                } else {
                    onSearchSubmit(searchText.toString())
                }

                searchEditText.clearFocus()
            }

            v?.id == R.id.edit_tv -> {
                context?.apply {
                    // Only the first selected link is edited. With nothing selected, the click
                    // does nothing.
                    val selectedPosition = linkAdapter?.selectedPositions?.firstOrNull() ?: return
                    val link = linkAdapter?.getItem(selectedPosition)?.data?.data ?: return
                    EditLinkDialog(this@apply, R.string.edit_shortcut, link) { title, url ->
                        link.link = url
                        link.name = title
                        linkViewModel.updateLink(link)
                        enterSelectMode(binding)

                    }.show()
                }
            }

            v?.id == R.id.delete_tv -> {
                val list =
                    linkAdapter?.selectedData ?: return
                // An empty selection is neither reported nor deleted.
                if (list.isNotEmpty()) {
                    BrowserEventReporter.reportShortcutDelete()
                    launchIn(DispatcherProvider.io()) {
                        list.forEach {
                            // Default links are skipped. Deletion runs on the IO dispatcher.
                            if (!it.isDefault) {
                                linkViewModel.deleteLink(it)
                            }
                        }
                    }
                }
            }

            v?.id == R.id.add_bookmark -> {
                hideKeyboard(binding.searchEditText)
                // A missing icon counts as not selected.
                val currentMode = binding.addBookmarkIcon?.isSelected ?: false
                addCurrentPageBookmark(currentMode)
            }


            v?.id == R.id.browser_fragment_home_action_exit -> {
                BrowserEventReporter.reportExitClick()

                // If the browser is not ready, the activity finishes without a dialog.
                if (BrowserHelper.isBrowserReady(activity)) {
                    BrowserHelper.showExitDialog(callbacks, activity)
                } else {
                    BrowserHelper.finishActivity(activity)
                }
            }

            v?.id == R.id.browser_fragment_home_engine_iv -> {
                showEngineSearch()
            }

            v?.id == R.id.browser_fragment_home_back -> {
                BrowserEventReporter.reportBackwardClick()
                webView?.let { webView ->
                    if (webView.canGoBack()) {
                        binding.searchEditText.clearFocus()
                        webView.goBack()
                    } else {
                        // With no back history, the home page is reloaded only while the link list
                        // is hidden. If the list is already showing, nothing happens.
                        if (binding.linkRecyclerView.visibility == View.GONE) {
                            binding.searchEditText.clearFocus()
                            loadUrl(BrowserHelper.getBrowserConfig().getHomePage())
                            switchToHomeMode(true)
                        }
                    }
                }
            }

            v?.id == R.id.browser_fragment_home_forward -> {
                BrowserEventReporter.reportForwardClick()
                webView?.let { webView ->
                    if (webView.canGoForward()) {
                        binding.searchEditText.clearFocus()
                        webView.goForward()
                    }
                }
            }

            v?.id == R.id.browser_fragment_home_home -> {
                BrowserEventReporter.reportHomeClick()
                loadUrl(BrowserHelper.getBrowserConfig().getHomePage())
                switchToHomeMode(true)
            }

            v?.id == R.id.browser_fragment_home_nav_screen -> {
                BrowserEventReporter.reportWindowsClick()
                callbacks?.add2(NavScreenFragment.newInstance(), true)
            }

            v?.id == R.id.browser_fragment_home_menu -> {
                BrowserEventReporter.reportMenuClick()
                // Only opens the menu; a second click while it is visible leaves it open.
                if (binding.popupMenu.visibility != View.VISIBLE) {
                    binding.popupMenu.visibility = View.VISIBLE
                    binding.menuMask.visibility = View.VISIBLE
                    binding.addToShortcutMenu.visibility =
                        if (webView?.visibility == View.VISIBLE && !webView?.url.isNullOrBlank() && webView?.url != "about:blank") View.VISIBLE else View.GONE
                }
            }

            v?.id == R.id.browser_fragment_home_close -> {
                // Page 1 clears the search text and page 2 reloads. Any other value does nothing.
                when (pageIndex) {
                    1 -> {
                        binding.searchEditText.text?.clear()
                    }

                    2 -> {
                        // When offline with the error view showing, a refresh is scheduled instead
                        // of loading.
                        if (!NetUtil.hasNetWork(VelreVelApplication.get()) && networkErrorView?.visibility == View.VISIBLE) {
                            scheduleRefresh()
                        } else {
                            val url = webView?.url
                            VelrevelLog.d("HomeFragment", "onClick: $url")
                            if (url != null) {
                                // The current URL is loaded again; reload() is used only when the
                                // web view has no URL.
                                loadUrl(url, true)
                            } else {
                                webView?.reload()
                            }
                        }
                    }
                }
            }

            v?.id == R.id.browser_fragment_home_sniffer -> {
                webClient?.let { client ->
                    val loadState = client.getLoadState()
                    BrowserEventReporter.reportDownloadResourceClick(
                        webView?.url, loadState
                    )

                    // Media videos found by the sniffer are pushed into the link adapter.
                    sniffVideoDialog.showSniffResult(client.getAdProvider(), client.getLoadState(),
                        { mediaVideos ->
                            linkAdapter?.updateMediaVideos(mediaVideos)
                        },
                        { _, _ ->
                        })
                }
            }

            else -> {
            }
        }
    }


}
