package com.calculator.velrevel.browser.ui.home

import galbetor.AddShortcutDialog
import galbetor.AppUtils2
import galbetor.BrowserDownloadListener2
import galbetor.BrowserEventReporter
import galbetor.DensityUtils
import galbetor.DownloadVideoVariant
import galbetor.VelrevelLog
import galbetor.MessageView
import galbetor.MimeUtils
import galbetor.TaskEntity
import galbetor.UrlProbe
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.browser.search.SearchEnginePopup
import com.calculator.velrevel.browser.ui.dialog.SniffVideoDialog
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.link.LinkItemDecoration
import com.calculator.velrevel.browser.ui.viewmodel.CompleteViewModel
import com.calculator.velrevel.browser.ui.viewmodel.LinkViewModel
import com.calculator.velrevel.browser.work.LinkDataInitWork
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Home page of the browser: shortcut links, the shortcut dialog, bookmarks and media downloads.
 */
class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), View.OnClickListener, MessageView {

    /**
     * Creates a [HomeFragment] with its launch arguments.
     */
    class Factory {

        fun newInstance(
            outerFocus: Boolean, levelOnePage: Boolean, from: String
        ): HomeFragment {
            val fragment = HomeFragment()
            // Arguments go into the bundle so the fragment gets them back when it is recreated.
            fragment.arguments = Bundle().apply {
                this.putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
                this.putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
                this.putString("EXTRA_OPEN_FROM", from)
            }
            return fragment
        }
    }

    private var linkAdapter: LinkAdapter? = null

    private var searchHelper: SearchEnginePopup? = null

    private var linkDecoration: LinkItemDecoration? = null

    private var outerFocus: Boolean = false

    private var firstLong: Long = 0

    private var firstInt: Int = 0
    private var lastClickTime: Long = 0

    private var isHomeHidden: Boolean = false

    private var pageIndex: Int = 0
    private var searchSource: AddShortcutDialog? = null
    private var pendingPair: Pair<*, *>? = null
    /**
     * Scoped to the activity, so this instance is shared with other fragments of that activity.
     */
    private val linkViewModel: Lazy<LinkViewModel> = activityViewModels()
    /**
     * Scoped to this fragment and cleared with it.
     */
    private val completeViewModel: Lazy<CompleteViewModel> = viewModels()
    private val mutex: Mutex = Mutex()

    /**
     * Read once when the fragment is constructed; later config changes are not seen by this
     * instance.
     */
    private val openFrom: String = RemoteConfigManager.instance.getSearchTrend()

    private var lastQuery: String = ""

    private var downloadId: Long = -1L

    /**
     * Each lazy value is built on first access and the same instance is returned afterwards.
     */
    private val lazyViewModel: Lazy<BrowserDownloadListener2> = lazy { createTabCallbacks() }

    private val sniffDialogLazy: Lazy<SniffVideoDialog> = lazy { createSniffVideoDialog() }

    private val globalLayoutListenerLazy: Lazy<ViewTreeObserver.OnGlobalLayoutListener> =
        lazy { createLayoutListener() }

    private var firstShow: AtomicBoolean = AtomicBoolean(true)

