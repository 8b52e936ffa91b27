package com.renrafen.velrevel.browser.ui.home

import galbetor.AppContext
import galbetor.AppDatabase
import galbetor.AppLog
import galbetor.ConfigHolder
import galbetor.DownloadPreferences
import galbetor.ProgressListener
import galbetor.UrlUtils2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.ui.dialog.DownloadGuideFirstDialog
import com.renrafen.velrevel.browser.ui.link.LinkAdapter

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener, ProgressListener {
    private var container: LinearLayout? = null

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()

        val defaultSize: Int
            get() = getToolbarHeight()
    }

    private var linkAdapter: LinkAdapter? = null

    override fun setVisible(visible: Boolean) {
        AppLog.debugFull("HomeFragment", "onPageFinish: $visible")
        binding?.apply {
            // Either the page itself or the history or link list counts as showing, so the edit
            // field loses focus in all three cases.
            if (visible || historyView.isVisible || browserLinkRv.isVisible) {
                searchEditText.clearFocus()
                animateGuide(true, 0L)
                if (currentTab?.url != null) {
                    // A pending URL is loaded once and then cleared so the next call does not load
                    // it again.
                    loadUrl(currentTab?.url)
                    currentTab?.url = null
                } else {
                    currentTab?.ready = true
                }
                addBookmark.visibility = View.GONE
            } else {
                if (currentTab?.url == null) {
                    currentTab?.firstLoad = false
                    currentTab?.ready = true
                }
                addBookmark.visibility = View.VISIBLE
            }
            (parentFragment as? Browser2Fragment)?.apply {
                saveCurrentPage()
                updateTabPreview()
            }
        }
    }

    override fun reload() {
        binding?.apply {
            val webView = this@HomeFragment.webView ?: return
            back.setImageResource(if (webView.canGoBack()) R.drawable.browser2_ic_back else R.drawable.browser2_ic_back_none)
            back.isEnabled = webView.canGoBack()
            forward.setImageResource(if (webView.canGoForward()) R.drawable.browser2_ic_front else R.drawable.browser2_ic_front_none)
            forward.isEnabled = webView.canGoForward()
        }
    }

    override fun setTitle2(text: String) {
        binding?.searchEditText?.apply {
            // When the whole field is selected, the new text replaces it and the cursor goes to
            // the end; otherwise the text is merged at the cursor.
            if (selectionEnd - selectionStart == this.text.length) {
                setText(text)
                setSelection(text.length)
                return
            }
            val pos = selectionStart
            // Only the text before the cursor is compared against the text being inserted.
            val s = this.text.toString().substring(0, pos)
            when (text) {
                "/", "." -> {
                    insertSearchText(text, pos)
                }
                else -> {
                    if (text == "www.") {
                        var checkLen = text.length
                        while (checkLen > -2) {
                            if (s.startsWith(text.substring(0, checkLen))) {
                                insertSearchText(text.substring(checkLen), pos)
                                return
                            }
                            checkLen--
                        }
                    }
                    text.forEachIndexed { index, _ ->
                        if (s.startsWith(text.substring(0, index))) {
                            insertSearchText(text.substring(index), pos)
                            return
                        }
                    }
                    insertSearchText(text, pos)
                }
            }
        }
    }

    override fun runScript(title: String?, url: String?) {
        if (title.isNullOrBlank() || url.isNullOrBlank()) return
        launchCoroutine {
            updateHistoryTitle(url, title)
        }
    }

    override fun loadUrl(url: String?, isSearch: Boolean) {
        if (!UrlUtils2.isWebUrl(url)) return
        launchCoroutine {
            binding ?: return@launchCoroutine
            // The loading state is set only when the URL is the stored home page.
            setLoading(url == AppDatabase.getDatabase().homeUrl)
            // Any load in progress is stopped before the new URL starts.
            webView?.stopLoading()
            setTitle(url!!)
            setProgress(0)
            if (isSearch) {
                getOrCreateWebClient()?.refresh()
            }
            webView?.loadUrl(url)
            getOrCreateWebClient()?.requestAd(url)
            reload()
        }
        // This runs right away and does not wait for the coroutine above.
        cancelSearchInput()
    }

    override fun setScrollEnabled(visible: Boolean) {
        networkErrorView?.isVisible = false
        if (browserController?.isDesktopMode() == true) {
            binding?.bottomBar?.isGone = visible
            binding?.actionExit?.isGone = visible
        }
        if (visible && currentTab?.isBlank() == true) {
            browserController?.onPageReset()
        } else {
            browserController?.onPageSwitched()
        }
    }

    override fun updateDownloadButton(visible: Boolean, state: Int) {
        val show = (ConfigHolder.config?.canDownload() ?: false) && visible
        downloadButton?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            // State 3 gets the grey tint and ban icon and never shakes; every other state gets the
            // active tint.
            if (state == 3) {
                backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.c_B5B8BF)
                setImageResource(R.drawable.ic_browser2_download_ban)
            } else {
                backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.browser2_active_text_color)
                setImageResource(R.drawable.ic_browser2_download_floating)
            }
            if (visible && state != 3) {
                startAnimation(createShakeAnimation(10))
                return
            }
            clearAnimation()
        }
    }

    override fun setProgress2(progress: Int) {
        binding?.apply {
            val start = searchEditText.selectionStart
            val end = searchEditText.selectionEnd
            // Moves the cursor by a relative offset, e.g. cursor 5 with progress -2 lands at 3.
            val index = start + progress
            val length = searchEditText.text?.length ?: 0
            // This only runs when there is no range selection and the target stays within
            // 0..length, so setSelection is never given an out-of-range index.
            if (start != end || index < 0 || index > length) return@apply
            searchEditText.setSelection(index)
        }
    }

    override fun goBack() {
        launchCoroutine {
            val parent = (parentFragment as? Browser2Fragment) ?: return@launchCoroutine
            val tab = currentTab ?: return@launchCoroutine
            parent.closeTab(tab)
            // Closing the last tab leaves none, so a new window is opened to keep at least one.
            if (parent.tabs.isEmpty()) {
                parent.addNewWindow()
            }
        }
    }

    override val context4: Context?
        get() = context

    fun showDownloadGuide() {
        if (ConfigHolder.config?.canShow() == false) return
        val sharedPreferences = AppContext.getInstance().application.applicationContext
            .getSharedPreferences("sp_browser_NetworkPreferences", 0)
        val preferences = DownloadPreferences(sharedPreferences)
        // The header is added only when the guide flag is set and the link list adapter exists.
        if (!preferences.downloadGuide || linkAdapter == null) return
        container = LayoutInflater.from(context)
            .inflate(R.layout.browser2_item_link_header, null) as LinearLayout
        AppLog.debugFull(
            "HomeFragment", "downloadGuide = true $linkAdapter ---${binding?.browserLinkRv} --- $container"
        )
        container?.setOnClickListener {
            onDownloadGuideClick(this, it)
        }
        // The header row takes the first position in the list, so adapter selection is offset by
        // one.
        linkAdapter?.setSelectionOffset(1)
        binding?.browserLinkRv?.addHeaderView(container)
        // The first-time dialog is shown on top of the header only while its own flag is set.
        if (preferences.downloadFirstGuide) {
            DownloadGuideFirstDialog(requireContext()).showWithCallback { checked ->
                onDownloadGuideResult(preferences, this, checked)
            }
        }
    }

    override fun initViews(binding: Browser2FragmentHomeBinding) {
        linkAdapter?.clearSelection(true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        hideEmptyViews(binding)
    }

    override fun updateSelectionState(binding: Browser2FragmentHomeBinding) {
        // With no adapter the count is 0, so delete stays disabled and dimmed.
        val hasSelection = (linkAdapter?.getSelectedCount() ?: 0) > 0
        binding.deleteText.apply {
            isClickable = hasSelection
            alpha = if (hasSelection) 1.0f else 0.3f
        }
    }

    override fun updateActionState(binding: Browser2FragmentHomeBinding) {
        // Editing needs exactly one selected link; a null adapter compares unequal to 1.
        val singleSelected = linkAdapter?.getSelectedCount() == 1
        binding.editText.apply {
            isEnabled = singleSelected
            alpha = if (singleSelected) 1.0f else 0.3f
        }
    }

    override fun hideEmptyViews(binding: Browser2FragmentHomeBinding) {
        binding.apply {
            editToolbar.visibility = View.GONE
            bottomEditLayout.visibility = View.GONE
            lineDivider.visibility = View.GONE
            toolbar.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    fun getHomeBinding(): Browser2FragmentHomeBinding? = binding
}
