package com.calculator.velrevel.browser.ui.home

import galbetor.AppDispatchers
import galbetor.BrowserHelper
import galbetor.VelrevelLog
import galbetor.MessageView
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.renrafen.velrevel.base.model.R as ModelR
import com.ixrazo.launcher.widget.search.HotWordBean
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.databinding.BrowserDialogCornerRadiusBinding
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import com.safedk.android.utils.Logger

/**
 * Manages the primary browser user interface, including the toolbar, URL bar,
 * navigation controls, and the web content display area.
 * This fragment handles user interactions with the browser and maintains the respective UI state.
 */
class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), View.OnClickListener,
    MessageView {

    private var outerFocus: Boolean = false
    private lateinit var completeViewModel: Lazy<Any>
    private var isHomeHidden: Boolean = false

    /**
     * Builds [HomeFragment] instances.
     */
    class Factory {
        /**
         * Returns a new [HomeFragment] whose arguments hold the given flags and origin.
         */
        fun newInstance(
            outerFocus: Boolean,
            isNewTab: Boolean,
            from: String
        ): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
            bundle.putBoolean("EXTRA_LEVEL_ONE_PAGE", isNewTab)
            bundle.putString("EXTRA_OPEN_FROM", from)
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        /**
         * Creates a standard home browsing screen.
         */
        fun newInstance(outerFocus: Boolean, isNewTab: Boolean, from: String): HomeFragment {
            return Factory().newInstance(outerFocus, isNewTab, from)
        }

        fun currentValue(): Int = storedValue

        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Hides the suggestion panels and resets the address bar.
     */
    private fun resetHomeLayout() {
        val binding = binding ?: return
        binding.historyAndSuggestionScroll.visibility = View.GONE
        binding.suggestionContainer.visibility = View.GONE
        binding.actionExitButton.visibility = View.VISIBLE
        binding.searchEditText.clearFocus()

        // A missing URL or the home page empties the address bar and hides the close button. Any
        // other page brings back the bookmark icon.
        if (webView?.url == null || webView?.url == BrowserHelper.browserConfig.homePage) {
            binding.searchEditText.setText("")
            binding.closeButton.visibility = View.GONE
        } else {
            binding.addBookmarkIcon.visibility = View.VISIBLE
        }
    }

    private fun showLongPressMenu() {
        val webView = webView ?: return
        val hitTestResult = webView.hitTestResult
        // Only image and image-link hits open the dialog; a long press on anything else does
        // nothing.
        if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val bind = BrowserDialogCornerRadiusBinding.inflate(layoutInflater, null, false)
            val contentView = bind.root
            val dialog = Dialog(requireActivity())
            dialog.setContentView(contentView)
            dialog.show()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            contentView.setOnClickListener {
                onImageLinkClick(contentView, dialog, this@HomeFragment, hitTestResult, it)
            }
        }
    }

    /**
     * Responds to favicon retrieval events.
     */
    override fun onFaviconReceived(bitmap: Bitmap) {
        launchInScope {
            val b = this@HomeFragment.binding ?: return@launchInScope
            b.searchFaviconIcon.setImageBitmap(bitmap)
            // The URL and favicon pair is stored only for pages other than the home page.
            if (webView?.url != BrowserHelper.browserConfig.homePage) {
                val pair = Pair(webView?.url, bitmap)
                setPendingPair(this@HomeFragment, pair)
            }
        }
    }

    override fun onRefreshClicked() {
        launchInScope { snifferButton?.callOnClick() }
    }


    private fun updateBookmarkIcon(isBookmarked: Boolean) {
        VelrevelLog.debugFull("HomeFragment", "updateBookmarkIcon: $isBookmarked")
        binding?.addBookmarkIcon?.isSelected = isBookmarked
    }

    private fun saveImage(context: Context, imageUrl: String) {
        // The page URL is read here, before switching to the IO dispatcher, and is empty when
        // there is no page.
        val pageUrl = webView?.url ?: ""
        launchInScope(AppDispatchers.io()) {
            downloadImage(imageUrl, context, pageUrl)
        }
    }

    // Opens the hot word's link, or searches its title when it has none.
    private fun onHotWordClick(bean: HotWordBean) {
        val url = bean.url
        loadUrlOrSearch(if (url.isEmpty()) bean.title else url)
    }

    private fun onHotWordsLoaded(list: List<HotWordBean>) {
        showHotWords(list)
    }

    /**
     * Restores the current tab's state through the browser activity.
     */
    override suspend fun loadTabState(): WebHolder? {
        // Returns null when the fragment is detached or its host is not a BrowserActivity.
        val activity = activity ?: return null
        if (activity is BrowserActivity) {
            return activity.exitController.restoreTab(
                currentTab = findCurrentTab()
            )
        }
        return null
    }

    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String) {
        VelrevelLog.errorFull(
            "HomeFragment",
            "showError:$errorCode, $description, $failingUrl"
        )
        val currentUrl = webView?.url
        // The error view appears only when the error is for the page being shown; an error for any
        // other URL is only logged.
        if (failingUrl == currentUrl) {
            networkErrorView?.visibility = View.VISIBLE
            networkErrorView?.refreshAction = { retryLoadPage() }
        }
        // WebViewClient's ERROR_* codes are negative, so this flag is set only for those errors
        // and not for positive codes.
        if (errorCode < 0) {
            isHomeHidden = true
        }
    }

    /**
     * Toggles visibility states for all main interface controls matching browsing or tab creation view states.
     */
    override fun switchToHomeMode(home: Boolean) {
        val bind = binding ?: return
        if (home) {
            bind.addBookmarkIcon.visibility = View.GONE
            bind.searchFaviconIcon.visibility = View.GONE
            val tab = findCurrentTab()
            // With no tab or a placeholder tab, the overlay covers the screen and the web wrapper
            // goes away. A real tab keeps the wrapper but hides the web view.
            if (tab == null || tab.isPlaceholder) {
                setOverlayVisible(true)
                bind.webWrapper.visibility = View.GONE
            } else {
                setOverlayVisible(false)
                bind.webWrapper.visibility = View.VISIBLE
                webView?.visibility = View.GONE
            }
            applyContentMarginEnd(ModelR.dimen.lib_percent_16dp)
        } else {
            // The bookmark icon stays hidden while the history and suggestion scroll is open.
            if (bind.historyAndSuggestionScroll.visibility != View.VISIBLE) {
                bind.addBookmarkIcon.visibility = View.VISIBLE
            }
            bind.webWrapper.visibility = View.VISIBLE
            webView?.visibility = View.VISIBLE
            // The favicon is shown only when the engine icon is gone.
            bind.searchFaviconIcon.visibility =
                if (bind.engineIcon.visibility == View.GONE) View.VISIBLE else View.GONE
            setOverlayVisible(false)
            applyContentMarginEnd(ModelR.dimen.lib_percent_10dp)
        }
    }

    /**
     * Manages URL update events triggered by webview navigation operations.
     */
    override fun onUrlChanged(url: String) {
        launchInScope(AppDispatchers.main()) {
            binding?.searchEditText?.let { view ->
                if (view.text.toString() == url) return@launchInScope
                // A focused field is left as is, so a navigation never overwrites what the user is
                // typing.
                if (!view.isFocused) {
                    if (view.text.isNullOrEmpty() || view.text.toString() != url) {
                        view.setText(url)
                    }
                }
                // about:blank is never forwarded and empties the field instead of showing that
                // URL.
                if ("about:blank" != url) {
                    forwardUpdateUrl(this@HomeFragment, url)
                } else {
                    view.text?.clear()
                }
            }
        }
    }

    override fun onProgressChanged(progress: Int) {
        launchInScope {
            val b = this@HomeFragment.binding ?: return@launchInScope
            b.progressBar.let {
                it.visibility = View.VISIBLE
                it.progress = progress
                when (progress) {
                    0 -> {
                        // Progress 0 starts a 3-second linear climb from 0 to 60, so the bar moves
                        // before real progress arrives; 100 hides the bar, and any other value
                        // only sets it.
                        ObjectAnimator.ofInt(it, "progress", 0, 60).run {
                            duration = 3000
                            interpolator = LinearInterpolator()
                            start()
                        }
                    }
                    100 -> {
                        it.clearAnimation()
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Updates the toolbar, focus and tab state once a page has finished loading.
     */
    override fun onPageFinished(valid: Boolean) {
        VelrevelLog.debugFull("HomeFragment", "onPageFinish: $valid")
        binding?.let {
            var visibility = View.GONE
            // The bookmark icon becomes visible only for an invalid visit while neither the
            // suggestion scroll nor the link list is showing; every other case hides it.
            if (!valid && it.historyAndSuggestionScroll.visibility != View.VISIBLE && it.linkRecyclerView.visibility != View.VISIBLE) {
                if (findCurrentTab()?.url == null) {
                    findCurrentTab()?.loading = false
                    findCurrentTab()?.loaded = true
                }
                visibility = View.VISIBLE
            } else {
                // outerFocus is used once: the first successful finish focuses the field and opens
                // the keyboard, then it is cleared so later pages do not steal focus.
                if (outerFocus) {
                    binding?.searchEditText?.requestFocus()
                    setKeyboardVisible(binding?.searchEditText, true)
                    outerFocus = false
                } else {
                    binding?.searchEditText?.clearFocus()
                }
                animateTranslation(true, 0)
                // A pending tab URL is opened once and then cleared, so the next finished load
                // does not reopen it.
                if (findCurrentTab()?.url != null) {
                    openUrl(findCurrentTab()?.url)
                    findCurrentTab()?.url = null
                } else {
                    findCurrentTab()?.loaded = true
                }
            }

            it.addBookmarkIcon.visibility = visibility
            // This throws if the fragment is no longer attached to an activity.
            val activity = requireActivity()
            if (activity is BrowserActivity) {
                activity.exitController.saveCurrentPage()
                activity.exitController.reportActiveView()
                activity.updateSearchHint(binding?.searchEditText)
            }
            onVisitResult(valid)
        }
    }

    /**
     * Updates the back and forward buttons from the web view's history.
     */
    override fun updateNavigationButtons() {
        // The binding is read once before launching, and the block uses that reference.
        val bind = binding ?: return
        launchInScope {
            webView?.let {
                bind.backButton.setImageResource(
                    if (it.canGoBack()) R.drawable.browser_ic_back else R.drawable.browser_ic_back_none
                )
                bind.backButton.isEnabled = it.canGoBack()
                bind.forwardButton.setImageResource(
                    if (it.canGoForward()) R.drawable.browser_ic_front else R.drawable.browser_ic_front_none
                )
                bind.forwardButton.isEnabled = it.canGoForward()
            }
        }
    }
}