    /**
     * Sets the end margin of the search layout to the given dimension resource.
     */
    private fun applyContentMarginEnd(dimenRes: Int) {
        val layoutParams = getBinding()?.searchLayout?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginEnd = resources.getDimensionPixelSize(dimenRes)
        }
        // Reassigning the params makes the view request a new layout. Params that are not margin
        // params are set back unchanged, and nothing happens without a binding.
        getBinding()?.searchLayout?.layoutParams = layoutParams
    }

    /** Builds a bookmark from the current page; the title falls back to the url's domain. */
    private fun addCurrentPageBookmark(loadingProgress: Boolean) {
        getBinding() ?: return
        val ctx = context ?: return
        val webV = getWebView()
        // No web view or no loaded url means there is nothing to bookmark.
        val pageUrl = webV?.url ?: return
        // The domain is used only when the title is null; an empty title is kept as it is.
        val fetchedTitle = getWebView()?.title ?: MimeUtils.extractDomain(pageUrl)
        val newEntry = BookmarkEntity(pageUrl, fetchedTitle)
        this.launchSuspend {
            saveBookmarkTask(
                loadingProgress, newEntry, pageUrl, this@HomeFragment, ctx
            )
        }
    }

    /** Shows the shortcut dialog unless it is already showing. */
    private fun showUrlDialog() {
        // Keeps a second dialog from opening over the first; each new dialog replaces the stored
        // reference.
        if (searchSource?.isShowing == true) return

        context?.let { ctx ->
            searchSource = AddShortcutDialog(ctx) { keywords ->
                onSearchSubmit(keywords)
            }
            searchSource?.show()
        }
    }

    private fun onSearchSubmit(url: String?) {
        // A null submission is ignored and is neither reported nor saved.
        if (url != null) {
            BrowserEventReporter.reportAddShortcut(true)
            this.launchSuspend {
                addShortcut(url, this@HomeFragment)
            }
        }
    }

    private fun clearProgressVisibilityTag() {
        getProgressView()?.setTag(R.id.tag_progress_visibility, null)
    }

    private fun getCompleteViewModel(): CompleteViewModel {
        return completeViewModel.value
    }

    private fun launchLinkInit(uniqueTag: String) {
        // Skips the fetch when this tag has already been initialised.
        if (LinkDataInitWork.isInitialized(uniqueTag)) return
        this.launchSuspend(Dispatchers.IO) {
            linkFetchCoroutine(uniqueTag, this@HomeFragment)
        }
    }

    /**
     * Reports the download, marks the task as waiting and hands it on.
     */
    private suspend fun handleDownloadTask(bean: TaskEntity, loadingProgress: Boolean) {
        BrowserEventReporter.reportDownloadTypeClick(
            bean.getMimeType(),
            bean.getTotal(),
            loadingProgress
        )
        VelrevelLog.debugFull("HomeFragment", "download: ")
        bean.setState(1)
        // The inner context's elements override the outer one's for refreshLoop, and this call
        // suspends until refreshLoop returns.
        withContext(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                refreshLoop(bean)
            }
        }
    }

    /**
     * Starts the download for a valid url, otherwise shows a toast.
     */
    private fun startDownloadOrToast(ctx: Context, targetUrl: String?) {
        if (MimeUtils.isValidDownloadUrl(targetUrl)) {
            loadUrlInBackground(ctx, targetUrl!!)
        } else {
            AppUtils2.showToast(R.string.browser_download_unable, 1)
        }
    }

    /**
     * Creates a download task for the video; when its size is unknown it is probed from the url.
     */
    private suspend fun downloadFile(context: Context, video: DownloadVideoVariant, referer: String?) {
        val storagePath = context.filesDir.path
        val registeredTask = TaskEntity.createTask(
            video.getUrl(),
            storagePath,
            video.getName(),
            12,
            7,
            0,
            10,
            video.getThumbnailUrl(),
            referer
        )
        // Uses the size the variant already knows; only when it is null is the url probed. A
        // failed probe yields -1, the same value as "unknown".
        val streamLen: Long = video.getSize().value ?: try {
            UrlProbe.instance.getContentLength(video.getUrl())
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        registeredTask.setDuration(streamLen)
        // A missing duration is stored as 0.
        registeredTask.setHideFileId((video.getDuration().value ?: 0L))
        // Any non-negative length, zero included, is saved; -1 (unknown or failed probe) only
        // shows a toast and creates nothing.
        if (streamLen > -1L) {
            this.launchSuspend {
                saveTaskFile(context, this@HomeFragment, streamLen, registeredTask)
            }
        } else {
            AppUtils2.showResourceToast(R.string.browser_download_unable)
        }
    }

    private fun getProgressHelper(): BrowserDownloadListener2 {
        return lazyViewModel.value
    }

    private fun getLinkViewModel(): LinkViewModel {
        return linkViewModel.value
    }

    private fun getGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return globalLayoutListenerLazy.value
    }

    private fun getSniffVideoDialog() = sniffDialogLazy.value

    companion object {
        /** 56dp in pixels. */
        fun getLinkSpacing(): Int = bottomBarHeightDp

        /**
         * Converted once when the companion initialises; at density 2.75, 56 dp gives 154 px.
         */
        private var bottomBarHeightDp = DensityUtils.dpToPxInt(56)

        fun newInstance(
            outerFocus: Boolean, levelOnePage: Boolean, from: String
        ): HomeFragment {
            // Same result as calling Factory directly.
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }
    }


}
