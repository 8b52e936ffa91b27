package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserPrefs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.calculator.velrevel.R
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.browser.search.SearchEnginePopup
import com.calculator.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.calculator.velrevel.browser.ui.dialog.DownloadGuideDialog
import com.calculator.velrevel.browser.ui.dialog.SniffVideoDialog
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.history.WebHistoryFragment
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.link.LinkItemDecoration
import com.calculator.velrevel.browser.ui.navscreen.NavScreenFragment
import com.calculator.velrevel.browser.ui.viewmodel.CompleteViewModel
import com.calculator.velrevel.browser.ui.viewmodel.LinkViewModel
import com.calculator.velrevel.browser.work.LinkDataInitWork
import com.calculator.velrevel.databinding.BrowserDialogCornerRadiusBinding
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.views.WrapRecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.ixrazo.launcher.widget.search.HotWordBean
import com.renrafen.lib.net.NetUtil
import com.renrafen.velrevel.base.model.R as BaseModelR
import com.renrafen.velrevel.base.model.R as ModelR
import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.renrafen.velrevel.browser.search.BingSearchConfig
import com.safedk.android.utils.Logger
import galbetor.AddShortcutDialog
import galbetor.ActionCallback
import galbetor.AppConfig
import galbetor.AppCoroutineScope
import galbetor.AppDispatchers
import galbetor.AppEventBus
import galbetor.AppLogger
import galbetor.AppUtils2
import galbetor.BasicDownloadPreferences
import galbetor.BingSearchEngine2
import galbetor.BrowserConfirmDialog
import galbetor.BrowserDownloadListener2
import galbetor.BrowserEventReporter
import galbetor.BrowserHelper
import galbetor.BrowserInputDialog
import galbetor.ClickThrottle
import galbetor.CollectionUtils
import galbetor.DensityUtil
import galbetor.DensityUtils
import galbetor.DeviceUtils
import galbetor.DispatcherProvider
import galbetor.DisplayUtil
import galbetor.DownloadManager3
import galbetor.DownloadStatus
import galbetor.DownloadVideoVariant
import com.calculator.velrevel.browser.ui.dialog.EditLinkDialog
import galbetor.IconData
import galbetor.Invokable
import galbetor.ItemRepository
import galbetor.LinkEntity
import galbetor.LinkItem
import galbetor.LogUtil
import galbetor.Logger3
import galbetor.LogoFetcher
import galbetor.MediaUtils
import galbetor.MediaUtils2
import galbetor.MessageView
import galbetor.UrlUtils
import galbetor.NetworkTypeHelper
import galbetor.IconEntity
import galbetor.PageVisitManager
import galbetor.PermissionHelper
import galbetor.RecordRepositoryHolder
import galbetor.ScrollStateEvent
import galbetor.SearchEngine
import galbetor.SelectableDataItem
import galbetor.SharedListData
import galbetor.isVipSupported
import galbetor.SystemClock2
import galbetor.TaskEntity
import galbetor.Producer
import galbetor.Toggleable
import galbetor.UrlProbe
import galbetor.VelrevelLog
import galbetor.WebPageInfo
import galbetor.WebPageMenu
import galbetor.isDebuggable
import galbetor.HttpClients
import galbetor.SearchKeyEntity
import com.calculator.velrevel.db.VelreVelDatabase
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The fragment is its own click listener: setupLinkList and setupWebView register it on the
 * toolbar, edit-mode and sniffer buttons, and onClick tells them apart by id. The page callbacks
 * it overrides, such as setTitle, setProgress, setVisible and onError, are called from outside
 * this class and mostly post their UI work through launchInScope.
 */
class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), View.OnClickListener, MessageView {
    // ---- members from HomeFragment.kt
    // 下载前读取“仅 Wi-Fi”设置与网络类型，必要时先弹出流量提醒对话框。
    class DownloadContinuation(
        private val context: Context,
        private val fragment: HomeFragment,
        private val size: Long,
        private val task: TaskEntity,
    ) {
        /**
         * Reads the Wi-Fi-only setting from DownloadManager3 and the current network type, then
         * either starts the task at once or first shows a confirmation dialog. A null manager or
         * null prefs count as Wi-Fi-only off, so in that case the task starts straight away.
         */
        suspend fun run() {
            val manager = DownloadManager3.getInstance()
            val wifiOnly = manager?.prefs?.wifiOnly == true
            AppLogger.debugFull("HomeFragment", "download: wifiOnly:$wifiOnly")
            // The dialog appears only when the network type reads 1 and the Wi-Fi-only setting is
            // on; every other combination falls through to the direct start in the else branch.
            if (NetworkTypeHelper.getNetworkType(context) == 1 && wifiOnly) {
                // The message embeds the task size formatted by MediaUtils2; downloadFile only
                // creates this object for sizes above -1.
                val message = fragment.getString(
                    R.string.data_usage_detail,
                    MediaUtils2.formatFileSize(context, size),
                )
                // The dialog is built and shown on the main thread. The scope passed to run is the
                // fragment's, which is still active when the user answers.
                withContext(Dispatchers.Main) {
                    // 内嵌：弹出数据流量警告对话框。
                    class ShowDownloadWarningContinuation(
                        private val context: Context,
                        private val message: String,
                        private val fragment: HomeFragment,
                        private val task: TaskEntity,
                        private val wifiOnly: Boolean,
                    ) {
                        /**
                         * Builds the confirmation dialog with the data-usage title, the formatted
                         * message and two buttons, and hands the answer to a coroutine on the
                         * given scope. The dialog is shown synchronously, so this method returns
                         * before the user answers.
                         */
                        fun run(scope: CoroutineScope) {
                            val dialog = BrowserConfirmDialog(
                                context,
                                R.string.data_usage_warning,
                                message,
                                R.string.waiting_for_wifi_title,
                                R.string.download,
                            ) { confirmed ->
                                // 内嵌：按对话框结果发起下载或显示暂停提示。
                                class WifiDownloadContinuation(
                                    private val wifi: Boolean,
                                    private val fragment: HomeFragment,
                                    private val task: TaskEntity,
                                    private val wifiOnly: Boolean,
                                ) {
                                    // showDownloadPausedTip returns without a snackbar unless this
                                    // fragment is the callbacks' current fragment, so a declined
                                    // download can pass without any visible notice.
                                    suspend fun run() {
                                        BrowserEventReporter.reportDownloadDataWarning(wifi)
                                        if (wifi) {
                                            DownloadManager3.startTaskById(task.localId)
                                        } else {
                                            fragment.showDownloadPausedTip()
                                        }
                                    }
                                }
                                // The dialog result is handled on IO. The report is sent for both
                                // choices, then confirmed starts the download and declined shows
                                // the paused tip.
                                scope.launch(Dispatchers.IO) {
                                    WifiDownloadContinuation(
                                        confirmed,
                                        fragment,
                                        task,
                                        wifiOnly,
                                    ).run()
                                }
                            }
                            dialog.show()
                        }
                    }
                    ShowDownloadWarningContinuation(
                        context,
                        message,
                        fragment,
                        task,
                        wifiOnly,
                    ).run(fragment.lifecycleScope)
                }
            } else {
                // Outside the Wi-Fi-only case the task is started by its local id without asking.
                DownloadManager3.startTaskById(task.localId)
            }
        }
    }

    // 添加或更新快捷链接：按地址与标题的变化写入数据库、保存图标并刷新链接列表。
    class AddShortcutContinuation(
        private val oldUrl: String,
        private val url: String,
        private val title: String?,
        private val entity: LinkEntity,
        private val fragment: HomeFragment,
        private val pageUrl: String,
    ) {
        /**
         * Handles the edit-shortcut dialog's result in three cases, checked in order. If the url
         * changed, a link already stored under the new url stops with a toast; otherwise the logo
         * is fetched, its icon stored and a link with the new url saved. If only the title
         * changed, the link is rewritten with the new title. If neither changed, an existing link
         * under the old url gives the 'already exists' toast and a missing one is created. Each
         * storing branch reloads the links and shows the 'added' toast on the main thread.
         */
        suspend fun run() {
            // Looked up before any branch so the last case can tell whether the unchanged url is
            // already stored.
            val oldEntity = AppConfig.downloadManager.findByKey(oldUrl)
            if (oldUrl != url) {
                if (AppConfig.downloadManager.findByKey(url) != null) {
                    AppUtils2.showShortResourceToast(R.string.already_exists)
                    return
                }
                // The icon record is keyed by the title UrlUtils extracts from pageUrl, the page
                // the dialog was opened on, while the link itself is saved under the edited url.
                val meta = LogoFetcher.fetchLogo(url)
                val pageTitle = UrlUtils.extractTitle(pageUrl)
                // A null title from the dialog falls back to the title UrlUtils derives from the
                // url.
                val newEntity = LinkEntity(url, title ?: UrlUtils.defaultTitle(url))
                AppConfig.bookmarkStore.update(IconEntity(pageTitle, meta.icon))
                AppConfig.downloadManager.update(newEntity)
                fragment.linkViewModel.loadLinks()
                withContext(Dispatchers.Main) {
                    ShortcutAddedNoticeAlt2(fragment).run()
                }
                return
            }
            // Reached only with an unchanged url; for example, renaming 'News' to 'Daily News' on
            // the same address takes this branch and skips the logo fetch.
            if (title != entity.title) {
                AppConfig.downloadManager.update(LinkEntity(url, title ?: UrlUtils.defaultTitle(url)))
                fragment.linkViewModel.loadLinks()
                withContext(Dispatchers.Main) {
                    ShortcutAddedNoticeAlt(fragment).run()
                }
                return
            }
            // Same url and same title: the link is created only when nothing is stored under it
            // yet.
            if (oldEntity != null) {
                AppUtils2.showShortResourceToast(R.string.already_exists)
                return
            }
            val meta = LogoFetcher.fetchLogo(url)
            val pageTitle = UrlUtils.extractTitle(pageUrl)
            val newEntity = LinkEntity(url, title)
            AppConfig.bookmarkStore.update(IconEntity(pageTitle, meta.icon))
            AppConfig.downloadManager.update(newEntity)
            fragment.linkViewModel.loadLinks()
            withContext(Dispatchers.Main) {
                // 内嵌：在主线程提示已添加到快捷方式。
                class ShortcutAddedNotice(private val fragment: HomeFragment) {
                    fun run() {
                        AppUtils2.showShortResourceToast(R.string.added_to_shortcut)
                    }
                }
                ShortcutAddedNotice(fragment).run()
            }
        }

        // 在主线程提示已添加到快捷方式。
        class ShortcutAddedNoticeAlt(private val fragment: HomeFragment) {
            /**
             * Used by the title-only branch of run.
             */
            fun run() {
                AppUtils2.showShortResourceToast(R.string.added_to_shortcut)
            }
        }

        // 在主线程提示已添加到快捷方式。
        class ShortcutAddedNoticeAlt2(private val fragment: HomeFragment) {
            /**
             * Used by the changed-url branch of run.
             */
            fun run() {
                AppUtils2.showShortResourceToast(R.string.added_to_shortcut)
            }
        }
    }


    // ---- members from HomeFragment.2.kt
    /**
     * 更新链接
     */
    private suspend fun HomeFragment.loadUrl(
        link: LinkEntity,
        url: String,
        title: String,
        fragment: HomeFragment
    ) {
        // 1. 检查是否已存在
        val key = link.url
        // The duplicate check uses the new url, while key holds the link's url from before this
        // call, so the record is stored under its original key with the new title and url written
        // into it.
        if (RecordRepositoryHolder.getInstance().findByKey(url) != null) {
            withContext(Dispatchers.Main) {
                fragment.showExistsToast()
            }
            return
        }

        // 2. 设置 title 和 url，按原 url 保存
        link.title = title
        link.url = url
        RecordRepositoryHolder.getInstance().put(key, link)

        // 3. 从 url 提取 domain 并查询记录，没有标题时交给 forwardLinkData
        val domain = UrlUtils.getDomain(url)
        val record = AppConfig.bookmarkStore.findByKey(domain)
        // A missing record and an empty icon both lead to forwardLinkData.
        if (record?.icon.isNullOrEmpty()) {
            // forwardLinkData starts its own IO coroutine, so the logo fetch can finish after this
            // method has already reloaded the links; a found icon then triggers a second reload.
            fragment.forwardLinkData(url)
        }

        // 4. 刷新数据
        fragment.linkViewModel.loadLinks()
    }

    /**
     * 显示已存在提示
     */
    private suspend fun HomeFragment.showExistsToast() {
        // Shows the 'already exists' toast; loadUrl calls it inside withContext(Dispatchers.Main).
        AppUtils2.showShortResourceToast(R.string.already_exists)
    }

    /**
     * 保存链接
     */
    private suspend fun HomeFragment.saveLink(title: String, url: String, domain: String, link: LinkEntity, fragment: HomeFragment, category: String) {
        // The title and url are written into the link and saved in one IO block, so the save sees
        // both new values.
        withContext(Dispatchers.IO) {
            link.title = title
            link.url = url
            RecordRepositoryHolder.getInstance().save(link)
        }
    }

    /**
     * 设置 title 和 url 后交给存储处理
     */
    private suspend fun HomeFragment.saveUrl(link: LinkEntity, title: String, url: String) {
        // Writes the new title and url into the link before handing it to the repository's remove.
        link.title = title
        link.url = url
        RecordRepositoryHolder.getInstance().remove(link)
    }

    /**
     * 逐项处理数据后清除选中项
     */
    private suspend fun HomeFragment.processItems(items: List<IconData>, binding: BrowserFragmentHomeBinding) {
        // Each item's data must be a LinkEntity, because the cast throws for any other type. After
        // all saves, the selection is cleared on the main thread through clearAdapter.
        for (item in items) {
            RecordRepositoryHolder.getInstance().save(item.data as LinkEntity)
        }
        withContext(Dispatchers.Main) {
            clearAdapter(binding)
        }
    }

    /**
     * 更新适配器数据
     */
    private suspend fun HomeFragment.updateAdapter(items: List<IconData>) {
        // Returns without effect before setupLinkList has created the adapter. Each IconData is
        // wrapped as a SelectableDataItem before updateData, the same wrapping the live-data
        // observer uses.
        val adapter = linkAdapter ?: return
        val newItems = items.map { SelectableDataItem(it) }
        adapter.updateData(newItems, true)
    }

    /**
     * 移除选中项并刷新
     */
    private suspend fun HomeFragment.clearAdapter(binding: BrowserFragmentHomeBinding) {
        // Drops the selected items from the adapter; enterSelectMode then clears the selection,
        // zeroes the counters and restores the normal toolbar.
        linkAdapter?.removeSelectedItems()
        enterSelectMode(binding)
    }

    /**
     * 刷新 Binding
     */
    private suspend fun HomeFragment.refreshBinding(binding: BrowserFragmentHomeBinding) {
        enterSelectMode(binding)
    }

    // ---- members from HomeFragment.3.kt
    /**
     * Home page of the browser: shortcut links, the shortcut dialog, bookmarks and media downloads.
     */

    /**
     * Creates a [HomeFragment] with its launch arguments.
     */
    class Factory {

