package com.renrafen.velrevel.browser.ui.home

import galbetor.AppContext
import galbetor.AppDatabase
import galbetor.BrowserEventReporterV2
import galbetor.Browser2InputDialog
import galbetor.Checkable2
import galbetor.DimenUtils
import galbetor.DownloadTask
import galbetor.DownloadVideo
import galbetor.HttpProbe
import galbetor.ImageEncoder
import galbetor.LinkEntity2
import galbetor.LinkItem2
import galbetor.ProgressListener
import galbetor.StorageUtils
import galbetor.UrlUtils2
import galbetor.showToast
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogCornerRadiusBinding
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel
import com.renrafen.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.renrafen.velrevel.browser.ui.history.WebHistoryFragment
import com.renrafen.velrevel.browser.ui.link.LinkAdapter
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import com.renrafen.velrevel.browser.work.LinkDataInitWork
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener, ProgressListener {
    private val linkViewModel by activityViewModels<LinkViewModel>()
    private val taskViewModel by activityViewModels<TaskViewModel>()

    private var linkAdapter: LinkAdapter? = null
    private var keyboardHeight = 0
    private var lastPosition = 0
    private var busyFlag: AtomicBoolean? = null

    private fun setViewMarginEnd(marginEnd: Int) {
        if (context != null) {
            val layoutParams = binding?.searchLayout?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginEnd = marginEnd
            }
            // Assigning the params back makes the view request a new layout. Changing marginEnd
            // alone would not.
            binding?.searchLayout?.layoutParams = layoutParams
        }
    }

    /**
     * Skips the fetch once link data for this id is marked done, so titles are not fetched
     * repeatedly.
     */
    private fun initLinkData(id: String) {
        if (LinkDataInitWork.isDone(id)) {
            return
        }
        launchCoroutine(Dispatchers.IO) {
            FetchLinkTitleCoroutine(id, this@HomeFragment)
        }
    }

    private fun startDownload(context: Context, url: String) {
        launchCoroutine(Dispatchers.IO) {
            StartDownloadCoroutine(url, context, this@HomeFragment)
        }
    }

    private fun tryDownload(context: Context, url: String?) {
        if (UrlUtils2.isValidUrl(url)) {
            BrowserEventReporterV2.reportDownloadClick()
            // Reached only after isValidUrl accepts url, which the non-null assertion relies on.
            startDownload(context, url!!)
        } else {
            showToast(R.string.browser_download_unable)
        }
    }

    private suspend fun prepareDownload(context: Context, video: DownloadVideo) {
        val url = video.url
        val baseDir = StorageUtils.browserDirectory.absolutePath
        val fileName = video.name
        val sourceUrl = video.thumbnailUrl
        val imgBase64: String = ImageEncoder.toBase64(video.thumbnail.value) ?: ""
        val task = DownloadTask.createTask(url, baseDir, fileName, 12, 7, 0, 10, sourceUrl, imgBase64)
        // Fall back to asking the server for the length when it is not known yet
        var cLength = video.duration.value ?: try {
            HttpProbe.getContentLength(video.url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        // -1 marks an unknown length. That is also the result when the probe throws, and then the
        // toast is shown instead of a download check. Zero still counts as known.
        task.total = cLength
        if (cLength > -1L) {
            launchCoroutine {
                DownloadCheckCoroutine(context, this@HomeFragment, cLength, task)
            }
        } else {
            showToast(R.string.browser_download_unable)
        }
    }

    private fun enterEditMode(binding: Browser2FragmentHomeBinding) {
        // Uses the first selectable position. Falls back to 0 when there is no adapter or no
        // selection. A non-null selection is expected to be non-empty.
        val position = linkAdapter?.run {
            return@run selectablePositions?.run {
                return@run first()
            }
        } ?: 0
        // get current data
        val data = linkAdapter?.getItem(position)?.data as LinkItem2?
        val linkEntity = data?.data as LinkEntity2?
        Browser2InputDialog(requireActivity(), R.string.edit_shortcut, linkEntity) { title, url ->
            onShortcutEdit(this, binding, linkEntity, title, url)
        }.show()
    }

    private fun setupContextMenu() {
        webView?.run {
            val hitTestResult = this.hitTestResult
            // Only image hits, including images inside links, open the download menu. Other long
            // presses are ignored here.
            if (hitTestResult.type == HitTestResult.IMAGE_TYPE || hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val contextView = Browser2DialogCornerRadiusBinding.inflate(layoutInflater, null, false).root
                val dialog = Dialog(requireActivity())
                dialog.setContentView(contextView)
                dialog.show()
                // With a transparent window background, only the inflated card is visible.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                contextView.setOnClickListener { v ->
                    onLongPressOption(contextView, dialog, this@HomeFragment, hitTestResult, v)
                }
            }
        }
    }

    private fun cancelSearchInput() {
        binding?.run {
            historyView.visibility = View.GONE
            cancelInput.visibility = View.GONE
            searchEditText.clearFocus()
            downloadFrame.visibility = View.VISIBLE
            // A loaded page other than the home page keeps its URL and can be bookmarked.
            // Otherwise the page is reset and the search field emptied.
            if (webView?.url != null && webView?.url != AppDatabase.getInstance().homePage()) {
                addBookmark.visibility = View.VISIBLE
            } else {
                browserController?.onPageReset()
                searchEditText.setText("")
                close.visibility = View.GONE
            }
        }
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        /**
         * 56dp is converted to pixels once, when the companion object is initialised.
         */
        private var toolbarHeight = DimenUtils.dpToPxInt(56)

        fun getToolbarHeight(): Int {
            return toolbarHeight
        }

        /**
         * Both branches end in the same runAfterCheck download path. Without permission, the path
         * runs from the request callback instead of immediately.
         */
        private fun onLongPressOption(view: MaterialCardView, dialog: Dialog, fragment: HomeFragment, hitTestResult: HitTestResult, v: View) {
            // The listener is detached before dismissing so a second tap cannot start another
            // download.
            view.setOnClickListener(null)
            dialog.dismiss()
            if (StorageUtils.hasStoragePermission()) {
                fragment.runAfterCheck(11, 0) {
                    downloadFromHitResult(hitTestResult, fragment, v)
                }
            } else {
                // Uses the application context, so the request does not hold a reference to the
                // dismissed dialog or the fragment's view.
                StorageUtils.requestPermission(AppContext.instance.context.applicationContext) {
                    requestPermissionAndDownload(fragment, hitTestResult, v)
                }
            }
        }

        private fun downloadFromHitResult(hitTestResult: HitTestResult, fragment: HomeFragment, v: View) {
            BrowserEventReporterV2.reportDownloadClick()
            fragment.tryDownload(v.context, hitTestResult.extra)
        }

        private fun onFocusChanged(fragment: HomeFragment, v: View?, hasFocus: Boolean) {
            fragment.updateRefreshIcon(hasFocus)
        }

        /**
         * Acts only when the visible-frame height differs from the stored value, so repeated
         * layout callbacks with the same frame change nothing.
         */
        private fun onKeyboardVisibilityChanged(constraintLayout: ConstraintLayout, fragment: HomeFragment) {
            val rect = Rect()
            constraintLayout.getWindowVisibleDisplayFrame(rect)
            // This is the height of the visible window frame. Each new value is stored for the
            // next comparison.
            val currentKeyboardHeight = rect.bottom - rect.top
            if (currentKeyboardHeight != fragment.keyboardHeight) {
                fragment.keyboardHeight = currentKeyboardHeight
                // More than 200px hidden below the visible frame means the keyboard is shown
                if (constraintLayout.rootView.height - rect.bottom > 200) {
                    if (fragment.binding?.searchEditText?.hasFocus() == true) {
                        fragment.binding?.assistInputBar?.visibility = View.VISIBLE
                        fragment.binding?.assistInputBar?.callback = fragment
                        fragment.showSearchView()
                    }
                    // The bottom bar is hidden whenever the keyboard is up, whether or not the
                    // search field has focus.
                    fragment.binding?.bottomBar?.visibility = View.GONE
                } else {
                    fragment.binding?.assistInputBar?.visibility = View.GONE
                    // In desktop mode the bottom bar stays hidden while the link grid is visible,
                    // even after the keyboard closes.
                    if (fragment.browserController?.isDesktopMode() == true && fragment.binding?.linkRecyclerView?.visibility == View.VISIBLE) {
                        fragment.binding?.bottomBar?.visibility = View.GONE
                    } else {
                        fragment.binding?.bottomBar?.visibility = View.VISIBLE
                    }
                }
            }
        }

        private fun onHistoryClick(fragment: HomeFragment, v: View?) {
            BrowserEventReporterV2.reportHistoryClick()
            fragment.binding?.searchEditText?.clearFocus()
            val webHistoryFragment = WebHistoryFragment()
            fragment.browserController?.add(webHistoryFragment, true)
            // Triggers the mask's click handler, as if the user had tapped it.
            fragment.binding?.menuMask?.callOnClick()
        }

        private fun hideSecondaryPanel(fragment: HomeFragment, v: View) {
            fragment.binding?.popupMenu?.visibility = View.GONE
            v.visibility = View.GONE
        }

        private fun onCancelClick(fragment: HomeFragment, it: View) {
            fragment.showAddShortcutDialog()
        }

        private fun onBookmarksClick(fragment: HomeFragment, v: View?) {
            fragment.binding?.searchEditText?.clearFocus()
            fragment.browserController?.add(BookmarkFragment(), true)
            BrowserEventReporterV2.reportBookmarksPv()
            fragment.binding?.menuMask?.callOnClick()
        }

        private fun onItemClick(fragment: HomeFragment, it: Checkable2, i: Int) {
            fragment.binding?.run {
                fragment.onLinkItemAction(this, it, i)
            }
            // Focus is cleared after the item action has run.
            fragment.binding?.searchEditText?.clearFocus()
        }

        private fun requestPermissionAndDownload(fragment: HomeFragment, hitTestResult: HitTestResult, v: View) {
            fragment.runAfterCheck(11, 0) {
                downloadFromHitResultNow(hitTestResult, fragment, v)
            }
        }

        private fun downloadFromHitResultNow(hitTestResult: HitTestResult, fragment: HomeFragment, v: View) {
            BrowserEventReporterV2.reportDownloadClick()
            fragment.tryDownload(v.context, hitTestResult.extra)
        }
    }
}
