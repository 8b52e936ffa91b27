package com.calculator.velrevel.browser.ui.home

import galbetor.AddShortcutDialog
import galbetor.AppConfig
import galbetor.BasicDownloadPreferences
import galbetor.DensityUtil
import galbetor.DisplayUtil
import galbetor.VelrevelLog
import galbetor.IconData
import galbetor.ItemRepository
import galbetor.MessageView
import galbetor.RecordRepositoryHolder
import galbetor.UrlDomainExtractor
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.search.SearchEnginePopup
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.link.LinkItemDecoration
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), OnClickListener,
    MessageView {

    companion object {

        private var bottomBarHeightDp = DisplayUtil.dpToPxInt(56)

        fun newInstance(
            outerFocus: Boolean,
            levelOnePage: Boolean,
            from: String
        ): HomeFragment {
            // Delegates to Factory so both entry points build the same argument bundle.
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }

        fun getDefaultHeight(): Int {
            return getLinkSpacing()
        }

    }
    class Factory {
        fun newInstance(
            outerFocus: Boolean,
            levelOnePage: Boolean,
            from: String
        ): HomeFragment {
            return HomeFragment().apply {
                // These keys must match the ones read back from the arguments, such as
                // "EXTRA_LEVEL_ONE_PAGE" in setSearchMode.
                arguments = Bundle().apply {
                    putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
                    putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
                    putString("EXTRA_OPEN_FROM", from)
                }
            }
        }

    }

    private var pageIndex: Int = 0
    private var outerFocus: Boolean = false
    private var firstLong = 0L
    private var firstInt = 0
    private lateinit var openFrom: String
    private var searchHelper: SearchEnginePopup? = null

    private val completeViewModel by viewModels<CompleteViewModel>()
    private var isHomeHidden = false
    private lateinit var lazyViewModel: Lazy<HistoryRepositoryViewModel>
    private var linkAdapter: LinkAdapter? = null
    private var linkDecoration: LinkItemDecoration? = null
    private var searchSource: AddShortcutDialog? = null
    private var pendingPair: Pair<String, String>? = null

    private var downloadId: Long = 0L
    private lateinit var globalLayoutListenerLazy: Lazy<ViewTreeObserver.OnGlobalLayoutListener>
    private lateinit var loadFlag: AtomicBoolean

    fun setSearchMode(mode: Boolean) {
        binding?.let { binding ->
            if (mode) {
                // Only search mode hides the overlay and the web view. The listeners below are
                // attached whatever the mode.
                setOverlayVisible(false)
                binding.webWrapper.visibility = View.VISIBLE
                getWebView()?.apply { visibility = View.GONE }
            }
            // With no arguments, or no level-one flag, this defaults to true and shows the exit
            // icon rather than the back icon.
            binding.actionExitButton.setImageResource(
                if (arguments?.getBoolean(
                        "EXTRA_LEVEL_ONE_PAGE",
                        true
                    ) ?: true
                ) R.drawable.ic_exit_right else R.drawable.ic_back_white
            )
            binding.searchEditText.apply {
                setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_GO ||
                            actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_ACTION_NEXT ||
                            actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_SEARCH ||
                            event != null && event.action == KeyEvent.KEYCODE_ENTER
                        ) {
                            forwardRefresh2(this@HomeFragment, v)
                            // an empty input falls back to the hint text
                            val text = this@apply.text
                            // After the hint is copied in, it is cleared so it does not show again
                            // behind the submitted text.
                            if (text == null || text.isBlank()) {
                                val hint = this@apply.hint
                                if (hint != null && hint.isNotBlank()) {
                                    this@apply.setText(this@apply.hint)
                                    this@apply.hint = ""
                                }
                            }
                            // This is checked again because the hint fallback may have filled the
                            // field. If it is still blank, the field is cleared and the page
                            // refreshed instead of submitting.
                            if (this@apply.text?.isNotBlank() == true) {
                                forwardAddLink(this@HomeFragment, this@apply.text.toString())
                            } else {
                                getBinding(this@HomeFragment)?.apply {
                                    searchEditText?.text?.clear()
                                }
                                forwardRefreshDirect(this@HomeFragment)
                            }
                            // Clearing focus here also fires the focus listener set below.
                            getBinding(this@HomeFragment)?.searchEditText?.clearFocus()
                            // Returns true only for the handled actions; any other action falls
                            // through to default handling.
                            return true
                        }
                        return false
                    }
                })
                setOnFocusChangeListener { v, hasFocus ->
                    this@HomeFragment.onSearchFocusChanged(this@HomeFragment, v, hasFocus)
                }
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (null != s && null != getBinding(this@HomeFragment)) {
                            // Whitespace-only input counts as empty, so it hides the close button.
                            if (TextUtils.getTrimmedLength(s) > 0) {
                                getBinding(this@HomeFragment)?.closeButton?.visibility = View.VISIBLE
                            } else {
                                getBinding(this@HomeFragment)?.closeButton?.visibility = View.GONE
                            }
                            // Suggestions are requested only while the history and suggestion
                            // panel is visible.
                            if (binding.nsHistoryAndSuggestion.visibility == View.VISIBLE) {
                                completeViewModel.onInput(s.toString())
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
            activity?.also {
                searchHelper = SearchEnginePopup(it, null) { engine ->
                    onEngineSelected(this, engine)
                }
                binding.menuMask.setOnClickListener { view ->
                    hideSuggestionPanel(this, view)
                }
                binding.addToShortcutMenu.setOnClickListener { view ->
                    showShortcutEditor(this, it, view)
                }
                binding.bookmarksMenu.setOnClickListener { view ->
                    openBookmarks(this, view)
                }
                binding.historyMenu.setOnClickListener { view ->
                    openHistory(this, view)
                }

                // Writes the popup's current engine to the config at setup, so the stored query
                // URL matches the icon shown.
                searchHelper?.also { searchEnginePopup ->
                    this.binding?.engineIcon?.setImageResource(searchEnginePopup.getSelectedEngine().iconRes)
                    AppConfig.browserConfig.setSelectedEngine(searchEnginePopup.getSelectedEngine().queryUrl)
                }
            }

            // Both flows are limited to two rows of chips.
            binding.suggestionFlow.marginHorizontalBetweenChildren = DensityUtil.dpToPx(12f)
            binding.suggestionFlow.marginVerticalBetweenChildren = DensityUtil.dpToPx(10f)
            binding.suggestionFlow.maxRow = 2

            binding.trendsFlow.marginHorizontalBetweenChildren = DensityUtil.dpToPx(12f)
            binding.trendsFlow.marginVerticalBetweenChildren = DensityUtil.dpToPx(10f)
            binding.trendsFlow.maxRow = 2

            val historyOnClickListener = OnClickListener {
                onHistoryPanelClick(this, it)
            }
            // The panel and the history view share one listener, so a tap on either is handled the
            // same way.
            binding.nsHistoryAndSuggestion.setOnClickListener(historyOnClickListener)
            binding.historyView.setOnClickListener(historyOnClickListener)

        }
    }

    fun setupLinkList() {
        binding?.also { viewBinding ->
            // 链接列表
            val linkRecyclerView = viewBinding.linkRecyclerView

            // While the search field has focus, a touch on the list clears and unfocuses it and
            // consumes the event, so that touch does not reach a link.
            linkRecyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent?): Boolean {
                    getBinding(this@HomeFragment)?.searchEditText?.apply {
                        if (isFocused) {
                            setText("")
                            clearFocus()
                            forwardRefresh2(this@HomeFragment, this@apply)
                            return true
                        }
                    }
                    return false
                }
            })

            // The adapter and its 4-column layout manager are created only on the first call.
            // Later calls reuse them, so the selection and check callbacks stay bound to the first
            // binding passed in.
            if (null == linkAdapter) {
                linkAdapter = LinkAdapter(
                    getGlideRequestManager(),
                    ResourcesCompat.getColor(
                        linkRecyclerView.resources,
                        R.color.c_404754,
                        null
                    ),
                    ResourcesCompat.getColor(linkRecyclerView.resources, R.color.c_7f8798, null),
                    { data, index ->
                        onLinkCheckChanged(this, viewBinding, data, index)
                    },
                    { data, index ->
                        onLinkExpandChanged(this, viewBinding, data, index)
                    }
                )
                linkRecyclerView.layoutManager =
                    GridLayoutManager(linkRecyclerView.context,
                        4, GridLayoutManager.VERTICAL, false)
            }
            linkRecyclerView.adapter = linkAdapter
            linkRecyclerView.adapter?.apply {
                registerAdapterDataObserver(object : AdapterSimpleDataObserver() {
                    private var job: Job? = null
                    override fun onAnyChange() {
                        super.onAnyChange()
                        // Cancels the pending update so that a burst of adapter changes within 300
                        // ms sets the row count only once, from the last item count.
                        job?.cancel()
                        job = launch {
                            // debounce 300
                            delay(300L)
                            getLayoutManager()?.also {
                                val newSize = itemCount
                                // Rounds up to whole rows for the 4-column grid; for example, 9
                                // items give 9 / 4 = 2 plus 1 for the remainder, so 3 rows. The
                                // divisor must match the span count of the GridLayoutManager.
                                it.setTotalRowCount(newSize / 4 + if (0 == newSize % 4) 0 else 1)
                            }
                        }
                    }
                })
            }

            if (null == linkDecoration) {
                linkDecoration = LinkItemDecoration(linkAdapter!!)
            }
            // Removing before adding keeps repeated calls from stacking the same decoration twice.
            linkRecyclerView.removeItemDecoration(linkDecoration!!)
            linkRecyclerView.addItemDecoration(linkDecoration!!)

            val linkRecyclerViewContext = linkRecyclerView.context
            val downloadGuideSpf = BasicDownloadPreferences(
                VelreVelApplication.getInstance().getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE)
            )
            // The header appears only while the download guide flag in "NetworkPreferences" is
            // set.
            if (downloadGuideSpf.downloadGuide) {
                VelrevelLog.debugFull("HomeFragment", "downloadGuide = true")
                val headView = LayoutInflater.from(linkRecyclerViewContext).inflate(R.layout.browser_item_link_header, null)
                headView.setOnClickListener { view ->
                    showDownloadGuide(downloadGuideSpf, this, linkRecyclerView, headView, view)
                }
                // The header count must be set along with the header view so that adapter
                // positions account for the extra row.
                linkAdapter!!.setHeaderCount(1)
                linkRecyclerView.addHeaderView(headView)
            }

            getEmptyView()?.also {
                // The select limit is set to 1 only when an empty view is present.
                linkAdapter!!.setSelectLimit(1)
                linkRecyclerView.addFooterView(it)
            }

            // Records load off the main thread. A null result becomes an empty list, and the
            // adapter is updated on Main.
            launch(Dispatchers.IO) {
                val links = RecordRepositoryHolder.getInstance().loadAll()
                val linkSet = links?.map {
                    IconData(
                        it,
                        try {
                            // Only URLs that pass validation go to domain extraction.
                            if (forwardIsValidUrl(this@HomeFragment, it.url)) {
                                val domain = UrlDomainExtractor.domainOf(it.url)
                                ItemRepository.getInstance().findByKey(domain)?.title
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }
                    )
                } ?: emptyList()
                withContext(Dispatchers.Main) {
                    linkAdapter?.updateData(linkSet, false)
                }
                // 无缩略图
                linkSet.forEach { intArrayHolder ->
                    if (intArrayHolder.icon.isNullOrEmpty())
                        forwardLinkData(this@HomeFragment, intArrayHolder.data.url)
                }
            }
            showDefaultLayout(viewBinding)
        }
        binding?.apply {
            closeIcon.setOnClickListener(this@HomeFragment)
            // 全选
            selectAllText.setOnClickListener(this@HomeFragment)
            // 编辑
            editText.setOnClickListener(this@HomeFragment)
            deleteText.setOnClickListener(this@HomeFragment)
            addBookmarkIcon.setOnClickListener(this@HomeFragment)
            searchIcon.setOnClickListener(this@HomeFragment)

            //  BOTTOM_TOOLBAR
            // 上一页
            backButton.setOnClickListener(this@HomeFragment)
            // 下一页
            forwardButton.setOnClickListener(this@HomeFragment)
            // 主页
            homeButton.setOnClickListener(this@HomeFragment)
            // 窗口切换
            navScreenButton.setOnClickListener(this@HomeFragment)
            // 设置
            menuButton.setOnClickListener(this@HomeFragment)
            // 关闭
            closeButton.setOnClickListener(this@HomeFragment)
            actionExitButton.setOnClickListener(this@HomeFragment)
            engineIcon.setOnClickListener(this@HomeFragment)
            // 下载
            downloadManagerButton.setOnClickListener { view ->
                onDownloadsClick(this@HomeFragment, view)
            }
        }
    }

}