        /**
         * Packs the three launch values under the keys that are read back later: onCreate reads
         * EXTRA_OUTER_FOCUS and EXTRA_OPEN_FROM, and setSearchMode reads EXTRA_LEVEL_ONE_PAGE when
         * it chooses the exit icon.
         */
        fun newInstance(
            outerFocus: Boolean, levelOnePage: Boolean, from: String
        ): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle().apply {
                this.putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
                this.putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
                this.putString("EXTRA_OPEN_FROM", from)
            }
            return fragment
        }
    }

    /**
     * Created once in setupLinkList and kept while the fragment lives, so a recreated view reuses
     * the same adapter and its selection state; null before the first setupLinkList.
     */
    internal var linkAdapter: LinkAdapter? = null

    /**
     * Built in setSearchMode when an activity is attached and released in onDetach.
     * loadUrlOrSearch builds search urls from its selectedEngine, so while it is null only input
     * that passes as a url loads.
     */
    private var searchHelper: SearchEnginePopup? = null

    /**
     * Created once from linkAdapter; setupLinkList removes it and adds it again, so repeated
     * setups do not stack decorations.
     */
    private var linkDecoration: LinkItemDecoration? = null

    /**
     * Read from the arguments in onCreate and consumed once in setVisible, which focuses the
     * search field and shows the keyboard before setting it back to false.
     */
    private var outerFocus: Boolean = false

    /**
     * Time of the last back press that fell outside the double-back window; a second press within
     * 2000 ms of it counts as the exit gesture.
     */
    private var firstLong: Long = 0

    /**
     * Last visible window height seen by onKeyboardVisibilityChanged; layout passes that report
     * the same height are ignored.
     */
    private var firstInt: Int = 0
    /**
     * Time of the last accepted onClick, used for the 200 ms throttle.
     */
    private var lastClickTime: Long = 0

    /**
     * Set by onError for negative error codes and cleared by setScrollEnabled; while it is set,
     * onVisitResult records no visit.
     */
    private var isHomeHidden: Boolean = false

    /**
     * Set to 1 by updateLoadingIcons when the address bar shows its close icon and to 2 when it
     * shows the refresh icon; onClick's close branch picks clearing or reloading from it.
     */
    private var pageIndex: Int = 0
    /**
     * The add-shortcut dialog last shown, kept so showUrlDialog can refuse to open a second one
     * while it is showing.
     */
    private var searchSource: AddShortcutDialog? = null
    /**
     * Held by refreshLinks so that progress ring updates from overlapping calls run one after
     * another.
     */
    private val mutex: Mutex = Mutex()

    /**
     * Read once from remote config when the fragment is constructed; the values B and C turn on
     * the trending-words list and the suggestion divider.
     */
    private val openFrom: String = RemoteConfigManager.searchTrend


    /**
     * The local id of the task last passed to refreshLoop; -1 until then.
     */
    private var downloadId: Long = -1L

    /**
     * Created on first use, which calls requireContext, so the first access must happen while the
     * fragment is attached. The page url is captured at that moment and is not updated later.
     */
    private val lazyViewModel: Lazy<BrowserDownloadListener2> = lazy {
        // The page's download listener: a task waiting for Wi-Fi shows the paused tip, a started
        // download animates the button towards the downloads entry, blob images go to blobStart.
        BrowserDownloadListener2(
            requireContext(),
            ActionCallback { showDownloadPausedTip() },
            AnimToNavDownloadReference(this),
            BlobStartReference(this),
            webView?.url ?: ""
        )
    }

    /**
     * Built on first use with viewLifecycleOwner, which throws when the fragment has no view, so
     * the first call must come while the view exists.
     */
    private val sniffDialogLazy: Lazy<SniffVideoDialog> = lazy { createSniffVideoDialog() }

    /**
     * A single listener instance, so onDestroyView removes exactly the listener that onViewCreated
     * added.
     */
    private val globalLayoutListenerLazy: Lazy<ViewTreeObserver.OnGlobalLayoutListener> =
        lazy { createLayoutListener(this) }

    private var firstShow: AtomicBoolean = AtomicBoolean(true)

    /**
     * Sets the end margin of the search layout to the given dimension resource.
     */
    private fun applyContentMarginEnd(dimenRes: Int) {
        // A layout without margin parameters is left unchanged; writing the params back asks the
        // bar to lay out again. setLoading passes 16dp for the home page and 10dp for a web page.
        val layoutParams = getViewBinding()?.searchLayout?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginEnd = resources.getDimensionPixelSize(dimenRes)
        }
        getViewBinding()?.searchLayout?.layoutParams = layoutParams
    }

    /** Builds a bookmark from the current page; the title falls back to the url's domain. */
    private fun addCurrentPageBookmark(loadingProgress: Boolean) {
        // The flag means add when true and remove when false; onClick passes the inverse of the
        // icon's selected state. Nothing happens without a view, a context or a loaded page url.
        getViewBinding() ?: return
        val ctx = context ?: return
        val webV = webView
        val pageUrl = webV?.url ?: return
        val fetchedTitle = webView?.title ?: UrlUtils.extractDomain(pageUrl)
        val newEntry = BookmarkEntity(pageUrl, fetchedTitle)
        this.launchInScope {
            saveBookmarkTask(
                loadingProgress, newEntry, pageUrl, this@HomeFragment, ctx
            )
        }
    }

    /** Shows the shortcut dialog unless it is already showing. */
    private fun showUrlDialog() {
        // A second tap while the dialog is up does nothing; otherwise a new dialog replaces the
        // stored one.
        if (searchSource?.isShowing == true) return

        context?.let { ctx ->
            searchSource = AddShortcutDialog(ctx) { keywords ->
                onShortcutSubmit(keywords?.toString())
            }
            searchSource?.show()
        }
    }

    /**
     * Only a non-null result is reported and stored. The report passes true here, while
     * onSelectedLinksChanged reports false for links added from a list.
     */
    private fun onShortcutSubmit(url: String?) {
        if (url != null) {
            BrowserEventReporter.reportShortcutAdd(true)
            this.launchInScope {
                addShortcut(url, this@HomeFragment)
            }
        }
    }

    private fun clearProgressVisibilityTag() {
        // With the tag cleared, refreshLinks hides the ring when the task list becomes empty
        // instead of restoring a stored visibility.
        containerView?.setTag(R.id.tag_progress_visibility, null)
    }

    @JvmName("completeViewModelOf")
    private fun getCompleteViewModel(): CompleteViewModel {
        return completeViewModel
    }

    private fun launchLinkInit(uniqueTag: String) {
        // Urls that LinkDataInitWork already holds are skipped, so only links outside that set get
        // a logo fetch.
        if (LinkDataInitWork.containsUrl(uniqueTag)) return
        this.launchInScope(Dispatchers.IO) {
            forwardLinkData(uniqueTag)
        }
    }

    /**
     * Reports the download, marks the task as waiting and hands it on.
     */
    private suspend fun handleDownloadTask(bean: TaskEntity, loadingProgress: Boolean) {
        // The report gets the task's mime type, its total size and the flag passed in. The task is
        // then given status 1 and handed to refreshLoop on the IO dispatcher, which records its id
        // and starts it through HttpClients.
        BrowserEventReporter.reportDownloadTypeClick(
            bean.mimeType,
            bean.total,
            loadingProgress
        )
        VelrevelLog.debugFull("HomeFragment", "download: ")
        bean.status = 1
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
        // The non-null assertion depends on isValidDownloadUrl rejecting null; a rejected url gets
        // a long toast instead of a download.
        if (UrlUtils.isValidDownloadUrl(targetUrl)) {
            downloadImage(ctx, targetUrl!!)
        } else {
            AppUtils2.showToast(R.string.browser_download_unable, 1)
        }
    }

    /**
     * Creates a download task for the video; when its size is unknown it is probed from the url.
     */
    private suspend fun downloadFile(context: Context, video: DownloadVideoVariant, referer: String?) {
        // The task file goes under the app's private files directory, with the current page as
        // referer, or an empty string when there is none.
        val storagePath = context.filesDir.path
        val registeredTask = TaskEntity.create(
            video.url,
            storagePath,
            video.name,
            12,
            7,
            0,
            10,
            video.thumbnailUrl,
            referer ?: ""
        )
        // A size already known as a Long is used as is; otherwise the length is probed over the
        // network, and any exception from the probe becomes -1. For example, a video with no size
        // whose probe throws ends at -1 and only shows the 'unable to download' toast.
        val streamLen: Long = video.size.value as? Long ?: try {
            UrlProbe.getContentLength(video.url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        registeredTask.total = streamLen
        // A duration that is not a Long becomes 0.
        registeredTask.duration = video.duration.value as? Long ?: 0L
        // A length of 0 still passes this check and goes on to DownloadContinuation.
        if (streamLen > -1L) {
            this.launchInScope {
                DownloadContinuation(context, this@HomeFragment, streamLen, registeredTask).run()
            }
        } else {
            AppUtils2.showResourceToast(R.string.browser_download_unable)
        }
    }

    /**
     * Returns the one download listener built lazily above; setupWebView registers the same
     * instance on the web view.
     */
    private fun getProgressHelper(): BrowserDownloadListener2 {
        return lazyViewModel.value
    }

    @JvmName("linkViewModelOf")
    private fun getLinkViewModel(): LinkViewModel {
        return linkViewModel
    }

    private fun getGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return globalLayoutListenerLazy.value
    }

    private fun getSniffVideoDialog() = sniffDialogLazy.value

    /**
     * Shared by all instances: bottomBarHeightDp lives here, so every instance's animations and
     * grid sizing use the value the last onCreate wrote.
     */
    companion object {
        /** Starts the page's download task (wifiOnly as the setting read before it). */
        suspend fun loadSuggestions(fragment: HomeFragment, task: TaskEntity, wifiOnly: Boolean) =
            fragment.handleDownloadTask(task, wifiOnly)

        /** The home page's view binding; null while it has no view. */
        fun getBinding(fragment: HomeFragment): BrowserFragmentHomeBinding? = fragment.getViewBinding()

        /** The download progress ring follows these tasks. */
        fun forwardLoadLinks(fragment: HomeFragment, list: List<TaskEntity?>) =
            fragment.refreshLinks(list.filterNotNull().toMutableList())

        /** 56dp in pixels. */
        fun getLinkSpacing(): Int = bottomBarHeightDp

        /**
         * Starts as 56dp converted by DensityUtils when the class loads; onCreate overwrites it
         * with the lib_percent_56dp dimension. getLinkSpacing, getDefaultHeight, getDefaultCount,
         * currentValue and defaultHeight all return it.
         */
        private var bottomBarHeightDp = DensityUtils.dpToPxInt(56)

        /**
         * Same as Factory().newInstance; create2 below is another entry point that does the same.
         */
        fun newInstance(
            outerFocus: Boolean, levelOnePage: Boolean, from: String
        ): HomeFragment {
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }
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
            get() = getDefaultCount()

        @JvmName("defaultHeightOfLinks")
        fun getDefaultHeight(): Int {
            return getLinkSpacing()
        }

        private fun applyStatusBarTint(spacing: Int) {
            AppUtils2.showMessageToast(spacing)
        }

        /**
         * Called for each frame of animateTranslation; values that are not a Float are skipped.
         */
        private fun onHeaderAnimationUpdate(fragment: HomeFragment, valueAnimator: ValueAnimator) {
            val animVal =
                (valueAnimator.getAnimatedValue() as? Float) ?: return
            fragment.binding?.browserFragmentHomeToolbar?.translationY = animVal
            val layoutParams = fragment.binding?.browserHomeGuideLine?.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // The guideline follows the browserFragmentHomeToolbar offset
                layoutParams.guideBegin = (bottomBarHeightDp + animVal).toInt()
                // For example, with a 168 px bar and a browserFragmentHomeToolbar offset of -168, guideBegin becomes
                // 0.
                fragment.binding?.browserHomeGuideLine?.layoutParams = layoutParams
            }

        }

        /**
         * Hides the progress ring after its delay, clearing the visibility tag at that point, and
         * opens the downloads screen when a context exists.
         */
        private fun openDownloads(fragment: HomeFragment) {
            fragment.binding?.circleProgressBar?.hideAfterDelay {
                fragment.containerView?.setTag(R.id.tag_progress_visibility, null)
            }

            fragment.context?.let {
                val intent = DownloadActivity.createIntent(it, false)
                fragment.startActivity(intent)
            }
        }

        /**
         * Closes the popup menu by clicking its mask, which also hides the suggestion panel.
         * Without a page url nothing opens. The dialog starts with the page's url and title, and
         * its result goes to onShortcutEdited with the page url kept as the old url.
         */
        private fun showShortcutEditor(fragment: HomeFragment, context: FragmentActivity, view: View?) {
            fragment.binding?.menuMask?.callOnClick()
            val url = fragment.webView?.url ?: return
            val entity = LinkEntity(
                url = url,
                title = fragment.webView?.title ?: UrlUtils.titleFromUrl(url)
            )
            val browserInputDialog = BrowserInputDialog(context, R.string.edit_shortcut, entity) { urlT, title ->
                onShortcutEdited(fragment, url, entity, urlT, title)
            }
            browserInputDialog.show()
        }

        /**
         * Creates a standard home browsing screen.
         */
        fun currentValue(): Int = bottomBarHeightDp

        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }

        @JvmName("defaultCountOfLinks")
        fun getDefaultCount(): Int = getLinkSpacing()

        /** Stores the edited shortcut off the main thread. */
        private fun onShortcutEdited(fragment: HomeFragment, pageUrl: String, entity: LinkEntity, url: String?, title: String?) {
            // A blank url from the dialog is ignored; the rest runs AddShortcutContinuation on the
            // IO dispatcher with entity.url, which is the page url, as the old url.
            if (url.isNullOrBlank()) return
            fragment.launchInScope(DispatcherProvider.io()) {
                AddShortcutContinuation(entity.url, url, title, entity, fragment, pageUrl).run()
            }
        }
        val defaultHeight: Int
            get() = bottomBarHeightDp

    }



    // ---- members from HomeFragment.4.kt


    internal val linkViewModel: LinkViewModel by activityViewModels()


    /**
     * Set in onCreate from the EXTRA_OPEN_FROM argument, empty when absent, and sent as the label
     * of every search report in onSearchSubmit.
     */
    private var lastQuery: String? = null

    private fun onImageLinkClick(selectLayout: MaterialCardView, dialog: Dialog,
                                 fragment: HomeFragment, result: WebView.HitTestResult, view: View) {
        // Rapid repeat taps are dropped, and the dialog's click listener is removed before
        // dismissing, so one tap starts at most one download.
        if (ClickThrottle.isRapidClick()) {
            return
        }
        selectLayout.setOnClickListener(null)
        dialog.dismiss()
        // With the storage permission already held, the type 11 animation runs first and the
        // download starts when it ends; src 0 leaves the start point at the web view's last
        // recorded touch.
        if (PermissionHelper.hasPermission(view.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            fragment.animateDownloadButton(11, 0) {
                downloadHitImageAgain(result, fragment, view)
            }
            return
        }
        // Download only once the permission has been granted
        PermissionHelper.requestPermission(view.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            setGrantedCallback { _, _, _ -> requestImageDownload(fragment, result, view) }
        }
    }

    /**
     * Runs from the permission-granted callback with the same animation and download as the path
     * where permission is already held. result.extra carries the hit-tested url, and a null url
     * makes downloadImage return.
     */
    private fun requestImageDownload(fragment: HomeFragment, result: WebView.HitTestResult, view: View) {
        fragment.animateDownloadButton(11, 0) {
            downloadHitImage(result, fragment, view)
        }
    }

    private fun downloadHitImage(result: WebView.HitTestResult, fragment: HomeFragment, view: View) {
        BrowserEventReporter.reportDownloadClick()
        fragment.downloadImage(view.context, result.extra)
    }

    private fun downloadHitImageAgain(result: WebView.HitTestResult, fragment: HomeFragment, view: View) {
        BrowserEventReporter.reportDownloadClick()
        fragment.downloadImage(view.context, result.extra)
    }

    private fun onSearchFocusChanged(
        fragment: HomeFragment,
        v: View?,
        hasFocus: Boolean
    ) {
        fragment.updateSearchFocusState(hasFocus)
    }

    /**
     * Shows the chosen engine's icon and reports the change; the search url itself is read from
     * searchHelper.selectedEngine each time a search is built.
     */
    private fun updateSearchEngine(fragment: HomeFragment, engine: SearchEngine) {
        fragment.getViewBinding()?.browserFragmentHomeEngineIv?.setImageResource(engine.iconRes)
        BrowserEventReporter.reportSearchEngineChange(engine.toString())
    }

    private fun onSearchBarClick(fragment: HomeFragment, view: View) {
        fragment.getViewBinding()?.browserFragmentHomeSearchEt?.requestFocus()
    }

    private fun onDownloadRequest(fragment: HomeFragment, fileName: String?, page: WebPageInfo,
                                  mimeType: String?, url: String?) {
        if (url != null) {
            BrowserEventReporter.reportDownloadClick()

            fragment.launchInScope {
                fragment.context?.let { fragment.downloadImage(it, url) }
            }
        }
    }

    /**
     * Runs from the menu mask: the history and suggestion list and the given view are both hidden.
     */
    private fun hideSuggestionPanel(fragment: HomeFragment, searchContainerLayout: View) {
        fragment.getViewBinding()?.historyAndSuggestionLl?.visibility = View.GONE
        searchContainerLayout.visibility = View.GONE
    }

    /**
     * Clearing focus first lets the focus listener hide the suggestion panel and keyboard; the
     * bookmarks screen is then pushed through callbacks and the menu closed through its mask.
     */
    private fun openBookmarks(fragment: HomeFragment, it: View) {
        fragment.getViewBinding()?.browserFragmentHomeSearchEt?.clearFocus()
        fragment.callbacks?.add2(BookmarkFragment()
            , true)
        BrowserEventReporter.reportBookmarksPv()

        fragment.getViewBinding()?.menuMask?.callOnClick()
    }

    private fun openHistory(fragment: HomeFragment, view: View) {
        BrowserEventReporter.reportHistoryClick()
        fragment.getViewBinding()?.browserFragmentHomeSearchEt?.clearFocus()
        fragment.callbacks?.add2(WebHistoryFragment()
            , true)

        fragment.getViewBinding()?.menuMask?.callOnClick()
    }

    /**
     * Opens the link and clears search focus; onLinkItemPress also resets the selection first.
     */
    private fun onLinkItemClick(fragment: HomeFragment, binding: BrowserFragmentHomeBinding, data: LinkItem
                                , position: Int) {
        fragment.openLink(binding, data, position)
        fragment.getViewBinding()?.browserFragmentHomeSearchEt?.clearFocus()
    }

    private fun onLinkItemPress(fragment: HomeFragment, binding: BrowserFragmentHomeBinding, data: LinkItem
                                , position: Int) {
        fragment.enterSelectMode(binding)
        fragment.openLink(binding, data, position)
        fragment.getViewBinding()?.browserFragmentHomeSearchEt?.clearFocus()
    }

    /**
     * Turns off the guide preference so later setupLinkList calls add no header, switches the
     * adapter's view mode and removes the header view. linkAdapter must exist here.
     */
    private fun onGuideDismissed(
        guideHeader: BasicDownloadPreferences,
        fragment: HomeFragment,
        binding: WrapRecyclerView,
        selector: View,
        it: Unit
    ) {
        guideHeader.downloadGuide = false
        fragment.linkAdapter!!.updateViewMode(false, false)
        binding.removeHeaderView(selector)
    }

    private fun showDownloadGuide(guideHeader: BasicDownloadPreferences, fragment: HomeFragment, binding: WrapRecyclerView,
                                  selector: View, it: View) {
        BrowserEventReporter.reportDownloadGuideClick()
        DownloadGuideDialog(it.context, R.style.NewDialogStyle).
        showGuide { onGuideDismissed(guideHeader, fragment, binding, selector, it) }
    }

    /**
     * Hides the keyboard and clears focus before leaving, and lets the ring hide after its delay
     * with the visibility tag cleared.
     */
    private fun onDownloadsClick(fragment: HomeFragment, view: View) {
        AppUtils2.hideKeyboard(fragment.context, fragment.getViewBinding()?.browserFragmentHomeSearchEt)
        fragment.getViewBinding()?.browserFragmentHomeSearchEt?.clearFocus()
        fragment.getViewBinding()?.circleProgressBar
            ?.hideAfterDelay { fragment.containerView?.setTag(R.id.tag_progress_visibility, null) }
        (fragment.context)?.also {
            fragment.startActivity(
                DownloadActivity.createIntent(
                    it, false))
        }
    }

    /**
     * Items that are not IconData are dropped before posting.
     */
    private fun onLinksChanged(fragment: HomeFragment, it: MutableList<*>) {
        fragment.linkViewModel.postLinks(it.filterIsInstance<IconData>())
    }

    private fun createLayoutListener(fragment: HomeFragment): ViewTreeObserver.OnGlobalLayoutListener {
        return ViewTreeObserver.OnGlobalLayoutListener {
            onKeyboardVisibilityChanged(fragment)
        }
    }

    /**
     * Inserts at the given offset inside the existing Editable, then setTextKeepState applies the
     * text again while keeping the current selection.
     */
    private fun insertSearchText(text: String, position: Int) {
        getViewBinding()?.browserFragmentHomeSearchEt?.also { editText ->
            val editable = editText.text
            editable?.insert(position, text)
            editText.setTextKeepState(editable)
        }
    }

    /**
     * Bundles three callbacks for the page menu: page info updates go to onPageInfoUpdated only
     * while the view exists, download requests go to onDownloadRequest, and status codes go to
     * onDownloadStatusChanged.
     */
    private fun createTabCallbacks(fragment: HomeFragment): WebPageMenu {

        return WebPageMenu(
            fragment.requireActivity(),
            { page: WebPageInfo, title: String?, url: String? ->
                fragment.getViewBinding()?.let { onPageInfoUpdated(fragment, it, page, title, url) }
            },
            { fileName: String?, page: WebPageInfo, mimeType: String?, url: String? ->
                onDownloadRequest(fragment, fileName, page, mimeType, url)
            },
            { status: Int -> onDownloadStatusChanged(fragment, status) },
            fragment.webView?.url ?: "")
    }

    /**
     * The report flag says whether a url was given. With both title and url non-blank, a changed
     * url rewrites url and title on IO, and an unchanged url with a new title rewrites only the
     * title; the selection is then reset on the main dispatcher. Otherwise the selection is reset
     * at once.
     */
    private fun onPageInfoUpdated(
        fragment: HomeFragment, binding: BrowserFragmentHomeBinding, page: WebPageInfo, title: String?
        , url: String?
    ) {
        BrowserEventReporter.reportShortcutEdit(url != null)
        if (!title.isNullOrBlank() && !url.isNullOrBlank()) {
            if (page.url != url) {
                fragment.launchInScope(DispatcherProvider.io()) {
                    page.url = url
                    page.title = title
                }
            } else if (page.title != title) {
                fragment.launchInScope(DispatcherProvider.io()) { page.title = title }
            }
            fragment.launchInScope(DispatcherProvider.main()) { fragment.enterSelectMode(binding) }
        } else {
            fragment.enterSelectMode(binding)
        }
    }

    /**
     * Measures the visible window on each layout pass. Example: a root height of 2400 and a
     * visible frame bottom of 1500 leave 900 px hidden, above 200, so the keyboard counts as open;
     * the bottom bar hides and, if the search field has focus, the assist input bar shows. A frame
     * bottom of 2360 leaves 40 px, so the assist bar hides and the bottom bar returns.
     */
    private fun onKeyboardVisibilityChanged(fragment: HomeFragment) {
        val self = fragment.getViewBinding()?.root ?: return
        val rect = Rect()
        self.getWindowVisibleDisplayFrame(rect)
        val h = rect.bottom - rect.top
        if (h == fragment.firstInt) {
            return
        }
        fragment.firstInt = h

        // More than 200px hidden at the bottom means the soft keyboard is shown
        if (self.rootView.height - rect.bottom > 200) {
            if (fragment.getViewBinding()?.browserFragmentHomeSearchEt?.hasFocus() == true) {
                fragment.getViewBinding()?.assistInputBar?.visibility = View.VISIBLE
                fragment.getViewBinding()?.assistInputBar?.setCallback(fragment)

            }
            fragment.getViewBinding()?.browserFragmentHomeBottomBar?.visibility = View.GONE
            return
        }
        fragment.getViewBinding()?.assistInputBar?.visibility = View.GONE
        fragment.getViewBinding()?.browserFragmentHomeBottomBar?.visibility = View.VISIBLE
    }

    /**
     * Reports a list add, saves every selected link on IO and reloads the grid.
     */
    private fun onSelectedLinksChanged(fragment: HomeFragment, selectData: List<LinkItem>) {
        BrowserEventReporter.reportShortcutAdd(false)
        val url = fragment.webView?.url ?: ""
        fragment.launchInScope(DispatcherProvider.io()) {
            selectData.forEach { AppConfig.downloadManager.save(LinkEntity(it.url, it.title)) }
            fragment.linkViewModel.loadLinks()
        }
    }

    /**
     * Performs a click on the sniffer button, which onClick handles in its sniffer branch.
     */
    private fun showSniffVideoDialog(fragment: HomeFragment) {
        fragment.snifferButton?.callOnClick()
    }

    private fun onSniffAnimation(fragment: HomeFragment, duration:Int, elevation:Int) {
        fragment.animateDownloadButton(duration, elevation) {
            showSniffVideoDialog(fragment)
        }
    }

    /**
     * An empty query is ignored. When offline with the page container visible, the input is
     * cleared and the network error view is shown without loading; offline with the container
     * hidden still goes on to load. The query is stored in the search key table on IO after the
     * load starts.
     */
    private fun onSearchSubmit(query: String) {
        if (query.isEmpty()) return
        if (!NetUtil.hasNetWork(VelreVelApplication.getAppContext())) {
            val container = containerView
            if (container != null && container.visibility == View.VISIBLE) {
                getViewBinding()?.browserFragmentHomeSearchEt?.text?.clear()
                networkErrorView?.visibility = View.VISIBLE
                return;
            }

        }
        BrowserEventReporter.reportSearch(lastQuery ?: "")
        loadUrlOrSearch(query)
        launchInScope(Dispatchers.IO) { VelreVelDatabase.getInstance().settingDao.send(SearchKeyEntity(query)) }

    }

    /**
     * Removes each selected link from storage and reloads the grid, on launchInScope's default
     * dispatcher.
     */
    private fun onSelectDataChanged(fragment: HomeFragment, selectData : MutableList<LinkItem>) {
        fragment.launchInScope {
            selectData.forEach { AppConfig.downloadManager.remove(LinkEntity(it.url, it.title)) }
            fragment.linkViewModel.loadLinks()
        }
    }

    /**
     * A visit is recorded only when the flag is false, the page is not the home page, no negative
     * error is pending and the web view reports progress 100. setVisible passes its valid flag
     * here after each page finish.
     */
    private fun onVisitResult(it: Boolean) {
        LogUtil.d("HomeFragment", "onVisitResult: $it, ${webView?.url}, $isHomeHidden, ${webView?.progress}")
        if (!it && webView?.url != AppConfig.browserConfig.homePage && !isHomeHidden
            && webView?.progress == 100) {
            PageVisitManager.getInstance().recordVisit()
        }
    }

    /**
     * Status 4 hides the progress ring and status 5 shows it. Status 1 sets the stored ad flag
     * only when isVipSupported is false, the remote switch is on and a network is available. Other
     * values do nothing.
     */
    private fun onDownloadStatusChanged(fragment: HomeFragment, status: Int) {
        when (status) {
            4 -> {
                fragment.getViewBinding()?.circleProgressBar?.isVisible = false
            }
            1 -> {
                System.out.println("Alex download start")
                if (!isVipSupported() && com.calculator.velrevel.remoteconfig.RemoteConfigManager.isBrowserDownloadManagerAdEnabled
                    && NetUtil.hasNetWork(fragment.requireContext())) {
                    BrowserPrefs.BrowserFlagPrefs().putBoolean("showDownloadStartOrDownloadClickAD", true)

                }
            }
            5 -> {
                fragment.getViewBinding()?.circleProgressBar?.isVisible = true
            }
        }
    }

    /**
     * The tag holds the suggestion text written by renderSearchSuggestions, so a reused view
     * searches for its current text.
     */
    private fun onSearchTagClick(fragment: HomeFragment, searchText: View) {
        BrowserEventReporter.reportSearch(fragment.getCompleteViewModel().source)
        fragment.onSearchSubmit(searchText.tag.toString())
    }

    // ---- members from HomeFragment.5.kt


    private var scrollOffset = 0

    /**
     * Reuses the flow layout's existing TextViews and creates only the missing ones; it does
     * nothing unless the history panel is visible. Example: with 5 cached children and 3
     * suggestions, children 3 and 4 are hidden and children 0 to 2 get the new text. Created views
     * read the query from the tag at click time, which is why each pass rewrites the tag.
     */
    private fun renderSearchSuggestions(suggestions: List<String>) {
        val binding = getViewBinding() ?: return
        val context = getContext() ?: return
        if (binding.nsHistoryAndSuggestion.visibility != View.VISIBLE) {
            return
        }

        // An empty list hides the title and divider; a non-empty one shows the title, with the
        // divider shown only for the B and C configurations.
        if(suggestions.isEmpty()){
            binding.tvSearchSuggestionTitle.visibility = View.GONE
            binding.lineSuggestion.visibility = View.GONE
        }else{
            binding.tvSearchSuggestionTitle.visibility = View.VISIBLE
            binding.lineSuggestion.visibility =
                if (openFrom == "B" || openFrom == "C") View.VISIBLE else View.GONE
        }

        val cachedChildCount = binding.flowSuggestion.childCount
        if (suggestions.size < cachedChildCount) {
            for (index in suggestions.size until cachedChildCount) {
                binding.flowSuggestion.getChildAt(index)?.visibility = View.GONE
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
                binding.flowSuggestion.getChildAt(index) as TextView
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
                binding.flowSuggestion.addView(view)
                view.setOnClickListener { v -> onSearchTagClick(this, v) }
                view
            }

            tagView.visibility = View.VISIBLE
            tagView.text = suggestion
            tagView.tag = suggestion
        }
    }

    /**
     * Runs when the search field gains focus: shows the history panel and clears old suggestions.
     * The panel is made visible before the render calls because both renderers return while it is
     * hidden. Configuration B reads today's trending words on IO and renders them on the main
     * thread; C renders the two-day list directly.
     */
    private fun setupHomeContent() {
        val binding = getViewBinding() ?: return
        binding.addBookmarkIcon.visibility = View.GONE
        binding.nsHistoryAndSuggestion.visibility = View.VISIBLE
        binding.historyView.setFragment(this)
        renderSearchSuggestions(emptyList())
        binding.browserHomeEngineGroup.visibility = View.VISIBLE
        binding.browserFragmentHomeActionExit.visibility = View.GONE
        if(openFrom == "B"){
            launchInScope(Dispatchers.IO) {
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
     * The default of false hides the keyboard; a null target is ignored.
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

    /**
     * Animates the toolbar from its current offset to 0 (shown) or to minus the bar height
     * (hidden) over the given milliseconds, and onHeaderAnimationUpdate moves the guideline with
     * it. Example: with a 168 px bar, hiding from 0 ends at -168, with the guideline at 0.
     */
    private fun animateTranslation(show: Boolean, duration: Long = 200) {
        val binding = getViewBinding()
        val currentY = binding?.browserFragmentHomeToolbar?.translationY ?: 0f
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
        // Blank input gives the default list without a lookup; results arrive through the
        // completions observed in onViewCreated.
        if (text.isBlank()) renderSearchSuggestions(emptyList()) else completeViewModel.search(text)
    }

    /**
     * Shows a completion or failure snackbar whose action opens the downloads page, but only while
     * this fragment is the current one.
     */
    private fun onDownloadFinished(success: Boolean) {
        if (callbacks?.getCurrentFragment() != this) {
            return
        }
        val messageRes = if (success) R.string.browser_download_complete else R.string.browser_download_fail
        showSnackBar(messageRes, R.string.view) { openDownloadsPage() }
    }

    /**
     * Uses the same reuse scheme as renderSearchSuggestions for the trending list, with 12sp text
     * and each view's tag set to its HotWordBean; it also returns unless the history panel is
     * visible.
     */
    private fun renderHotWords(hotWordList: List<HotWordBean>) {
        val binding = getViewBinding() ?: return
        val context = getContext() ?: return
        if (binding.nsHistoryAndSuggestion.visibility != View.VISIBLE) {
            return
        }

        if (hotWordList.isEmpty()) {
            binding.tvTrendsSuggestionTitle.visibility = View.GONE
        } else {
            binding.tvTrendsSuggestionTitle.visibility = View.VISIBLE
        }

        val cachedChildCount = binding.flowTrends.childCount
        if (hotWordList.size < cachedChildCount) {
            for (index in hotWordList.size until cachedChildCount) {
                binding.flowTrends.getChildAt(index)?.visibility = View.GONE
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
                binding.flowTrends.getChildAt(index) as TextView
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
                binding.flowTrends.addView(view)
                view.setOnClickListener { onHotWordClick(hotWordBean) }
                view
            }

            tagView.visibility = View.VISIBLE
            tagView.text = hotWordBean.title
            tagView.tag = hotWordBean
        }
    }

    /**
     * Online, reloads the current url with a forced refresh. Offline, only scheduleRefresh runs,
     * which moves the progress bar from 0 to 100 without loading.
     */
    private fun retryLoadPage() {
        if (NetUtil.hasNetWork(VelreVelApplication.getAppContext())) {
            loadUrl(webView?.url, true)
        } else {
            scheduleRefresh()
        }
    }

    private fun createSniffVideoDialog(): SniffVideoDialog {
        return SniffVideoDialog(
            requireContext(),
            viewLifecycleOwner
        )
    }

    /**
     * Starts the downloads screen through startActivityLogged, which logs the call first; the
     * ring's visibility tag is cleared once the ring hides.
     */
    private fun openDownloadsPage() {
        val binding = getViewBinding()
        if (binding != null) {
            binding.circleProgressBar.hideAfterDelay {
                containerView?.setTag(R.id.tag_progress_visibility, null)
            }
        }
        val context = getContext()
        if (context!= null) {
            val intent = DownloadActivity.createIntent(context, false)
            startActivityLogged(this, intent)
        }
    }

    /**
     * Needs both the popup and a view; the show is posted to the toolbar.
     */
    private fun showSearchEnginePopup() {
        val pop = searchHelper ?: return
        val binding = getViewBinding() ?: return
        val urlBar = binding.browserFragmentHomeToolbar
        // Posting waits for layout, so the browserFragmentHomeToolbar height used for the offset is measured.
        urlBar.post { showSearchPopupAt(pop, urlBar) }
    }

    /**
     * Example: a 100 px toolbar gives a y offset of -90, so the popup opens over the bar, 15dp in
     * from its start.
     */
    private fun showSearchPopupAt(pop: SearchEnginePopup, urlBar: LinearLayout) {
        val xOff = DensityUtils.dpToPxInt(15)
        // shift the popup up so it overlaps most of the bar
        val yOff = -(urlBar.height * 0.9).toInt()
        pop.showAt(urlBar, xOff, yOff)
    }

    private fun postShowAfterDelay(delayMs: Int) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                applyStatusBarTint(delayMs)
            },
            100L
        )
    }



    // ---- members from HomeFragment.6.kt

    @SuppressLint("SetTextI18n")
    private fun showSnackBar(@StringRes messageResId: Int, @StringRes actionResId: Int, atTop: Invokable) {
        // Posts the snackbar through launchInScope and attaches it to snackBarPlaceHolder, which
        // also serves as its anchor. The styling runs inside try and the show sits in finally, so
        // a missing view id or an unexpected layout params type still ends with a plain snackbar
        // on screen.
        launchInScope {
            binding?.snackBarPlaceHolder?.let { attachView ->
                val snackBar = Snackbar.make(attachView, messageResId, Snackbar.LENGTH_SHORT)
                snackBar.setAction(actionResId) { atTop.invoke() }
                snackBar.anchorView = attachView
                try {
                    snackBar.view.run {
                        this as Snackbar.SnackbarLayout
                        setBackgroundResource(R.drawable.shape_snack_bar_bg)
                        setPadding(0, DensityUtils.dpToPxInt(8), 0, DensityUtils.dpToPxInt(8))
                        (layoutParams as FrameLayout.LayoutParams).run {
                            // Full screen width minus 8dp on each side; for example, 1080 px at
                            // density 3 gives 1080 - 48 = 1032 px.
                            width = this@HomeFragment.resources.displayMetrics.widthPixels - 2 * DensityUtils.dpToPxInt(8)
                            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                            layoutParams = this
                        }

                        val sbText: TextView = findViewById(com.google.android.material.R.id.snackbar_text)
                        val sbAction: Button = findViewById(com.google.android.material.R.id.snackbar_action)

                        (sbText.layoutParams as ViewGroup.MarginLayoutParams).run {
                            marginStart = DensityUtils.dpToPxInt(12)
                            sbText.layoutParams = this
                        }
                        (sbAction.layoutParams as ViewGroup.MarginLayoutParams).run {
                            marginEnd = DensityUtils.dpToPxInt(12)
                            sbAction.layoutParams = this
                        }

                        sbText.textSize = 14F
                        sbAction.textSize = 14F
                        sbText.typeface = ResourcesCompat.getFont(VelreVelApplication.context, font.roboto_regular)
                        sbAction.typeface = ResourcesCompat.getFont(VelreVelApplication.context, font.roboto_medium)

                        sbText.letterSpacing = 0.02F
                        sbAction.letterSpacing = 0.02F
                        sbAction.isAllCaps = true
                        sbText.setTextColor(0xFFFFFFFF.toInt())
                        snackBar.setActionTextColor(ResourcesCompat.getColor(this@HomeFragment.resources, R.color.blue_7CA, null))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    snackBar.show()
                }
            }
        }
    }

    private var pendingPair: Pair<String?, Bitmap?>? = null

    @SuppressLint("SetTextI18n")
    private fun updateLoadingIcons(isLoading : Boolean) {
        binding?.also {
            var closeIconRes: Int
            if (isLoading) {
                closeIconRes = R.drawable.browser_ic_close
                pageIndex = 1
                it.browserHomeEngineGroup.isVisible = true
                it.toolbarSearchImageviewFavicon.isGone = true
            } else {
                pageIndex = 2
                closeIconRes = R.drawable.browser_ic_refresh
                it.browserHomeEngineGroup.isGone = true
                if (it.browserLinkRv.isVisible) {
                    it.toolbarSearchImageviewFavicon.isGone = true
                } else {
                    it.toolbarSearchImageviewFavicon.isVisible = true
                }

                pendingPair?.also { pair ->
                    val first = pair.first
                    if (first != null && first == webView?.url) {
                        val bitmap = pair.second
                        if (bitmap == null) {
                            it.toolbarSearchImageviewFavicon.setImageResource(R.drawable.browser_ic_browser)
                        } else {
                            it.toolbarSearchImageviewFavicon.setImageBitmap(bitmap)
                        }
                        it.browserFragmentHomeSearchEt.setText(first)
                    }
                }
            }

            it.browserFragmentHomeClose.setImageResource(closeIconRes)
        }
    }




    /**
     * Redraws the progress ring from the task list that forwardLoadLinks passes in.
     */
    private fun refreshLinks(alphabetLinks: MutableList<TaskEntity>) {
        launchInScope(Dispatchers.Main) {
            // Serializes overlapping refreshes
            mutex.withLock {
                var task: ArrayList<TaskEntity> = arrayListOf()
                alphabetLinks.forEach {
                    // Tasks with status 8 are left out of the ring.
                    if (it.status != 8) {
                        task.add(it)
                    }
                }
                // DownloadProgressComparator decides which task comes first, and so whose progress
                // the ring shows.
                val sortedTasks = task.sortedWith(DownloadProgressComparator())


                if (sortedTasks.isEmpty()) {
                    // A stored visibility tag is restored; without one the bar is hidden.
                    val pending = containerView?.getTag(R.id.tag_progress_visibility)
                    binding?.circleProgressBar?.visibility = if (pending is Int) pending else View.INVISIBLE
                    if (pending is Int) binding?.circleProgressBar?.updateProgress(0, 0, true)
                } else {
                    binding?.circleProgressBar?.visibility = View.VISIBLE
                    containerView?.setTag(R.id.tag_progress_visibility, View.VISIBLE)
                    // Only the first task sets the percentage; total is clamped to 1 against
                    // division by zero.
                    val first = sortedTasks.first()
                    // Example: a progress of 50 with a total of 200 gives 25, with the number of
                    // remaining tasks passed as the second argument. A total of 0 is treated as 1,
                    // so the progress is simply multiplied by 100.
                    binding?.circleProgressBar?.updateProgress(
                        (first.progress * 100 / first.total.coerceAtLeast(1L)).toInt(), sortedTasks.size, false)
                }

            }
        }
    }


    /**
     * Sets 0, which starts the 3 s animation towards 60, and 500 ms later sets 100, which hides
     * the bar; no page loads.
     */
    private fun scheduleRefresh() {
        setProgress(0)
        launchInScope {
            delay(500)
            setProgress(100)
        }
    }

    /**
     * Lower-cases the input and requires the whole string to match WEB_URL. Example: 'Example.com'
     * matches, while 'hello world' does not and goes to the search engine.
     */
    private fun isValidUrl(carryOn: String) = Patterns.WEB_URL.matcher(carryOn.lowercase(Locale.ROOT)).matches()

    private fun resetLayout() {
        resetHomeLayout()
        binding?.also {
            AppUtils2.hideKeyboard(context, it.browserFragmentHomeSearchEt)
        }
    }

    /** A blob download of the page (an image): the web client reads it as base64 in the page. */
    fun blobStart(url: String, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        webClient?.reportEvent(url, mimeType, contentDisposition, userAgent, contentLength)
    }


    // ---- members from HomeFragment.7.kt
    /**
     * Manages the primary browser user interface, including the browserFragmentHomeToolbar, URL bar,
     * navigation controls, and the web content display area.
     * This fragment handles user interactions with the browser and maintains the respective UI state.
     */




    /**
     * Hides the suggestion panels and resets the address bar.
     */
    private fun resetHomeLayout() {
        // Hides both suggestion panels, shows the exit button and drops search focus. With no page
        // or on the home page, the address text and close button are cleared; otherwise the
        // bookmark icon returns.
        val binding = binding ?: return
        binding.nsHistoryAndSuggestion.visibility = View.GONE
        binding.historyAndSuggestionLl.visibility = View.GONE
        binding.browserFragmentHomeActionExit.visibility = View.VISIBLE
        binding.browserFragmentHomeSearchEt.clearFocus()

        if (webView?.url == null || webView?.url == AppConfig.browserConfig.homePage) {
            binding.browserFragmentHomeSearchEt.setText("")
            binding.browserFragmentHomeClose.visibility = View.GONE
        } else {
            binding.addBookmarkIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Runs from onCreateContextMenu. Only image and image-link hit types get the dialog, whose
     * root view is the single tap target; the window background is set to transparent after
     * showing.
     */
    private fun showLongPressMenu() {
        val webView = webView ?: return
        val hitTestResult = webView.hitTestResult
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
    override fun showBitmap(bitmap: Bitmap) {
        // Shows the favicon at once and, for pages other than the home page, keeps the url and
        // bitmap in pendingFavicon.
        launchInScope {
            val b = this@HomeFragment.binding ?: return@launchInScope
            b.toolbarSearchImageviewFavicon.setImageBitmap(bitmap)
            if (webView?.url != AppConfig.browserConfig.homePage) {
                val pair = Pair(webView?.url, bitmap)
                pendingFavicon = pair
            }
        }
    }

    /**
     * Clicks the sniffer button again, which onClick routes to its sniffer branch.
     */
    override fun onDismiss() {
        launchInScope { snifferButton?.callOnClick() }
    }


    internal fun updateBookmarkIcon(isBookmarked: Boolean) {
        VelrevelLog.debugFull("HomeFragment", "updateBookmarkIcon: $isBookmarked")
        binding?.addBookmarkIcon?.isSelected = isBookmarked
    }

    /**
     * Runs downloadImage on the IO dispatcher.
     */
    private fun saveImage(context: Context, imageUrl: String) {
        val pageUrl = webView?.url ?: ""
        launchInScope(AppDispatchers.io()) {
            downloadImage(context, imageUrl)
        }
    }

    // Opens the hot word's link, or searches its title when it has none.
    private fun onHotWordClick(bean: HotWordBean) {
        val url = bean.target
        loadUrlOrSearch(if (url.isEmpty()) bean.title else url)
    }

    private fun onHotWordsLoaded(list: List<HotWordBean>) {
        renderHotWords(list)
    }

    /**
     * Restores the current tab's state through the browser activity.
     */
    override suspend fun handleEvent(): WebHolder? {
        val activity = activity ?: return null
        if (activity is BrowserActivity) {
            return activity.getExitController().openTab(
                tab = findCurrentTab()
            )
        }
        return null
    }

    /**
     * The error view and its retry action appear only when the failing url is the page being
     * shown; a failure on any other url leaves the page alone. Negative error codes also set
     * isHomeHidden, which suppresses visit recording until setScrollEnabled clears it.
     */
    override fun onError(errorCode: Int, description: String?, failingUrl: String) {
        VelrevelLog.errorFull(
            "HomeFragment",
            "showError:$errorCode, $description, $failingUrl"
        )
        val currentUrl = webView?.url
        if (failingUrl == currentUrl) {
            networkErrorView?.visibility = View.VISIBLE
            networkErrorView?.refreshAction = ActionCallback { retryLoadPage() }
        }
        if (errorCode < 0) {
            isHomeHidden = true
        }
    }

    /**
     * Toggles visibility states for all main interface controls matching browsing or tab creation view states.
     */
    override fun setLoading(home: Boolean) {
        // For the home page, a missing or placeholder tab shows the shortcut grid and hides the
        // web wrapper, while a real tab keeps the wrapper but hides the web view. For a web page,
        // the wrapper and web view show, the bookmark icon appears unless the history panel is up,
        // and the favicon shows only when the engine icon is gone.
        val bind = binding ?: return
        if (home) {
            bind.addBookmarkIcon.visibility = View.GONE
            bind.toolbarSearchImageviewFavicon.visibility = View.GONE
            val tab = findCurrentTab()
            if (tab == null || tab.isPlaceholder()) {
                setOverlayVisible(true)
                bind.browserFragmentHomeWebWrapper.visibility = View.GONE
            } else {
                setOverlayVisible(false)
                bind.browserFragmentHomeWebWrapper.visibility = View.VISIBLE
                webView?.visibility = View.GONE
            }
            applyContentMarginEnd(ModelR.dimen.lib_percent_16dp)
        } else {
            if (bind.nsHistoryAndSuggestion.visibility != View.VISIBLE) {
                bind.addBookmarkIcon.visibility = View.VISIBLE
            }
            bind.browserFragmentHomeWebWrapper.visibility = View.VISIBLE
            webView?.visibility = View.VISIBLE
            bind.toolbarSearchImageviewFavicon.visibility =
                if (bind.browserFragmentHomeEngineIv.visibility == View.GONE) View.VISIBLE else View.GONE
            setOverlayVisible(false)
            applyContentMarginEnd(ModelR.dimen.lib_percent_10dp)
        }
    }

    /**
     * Manages URL update events triggered by webview navigation operations.
     */
    override fun setTitle(url: String) {
        // Returns early when the field already shows the url. Otherwise the bookmark state is
        // refreshed on IO, and the text is replaced only while the field is not focused, so typing
        // is not overwritten. about:blank clears the field instead of being reported.
        launchInScope(AppDispatchers.main()) {
            binding?.browserFragmentHomeSearchEt?.let { view ->
                if (view.text.toString() == url) return@launchInScope
                // The bookmark button shows whether the new page is bookmarked.
                launchInScope(Dispatchers.IO) {
                    // A non-null result from deleteBookmarkByUrl counts as bookmarked;
                    // saveBookmarkTask calls the same method to find the entry it deletes.
                    val marked = VelreVelDatabase.getInstance().bookmarkDao.deleteBookmarkByUrl(url, null) != null
                    withContext(Dispatchers.Main) { updateBookmarkIcon(marked) }
                }
                if (!view.isFocused) {
                    if (view.text.isNullOrEmpty() || view.text.toString() != url) {
                        view.setText(url)
                    }
                }
                if ("about:blank" != url) {
                    BrowserEventReporter.reportNetVisit(url)
                } else {
                    view.text?.clear()
                }
            }
        }
    }

    /**
     * Each call shows the bar and sets the value. A value of 0 also starts a 3 s linear animation
     * to 60, and 100 hides the bar; any other value is shown as given.
     */
    override fun setProgress(progress: Int) {
        launchInScope {
            val b = this@HomeFragment.binding ?: return@launchInScope
            b.browserHomeFragmentProgressbar.let {
                it.visibility = View.VISIBLE
                it.progress = progress
                when (progress) {
                    0 -> {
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
     * Updates the browserFragmentHomeToolbar, focus and tab state once a page has finished loading.
     */
    override fun setVisible(valid: Boolean) {
        // The first branch, taken for an invalid finish with neither the history panel nor the
        // grid up, marks a tab without a pending url as ready and loaded and shows the bookmark
        // icon. The other branch consumes outerFocus, snaps the toolbar into view and loads a
        // pending tab url once, clearing it so the next finish does not load it again. Both
        // branches then save the page through the exit controller and pass the flag to
        // onVisitResult.
        VelrevelLog.debugFull("HomeFragment", "onPageFinish: $valid")
        binding?.let {
            var visibility = View.GONE
            if (!valid && it.nsHistoryAndSuggestion.visibility != View.VISIBLE && it.browserLinkRv.visibility != View.VISIBLE) {
                if (findCurrentTab()?.url == null) {
                    findCurrentTab()?.ready = true
                    findCurrentTab()?.isLoaded = true
                }
                visibility = View.VISIBLE
            } else {
                if (outerFocus) {
                    binding?.browserFragmentHomeSearchEt?.requestFocus()
                    setKeyboardVisible(binding?.browserFragmentHomeSearchEt, true)
                    outerFocus = false
                } else {
                    binding?.browserFragmentHomeSearchEt?.clearFocus()
                }
                animateTranslation(true, 0)
                if (findCurrentTab()?.url != null) {
                    loadUrl(findCurrentTab()?.url)
                    findCurrentTab()?.url = null
                } else {
                    findCurrentTab()?.isLoaded = true
                }
            }

            it.addBookmarkIcon.visibility = visibility
            val activity = requireActivity()
            if (activity is BrowserActivity) {
                activity.getExitController().saveCurrentPage()
                activity.getExitController().reportActiveView()
                activity.updateSearchHint(binding?.browserFragmentHomeSearchEt)
            }
            onVisitResult(valid)
        }
    }

    /**
     * Updates the back and forward buttons from the web view's history.
     */
    override fun reload() {
        // Sets the icons and enabled states from canGoBack and canGoForward; loadUrl calls it
        // right after starting a load.
        val bind = binding ?: return
        launchInScope {
            webView?.let {
                bind.browserFragmentHomeBack.setImageResource(
                    if (it.canGoBack()) R.drawable.browser_ic_back else R.drawable.browser_ic_back_none
                )
                bind.browserFragmentHomeBack.isEnabled = it.canGoBack()
                bind.browserFragmentHomeForward.setImageResource(
                    if (it.canGoForward()) R.drawable.browser_ic_front else R.drawable.browser_ic_front_none
                )
                bind.browserFragmentHomeForward.isEnabled = it.canGoForward()
            }
        }
    }

    // ---- members from HomeFragment.8.kt


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): BrowserFragmentHomeBinding {
        return BrowserFragmentHomeBinding.inflate(inflater, container, false)
    }


    /** The home views while they exist; the tab manager and the tab screen reach them through this. */
    fun getViewBinding(): BrowserFragmentHomeBinding? = binding

    /** The current tab's page view (its container), whose tags keep the progress bar's state. */
    fun getHomeView(): View? = containerView

    /** A short toast of the string resource. */
    fun showToast(@StringRes resId: Int) = AppUtils2.showShortResourceToast(resId)

    /** A notice given by its string resource, shown as a toast (the String form fills the address bar). */
    fun showMessage(@StringRes resId: Int) = showToast(resId)

    fun getEmptyView(): View? {
        return null
    }

    override fun showMessage(text: String) {
        // 获取文本输入框及其当前文本、焦点位置、选中范围
        val curEdit = binding?.browserFragmentHomeSearchEt ?: return
        val selEnd = curEdit.selectionEnd
        val selStart = curEdit.selectionStart
        val content = curEdit.text

        // 如果全部选择了（选中范围等于总长度），则替换全部文本
        if (selEnd - selStart == content?.length) {
            curEdit.setText(text)
            curEdit.setSelection(text.length)
            return
        }

        // 光标之前的文本
        val start = curEdit.selectionStart
        val strMessage = curEdit.text.toString().substring(0, start)

        // 根据输入内容优化插入：如果输入是域名常见的分隔符
        if (text == "/" || text == ".") {
            insertSearchText(text, start)
            return
        }

        // 处理 "www." 子串匹配逻辑
        if (text == "www.") {
            for (i in text.length downTo -1) {
                val substr = text.substring(0, i)
                if (strMessage.endsWith(substr)) {
                    val finalStr = text.substring(i)
                    insertSearchText(finalStr, start)
                    return
                }
            }
        }

        // 遍历文本查找可插入部分（避免重复内容）
        for (i in text.length - 1 downTo 1) {
            val substr = text.substring(0, i)
            if (strMessage.endsWith(substr)) {
                val finalStr = text.substring(i)
                insertSearchText(finalStr, start)
                return
            }
        }

        // 否则直接插入输入文本
        insertSearchText(text, start)
    }

    /**
     * Blank titles or urls are ignored; saveFavicon stores the title only for a domain that has no
     * record.
     */
    override fun runScript(title: String?, url: String?) {
        if (title.isNullOrBlank() || url.isNullOrBlank()) return
        launchInScope {
            saveFavicon(title, url)
        }
    }

    /**
     * Only strings that UrlUtils accepts reach the web view. The load runs in a coroutine in this
     * order: apply the home or page layout, stop the current load, start the progress bar at 0,
     * refresh the client if forced, load, request the client's ad for the url, and update the back
     * and forward buttons. resetHomeLayout runs right after the launch, and setTitle runs for any
     * non-null url, even one that was not loaded.
     */
    override fun loadUrl(url: String?, forceRefresh: Boolean) {
        if (UrlUtils.isUrl(url)) {
            launchInScope {
                if (binding != null) {
                    val isHome =
                        (url == AppConfig.browserConfig.homePage)
                    setLoading(isHome)

                    webView?.stopLoading()
                    setProgress(0)

                    if (forceRefresh) {
                        webClient?.refresh()
                    }

                    webView?.loadUrl(url!!)
                    webClient?.requestAd(url!!)
                    reload()
                }
            }
            resetHomeLayout()
        }
        url?.let { setTitle(it) }

    }

    /**
     * Hides the error view and clears the negative-error flag, so visits are recorded again.
     */
    override fun setScrollEnabled(hide: Boolean) {
        networkErrorView?.let {
            it.visibility = View.GONE
        }
        isHomeHidden = false
    }


    /**
     * Hands a base64 payload to the same download listener that handles normal downloads.
     */
    override fun saveRecord(
        base64: String, userAgent: String?, contentDisposition: String?,
        mimetype: String?, contentLength: Long
    ) {
        getProgressHelper().onDownloadStart(base64, userAgent, contentDisposition, mimetype, contentLength)

    }

    /**
     * Type 3 gets the banned tint and icon; every other type gets the normal blue floating icon.
     */
    override fun setVisibility(showAnimButton: Boolean, downloadType: Int) {
        val downloadButton = snifferButton
        if (downloadButton == null) return
        downloadButton.visibility = if (showAnimButton) View.VISIBLE else View.GONE
        val context = downloadButton.context
        if (downloadType == 3) {
            downloadButton.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.color_ban_download)
            downloadButton.setImageResource(R.drawable.ic_browser_download_ban)
        } else {
            downloadButton.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.base_blue)
            downloadButton.setImageResource(R.drawable.ic_browser_download_floating)
        }
    }

    /**
     * Moves a collapsed cursor by resId characters, used as a signed offset. Example: a cursor at
     * 5 with -1 moves to 4; a move past either end, or a non-empty selection, is ignored.
     */
    override fun setIconRes(resId: Int) {
        val binding = binding ?: return
        val editText = binding.browserFragmentHomeSearchEt ?: return
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val newPos = resId + start
        val length = editText.text?.length ?: 0
        if (start == end && newPos >= 0 && newPos <= length) {
            editText.setSelection(newPos)
        }
    }

    /**
     * Closes the current tab through the exit controller and opens a new one when that leaves
     * none; onBackPressed calls it for tabs that have a parent.
     */
    fun checkEmptyTabs() {
        launchInScope {
            val activity = activity as? BrowserActivity ?: return@launchInScope
            val currentTab = findCurrentTab() ?: return@launchInScope

            activity.getExitController().closeTab(currentTab)
            if (activity.getExitController().getTabs().isEmpty()) {
                activity.getExitController().openTab()
            }
        }
    }



    /**
     * Delete is clickable only with at least one item selected; otherwise it is dimmed to 0.3
     * alpha.
     */
    fun updateDeleteButton(binding: BrowserFragmentHomeBinding) {
        val count = linkAdapter?.selectedCount ?: 0
        val enable = count > 0
        binding.deleteTv.isClickable = enable
        binding.deleteTv.alpha = if (enable) 1.0f else 0.3f
    }

    /**
     * Flies a floating download icon from the web view's last touch point to the progress ring
     * along a quarter arc while shrinking it to 30 percent, then hides it, shows the ring and runs
     * onAnimEnd. Without a web view nothing happens and onAnimEnd is not called.
     */
    fun animateDownloadButton(downloadType: Int, src: Int, onAnimEnd: Invokable) {
        val mWebView = webView ?: return
        val resources = VelreVelApplication.instance.resources
        val buttonSizePx = resources.getDimension(dimen.lib_percent_50dp)
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        var screenHeight = resources.displayMetrics.heightPixels.toFloat()
        // With gesture navigation (no button bar), the status bar height and the navigation bar
        // height are added to the usable height.
        val ctx = context
        if (ctx != null && DeviceUtils.isFullScreen(ctx)) {
            screenHeight += (AppUtils2.getStatusBarHeight(ctx) + DeviceUtils.getNavigationBarHeight(ctx)).toFloat()
        }

        binding?.browserHomeDownloadAnim?.visibility = View.VISIBLE

        // 设置不同下载类型的按钮样式和起始位置
        when (downloadType) {
            // Types 12, 11 and 2 choose the tint and icon; any other type keeps the view's
            // previous look. Only type 12 with a positive src moves the start point: it is centred
            // horizontally and src pixels above the bottom of the screen height computed above.
            12 -> {
                binding?.browserHomeDownloadAnim?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.c_8B51E6)
                binding?.browserHomeDownloadAnim?.setImageResource(R.drawable.browser_ic_download_video)
                if (src > 0) {
                    mWebView.downX = screenWidth / 2f - buttonSizePx / 2f
                    mWebView.downY = screenHeight - src
                }
            }

            11 -> {
                binding?.browserHomeDownloadAnim?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.c_FB529A)
                binding?.browserHomeDownloadAnim?.setImageResource(R.drawable.browser_ic_download_pic)
            }

            2 -> {
                binding?.browserHomeDownloadAnim?.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.c_1D77FF)
                binding?.browserHomeDownloadAnim?.setImageResource(R.drawable.browser_ic_download_file)
            }
        }

        binding?.browserHomeDownloadAnim?.x = mWebView.downX
        binding?.browserHomeDownloadAnim?.y = mWebView.downY

        val scaleXAnim = ObjectAnimator.ofFloat(binding?.browserHomeDownloadAnim, "scaleX", 1f, 0.3f)
        val scaleYAnim = ObjectAnimator.ofFloat(binding?.browserHomeDownloadAnim, "scaleY", 1f, 0.3f)

        val progressBarLocation = IntArray(2)
        binding?.circleProgressBar?.getLocationOnScreen(progressBarLocation)
        // The end point sits one button size plus 7dp above the ring's screen position, and half a
        // button to its left shifted right by 7dp.
        val endY = progressBarLocation[1] - buttonSizePx - resources.getDimension(dimen.lib_percent_7dp)
        val endX = progressBarLocation[0] - buttonSizePx / 2 + resources.getDimension(dimen.lib_percent_7dp)

        // 以起点和进度按钮为边界的弧线轨迹
        val startY = mWebView.downY
        // The control values reflect the start past the end. Example: a start of (100, 1500) and
        // an end of (900, 200) give controlY = 200 + (200 - 1500) = -1100, controlX1 = 900 and
        // controlX2 = 100 - 800 = -700.
        val controlY = endY + (endY - startY)
        var controlX1 = if (mWebView.downX < endX) endX else mWebView.downX + (mWebView.downX - endX)
        var controlX2 = if (mWebView.downX < endX) mWebView.downX - (endX - mWebView.downX) else endX
        // In right-to-left layouts both control x values shift left by the screen width minus one
        // button.
        if (AppUtils2.isRtlSupported()) {
            val rtlOffset = screenWidth - buttonSizePx
            controlX1 -= rtlOffset
            controlX2 -= rtlOffset
        }

        val path = Path().apply {
            if (mWebView.downX < endX) {
                addArc(controlX2, startY, controlX1, controlY, -90f, 90f)
            } else {
                addArc(controlX2, startY, controlX1, controlY, -90f, -90f)
            }
            // If addArc added nothing, a straight line from start to end is used instead, shifted
            // the same way in right-to-left layouts.
            if (isEmpty) {
                if (AppUtils2.isRtlSupported()) {
                    val downX = mWebView.downX
                    val rtlOffset = screenWidth - buttonSizePx
                    moveTo(downX - rtlOffset, mWebView.downY)
                    lineTo(endX - rtlOffset, endY)
                } else {
                    moveTo(mWebView.downX, mWebView.downY)
                    lineTo(endX, endY)
                }
            }
        }

        // One animator drives translationX and translationY along the path and plays together with
        // the two scale animators for 600 ms with deceleration.
        val pathAnim = ObjectAnimator.ofFloat(binding?.browserHomeDownloadAnim, "translationX", "translationY", path)

        AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim, pathAnim)
            duration = 600L
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view updates are wrapped so that a failure there still lets onAnimEnd
                    // run.
                    runCatching {
                        binding?.browserHomeDownloadAnim?.isGone = true
                        binding?.circleProgressBar?.isVisible = true
                    }.onFailure {
                        // 忽略异常
                    }
                    animation.cancel()
                    onAnimEnd.invoke()
                }
            })
            start()
        }
    }

    /**
     * Leaves selection: clears every selected item, shows 0 selected and 'select all', and
     * restores the normal toolbar and progress bar.
     */
    fun enterSelectMode(binding: BrowserFragmentHomeBinding) {
        linkAdapter?.clearSelected(true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        showDefaultLayout(binding)
    }

    fun showDefaultLayout(binding: BrowserFragmentHomeBinding) {
        binding.apply {
            editToolbar.visibility = View.GONE
            bottomEditLayout.visibility = View.GONE
            lineDivider.visibility = View.GONE
            browserFragmentHomeToolbar.visibility = View.VISIBLE
            browserHomeFragmentProgressbar.visibility = View.VISIBLE
        }
    }

    /**
     * Edit is enabled only with exactly one item selected, matching onClick's edit branch, which
     * edits the first selected position.
     */
    fun updateSingleSelectButton(binding: BrowserFragmentHomeBinding) {
        val enableEdit = linkAdapter?.selectedCount == 1
        binding.editTv.apply {
            isEnabled = enableEdit
            alpha = if (enableEdit) 1.0f else 0.3f
        }
    }




    // ---- members from HomeFragment.9.kt



    private val completeViewModel by viewModels<CompleteViewModel>()

    private lateinit var loadFlag: AtomicBoolean

    /**
     * Wires the address bar, engine popup, menu and suggestion layouts; a mode of true also shows
     * the web wrapper with the web view hidden. The exit icon is the right-pointing exit when
     * EXTRA_LEVEL_ONE_PAGE is true or missing, and a back arrow otherwise.
     */
    fun setSearchMode(mode: Boolean) {
        binding?.let { binding ->
            if (mode) {
                setOverlayVisible(false)
                binding.browserFragmentHomeWebWrapper.visibility = View.VISIBLE
                webView?.apply { visibility = View.GONE }
            }
            binding.browserFragmentHomeActionExit.setImageResource(
                if (arguments?.getBoolean(
                        "EXTRA_LEVEL_ONE_PAGE",
                        true
                    ) ?: true
                ) R.drawable.ic_exit_right else R.drawable.ic_back_white
            )
            binding.browserFragmentHomeSearchEt.apply {
                setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                        // Go, Done, Next, Send, Search and a hardware Enter key-down all submit;
                        // other actions return false so the system handles them.
                        if (actionId == EditorInfo.IME_ACTION_GO ||
                            actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_ACTION_NEXT ||
                            actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_SEARCH ||
                            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
                        ) {
                            setKeyboardVisible(v)
                            // an empty input falls back to the hint text
                            val text = this@apply.text
                            if (text == null || text.isBlank()) {
                                val hint = this@apply.hint
                                if (hint != null && hint.isNotBlank()) {
                                    this@apply.setText(this@apply.hint)
                                    this@apply.hint = ""
                                }
                            }
                            // Non-blank text is searched or loaded; otherwise the field is emptied
                            // and the navigation buttons are refreshed. Returning true consumes
                            // the action.
                            if (this@apply.text?.isNotBlank() == true) {
                                onSearchSubmit(this@apply.text.toString())
                            } else {
                                binding?.apply {
                                    browserFragmentHomeSearchEt.text?.clear()
                                }
                                reload()
                            }
                            binding?.browserFragmentHomeSearchEt?.clearFocus()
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
                        // The close button follows the trimmed length, so spaces alone keep it
                        // hidden. Suggestions are requested only while the history panel is
                        // visible, and their results arrive through the completions observer.
                        if (null != s && null != binding) {
                            if (TextUtils.getTrimmedLength(s) > 0) {
                                binding?.browserFragmentHomeClose?.visibility = View.VISIBLE
                            } else {
                                binding?.browserFragmentHomeClose?.visibility = View.GONE
                            }
                            if (binding.nsHistoryAndSuggestion.visibility == View.VISIBLE) {
                                completeViewModel.search(s.toString())
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
            // These listeners are set only when an activity is attached at the time of the call.
            activity?.also {
                searchHelper = SearchEnginePopup(it, null) { engine ->
                    (engine as? SearchEngine)?.let { updateSearchEngine(this, it) }
                }
                binding.menuMask.setOnClickListener { view ->
                    binding.popupMenu.visibility = View.GONE
                    hideSuggestionPanel(this, view)
                }
                binding.menuAddToShortcut.setOnClickListener { view ->
                    showShortcutEditor(this, it, view)
                }
                binding.menuBookmarks.setOnClickListener { view ->
                    openBookmarks(this, view)
                }
                binding.menuHistory.setOnClickListener { view ->
                    openHistory(this, view)
                }

                // The engine icon and the global search url start from the popup's selected
                // engine.
                searchHelper?.also { searchEnginePopup ->
                    this.binding?.browserFragmentHomeEngineIv?.setImageResource(searchEnginePopup.selectedEngine.iconRes)
                    AppConfig.browserConfig.searchUrl = searchEnginePopup.selectedEngine.queryUrl
                }
            }

            // Both flow layouts space their tags 12dp apart horizontally and 10dp vertically, and
            // are capped at two rows.
            binding.flowSuggestion.setMarginHorizontalBetweenChildren(DensityUtil.dpToPx(12f))
            binding.flowSuggestion.setMarginVerticalBetweenChildren(DensityUtil.dpToPx(10f))
            binding.flowSuggestion.setMaxRow(2)

            binding.flowTrends.setMarginHorizontalBetweenChildren(DensityUtil.dpToPx(12f))
            binding.flowTrends.setMarginVerticalBetweenChildren(DensityUtil.dpToPx(10f))
            binding.flowTrends.setMaxRow(2)

            // A tap on the panel background or on the history clears search focus, which hides the
            // panel through the focus listener.
            val historyOnClickListener = OnClickListener {
                binding.browserFragmentHomeSearchEt.clearFocus()
            }
            binding.nsHistoryAndSuggestion.setOnClickListener(historyOnClickListener)
            binding.historyView.setOnClickListener(historyOnClickListener)

        }
    }

    /**
     * Sets up the shortcut grid, loads its links and routes the toolbar and edit buttons to
     * onClick.
     */
    fun setupLinkList() {
        binding?.also { viewBinding ->
            // 链接列表
            val linkRecyclerView = viewBinding.browserLinkRv

            // While the search field has focus, the first touch on the grid clears and unfocuses
            // it, hides the keyboard and is consumed, so it does not reach a link.
            linkRecyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent?): Boolean {
                    binding?.browserFragmentHomeSearchEt?.apply {
                        if (isFocused) {
                            setText("")
                            clearFocus()
                            setKeyboardVisible(this@apply)
                            return true
                        }
                    }
                    return false
                }
            })

            if (null == linkAdapter) {
                // The first callback receives item actions, and the second switches to edit mode.
                linkAdapter = LinkAdapter(
                    glideRequestManager,
                    ResourcesCompat.getColor(
                        linkRecyclerView.resources,
                        R.color.c_404754,
                        null
                    ),
                    ResourcesCompat.getColor(linkRecyclerView.resources, R.color.c_7f8798, null),
                    { data, index ->
                        onItemAction(viewBinding, data, index)
                    },
                    { data, index ->
                        showEditModeLayout(viewBinding)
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
                    // Each data change cancels the pending job and waits 300 ms, so a burst of
                    // changes sets the height once. The minimum height is the row count times the
                    // bar height. Example: 9 items give 2 full rows plus 1, so 3 rows, and with a
                    // 168 px bar the minimum is 504 px.
                    override fun onAnyDataChanged() {
                        super.onAnyDataChanged()
                        job?.cancel()
                        job = launchInScope {
                            // debounce 300
                            delay(300L)
                            (linkRecyclerView.layoutManager as? GridLayoutManager)?.also {
                                val newSize = itemCount
                                linkRecyclerView.minimumHeight = (newSize / 4 + if (0 == newSize % 4) 0 else 1) * getLinkSpacing()
                            }
                        }
                    }
                })
            }

            if (null == linkDecoration) {
                linkDecoration = LinkItemDecoration(linkAdapter!!)
            }
            // Removing before adding keeps a single copy of the decoration when setupLinkList runs
            // again.
            linkRecyclerView.removeItemDecoration(linkDecoration!!)
            linkRecyclerView.addItemDecoration(linkDecoration!!)

            val linkRecyclerViewContext = linkRecyclerView.context
            val downloadGuideSpf = BasicDownloadPreferences(
                VelreVelApplication.getInstance().getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE)
            )
            // While the guide preference is on, a header row is added and the adapter is told to
            // count one header; onGuideDismissed turns the preference off.
            if (downloadGuideSpf.downloadGuide) {
                VelrevelLog.debugFull("HomeFragment", "downloadGuide = true")
                val headView = LayoutInflater.from(linkRecyclerViewContext).inflate(R.layout.browser_item_link_header, null)
                headView.setOnClickListener { view ->
                    showDownloadGuide(downloadGuideSpf, this, linkRecyclerView, headView, view)
                }
                linkAdapter!!.headerCount = 1
                linkRecyclerView.addHeaderView(headView)
            }

            getEmptyView()?.also {
                linkAdapter!!.selectLimit = 1
                linkRecyclerView.addFooterView(it)
            }

            // Reads all stored links on IO and pairs each with an icon looked up by its domain;
            // invalid urls and lookup exceptions give a null icon. The adapter is filled on the
            // main thread, and then each link without an icon gets a logo fetch.
            launchInScope(Dispatchers.IO) {
                val links = RecordRepositoryHolder.getInstance().loadAll()
                val linkSet = links?.map {
                    IconData(
                        it,
                        try {
                            if (isValidUrl(it.url)) {
                                val domain = UrlUtils.getDomain(it.url)
                                ItemRepository.getInstance().findByKey(domain)?.icon
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }
                    )
                } ?: emptyList()
                withContext(Dispatchers.Main) {
                    linkAdapter?.updateData(linkSet.map { SelectableDataItem(it) }, false)
                }
                // 无缩略图
                linkSet.forEach { intArrayHolder ->
                    if (intArrayHolder.icon.isNullOrEmpty())
                        forwardLinkData((intArrayHolder.data as LinkEntity).url)
                }
            }
            showDefaultLayout(viewBinding)
        }
        binding?.apply {
            ivClose.setOnClickListener(this@HomeFragment)
            // 全选
            tvSelectAll.setOnClickListener(this@HomeFragment)
            // 编辑
            editTv.setOnClickListener(this@HomeFragment)
            deleteTv.setOnClickListener(this@HomeFragment)
            addBookmarkIcon.setOnClickListener(this@HomeFragment)
            browserFragmentHomeSearchIv.setOnClickListener(this@HomeFragment)

            //  BOTTOM_TOOLBAR
            // 上一页
            browserFragmentHomeBack.setOnClickListener(this@HomeFragment)
            // 下一页
            browserFragmentHomeForward.setOnClickListener(this@HomeFragment)
            // 主页
            browserFragmentHomeHome.setOnClickListener(this@HomeFragment)
            // 窗口切换
            browserFragmentHomeNavScreen.setOnClickListener(this@HomeFragment)
            // 设置
            browserFragmentHomeMenu.setOnClickListener(this@HomeFragment)
            // 关闭
            browserFragmentHomeClose.setOnClickListener(this@HomeFragment)
            browserFragmentHomeActionExit.setOnClickListener(this@HomeFragment)
            browserFragmentHomeEngineIv.setOnClickListener(this@HomeFragment)
            // 下载
            downloadMgr.setOnClickListener { view ->
                onDownloadsClick(this@HomeFragment, view)
            }
        }
    }


    // ---- members from HomeFragment.10.kt






    fun onItemAction(binding: BrowserFragmentHomeBinding, item: Toggleable, action: Int) {
        // While the adapter's viewMode is false, a tap only updates the selection counters and
        // buttons. In view mode, action 1 reports and opens the link's url, and any other value
        // opens the add-shortcut dialog.
        val adapter = linkAdapter
        if (adapter == null || !adapter.viewMode) {
            updateSelectedCount(binding, linkAdapter?.selectedCount ?: 0)
            updateSelectAllText(binding, linkAdapter?.isAllSelected() ?: false)
            updateSingleSelectButton(binding)
            updateDeleteButton(binding)
            return
        }

        if (action == 1) {
            val title = ((item.data as IconData).data as LinkEntity).title
            BrowserEventReporter.reportShortcutClick(title)
            val url = ((item.data as IconData).data as LinkEntity).url
            loadUrlOrSearch(url)
        } else {
            showUrlDialog()
        }
    }

    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            getViewBinding()?.browserLinkRv?.visibility = View.VISIBLE
        } else {
            getViewBinding()?.browserLinkRv?.visibility = View.GONE
        }
    }

    fun loadUrlOrSearch(input: String) {
        if(getViewBinding() == null) return
        // Switches to the page layout before the load starts.
        setLoading(false)

        val text = input.trim()
        if (isValidUrl(text)) {
            if (!text.startsWith("http://") && !text.startsWith("https://")) {
                loadUrl("https://$text")
            } else {
                loadUrl(text)
            }
        } else {
            searchHelper?.apply {
                val url = if (selectedEngine is BingSearchEngine2) {
                    BingSearchConfig.getInstance().getSearchUrl(text) ?: selectedEngine.queryUrl + URLEncoder.encode(text, "UTF-8")
                } else {
                    selectedEngine.queryUrl + URLEncoder.encode(text, "UTF-8")
                }
                loadUrl(url)
            }
        }

        setKeyboardVisible(webView)
    }

    /**
     * Replaces the normal toolbar with the edit toolbar and bottom actions, then sets the edit and
     * delete states from the current selection.
     */
    fun showEditModeLayout(binding: BrowserFragmentHomeBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.lineDivider.visibility = View.VISIBLE
        binding.bottomEditLayout.visibility = View.VISIBLE
        binding.browserFragmentHomeToolbar.visibility = View.GONE
        binding.browserHomeFragmentProgressbar.visibility = View.GONE
        updateSingleSelectButton(binding)
        updateDeleteButton(binding)
    }

    /**
     * The layout, toolbar, address text, download button and progress are reset each time a tab is
     * shown. The web view setup below (scroll handling, settings, clients and the context menu)
     * runs only on the first call for a tab, guarded by isInitialized and markInitialized. A tab
     * without a parent loads the home page at that first call.
     */
    fun setupWebView() {
        val it = findCurrentTab() ?: return
        val isHome = it.isHomeUrl()
        setLoading(isHome)
        updateLoadingIcons(false)
        getViewBinding()?.apply {
            showDefaultLayout(this)
        }

        // Title bar initial state
        val header = webView
        header?.titleBarShow = true
        animateTranslation(true, 0L)
        val snifferBtn = snifferButton
        snifferBtn?.setTitleBarShow(true)

        reload()
        if (isHome) {
            getViewBinding()?.browserFragmentHomeSearchEt?.setText("")
        } else {
            getViewBinding()?.browserFragmentHomeSearchEt?.setText(webView?.url)
        }

        val webClient = getWebClient()
        val downloadEnable = webClient?.isReady() == true
        val downloadState = webClient?.getLoadState() ?: 0
        setVisibility(downloadEnable, downloadState)

        setProgress(webView?.progress ?: 0)
        if (it.isInitialized()) return
        it.markInitialized()

        val webView = webView
        if (webView != null) {
            registerForContextMenu(webView)
            webView.setOnScrollListener(object : GestureWebView.OnScrollListener {

                private var scrollUp = true

                // Moves the toolbar with the scroll, clamped between minus the bar height and 0.
                // Example: with a 168 px bar, a toolbar at -100 and a deltaY of 100 give -200,
                // which is clamped to -168. The guideline moves by the same delta within 0 to the
                // bar height.
                override fun onScrolled(deltaY: Float) {
                    scrollUp = deltaY > 0f
                    // Top sliding geometry animation related
                    val toolbarPosition = getViewBinding()?.browserFragmentHomeToolbar?.translationY ?: 0f
                    // Check the scroll down and Top hidden criteria
                    if (deltaY > 0f && toolbarPosition <= -getDefaultCount().toFloat()) {
                        return
                    }
                    // Check the scroll up and Top shown criteria
                    if (deltaY < 0f && toolbarPosition >= 0f) {
                        return
                    }

                    // Top Toolbar
                    val scrollDistance = -getDefaultCount().toFloat() <= toolbarPosition && toolbarPosition <= 0f
                    if (scrollDistance) {
                        val offsetY = toolbarPosition - deltaY
                        // Scroll down
                        val offsetYScroll = if (offsetY < -getDefaultCount().toFloat()) {
                            -getDefaultCount().toFloat()
                            // Scroll up
                        } else if (offsetY > 0f) {
                            0f
                        } else {
                            offsetY
                        }
                        getViewBinding()?.browserFragmentHomeToolbar?.translationY = offsetYScroll

                        // Search logo Guideline
                        (getViewBinding()?.browserHomeGuideLine?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                            // 0...getDefaultCount()
                            val offsetYGuidLin = (it.guideBegin - deltaY).toInt()
                            val offsetYScrollGuidLin = if (offsetYGuidLin > getDefaultCount()) {
                                getDefaultCount()
                            } else if (offsetYGuidLin < 0) {
                                0
                            } else {
                                offsetYGuidLin
                            }

                            it.guideBegin = offsetYScrollGuidLin
                            getViewBinding()?.browserHomeGuideLine?.layoutParams = it
                        }
                    }

                    // Top Search input box hide
                    getViewBinding()?.browserFragmentHomeSearchEt?.let {
                        // With an empty search field, scrolling hides the keyboard, clears focus
                        // and puts the page url back into the field, except on the home page.
                        if (!it.text.isNullOrEmpty()) return
                        setKeyboardVisible(it)
                        it.clearFocus()

                        val url = webView?.url
                        if (url == null || (url == AppConfig.browserConfig.homePage)) {
                            return
                        }
                        it.setText(url)
                    }
                }

                // Snaps the toolbar when scrolling stops: it is shown if more than half of it is
                // visible and hidden otherwise. Example: with a 168 px bar, an offset of -80 is
                // above -84 and shows, while -90 hides. The sniffer button and the web view are
                // told the new state.
                override fun onScrollEnd() {
                    val toolbarPosition = getViewBinding()?.browserFragmentHomeToolbar?.translationY ?: 0f

                    // scrollUp
                    if (scrollUp && toolbarPosition <= -getDefaultCount().toFloat()) {
                        return
                    }
                    // scrollDown
                    if (!scrollUp && toolbarPosition >= 0f) {
                        return
                    }

                    // show
                    if (toolbarPosition > -getDefaultCount().toFloat() / 2) {
                        animateTranslation(true)

                        // Sniffer button
                        snifferButton?.setTitleBarShow(true)

                        webView?.titleBarShow = true
                    } else {
                        // hide
                        animateTranslation(false)

                        // Sniffer button
                        snifferButton?.setTitleBarShow(false)

                        webView?.titleBarShow = false
                    }

                    // Top Search input box loses focus
                    getViewBinding()?.browserFragmentHomeSearchEt?.clearFocus()
                }
            })

            // Turns on JavaScript, DOM storage, zoom without on-screen controls, multiple windows
            // and mixed content in compatibility mode; the user agent comes from the browser
            // config.
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.setSupportZoom(true)
            settings.loadWithOverviewMode = true
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            AppConfig.browserConfig.applyUserAgent(settings)
            settings.userAgentString = AppConfig.browserConfig.userAgent
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            WebView.setWebContentsDebuggingEnabled(isDebuggable())
            webView.setDownloadListener(getProgressHelper())

            webView.webChromeClient = getWebChromeClient() as WebChromeClient
            webView.webViewClient = getWebClient() as WebViewClient
            // The web client object is exposed to page scripts under the name java_obj.
            webView.addJavascriptInterface(getWebClient() as WebViewClient, "java_obj")
            snifferButton?.setOnClickListener(this)
        }

        if (it.parent == null) {
            loadUrl(AppConfig.browserConfig.homePage)
        }
    }

    /**
     * A count of 0 or less is replaced by the exit controller's tab list size when the activity is
     * a BrowserActivity.
     */
    fun updateTabCount(tabCount: Int) {
        if (tabCount > 0) {
            getViewBinding()?.browserTvNavScreen?.text = "$tabCount"
        } else {
            val host = activity
            if (host is BrowserActivity) {
                getViewBinding()?.browserTvNavScreen?.text = "${host.getExitController().getTabs().size}"
            }
        }
    }

    /**
     * Clears the field, inserts the key at the start and shows the keyboard.
     */
    fun startSearch(searchKey: String) {
        getViewBinding()?.let { binding ->
            binding.browserFragmentHomeSearchEt?.run {
                setText("")
                insertSearchText(searchKey, 0)
                setKeyboardVisible(this, true)
            }
        }
    }

    fun updateSelectAllText(binding: BrowserFragmentHomeBinding, isAllSelected: Boolean) {
        if (isAllSelected) {
            binding.tvSelectAll.text = resources.getString(R.string.deselect_all)
        } else {
            binding.tvSelectAll.text = resources.getString(R.string.select_all)
        }
    }

    fun updateSelectedCount(binding: BrowserFragmentHomeBinding, selectCount: Int) {
        binding.tvItemSelected.text = getString(R.string.filemgr_num_selected, selectCount)
        updateSingleSelectButton(binding)
        updateDeleteButton(binding)
    }

    /**
     * Only the current fragment shows the snackbar, and its action opens the downloads screen.
     */
    fun showDownloadPausedTip() {
        if (getCallbacks()?.getCurrentFragment() != this) {
            return
        }
        showSnackBar(
            R.string.download_paused,
            R.string.view
        ) { openDownloads(this) }
    }

    fun refreshSelectionState(binding: BrowserFragmentHomeBinding) {
        updateSelectAllText(binding, linkAdapter?.isAllSelected() ?: false)
        updateSelectedCount(binding, linkAdapter?.selectedCount ?: 0)
    }

    /**
     * Handles back in priority order: leave selection, close the popup menu, hide the assist input
     * bar, close the history panel, go back in the web view, close a child tab, and finally the
     * double-back exit. Each earlier step consumes the press.
     */
    override fun onBackPressed(): Boolean {
        val bd = getViewBinding() ?: return super.onBackPressed()

        val permissionAdapter = linkAdapter
        if (permissionAdapter != null && !permissionAdapter.viewMode) {
            bd.ivClose.callOnClick()
            return true
        }

        // popupMenu
        if (bd.popupMenu.visibility == View.VISIBLE) {
            bd.menuMask.callOnClick()
            return true
        }

        // assistInputBar
        if (bd.assistInputBar.visibility == View.VISIBLE) {
            // Hides the keyboard; the layout listener then hides the assist bar.
            setKeyboardVisible(bd.assistInputBar, false)
            return true
        }

        // history And Suggestion
        if (bd.nsHistoryAndSuggestion.visibility == View.VISIBLE) {
            resetHomeLayout()
            return true
        }

        val webView = webView
        // WebGoBack
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return true
        }

        // Child windows or pages
        val info = findCurrentTab()
        val parent = info?.parent
        if (parent != null) {
            checkEmptyTabs()
            return true
        }

        // Progress loading
        setProgress(100)

        // Quit if back is pressed twice in a row
        if (System.currentTimeMillis() - firstLong < 2000) {
            // Example: a first press at time t shows the toast (unless exit confirmation is on)
            // and records t. A press at t + 1500 reaches this point and opens the exit dialog when
            // the browser is ready, or returns false so the host handles back.
            val host = getActivity()
            val hasGlideApp = AppConfig.isBrowserReady(host)
            if (hasGlideApp) {
                AppConfig.showExitDialog(getCallbacks(), host)
                return true
            }
            return false
        }

        val hasGlideApp = AppConfig.isExitConfirmEnabled(getActivity())
        // Show the quit prompt
        if (!hasGlideApp) {
            Logger3.showToast(R.string.double_back_exit)
        }
        // Recorded only for a press outside the 2000 ms window, so the window restarts from that
        // press.
        firstLong = System.currentTimeMillis()
        return true
    }

    // ---- members from HomeFragment.11.kt


    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rebinds every shortcut item after a configuration change.
        super.onConfigurationChanged(newConfig)
        linkAdapter?.notifyDataSetChanged()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        VelrevelLog.d("HomeFragment", "onCreate: ")
        super.onCreate(savedInstanceState)

        // Replaces the companion's shared bar height before any view uses it.
        bottomBarHeightDp = resources.getDimensionPixelOffset(com.renrafen.velrevel.base.model.R.dimen.lib_percent_56dp)

        outerFocus = arguments?.getBoolean("EXTRA_OUTER_FOCUS") == true
        lastQuery = arguments?.getString("EXTRA_OPEN_FROM") ?: ""
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // setupWebView registers the web view for context menus, so a long press on the page
        // arrives here and may open the image download dialog.
        showLongPressMenu()
    }

    override fun onDestroyView() {

        // Removes the same listener instance that onViewCreated added, while the binding still
        // exists.
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(getGlobalLayoutListener())

        super.onDestroyView()
    }
    override fun onDetach() {
        VelrevelLog.d("HomeFragment", "onDetach: ")


        // The popup was built with the activity and is dropped on detach; the web view's download
        // listener is cleared as well.
        searchHelper = null

        webView?.setDownloadListener(null)
        super.onDetach()
    }

    override fun onPause() {
        VelrevelLog.d("HomeFragment", "onPause: ")

        super.onPause()
        if (binding != null) {
            // Pauses the web view and hides the progress bar when a view exists.
            webView?.onPause()

            setProgress(100)

        }

    }

    override fun onResume() {
        VelrevelLog.d("HomeFragment", "onResume: ")
        super.onResume()
        if (binding != null) {
            // Resumes the web view and searches completions with the page url.
            webView?.onResume()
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
        // Each new link list refills the adapter and shows the edit group only for a non-empty
        // list. For more than nine links, layout suppression follows the root's nested scrolling
        // flag; otherwise suppression is turned off.
        linkViewModel.getLiveData().observe(viewLifecycleOwner) { list ->

            val binding = binding ?: return@observe
            // 更新链接列表
            linkAdapter?.updateData(list.map { SelectableDataItem(it) }, true)

            if (list.isNullOrEmpty()) {
                binding.browserHomeEditGroup.visibility = View.GONE
            } else {
                binding.browserHomeEditGroup.visibility = View.VISIBLE
            }
            if (list.size > 9) {
                binding.browserLinkRv.suppressLayout(binding.root.isNestedScrollingEnabled)

            } else {
                binding.browserLinkRv.suppressLayout(false)

            }
            refreshSelectionState(binding)
        }
        // A non-empty shared list updates the tab count from the exit controller.
        SharedListData.instance.observe(viewLifecycleOwner) { list ->
            activity?.let { parent ->
                if (parent is BrowserActivity) {
                    if (!list.isNullOrEmpty()) {
                        updateTabCount(parent.getExitController().getTabs().size)
                    }
                }
            }
        }

        completeViewModel.results.observe(viewLifecycleOwner) { list ->
            renderSearchSuggestions(list)
        }
        // Scroll state events suppress or resume the grid's layout.
        AppEventBus.get(ScrollStateEvent::class.java).observe(viewLifecycleOwner) { event ->
            when (event) {
                is ScrollStateEvent -> {
                    binding?.browserLinkRv?.suppressLayout(event.scrollY)
                }
            }
        }

        (requireActivity() as? BrowserActivity)?.getExitController()?.let { updateTabCount(it.getTabs().size) }
        // As the launcher browser's HomeFragment does: the saved tabs (or a first one) are shown,
        // which sets up the address bar, the links and the web view.
        (requireActivity() as? BrowserActivity)?.getExitController()?.restoreTabs()

        // Added last, after the tabs are restored; onDestroyView removes it.
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(getGlobalLayoutListener())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        VelrevelLog.d("HomeFragment", "onViewStateRestored: ")
    }

    fun getHomeBinding(): BrowserFragmentHomeBinding? {
        return binding
    }




    /**
     * Taps within 200 ms of the last accepted one are ignored. Example: with taps at 1000 and 1150
     * ms the second is dropped, while a tap at 1250 ms goes through.
     */
    override fun onClick(v: View?) {
        val newClickTime = SystemClock2.now()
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
                linkAdapter?.toggleSelectAll()
                refreshSelectionState(binding)
            }

            // With an empty field, a non-blank hint becomes the query and the hint is cleared. A
            // query that is still blank resets the layout instead of searching.
            v?.id == R.id.browser_fragment_home_search_iv -> {
                val searchEditText = binding.browserFragmentHomeSearchEt
                val text = searchEditText.text
                if (text.isNullOrBlank()) {
                    searchEditText.hint?.apply {
                        if (!isNullOrEmpty() && !this.isBlank()) {
                            searchEditText.setText(searchEditText.hint)
                            searchEditText.hint = ""
                        }
                    }
                }
                val searchText: CharSequence? = searchEditText.text ?: searchEditText.hint
                AppUtils2.hideKeyboard(context, searchEditText)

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
                    // The dialog edits the first selected link; a null url or title from the
                    // dialog stops the update.
                    val selectedPosition = linkAdapter?.getSelectedPositions()?.firstOrNull() ?: return
                    val link = linkAdapter?.getItem(selectedPosition)?.data?.data as? LinkEntity ?: return
                    EditLinkDialog(this@apply, R.string.edit_shortcut, link) { title, url ->
                        link.url = url ?: return@EditLinkDialog
                        link.title = title ?: return@EditLinkDialog
                        linkViewModel.updateLink(link)
                        enterSelectMode(binding)

                    }.show()
                }
            }

            // Runs on IO; links that LinkDataInitWork holds are skipped and stay in the grid.
            v?.id == R.id.delete_tv -> {
                val list =
                    linkAdapter?.getSelectedData() ?: return
                if (list.isNotEmpty()) {
                    BrowserEventReporter.reportShortcutDelete()
                    launchInScope(DispatcherProvider.io()) {
                        list.forEach {
                            val link = it.data as? LinkEntity
                            if (link != null && !LinkDataInitWork.containsUrl(link.url)) {
                                linkViewModel.deleteLink(link)
                            }
                        }
                    }
                }
            }

            v?.id == R.id.add_bookmark -> {
                AppUtils2.hideKeyboard(context, binding.browserFragmentHomeSearchEt)
                // A missing icon counts as not selected. A tap on an unselected icon adds the
                // bookmark; on a selected one it removes it.
                val currentMode = binding.addBookmarkIcon?.isSelected ?: false
                addCurrentPageBookmark(!currentMode)
            }


            // Shows the exit dialog when the browser is ready, otherwise finishes the activity
            // through BrowserHelper.
            v?.id == R.id.browser_fragment_home_action_exit -> {
                BrowserEventReporter.reportExitClick()

                if (AppConfig.isBrowserReady(activity)) {
                    AppConfig.showExitDialog(callbacks, activity)
                } else {
                    BrowserHelper.finishActivity(activity)
                }
            }

            v?.id == R.id.browser_fragment_home_engine_iv -> {
                showSearchEnginePopup()
            }

            // Without back history, the home page loads only when the link grid is hidden, so a
            // back tap on the home grid does nothing.
            v?.id == R.id.browser_fragment_home_back -> {
                BrowserEventReporter.reportBackwardClick()
                webView?.let { webView ->
                    if (webView.canGoBack()) {
                        binding.browserFragmentHomeSearchEt.clearFocus()
                        webView.goBack()
                    } else {
                        if (binding.browserLinkRv.visibility == View.GONE) {
                            binding.browserFragmentHomeSearchEt.clearFocus()
                            loadUrl(AppConfig.browserConfig.homePage)
                            setLoading(true)
                        }
                    }
                }
            }

            v?.id == R.id.browser_fragment_home_forward -> {
                BrowserEventReporter.reportForwardClick()
                webView?.let { webView ->
                    if (webView.canGoForward()) {
                        binding.browserFragmentHomeSearchEt.clearFocus()
                        webView.goForward()
                    }
                }
            }

            v?.id == R.id.browser_fragment_home_home -> {
                BrowserEventReporter.reportHomeClick()
                loadUrl(AppConfig.browserConfig.homePage)
                setLoading(true)
            }

            v?.id == R.id.browser_fragment_home_nav_screen -> {
                BrowserEventReporter.reportWindowsClick()
                callbacks?.add2(NavScreenFragment.create(), true)
            }

            // Opens the popup menu only if it is closed; 'add to shortcut' shows only for a
            // visible web view with a url that is neither blank nor about:blank.
            v?.id == R.id.browser_fragment_home_menu -> {
                BrowserEventReporter.reportMenuClick()
                if (binding.popupMenu.visibility != View.VISIBLE) {
                    binding.popupMenu.visibility = View.VISIBLE
                    binding.menuMask.visibility = View.VISIBLE
                    binding.menuAddToShortcut.visibility =
                        if (webView?.visibility == View.VISIBLE && !webView?.url.isNullOrBlank() && webView?.url != "about:blank") View.VISIBLE else View.GONE
                }
            }

            // pageIndex 1 clears the field. pageIndex 2 reloads: offline with the error view up,
            // it only runs scheduleRefresh; otherwise the current url is reloaded with force, or
            // the web view reloads itself when there is no url.
            v?.id == R.id.browser_fragment_home_close -> {
                when (pageIndex) {
                    1 -> {
                        binding.browserFragmentHomeSearchEt.text?.clear()
                    }

                    2 -> {
                        if (!NetUtil.hasNetWork(VelreVelApplication.get()) && networkErrorView?.visibility == View.VISIBLE) {
                            scheduleRefresh()
                        } else {
                            val url = webView?.url
                            VelrevelLog.d("HomeFragment", "onClick: $url")
                            if (url != null) {
                                loadUrl(url, true)
                            } else {
                                webView?.reload()
                            }
                        }
                    }
                }
            }

            // Reports the click with the client's load state. The dialog then either starts a
            // download for each chosen video, each on its own coroutine, or plays the fly
            // animation and confirms the dialog's selection when it ends.
            v?.id == R.id.browser_fragment_home_sniffer -> {
                webClient?.let { client ->
                    val loadState = client.getLoadState()
                    BrowserEventReporter.reportDownloadResourceClick(
                        webView?.url, loadState
                    )

                    getSniffVideoDialog().onSniffVideosClick(client.getAdProvider(), client.getLoadState(),
                        { videos ->
                            // Each chosen video becomes a download task for the current page.
                            val ctx = context ?: return@onSniffVideosClick
                            videos.forEach { launchInScope { downloadFile(ctx, it, webView?.url) } }
                        },
                        { downloadType, src -> animateDownloadButton(downloadType, src) { getSniffVideoDialog().confirmSelection() } })
                }
            }

            else -> {
            }
        }
    }




    // ---- members the home's callers use

    /** The last page url and favicon pair, kept for pages other than the home page. */
    private var pendingFavicon: Pair<String?, Bitmap>? = null

    /**
     * Fetches the page's logo off the main thread. A found icon is stored under the url's domain
     * and the links reload; without one nothing changes.
     */
    fun forwardLinkData(url: String) {
        // Runs on IO. A missing or empty icon changes nothing; a found one is stored under the
        // url's domain and triggers a link reload.
        launchInScope(Dispatchers.IO) {
            val meta = LogoFetcher.fetchLogo(url, 5000)
            if (!meta.icon.isNullOrEmpty()) {
                AppConfig.bookmarkStore.update(IconEntity(UrlUtils.extractDomain(url), meta.icon))
                linkViewModel.loadLinks()
            }
        }
    }

    /** Adds or removes the page's bookmark, then updates the bookmark icon and tells the user. */
    private suspend fun saveBookmarkTask(
        add: Boolean, entity: BookmarkEntity, url: String, fragment: HomeFragment, context: Context
    ) {
        // Adding stores the entity and writes the new id back into it; removing looks up the url
        // and deletes the entry found, skipping a missing one. The icon and toast are updated
        // after the IO block, on the caller's dispatcher.
        val dao = VelreVelDatabase.getInstance().bookmarkDao
        withContext(Dispatchers.IO) {
            if (add) {
                BrowserEventReporter.reportBookmarkAdd()
                entity.id = dao.insertBookmark(entity)
            } else {
                BrowserEventReporter.reportBookmarkCancel()
                dao.deleteBookmarkByUrl(url, null)?.let { dao.deleteBookmark(it.bookmarkEntity) }
            }
        }
        fragment.updateBookmarkIcon(add)
        AppUtils2.showShortResourceToast(if (add) R.string.bookmark_added else R.string.bookmark_deleted)
    }

    /** Stores a new shortcut for the url unless one exists; its logo and title are fetched first. */
    private suspend fun addShortcut(url: String, fragment: HomeFragment) {
        // An existing shortcut gives the toast and stops. Otherwise the logo is fetched, its icon
        // stored under the domain, and the link saved with the fetched title, or UrlUtils' default
        // title when that is empty.
        withContext(Dispatchers.IO) {
            if (AppConfig.downloadManager.findByKey(url) != null) {
                withContext(Dispatchers.Main) { AppUtils2.showShortResourceToast(R.string.already_exists) }
                return@withContext
            }
            val meta = LogoFetcher.fetchLogo(url)
            AppConfig.bookmarkStore.update(IconEntity(UrlUtils.extractDomain(url), meta.icon))
            AppConfig.downloadManager.save(LinkEntity(url, meta.title.ifEmpty { UrlUtils.defaultTitle(url) }))
            fragment.linkViewModel.loadLinks()
            withContext(Dispatchers.Main) { AppUtils2.showShortResourceToast(R.string.added_to_shortcut) }
        }
    }

    /** Keeps the task's id while the download loop refreshes it. */
    private suspend fun refreshLoop(task: TaskEntity) {
        // Keeps the id, then starts the task through HttpClients.
        downloadId = task.localId
        HttpClients.start(task.localId)
    }

    /** Hands the url to the page's download listener, which works out the type and saves it. */
    fun downloadImage(context: Context, url: String?) {
        if (url == null) return
        getProgressHelper().onDownloadStart(url, WebSettings.getDefaultUserAgent(context), null, "image/*", 0L)
    }

    /** Focus shows the history and suggestion panel; losing it hides the panel and the keyboard. */
    private fun updateSearchFocusState(hasFocus: Boolean) {
        // Gaining focus fills and shows the history and suggestion panel through setupHomeContent.
        val binding = getViewBinding() ?: return
        if (hasFocus) {
            setupHomeContent()
        } else {
            binding.nsHistoryAndSuggestion.visibility = View.GONE
            setKeyboardVisible(binding.browserFragmentHomeSearchEt)
        }
    }

    /** Opens a shortcut link and reports the click with its title. */
    private fun openLink(binding: BrowserFragmentHomeBinding, data: LinkItem, position: Int) {
        BrowserEventReporter.reportShortcutClick(data.title)
        loadUrlOrSearch(data.url)
    }

    /** Stores the page title under the url's domain when the domain has no record yet. */
    private suspend fun saveFavicon(title: String, url: String) {
        withContext(Dispatchers.IO) {
            val host = UrlUtils.extractDomain(url)
            if (AppConfig.bookmarkStore.findByKey(host) == null) {
                AppConfig.bookmarkStore.update(IconEntity(host, title))
                linkViewModel.loadLinks()
            }
        }
    }

    // ---- members the home's split-out pieces call under their own names

    /** The shortcut list's adapter; null before the list is set up. */
    fun peekLinkAdapter(): LinkAdapter? = linkAdapter

    /** The page's sniffed-video dialog, built on first use. */
    val sniffVideoDialog: SniffVideoDialog
        @JvmName("sniffVideoDialog") get() = getSniffVideoDialog()

    fun forwardSniffVideoDialog(): SniffVideoDialog = getSniffVideoDialog()

    /** The add-bookmark button shows whether the page is bookmarked. */
    fun forwardSetBookmarked(bookmarked: Boolean) = updateBookmarkIcon(bookmarked)

    fun showMessageLambda(@StringRes resId: Int) = showMessage(resId)

    fun enterSelectionMode(binding: BrowserFragmentHomeBinding) = enterSelectMode(binding)

    fun updateHotWords(list: List<HotWordBean>) = onHotWordsLoaded(list)

    /** A download left waiting for Wi-Fi: the paused tip. */
    fun waitForWifi() = showDownloadPausedTip()

    /** The fly-to-Downloads animation of a started download; [fin] runs at its end. */
    fun animToNavDownload(downloadType: Int, src: Int, fin: Producer<Unit>) =
        animateDownloadButton(downloadType, src) { fin.invoke() }

    /** The shortcut list shows these links. */
    fun forwardLinkList(list: List<IconData>) {
        // Fills the adapter from a coroutine because updateAdapter is a suspend function.
        launchInScope { updateAdapter(list) }
    }

    /** The fly-to-Downloads animation of a download of [downloadType]; [onEnd] runs at its end. */
    fun animateFabToPosition(downloadType: Int, src: Int, onEnd: () -> Unit) =
        animateDownloadButton(downloadType, src) { onEnd() }

    /**
     * Same as animateFabToPosition.
     */
    fun postAction(downloadType: Int, src: Int, onEnd: () -> Unit) = animateFabToPosition(downloadType, src, onEnd)

    /** Downloads the file at [url] (an image or link the page holds), or a toast for an invalid one. */
    fun forwardHandleUrl(ctx: Context, url: String?) = startDownloadOrToast(ctx, url)

    /**
     * Same as forwardHandleUrl: a valid url is downloaded, anything else gets a toast.
     */
    fun openLinkOf(ctx: Context, url: String?) = startDownloadOrToast(ctx, url)

    /**
     * Same as forwardHandleUrl, used for long-pressed links.
     */
    fun openLongPressLink(ctx: Context, url: String?) = startDownloadOrToast(ctx, url)
}
