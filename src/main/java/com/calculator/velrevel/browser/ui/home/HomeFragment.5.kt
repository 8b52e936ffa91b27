package com.calculator.velrevel.browser.ui.home

import galbetor.AppCoroutineScope
import galbetor.CollectionUtils
import galbetor.DensityUtils
import galbetor.VelrevelLog
import galbetor.MessageView
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.R as BaseModelR
import com.renrafen.lib.net.NetUtil
import com.ixrazo.launcher.widget.search.HotWordBean
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.search.SearchEnginePopup
import com.calculator.velrevel.browser.ui.dialog.SniffVideoDialog
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.viewmodel.LinkViewModel
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment :
    HomeFragmentParent<BrowserFragmentHomeBinding>(),
    View.OnClickListener,
    MessageView {

    private val linkViewModel: LinkViewModel by activityViewModels()

    private var linkAdapter: LinkAdapter? = null
    private var searchEnginePopup: SearchEnginePopup? = null
    /**
     * This is lateinit, so reading it before it is assigned throws.
     */
    private lateinit var openFrom:String
    private var isHomeHidden = false
    private var pageIndex = 0
    private var scrollOffset = 0
    private var lastClickTime = 0L

    private fun renderSearchSuggestions(suggestions: List<String>) {
        val binding = getBinding() ?: return
        val context = getContext() ?: return
        // Results that arrive after the history panel is hidden are dropped.
        if (binding.nsHistoryAndSuggestion.visibility != View.VISIBLE) {
            return
        }

        if(suggestions.isEmpty()){
            binding.searchSuggestionTitle.visibility = View.GONE
            binding.suggestionLine.visibility = View.GONE
        }else{
            binding.searchSuggestionTitle.visibility = View.VISIBLE
            binding.suggestionLine.visibility =
                if (openFrom == "B" || openFrom == "C") View.VISIBLE else View.GONE
        }

        // Views in the flow are reused by position and never removed. With 5 children and 3
        // suggestions, children 0 to 2 get the new text and 3 and 4 are hidden.
        val cachedChildCount = binding.suggestionFlow.childCount
        if (suggestions.size < cachedChildCount) {
            for (index in suggestions.size until cachedChildCount) {
                binding.suggestionFlow.getChildAt(index)?.visibility = View.GONE
            }
        }
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val textSize = resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_14sp).toFloat()
        val horizontalPadding = resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_10dp)
        val verticalPadding = resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_6dp)
        suggestions.forEachIndexed { index, suggestion ->
            val tagView = if (index < cachedChildCount) {
                // This cast holds because every child of this flow is a TextView created in the
                // branch below.
                binding.suggestionFlow.getChildAt(index) as TextView
            } else {
                val view = TextView(context)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                view.setTextColor(0xFFFFFFFF.toInt())
                ResourcesCompat.getFont(context, BaseModelR.font.roboto_regular)?.let {
                    view.setTypeface(it)
                }
                view.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                view.setBackgroundResource(R.drawable.suggestion_item_bg)
                view.layoutParams = lp
                binding.suggestionFlow.addView(view)
                view.setOnClickListener { v -> onSearchTagClick(this, v) }
                view
            }

            // A reused view may have been hidden by an earlier, shorter list, so it is shown again
            // here.
            tagView.visibility = View.VISIBLE
            tagView.text = suggestion
            // The click listener reads the suggestion from the tag, so a reused view acts on its
            // current text.
            tagView.tag = suggestion
        }
    }

    private fun setupHomeContent() {
        val binding = getBinding() ?: return
        binding.addBookmarkIcon.visibility = View.GONE
        // This must become visible before the render calls below, since both return early when the
        // panel is hidden.
        binding.nsHistoryAndSuggestion.visibility = View.VISIBLE
        binding.historyView.setFragment(this)
        // An empty list hides the suggestion title until real suggestions arrive.
        renderSearchSuggestions(CollectionUtils.defaultList())
        binding.editGroup.visibility = View.VISIBLE
        binding.actionExitButton.visibility = View.GONE
        if(openFrom == "B"){
            // The hot words are fetched off the main thread, and the views are only touched after
            // switching back to Main.
            AppCoroutineScope.launch {
                val data = HotWordBean.getTodayHotWordList()
                println("Robin getTodayHotWordList $data")
                withContext(Dispatchers.Main){
                    renderHotWords(data)
                }
            }
        }else if(openFrom == "C"){
            renderHotWords(HotWordBean.getTwoDaysHotWordList())
        }
    }

    /**
     * A null target does nothing. By default the keyboard is hidden, using the target's window
     * token.
     */
    private fun setKeyboardVisible(target: View?, visible: Boolean = false) {
        if (target == null) return
        val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) {
            VelrevelLog.debug("HomeFragment", "showKeyboard: ")
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(target.windowToken, 0)
        }
    }

    private fun animateTranslation(show: Boolean, duration: Long = 200) {
        val binding = getBinding()
        // The animation starts from the current offset, so a call that interrupts a running
        // animation continues without a jump.
        val currentY = binding?.toolbar?.translationY ?: 0f
        // The value is in pixels, from dpToPxInt(56), despite its name.
        val targetY = if (show) 0f else -bottomBarHeightDp.toFloat()
        ValueAnimator.ofFloat(currentY, targetY).apply {
            this.duration = duration
            addUpdateListener {
                onHeaderAnimationUpdate(this@HomeFragment, it)
            }
            start()
        }
    }

    private fun fetchSuggestions(text: String) {
        launchTask(Dispatchers.IO) {
            // Blank input gives the default list without a lookup. With no WebView, an empty URL
            // is passed.
            if(text.isBlank()){
                CollectionUtils.defaultList()
            } else {
                getSearchSuggestions(
                    getWebView()?.url ?: "",
                    text,
                )
            }
        }
    }

    private fun onDownloadFinished(success: Boolean) {
        // The snackbar is shown only while this fragment is the current one.
        if (getNavigator()?.getCurrentFragment() != this) {
            return
        }
        val messageRes = if (success) R.string.browser_download_complete else R.string.browser_download_fail
        showSnackBar(messageRes, R.string.view) { openDownloadsPage() }
    }

    private fun renderHotWords(hotWordList: List<HotWordBean>) {
        val binding = getBinding() ?: return
        val context = getContext() ?: return
        if (binding.nsHistoryAndSuggestion.visibility != View.VISIBLE) {
            return
        }

        if (hotWordList.isEmpty()) {
            binding.trendsSuggestionTitle.visibility = View.GONE
        } else {
            binding.trendsSuggestionTitle.visibility = View.VISIBLE
        }

        // This reuses and hides views the same way as the suggestion flow. The tag holds the whole
        // HotWordBean.
        val cachedChildCount = binding.trendsFlow.childCount
        if (hotWordList.size < cachedChildCount) {
            for (index in hotWordList.size until cachedChildCount) {
                binding.trendsFlow.getChildAt(index)?.visibility = View.GONE
            }
        }
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val textSize = resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_12sp).toFloat()
        val horizontalPadding =
            resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_10dp)
        val verticalPadding =
            resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_6dp)
        hotWordList.forEachIndexed { index, hotWordBean ->
            val tagView = if (index < cachedChildCount) {
                println("Robin flow Trends getChildAt")
                binding.trendsFlow.getChildAt(index) as TextView
            } else {
                val view = TextView(context)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                view.setTextColor(0xFFFFFFFF.toInt())
                ResourcesCompat.getFont(context, BaseModelR.font.roboto_regular)?.let {
                    view.setTypeface(it)
                }
                view.setPadding(
                   horizontalPadding,
                    verticalPadding,
                   horizontalPadding,
                    verticalPadding
                )
                view.setBackgroundResource(R.drawable.suggestion_item_bg)
                view.layoutParams = lp
                binding.trendsFlow.addView(view)
                view.setOnClickListener { v -> onHotWordClicked(this, hotWordBean, v) }
                view
            }

            tagView.visibility = View.VISIBLE
            tagView.text = hotWordBean.title
            tagView.tag = hotWordBean
        }
    }

    private fun retryLoadPage() {
        // The current URL is reloaded only when a network is available. Otherwise a refresh is
        // scheduled instead.
        if (NetUtil.hasNetWork(VelreVelApplication.getAppContext())) {
            loadUrl(getWebView()?.url, true)
        } else {
            scheduleRefresh()
        }
    }

    /**
     * requireContext and viewLifecycleOwner both throw if called while the fragment has no view.
     */
    private fun createSniffVideoDialog(): SniffVideoDialog {
        return SniffVideoDialog(
            requireContext(),
            viewLifecycleOwner
        )
    }

    private fun openDownloadsPage() {
        val binding = getBinding()
        if (binding != null) {
            // The progress tag is cleared only after the bar has finished hiding.
            binding.circleProgressBar.hideAfterDelay {
                getContainerView()?.setTag(R.id.tag_progress_visibility, null)
            }
        }
        val context = getContext()
        // The activity is launched only while the fragment is attached to a context.
        if (context!= null) {
            val intent = DownloadActivity.createIntent(context, false)
            launchActivity(this, intent)
        }
    }

    private fun showSearchEnginePopup() {
        val pop = searchEnginePopup ?: return
        val binding = getBinding() ?: return
        val urlBar = binding.toolbar
        // Posting waits for layout, so the toolbar height used for the offset is measured.
        urlBar.post { showSearchPopupAt(pop, urlBar) }
    }

    private fun showSearchPopupAt(pop: SearchEnginePopup, urlBar: LinearLayout) {
        val xOff = DensityUtils.dpToPxInt(15)
        // shift the popup up so it overlaps most of the bar
        val yOff = -(urlBar.height * 0.9).toInt()
        pop.showAt(urlBar, xOff, yOff)
    }

    private fun postShowAfterDelay(delayMs: Int) {
        // The post delay is always 100 ms. delayMs is only passed on to applyStatusBarTint.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                applyStatusBarTint(delayMs)
            },
            100L
        )
    }

    class Factory {
        /**
         * These argument keys must match the keys used when the arguments are read back.
         */
        fun newInstance(outerFocus: Boolean, levelOnePage: Boolean, from: String): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
                    putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
                    putString("EXTRA_OPEN_FROM", from)
                }
            }
        }
    }

    companion object {

        fun newInstance(outerFocus: Boolean, levelOnePage: Boolean, from: String): HomeFragment {
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }

        /**
         * This is computed once, when the class is loaded.
         */
        private var bottomBarHeightDp = DensityUtils.dpToPxInt(56)

        fun getDefaultHeight(): Int {
            return getLinkSpacing()
        }
    }
}
