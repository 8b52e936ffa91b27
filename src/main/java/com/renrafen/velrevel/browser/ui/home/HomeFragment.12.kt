package com.renrafen.velrevel.browser.ui.home

import galbetor.AppContext
import galbetor.AppDatabase
import galbetor.AppLog
import galbetor.BrowserEventReporterV2
import galbetor.CoroutineDispatchers
import galbetor.DownloadActionEvent
import galbetor.Mutex
import galbetor.ProgressListener
import galbetor.SharedFlowBus
import galbetor.DimenUtils
import galbetor.LockUtils
import galbetor.awaitTimeMillis
import galbetor.hideKeyboard
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel
import com.renrafen.velrevel.browser.search.SearchEnginePopup
import com.renrafen.velrevel.browser.ui.link.LinkAdapter
import com.renrafen.velrevel.browser.ui.navscreen.NavScreenFragment
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import com.renrafen.lib.net.NetUtil
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener, ProgressListener {

    companion object {
        private const val TAG = "HomeFragment"

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        private var toolbarHeight = DimenUtils.dpToPxInt(56)
        fun getDefaultSize() = toolbarHeight
    }

    private val linkViewModel by activityViewModels<LinkViewModel>()
    private val taskViewModel by activityViewModels<TaskViewModel>()

    private val mutex: Mutex = LockUtils.createMutex()


    override fun onClick(v: View?) {
        // Clicks that arrive after the view binding is gone are dropped.
        val binding = binding ?: return
        when (v?.id) {
            R.id.cancel_input -> {
                hideKeyboard(context, binding.cancelInput)
                cancelSearchInput()
            }
            R.id.ivClose -> {
                initViews(binding)
            }
            R.id.tvSelectAll -> refreshSelectionUi(binding)
            R.id.edit_tv -> {
                enterEditMode(binding)
            }
            R.id.delete_tv -> {
                linkAdapter?.getSelectedData()?.let { list ->
                    activity?.apply {
                        // An empty selection deletes nothing and reports no event.
                        if (list.isNotEmpty()) {
                            BrowserEventReporterV2.reportShortcutDelete()
                            launch(CoroutineDispatchers.IO) {
                                linkIconLoader(list, this@apply, this@HomeFragment, binding)
                            }
                        }
                    }
                }
            }
            R.id.add_bookmark -> {
                setEditFocus(this.binding?.searchEditText)
                // The bookmark action receives the button's current selected state.
                addBookmark(this.binding?.addBookmark?.isSelected == true)
            }
            R.id.browser_fragment_home_action_exit -> {
                BrowserEventReporterV2.reportExitClick()
                loadUrl(AppDatabase.getInstance().getHomeUrl())
                setLoading(true)
            }
            R.id.browser_fragment_home_engine_iv -> {
                showEngineSelector()
            }

            R.id.browser_fragment_home_back -> {
                BrowserEventReporterV2.reportBackwardClick()
                getWebView()?.let {
                    if (it.canGoBack()) {
                        binding.searchEditText.clearFocus()
                        it.goBack()
                    } else {
                        // With no back history, back falls back to the home URL only while the
                        // link list is hidden; on the link list it does nothing.
                        if (binding.linkRecyclerView.visibility == View.GONE) {
                            binding.searchEditText.clearFocus()
                            loadUrl(AppDatabase.getInstance().getHomeUrl())
                            setLoading(true)
                        }
                    }
                }
            }

            R.id.browser_fragment_home_forward -> {
                BrowserEventReporterV2.reportForwardClick()
                getWebView()?.let {
                    if (it.canGoForward()) {
                        binding.searchEditText.clearFocus()
                        it.goForward()
                    }
                }
            }

            R.id.browser_fragment_home_home -> {
                BrowserEventReporterV2.reportHomeClick()
                loadUrl(AppDatabase.getInstance().getHomeUrl())
                setLoading(true)
            }

            R.id.browser_fragment_home_nav_screen -> {
                BrowserEventReporterV2.reportWindowsClick()
                binding.searchEditText.clearFocus()
                hideKeyboard(context, binding.searchEditText)
                launch {
                    // The nav screen is added 180 ms after the keyboard is asked to hide, not in
                    // the same frame.
                    awaitTimeMillis(180)
                    getBrowser()?.add2(NavScreenFragment.newInstance(), true)
                }
            }

            R.id.browser_fragment_home_menu -> {
                BrowserEventReporterV2.reportMenuClick()
                // A tap while the menu is already open changes nothing here.
                if (binding.popupMenu.visibility != View.VISIBLE) {
                    binding.popupMenu.visibility = View.VISIBLE
                    binding.menuMask.visibility = View.VISIBLE
                    // The shortcut entry is only offered for a visible, real page
                    if (
                        (getWebView()?.visibility == View.VISIBLE) &&
                        !(getWebView()?.url.isNullOrBlank()) &&
                        getWebView()?.url != "about:blank"
                    ) {
                        binding.menuAddToShortcut.visibility = View.VISIBLE
                    } else {
                        binding.menuAddToShortcut.visibility = View.GONE
                    }
                }
            }

            R.id.browser_fragment_home_close -> {
                // Only positions 1 and 2 act here: 1 clears the search text, 2 reloads; any other
                // value ignores the tap.
                when(lastPosition){
                    1 -> {
                        binding.searchEditText.text?.clear()
                    }
                    2 -> {
                        val url = if (NetUtil.hasNetWork(AppContext.getApp().application)) {
                            getWebView()?.url
                        } else {
                            // When offline and the network error view is already showing, the
                            // no-network state is shown again and nothing reloads. If that view is
                            // hidden, the current URL is still reloaded.
                            getNetworkErrorView()?.let {
                                if(it.visibility == View.VISIBLE){
                                    showNoNetwork()
                                    return
                                }
                            }
                            getWebView()?.url
                        }
                        AppLog.debugFull("HomeFragment", "onClick: $url")
                        // A null URL falls back to the WebView's own reload.
                        if (url != null) {
                            loadUrl(url, isReloading = true)
                        } else {
                            getWebView()?.reload()
                        }
                    }
                }
            }

            R.id.browser_fragment_home_sniffer -> {
                getOrCreateWebClient()?.also {
                    BrowserEventReporterV2.reportDownloadResourceClick(
                        getWebView()?.url,
                        it.loadState
                    )
                    sniffVideoDialog.show(it.adProvider, it.loadState,{
                        taskViewModel.insertBatch(it)
                    },{ loadState, pos ->
                        getWebView()?.url?.also {
                            // The cache state is stored only when the WebView has a URL.
                            Browser2Fragment.gTool?.insertState(
                                "cache",
                                CacheState(CacheState.TYPE_VIDEO, it, loadState)
                            )
                        }
                    })
                }
            }
        }
    }

    private var searchHelper: SearchEnginePopup? = null

    private var linkAdapter: LinkAdapter? = null

    private var lastPosition = 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every shortcut item after a configuration change.
        linkAdapter?.notifyDataSetChanged()
    }

    private var busyFlag: AtomicBoolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debugFull(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
        // Recomputed on every onCreate, so getDefaultSize returns the value from the latest
        // creation rather than the one taken when the class loaded; 56 dp at a density of 3 gives
        // 168 px.
        toolbarHeight = DimenUtils.dpToPxInt(56)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        setupContextMenu()
    }

    override fun onDetach() {
        AppLog.debugFull(TAG, "onDetach: ")
        // Reports the window count shown in navScreenText, or "0" when the binding or its text is
        // missing.
        BrowserEventReporterV2.reportFinishWindowCount(binding?.navScreenText?.text?.toString() ?: "0")
        searchHelper?.releaseBinding()
        // Clears the download listener so the WebView no longer calls back into this fragment
        // after detach.
        getWebView()?.setDownloadListener(null)
        super.onDetach()
    }

    override fun onPause() {
        AppLog.debugFull(TAG, "onPause: ")
        super.onPause()
        binding?.apply {
            (getWebView())?.onPause()
            // The progress indicator is set to 100 on every pause.
            setProgress(100)

        }
    }

    override fun onResume() {
        AppLog.debugFull(TAG, "onResume: ")
        super.onResume()
        binding?.apply {
            (getWebView())?.onResume()
            // Every resume opens the WebView's current URL again through openUrl.
            getWebView()?.url?.also {
                openUrl(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AppLog.debugFull(TAG, "onSaveInstanceState: ")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.debugFull(TAG, "onViewCreated: ")

        super.onViewCreated(view, savedInstanceState)
        linkViewModel.items.observe(this.viewLifecycleOwner) { linkList ->
            invalidateShortcut(linkList)
        }
        // Both task sources feed the same append, so updates from either reach the list.
        taskViewModel.tasks?.observe(this.viewLifecycleOwner) {
            append(it)
        }
        taskViewModel.mutableTasks.observe(this.viewLifecycleOwner) {
            append(it)
        }
        SharedFlowBus.asLiveData(DownloadActionEvent::class.java).observe(this.viewLifecycleOwner) {
            when (it.action) {
                T_DOWNLOADING -> updateProgress(it.resId, it)
                // These four states share one status update with the local path; T_CANCEL is
                // ignored.
                T_PAUSE, T_FAILED, T_NONE, T_FINISHED -> updateStatus(it.resId, it, it.localPath)
                T_CANCEL -> {
                }
            }

        }
        (parentFragment as? Browser2Fragment)?.restoreTabs()
        updateLayout()
        // An empty listener still makes historyView clickable, so taps on it are consumed instead
        // of reaching views beneath it.
        binding?.historyView?.setOnClickListener {}
        observeLayout()

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        AppLog.debugFull(TAG, "onViewStateRestored: ")
    }
}
