package com.renrafen.velrevel.browser.ui.home

import galbetor.CoroutineJob3
import kotlinx.coroutines.Dispatchers
import galbetor.LinkEntity
import galbetor.LinkItem2
import galbetor.Mutex
import galbetor.ProgressListener
import galbetor.AppContext
import galbetor.AppDatabase
import galbetor.BrowserAddShortcutDialog
import galbetor.BrowserRepository2
import galbetor.Checkable2
import galbetor.DatabaseProvider
import galbetor.DownloadPreferences
import galbetor.UrlUtils2
import galbetor.delay
import galbetor.hideKeyboard
import kotlinx.coroutines.withContext
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.search.SearchEnginePopup
import com.renrafen.velrevel.browser.ui.link.LinkAdapter
import com.renrafen.velrevel.browser.ui.link.LinkItemDecoration
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment :
    HomeFragmentParent<Browser2FragmentHomeBinding>(),
    View.OnClickListener, ProgressListener {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        fun getDefaultSize(): Int {
            val toolbarHeight = getToolbarHeight()

            return toolbarHeight
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Browser2FragmentHomeBinding {
        return Browser2FragmentHomeBinding.inflate(inflater, parent, false)
    }

    private var lastPosition = 0
    private var lastOffset = 0
    private var container: LinearLayout? = null
    private var linkAdapter: LinkAdapter? = null
    private var linkItemDecoration: LinkItemDecoration? = null
    private val linkViewModel: LinkViewModel by activityViewModels()
    private var dialog: BrowserAddShortcutDialog? = null
    private var searchHelper: SearchEnginePopup? = null
    private val mutex = Mutex()
    private var atomicFlag: AtomicBoolean? = null

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    fun setupViews(isPrivate: Boolean) {
        getBinding()?.run {
            // In private mode the link grid and the web view are hidden, and only the wrapper is
            // shown.
            if (isPrivate) {
                linkRecyclerView.visibility = View.GONE
                webWrapper.visibility = View.VISIBLE
                getWebView()?.visibility = View.GONE
            }

            val searchInput = searchEditText
            searchInput.setOnEditorActionListener(SearchEditorActionListener(searchInput, this@HomeFragment))
            searchInput.setOnFocusChangeListener(::onFocusChanged)
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Text changes can arrive after the binding is gone, so this returns early
                    // instead of touching views.
                    if (getBinding() == null || editable == null) {
                        return
                    }

                    // Text made only of whitespace counts as empty, so the close button stays
                    // hidden.
                    if (TextUtils.getTrimmedLength(editable) > 0) {
                        getBinding()?.close?.visibility = View.VISIBLE
                    } else {
                        getBinding()?.close?.visibility = View.GONE
                    }
                }

            })

            // Without an attached activity, no engine popup is created and the menu listeners are
            // not set.
            activity?.run {
                searchHelper = SearchEnginePopup(this, null) {
                    onEngineSelected(it)
                }

                menuMask.setOnClickListener(::hideSecondaryPanel)
                menuAddToShortcut.setOnClickListener(::onCancelClick)
                menuBookmarks.setOnClickListener(::onBookmarksClick)
                menuHistory.setOnClickListener(::onHistoryClick)

                searchHelper?.run {
                    getBinding()?.run {
                        engineIcon?.setImageResource(getSelectedEngine().iconRes)
                    }

                    // The stored default search uses the same selected engine as the icon shown
                    // above, so the two stay in step.
                    DatabaseProvider.instance.setDefaultSearch(getSelectedEngine().queryUrl)
                }
            }
        }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    fun setupLinkList() {
        getBinding()?.run {
            linkRecyclerView?.let { rv ->
                // Touching the list while the search box has focus clears it and hides the keyboard
                rv.setOnTouchListener { _, _ ->
                    getBinding()?.run {
                        // When the search box is not focused, returning false lets the list handle
                        // the touch normally. When it is focused, the touch is consumed after the
                        // box is cleared.
                        if (!searchEditText.isFocused) {
                            return@setOnTouchListener false
                        }

                        val editText = searchEditText

                        editText.setText("")
                        editText.clearFocus()

                        hideKeyboard(rv.context, editText)

                        return@setOnTouchListener true
                    }

                    return@setOnTouchListener false
                }

                // The adapter and the four-column grid are built only on the first call. Later
                // calls reuse the same adapter, along with its selection state.
                if (linkAdapter == null) {
                    linkAdapter = LinkAdapter(
                        glideRequestManager,
                        ResourcesCompat.getColor(rv.resources, R.color.browser2_base_theme_color, null),
                        ResourcesCompat.getColor(rv.resources, R.color.browser2_base_theme_color, null),
                        ::onLinkClick,
                        ::onLinkLongClick
                    )

                    val context = rv.context

                    rv.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                }

                rv.adapter = linkAdapter

                // A new observer is registered on each call. It cancels any pending job and waits
                // 50 ms, so a burst of adapter changes hides the secondary panel and the panel
                // only once, after the last change.
                rv.adapter?.registerAdapterDataObserver(object : AdapterSimpleDataObserver() {
                    private var job: CoroutineJob3? = null

                    override fun onAnyDataChanged() {
                        super.onAnyDataChanged()

                        job?.cancel()
                        job = launch {
                            delay(50)
                            hideSecondaryPanel()
                            getBinding()?.panel?.panel?.visibility = View.GONE
                        }
                    }
                })

                if (linkItemDecoration == null) {
                    linkItemDecoration = LinkItemDecoration(linkAdapter!!)
                }

                // Removing before adding keeps the decoration from being attached twice when this
                // method runs again on the same RecyclerView.
                rv.removeItemDecoration(linkItemDecoration!!)
                rv.addItemDecoration(linkItemDecoration!!)

                showDownloadGuide()

                launch(Dispatchers.IO) {
                    // A null result from getAll() becomes an empty list. Each link's icon is
                    // looked up by the host of its URL, and only web URLs are looked up. Any
                    // exception during the lookup leaves the icon null, and the link is still
                    // listed.
                    val list = AppDatabase.getInstance(requireContext()).getAll()?.map {
                        var searchData: String? = null
                        var icon: String? = null

                        try {
                            if (UrlUtils2.isWebUrl(it.url)) {
                                searchData = UrlUtils2.getHost(it.url)

                                icon = BrowserRepository2.getRepository(requireContext())
                                    .fetchByKey(searchData)?.icon
                            }
                        } catch (e: Exception) {

                        }

                        LinkItem2(it, icon)
                    } ?: emptyList()

                    // The UI is touched only on the main thread. After this block returns, the
                    // loop below runs on the IO dispatcher again.
                    withContext(Dispatchers.Main) {
                        updateLinkContainer(list)
                    }

                    list.forEach {
                        // Only links whose icon is null or empty go on to setSearchText.
                        if (!it.icon.isNullOrEmpty()) {
                            return@forEach
                        }

                        setSearchText((it.data as LinkEntity).url)
                    }
                }
            }
        }

        getBinding()?.run {
            hideEmptyViews(this)

            closeIcon.setOnClickListener(this@HomeFragment)
            selectAllText.setOnClickListener(this@HomeFragment)
            editText.setOnClickListener(this@HomeFragment)
            deleteText.setOnClickListener(this@HomeFragment)
            addBookmark.setOnClickListener(this@HomeFragment)
            cancelInput.setOnClickListener(this@HomeFragment)

            back.setOnClickListener(this@HomeFragment)
            forward.setOnClickListener(this@HomeFragment)
            home.setOnClickListener(this@HomeFragment)
            navScreen.setOnClickListener(this@HomeFragment)
            menu.setOnClickListener(this@HomeFragment)
            close.setOnClickListener(this@HomeFragment)
            actionExit.setOnClickListener(this@HomeFragment)

            engineIcon.setOnClickListener(this@HomeFragment)
            downloadManager?.setOnClickListener(::onDownloadClicked)
        }
    }

    override fun onLinkItemAction(binding: Browser2FragmentHomeBinding, item: Checkable2, action: Int) {
        // While select mode is on, action 1 opens and reports the link, and any other action shows
        // the sniff dialog. The selection counters are not refreshed in that case.
        if (linkAdapter?.isSelectMode() == true) {
            if (action == 1) {
                searchOrNavigate(((item.data as LinkItem2).data as LinkEntity).url)
                reportShortcutClick(((item.data as LinkItem2).data as LinkEntity).url)
            } else {
                showSniffDialog()
            }

            return
        }

        // Without an adapter, the count falls back to 0 and "all selected" to false.
        updateSelectedCount(binding, linkAdapter?.getSelectedCount() ?: 0)
        updateSelectAllText(binding, linkAdapter?.isAllSelected() ?: false)
        updateActionState(binding)
        updateSelectionState(binding)
    }

    fun clearNetworkSelection() {
        // Nothing changes when the link list was never set up.
        linkAdapter ?: return
        val sharedPreferences = AppContext.instance().getContext().applicationContext
            .getSharedPreferences("sp_browser_NetworkPreferences", 0)
        val donPre = DownloadPreferences(sharedPreferences)
        donPre.setDownloadGuide(false)

        // The offset is reset together with removing the header, so item positions no longer
        // account for the header.
        linkAdapter?.setSelectionOffset(0)
        getBinding()?.linkRecyclerView?.removeHeaderView(container)
    }
}
