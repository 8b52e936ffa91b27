/*
 * Runs the browser's main screen for one tab. The screen has a toolbar with the address box and
 * engine icon, a four-column grid of stored shortcut links, the tab's WebView, a download ring and
 * several popups. Typed text reaches searchOrNavigate through SearchEditorActionListener and
 * becomes a loadUrl call. The page callbacks (setLoading, setTitle, setProgress, setVisible,
 * onError) switch the toolbar, grid and web area between the home state and the page state.
 * Downloads start from an image long press, the sniffer dialog or the add dialog, pass tryDownload
 * or prepareDownload and a metered-network confirmation (startDownload, downloadCheck,
 * showDownloadWarning), and end in download, while TaskViewModel's task list redraws the ring
 * through syncDownloadTasks. Shortcut edits flow from Browser2InputDialog into syncPageInfo,
 * loadLink, saveTab or addLinkToShortcut, each writing the link and icon stores and then asking
 * linkViewModel to reload, whose itemsLive observer refills the grid.
 */
package com.renrafen.velrevel.browser.ui.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextMenu
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.renrafen.lib.net.NetUtil
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity
import com.renrafen.velrevel.browser.databinding.Browser2DialogCornerRadiusBinding
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel
import com.renrafen.velrevel.browser.search.BingSearchConfig
import com.renrafen.velrevel.browser.search.SearchEnginePopup
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment
import com.renrafen.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.renrafen.velrevel.browser.ui.dialog.DisclaimerDialog
import com.renrafen.velrevel.browser.ui.dialog.DownloadGuideDialog
import com.renrafen.velrevel.browser.ui.dialog.DownloadGuideFirstDialog
import com.renrafen.velrevel.browser.ui.dialog.SniffVideoDialog
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment
import com.renrafen.velrevel.browser.ui.history.WebHistoryFragment
import com.renrafen.velrevel.browser.ui.link.LinkAdapter
import com.renrafen.velrevel.browser.ui.link.LinkItemDecoration
import com.renrafen.velrevel.browser.ui.navscreen.NavScreenFragment
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import com.renrafen.velrevel.browser.work.LinkDataInitWork
import androidx.work.WorkInfo
import androidx.work.WorkManager
import galbetor.ActionCallback
import galbetor.Analytics
import galbetor.AppContext
import galbetor.AppDatabase
import galbetor.AppLog
import galbetor.BingSearchEngine3
import galbetor.Browser2ConfirmDialog
import galbetor.Browser2InputDialog
import galbetor.BrowserAddShortcutDialog
import galbetor.BrowserDownloadListener
import galbetor.BrowserEventReporterV2
import galbetor.BrowserRepository2
import galbetor.BrowserWebView
import com.renrafen.velrevel.browser.views.GestureWebView
import galbetor.SearchEngineEntry
import galbetor.Checkable2
import galbetor.ConfigHolder
import galbetor.ContextStateUtil
import galbetor.CoroutineJob3
import galbetor.DeviceUtils
import galbetor.DimenUtils
import galbetor.DownloadActionEvent
import galbetor.ResourceHeadCache
import galbetor.DownloadPreferences
import galbetor.DownloadSettings
import galbetor.DownloadTask
import galbetor.DownloadTask2
import galbetor.DownloadVideo
import galbetor.FaviconHelper
import galbetor.HttpProbe
import galbetor.IconEntity
import galbetor.BitmapCodec
import galbetor.Invokable
import galbetor.Invoker
import galbetor.KeyboardUtils
import galbetor.LinkEntity
import galbetor.LinkEntity2
import galbetor.LinkItem2
import galbetor.LogUtil
import galbetor.PermissionHelper
import galbetor.Logger2
import galbetor.MediaFileUtils
import galbetor.NavBarUtils
import galbetor.NetworkTypes
import galbetor.ProgressListener
import galbetor.SearchKeyEntity2
import galbetor.SharedFlowBus
import galbetor.StorageUtil
import galbetor.StorageUtils
import galbetor.FileNameParser
import galbetor.UrlUtils
import galbetor.UrlUtils2
import galbetor.WebHolder
import galbetor.debugFull
import galbetor.getStatusBarHeight
import galbetor.hideKeyboard
import galbetor.isRtlLayout
import galbetor.showToast
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * One tab's home and page screen. onClick dispatches every toolbar, menu and edit-bar button by
 * view id, and the overridden callbacks below are how the page's clients report loading, titles,
 * progress and errors back to the toolbar.
 */
class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener, ProgressListener {

    /** The home screen's views, null while the view is gone (the name its helpers call). */
    fun getBinding(): Browser2FragmentHomeBinding? = binding

    fun getBinding2(): Browser2FragmentHomeBinding? = binding

    /**
     * Holds the shared bar heights and the static handlers that take the fragment as a parameter;
     * setupViews, setupLinkList and observeLayout wire them to listeners, so they only ever touch
     * the fragment through its binding and public members.
     */
    companion object {

    /**
     * Computed once when the companion is first loaded and not reassigned anywhere shown, unlike
     * toolbarHeight, which onCreate recomputes.
     */
    private var barHeight = DimenUtils.dpToPxInt(56)
    fun newInstance(): HomeFragment {
      return HomeFragment()
    }
    fun getBarHeight(): Int {
      return barHeight
    }
        /**
         * Returns the shared toolbarHeight, the value animateGuide and the WebView scroll listener
         * clamp the toolbar's translation to.
         */
        fun getToolbarHeight(): Int {
            return toolbarHeight
        }

        /**
         * Tap handler for the card in the image long-press dialog. It detaches its own click
         * listener and closes the dialog first, so a second tap during the close cannot start a
         * second download. With storage permission the download button flies to the ring and the
         * download starts when the flight ends; without it, the same flight-then-download runs
         * only from the permission request's granted callback.
         */
        private fun onLongPressOption(view: MaterialCardView, dialog: Dialog, fragment: HomeFragment, hitTestResult: HitTestResult, v: View) {
            view.setOnClickListener(null)
            dialog.dismiss()
            if (StorageUtils.hasStoragePermission(AppContext.getInstance().application)) {
                // 11 picks the pink picture tint and icon in animateFabToTarget; the 0 margin is
                // only read for type 12, so the flight starts at the WebView's last touch point
                // (downX, downY).
                fragment.animateFabToTarget(11, 0) {
                    downloadFromHitResult(hitTestResult, fragment, v)
                }
            } else {
                PermissionHelper.requestPermission(AppContext.getInstance().application.applicationContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    setGrantedCallback { _, _, _ -> requestPermissionAndDownload(fragment, hitTestResult, v) }
                }
            }
        }
        /**
         * For an image hit result WebView puts the image's address in extra; tryDownload checks
         * that it is a valid download address before any task is built and shows a toast
         * otherwise.
         */
        private fun downloadFromHitResult(hitTestResult: HitTestResult, fragment: HomeFragment, v: View) {
            BrowserEventReporterV2.reportDownloadClick()
            fragment.tryDownload(v.context, hitTestResult.extra)
        }
        /**
         * Focus in the address box shows the engine group and makes the close button clear the
         * text; losing focus turns it into a refresh button and may restore the page's favicon and
         * address (see updateRefreshIcon).
         */
        private fun onFocusChanged(fragment: HomeFragment, v: View?, hasFocus: Boolean) {
            fragment.updateRefreshIcon(hasFocus)
        }

        /**
         * Runs on every global layout of the root view. keyboardHeight actually stores the visible
         * frame's height, and nothing happens unless that height changed since the last layout, so
         * repeated layouts with the keyboard in the same state cost one Rect query each.
         */
        private fun onKeyboardVisibilityChanged(constraintLayout: ConstraintLayout, fragment: HomeFragment) {
            val rect = Rect()
            constraintLayout.getWindowVisibleDisplayFrame(rect)
            // With the window 2400 px tall and the keyboard up, rect.bottom might be 1500, so this
            // is 1500 minus rect.top; only its change matters, the 200 px test below decides shown
            // or hidden.
            val currentKeyboardHeight = rect.bottom - rect.top
            if (currentKeyboardHeight != fragment.keyboardHeight) {
                fragment.keyboardHeight = currentKeyboardHeight
                // More than 200px hidden below the visible frame means the keyboard is shown
                if (constraintLayout.rootView.height - rect.bottom > 200) {
                    // The assist bar and search view appear only when the keyboard opened for the
                    // address box; the bottom bar hides whenever the keyboard is shown, whatever
                    // field asked for it.
                    if (fragment.binding?.browserFragmentHomeSearchEt?.hasFocus() == true) {
                        fragment.binding?.assistInputBar?.visibility = View.VISIBLE
                        fragment.binding?.assistInputBar?.setCallback(fragment)
                        fragment.showSearchView()
                    }
                    fragment.binding?.browserFragmentHomeBottomBar?.visibility = View.GONE
                } else {
                    fragment.binding?.assistInputBar?.visibility = View.GONE
                    // With the keyboard hidden, desktop mode keeps the bottom bar hidden while the
                    // shortcut grid is on screen; in every other case it comes back.
                    if (fragment.browserController?.isDesktopMode() == true && fragment.binding?.browserLinkRv?.visibility == View.VISIBLE) {
                        fragment.binding?.browserFragmentHomeBottomBar?.visibility = View.GONE
                    } else {
                        fragment.binding?.browserFragmentHomeBottomBar?.visibility = View.VISIBLE
                    }
                }
            }
        }
        /**
         * Clears the address box focus before the history screen is pushed, then clicks the menu
         * mask so hideSecondaryPanel closes the popup menu and the mask behind it.
         */
        private fun onHistoryClick(fragment: HomeFragment, v: View?) {
            BrowserEventReporterV2.reportHistoryClick()
            fragment.binding?.browserFragmentHomeSearchEt?.clearFocus()
            val webHistoryFragment = WebHistoryFragment()
            fragment.browserController?.add(webHistoryFragment, true)
            fragment.binding?.menuMask?.callOnClick()
        }
        /**
         * The mask is passed as v, so one tap both hides the popup menu and removes the mask that
         * caught the tap; the adapter observer in setupLinkList calls it the same way.
         */
        private fun hideSecondaryPanel(fragment: HomeFragment, v: View) {
            fragment.binding?.popupMenu?.visibility = View.GONE
            v.visibility = View.GONE
        }
        /**
         * Handler of the popup menu's add-to-shortcut entry; it only opens the shortcut dialog,
         * and showAddShortcutDialog closes the menu itself.
         */
        private fun onCancelClick(fragment: HomeFragment, it: View) {
            fragment.showAddShortcutDialog()
        }
        /**
         * Same order as onHistoryClick: unfocus, push the bookmarks screen, report, then close the
         * popup menu through the mask.
         */
        private fun onBookmarksClick(fragment: HomeFragment, v: View?) {
            fragment.binding?.browserFragmentHomeSearchEt?.clearFocus()
            fragment.browserController?.add(BookmarkFragment(), true)
            BrowserEventReporterV2.reportBookmarksPv()
            fragment.binding?.menuMask?.callOnClick()
        }
        /**
         * The grid adapter's tap callback. The second value the adapter hands over arrives as
         * action; onLinkItemAction opens the link when it is 1 and opens the add dialog for any
         * other value, but only while the adapter's selectMode is true.
         */
        private fun onItemClick(fragment: HomeFragment, item: Checkable2, action: Int) {
            fragment.binding?.run {
                fragment.onLinkItemAction(this, item, action)
            }
            fragment.binding?.browserFragmentHomeSearchEt?.clearFocus()
        }
        /**
         * The granted-permission path, identical in effect to the permitted branch of
         * onLongPressOption: fly the picture icon, then download.
         */
        private fun requestPermissionAndDownload(fragment: HomeFragment, hitTestResult: HitTestResult, v: View) {
            fragment.animateFabToTarget(11, 0) {
                downloadFromHitResultNow(hitTestResult, fragment, v)
            }
        }
        private fun downloadFromHitResultNow(hitTestResult: HitTestResult, fragment: HomeFragment, v: View) {
            BrowserEventReporterV2.reportDownloadClick()
            fragment.tryDownload(v.context, hitTestResult.extra)
        }

        /**
         * Shared by all HomeFragment instances because it lives in the companion; each onCreate
         * reassigns it, and animateGuide, onScrollDistance and onRelease all measure the toolbar
         * against it.
         */
        private var toolbarHeight = DimenUtils.dpToPxInt(56)
        /**
         * Another name for toolbarHeight; the scroll listener in initWebView uses it as the
         * toolbar's full height.
         */
        fun getDefaultSize() = toolbarHeight
        val defaultSize: Int
            /**
             * Java callers see this getter as defaultSize(); it reads the same shared
             * toolbarHeight.
             */
            @JvmName("defaultSize") get() = getToolbarHeight()
        private const val TAG = "HomeFragment"
    }

    /**
     * Stores the current page as a shortcut from the add dialog's answer. onShortcutEdited passes
     * the page address as host and iconUrl, the typed address as url and the page's entity as
     * oldLink. When the typed address equals the page address it either retitles, reports a
     * duplicate or stores a new link with its favicon; when it differs, the typed address is
     * stored as a new link unless already present. Every write ends with linkViewModel.loadLinks,
     * which refills the grid through the itemsLive observer.
     */
    private suspend fun addLinkToShortcut(host: String, url: String, newTitle: String?, oldLink: LinkEntity2, iconUrl: String) {
        val contextFetched = context ?: return
        // Looked up before branching but read only in the unchanged-address branch, to tell a new
        // shortcut from a duplicate.
        val existingLink = AppDatabase.getLinkStore(contextFetched).fetchByKey(host)
        if (host == url) {
            // Only a changed title reaches the store here: keeping the dialog's title with an
            // address already stored ends at already_exists, and keeping it with an address not
            // yet stored goes to the favicon fetch below.
            if (newTitle != oldLink.title) {
                // No duplicate check on this path: the row is written with the typed title, or
                // with the title UrlUtils2.titleOf derives from the address when the typed title
                // is null.
                AppDatabase.getLinkStore(contextFetched).update(LinkEntity2(url, newTitle ?: UrlUtils2.titleOf(url)))
                linkViewModel.loadLinks(contextFetched)
                withContext(Dispatchers.Main) {
                    showToast(R.string.added_to_shortcut)
                }
            } else if (existingLink != null) {
                showToast(R.string.already_exists)
            } else {
                // The page's metadata is fetched before the rows are written, so the icon store is
                // filled by the time the grid reloads and shows the new link.
                val meta = FaviconHelper.fetchUrlMeta(url)
                AppDatabase.getIconStore(contextFetched).update(IconEntity(UrlUtils2.hostKey(iconUrl), meta.icon))
                AppDatabase.getLinkStore(contextFetched).update(LinkEntity2(url, newTitle))
                linkViewModel.loadLinks(contextFetched)
                withContext(Dispatchers.Main) {
                    showToast(R.string.added_to_shortcut)
                }
            }
            return
        }
        // The url was changed: it is added as a new link unless it is already stored
        if (AppDatabase.getLinkStore(contextFetched).fetchByKey(url) != null) {
            showToast(R.string.already_exists)
            return
        }
        val meta = FaviconHelper.fetchUrlMeta(url)
        AppDatabase.getIconStore(contextFetched).update(IconEntity(UrlUtils2.hostKey(iconUrl), meta.icon))
        AppDatabase.getLinkStore(contextFetched).update(LinkEntity2(url, newTitle ?: UrlUtils2.titleOf(url)))
        linkViewModel.loadLinks(contextFetched)
        withContext(Dispatchers.Main) {
            showToast(R.string.added_to_shortcut)
        }
    }

    /**
     * Runs on the IO dispatcher from initLinkData for links that have no icon yet. It fetches the
     * page's metadata, stores the icon under the page's host key, copies the fetched title onto an
     * existing link row and reloads the grid; a page that yields no icon changes neither its icon
     * nor its title.
     */
    private suspend fun fetchLinkTitle(url: String) {
        val meta = FaviconHelper.fetchUrlMeta(url, 5000)
        // Checked after the slow fetch because the screen may have closed meanwhile, and
        // requireContext below throws once the fragment is no longer attached.
        if (!ContextStateUtil.isActivityAlive(activity)) return
        val icon = meta.icon
        if (icon.isNullOrEmpty()) return
        val host = UrlUtils2.hostKey(url)
        AppDatabase.getIconStore(requireContext()).update(IconEntity(host, icon))
        val link = AppDatabase.getLinkStore(requireContext()).fetchByKey(url)
        if (link != null) {
            // The fetched title replaces whatever title the row had, including one the user typed.
            link.title = meta.title
            AppDatabase.getLinkStore(requireContext()).update(link)
        }
        linkViewModel.loadLinks(requireContext())
    }



    /**
     * Animator listener that runs the given callback and then puts the flying download view back
     * to scale 1, position 0 and hidden, so the next flight starts from a clean view.
     */
    private class ScaleResetListener(private val invokable: Invokable, private val fragment: HomeFragment) :
        Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            invokable.invoke()
            fragment.getBinding()?.browserHomeDownloadAnim?.scaleX = 1.0F
            fragment.getBinding()?.browserHomeDownloadAnim?.scaleY = 1.0F
            fragment.getBinding()?.browserHomeDownloadAnim?.x = 0F
            fragment.getBinding()?.browserHomeDownloadAnim?.y = 0F
            fragment.getBinding()?.browserHomeDownloadAnim?.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) = Unit
        override fun onAnimationStart(animator: Animator) = Unit
        override fun onAnimationRepeat(animator: Animator) = Unit
    }

    /**
     * Builds and starts a task for a single address (an image from the long-press dialog). The
     * file name, the task and its length are prepared on the caller's IO coroutine; the network
     * check then runs in a child coroutine of scope, the coroutine startDownload(Context, String)
     * launched.
     */
    private suspend fun HomeFragment.startDownload(
        scope: CoroutineScope,
        url: String,
        context: Context,
        fragment: HomeFragment
    ) {
        // The value UrlUtils.guessMimeType returns is used directly as the file name; only when it
        // is null is a name built from the current time in milliseconds and the extension
        // FileNameParser maps the cached HEAD content type to, falling back to png, e.g.
        // <millis>.png.
        var finalName: String = UrlUtils.guessMimeType(url) ?: run {
            val extension =
                FileNameParser.extensionForMime(ResourceHeadCache.fetchHeadInfo(url)?.contentType)
                    ?: "png"
            System.currentTimeMillis().toString() + '.' + extension
        }
        val task = DownloadTask2.createTask(
            url,
            StorageUtil.getBrowserDirectory().absolutePath,
            finalName,
            11,
            7,
            0,
        )
        // A failed length probe does not stop the download: the task gets -1 and the warning text
        // below formats that value.
        val total = try {
            HttpProbe.getContentLength(url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        task.total = total
        scope.launch {
            // True only when DownloadSettings has an instance and it reports the network
            // unrestricted; a missing instance counts as restricted, so a metered connection then
            // always asks first.
            val isMobile = kotlin.run {
                val networkManager = DownloadSettings.requireInstance()
                networkManager != null && networkManager.isNetworkUnrestricted()
            }
            AppLog.debugFull("HomeFragment", "download: mobileNetworkAvailable:$isMobile")
            // Ask for confirmation before downloading over a metered connection
            if (NetworkTypes.getNetworkType(context) == 1 && !isMobile) {
                val message =
                    fragment.getString(R.string.data_usage_detail,
                        MediaFileUtils.formatFileSize(context, total))
                // The dialog is shown on the main thread. The fragment's scope is passed on so
                // the user's choice is handled in it.
                withContext(Dispatchers.Main) {
                    showDownloadWarning(
                        fragment.lifecycleScope,
                        fragment,
                        context,
                        message,
                        task,
                        isMobile
                    )
                }
            } else {
                // No confirmation needed: the task starts right away, and isMobile becomes
                // download's silent flag.
                fragment.download(task, isMobile)
            }
        }
    }

    /**
     * Confirmation shown before a metered download. The dialog's Boolean answer is handled on the
     * IO dispatcher in the given scope (the fragment's lifecycleScope at every shown call), so an
     * answer given after that lifecycle ends starts nothing.
     */
    internal fun showDownloadWarning(
        scope: CoroutineScope,
        fragment: HomeFragment,
        context: Context,
        message: String,
        task: DownloadTask2,
        isMobile: Boolean
    ) {
        Browser2ConfirmDialog(
            context,
            R.string.data_usage_warning,
            message,
            R.string.waiting_for_wifi_title,
            R.string.download,
        ) {
            scope.launch(Dispatchers.IO) {
                reportAndLoad(fragment, it, task, isMobile)
            }
        }.show()
    }

    /**
     * The answer is reported first; true starts the task, false only shows the paused snackbar
     * with its shortcut to the downloads screen.
     */
    private suspend fun reportAndLoad(fragment: HomeFragment, it: Boolean, task: DownloadTask2, isMobile: Boolean) {
        BrowserEventReporterV2.reportDownloadDataWarning(it)
        if (it) {
            fragment.download(task, isMobile)
        } else {
            fragment.showDownloadPausedPrompt()
        }
    }

  /**
   * The engine popup; setupViews creates it only when an activity is present, and until then
   * showEngineSelector and the search branch of searchOrNavigate do nothing.
   */
  private var searchHelper: SearchEnginePopup? = null

  /**
   * Created once in setupLinkList and kept across calls; its selectMode, selectedCount and
   * selectionOffset are read by the edit bar, the back handler and the download guide header.
   */
  internal var linkAdapter: LinkAdapter? = null

  /**
   * Created once for the adapter; setupLinkList removes it before adding it, so calling
   * setupLinkList again does not stack decorations.
   */
  private var linkItemDecoration: LinkItemDecoration? = null

  /**
   * The last non-home page's address and favicon from showBitmap; updateRefreshIcon(false) puts
   * them back into the toolbar when the address box loses focus and the WebView still shows that
   * address.
   */
  private var pendingIcon: Pair<String?, Bitmap?>? = null

  private var linearLayout: LinearLayout? = null

  /**
   * Last visible-frame height seen by onKeyboardVisibilityChanged; 0 until the first layout, so
   * the first layout always counts as a change.
   */
  private var keyboardHeight = 0

  /**
   * What the close button does in onClick: 1 clears the address box, 2 reloads the page, and the
   * initial 0 does nothing until the address box first gains or loses focus.
   */
  private var lastPosition = 0

  /**
   * Kept so showSniffDialog opens no second add dialog while one is showing.
   */
  private var dialog: BrowserAddShortcutDialog? = null

  /**
   * Activity-scoped, so the same instance is shared with other fragments of this activity; its
   * itemsLive drives the grid.
   */
  internal val linkViewModel: LinkViewModel by activityViewModels()

  /**
   * Activity-scoped as well; its tasks list feeds syncDownloadTasks and its mutableTasks values
   * are loaded as typed text.
   */
  private val taskViewModel: TaskViewModel by activityViewModels()

  private val lock: Mutex = Mutex()

  internal var selectedId: Long = -1L

  /**
   * Created on the first sniffer tap with the view lifecycle owner current at that moment; reading
   * it before the view exists throws.
   */
  internal val sniffVideoDialog: SniffVideoDialog by lazy { SniffVideoDialog(requireContext(), viewLifecycleOwner) }

  internal var firstLoad = AtomicBoolean(true)

  /**
   * Adds or removes the current page as a bookmark. isRemove comes from the bookmark button's
   * selected state, so a selected button removes. Without a context or a page address nothing
   * happens; the title falls back to the one UrlUtils2.titleOf derives from the address. The store
   * write runs on the IO dispatcher, and the button and toast are updated on the UI thread
   * afterwards.
   */
  private fun addBookmark(isRemove: Boolean) {
    val context = this.context ?: return
    val url = webView?.url ?: return
    var title = webView?.title ?: UrlUtils2.titleOf(url)
    val entity = BookmarkEntity(url, title)
    launch(Dispatchers.IO) {
      // The bookmark store's insert removes the row and its update adds one (its members' names differ from what they do).
      if (isRemove) {
        AppDatabase.getBookmarkStore(context).fetchByKey(url)?.let { AppDatabase.getBookmarkStore(context).insert(it) }
      } else {
        AppDatabase.getBookmarkStore(context).update(entity)
      }
      activity?.runOnUiThread {
        // The button's selected state is flipped to the new bookmark state, which decides what the
        // next tap does.
        updateBookmarkIcon(!isRemove)
        Toast.makeText(context, getString(if (isRemove) R.string.browser2_run_remove_from_favorites_success else R.string.browser2_run_add_to_favorites_success), Toast.LENGTH_SHORT).show()
      }
    }
  }

  /**
   * Opens the add dialog from the grid (non-1 actions in onLinkItemAction) unless one is already
   * showing; its result, cast to String, is handed to startSniffDownload.
   */
  private fun showSniffDialog() {
    val shown = dialog?.isShowing ?: false
    if (shown) return
    val context = this.context ?: return
    dialog = BrowserAddShortcutDialog(context) { image ->
      startSniffDownload(context, image as String?)
    }
    dialog?.show()
  }

  /**
   * Turns the address typed in the add dialog into a download. Resources already known for the
   * address are looked up; an unknown address that looks like a URL is first stored as a link
   * typed as page or video and looked up again. Several resources open a chooser, a single one is
   * checked for being media, for the disclaimer and for storage permission before prepareDownload
   * runs; the download guide is offered at the end.
   */
  private fun startSniffDownload(context: Context, urlString: String?) {
    if (urlString == null) return
    BrowserEventReporterV2.reportShortcutAdd(true)
    launch {
      // URLDecoder throws IllegalArgumentException on malformed % escapes; the typed text is then
      // kept as it is.
      val url = try {
        URLDecoder.decode(urlString, "UTF-8")
      } catch (e: IllegalArgumentException) {
        urlString
      }
      // Typed as video only when the address's extension maps to a video MIME type: an address
      // ending in .mp4 becomes Command.TYPE_VIDEO, anything else Command.TYPE_HTML.
      var resourceList = linkViewModel.getResource(url, null)
      if (resourceList.isNullOrEmpty() && UrlUtils.isUrl(url)) {
        val entity = com.renrafen.velrevel.browser.ui.home.LinkEntity(
          url = url,
          title = null,
          favicon = null,
          content_type = if (isNext(url)) Command.TYPE_HTML else Command.TYPE_VIDEO
        )
        linkViewModel.insert(entity)
        resourceList = linkViewModel.getResource(url, null)
      }
      // Still nothing after the insert (or not a URL at all): the method ends without a toast and
      // without the guide.
      if (resourceList.isNullOrEmpty()) {
        return@launch
      }
      // More than one resource: the user picks in LinkSelectDialog, and handleSelection downloads
      // the picks one after another.
      if (resourceList.size > 1) {
        activity?.runOnUiThread {
          val dialog = LinkSelectDialog(context, resourceList!!)
          dialog.setOnSelectListener { data: List<DownloadVideo> ->
            handleSelection(data)
          }
          dialog.show()
        }
      } else {
        val video = resourceList[0]
        // A content type outside 2 through 12 ends here with the not-media toast, and the guide
        // step below is skipped too.
        if (video.content_type !in 2..12) {
          showToast(R.string.bt_download_not_media)
          return@launch
        }
        // While the disclaimer is still to be shown, it takes the place of the download; the user
        // has to add the address again afterwards.
        if (!determineWhetherToHintPrivacySave(this@HomeFragment)) {
          val downloadVideo = resourceList[0]
          // The request code 1 is only logged; the file type passed on comes from the resource's
          // getAppContentType.
          checkPermissionThenRun(1, downloadVideo.getAppContentType()) {
            prepareDownload(context, downloadVideo, it)
          }
        }
      }
      // Reached after the chooser opened or the single download was set up;
      // canShowAddShortCutGuide decides whether the download guide header appears.
      activity?.runOnUiThread {
        if (DownloadPreferences.canShowAddShortCutGuide()) {
          moveToState()
        }
      }
    }
  }

  /** An address names a page unless its extension is a video type's. */
  private fun isNext(url: String): Boolean = MimeTypeMap.getSingleton()
    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))?.startsWith("video/") != true

  /** The resources picked in the select dialog are downloaded one after another. */
  private fun handleSelection(data: List<DownloadVideo>) {
    val context = context ?: return
    // One coroutine walks the list, so each prepareDownload finishes its suspending steps (length
    // probe) before the next one starts.
    launch { data.forEach { prepareDownload(context, it) } }
  }

  /** While the download disclaimer is on, it is shown in place of the download: true then. */
  private fun determineWhetherToHintPrivacySave(fragment: HomeFragment): Boolean {
    // Without a context nothing is downloaded, since true means the download is skipped.
    val context = fragment.context ?: return true
    // The same preferences file showDownloadGuide and clearNetworkSelection use.
    val preferences = DownloadPreferences(context.getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE))
    if (!preferences.showDownloadDisclaimerDialog) return false
    // The dialog's callback is empty, so answering it starts no download.
    fragment.activity?.runOnUiThread { DisclaimerDialog(context) {}.show() }
    return true
  }

  /** Runs [block] with [fileType] once storage may be written, asking for it first when it may not. */
  private fun checkPermissionThenRun(requestCode: Int, fileType: Int, block: suspend (Int) -> Unit) {
    AppLog.debugFull("HomeFragment", "storage check $requestCode")
    if (StorageUtil.hasStoragePermission()) {
      launch { block(fileType) }
    } else {
      // The second argument is the callback this passes to the permission request; when it fires,
      // the block runs in a new coroutine, otherwise nothing is downloaded.
      StorageUtil.requestStoragePermission(requireContext(), { launch { block(fileType) } })
    }
  }

  /** A typed resource becomes a download task of [fileType], checked as a sniffed video is. */
  private suspend fun prepareDownload(context: Context, video: com.renrafen.velrevel.browser.ui.home.LinkEntity, fileType: Int) =
    prepareDownload(context, video.toDownloadVideo(), fileType)

  /**
   * Only an alias: offering the guide after an add is the same as showDownloadGuide.
   */
  private fun moveToState() = showDownloadGuide()

  /**
   * Flies a copy of the download button from the touch point to the download ring, scaling it from
   * 1 to 0.3 over 600 ms, and runs onEnd when the flight ends; callers start their download in
   * onEnd. The toolbar is shown at once first so the ring is at its resting place when its
   * position is read. isDownload picks the look: 2 file (blue), 11 picture (pink), 12 video
   * (purple). With no WebView the method returns before animating, and onEnd never runs.
   */
  internal fun animateFabToTarget(isDownload: Int, snackbarBottomMargin: Int, onEnd: Invokable?) {
    animateGuide(true, 0L)
    snifferButton?.setTitleBarShow(true)
    webView?.setTitleBarShow(true)
    getBinding()?.browserFragmentHomeSearchEt?.clearFocus()
    val webView = webView ?: return
    val fabSize = DimenUtils.dpToPxInt(50) // 按钮固定大小
    val screenWidth = resources.displayMetrics.widthPixels.toFloat()
    // The display height is widened by the status bar and, when the device has one, the navigation
    // bar, so a start point measured from the bottom of the screen lands where the snackbar sits.
    var screenHeight = resources.displayMetrics.heightPixels.toFloat() + getStatusBarHeight(requireContext())
    context?.let { ctx ->
      if (NavBarUtils.hasNavigationBar(ctx)){
        screenHeight += DeviceUtils.getNavigationBarHeight(ctx)
      }
    }
    getBinding()?.browserHomeDownloadAnim?.visibility = View.VISIBLE
    when (isDownload) {
      2 -> {
        getBinding()?.browserHomeDownloadAnim?.backgroundTintList =
          ContextCompat.getColorStateList(requireContext(), R.color.c_1D77FF)
        getBinding()?.browserHomeDownloadAnim?.setImageResource(R.drawable.browser2_ic_download_file)
      }

      11 -> {
        getBinding()?.browserHomeDownloadAnim?.backgroundTintList =
          ContextCompat.getColorStateList(requireContext(), R.color.c_FB529A)
        getBinding()?.browserHomeDownloadAnim?.setImageResource(R.drawable.browser2_ic_download_pic)
      }

      12 -> {
        getBinding()?.browserHomeDownloadAnim?.backgroundTintList =
          ContextCompat.getColorStateList(requireContext(), R.color.c_8B51E6)
        getBinding()?.browserHomeDownloadAnim?.setImageResource(R.drawable.browser2_ic_download_video)
        // For a sniffed video with a snackbar margin, the start moves to the bottom centre: with a
        // 1080 px screen, a 150 px button, a 2400 px height and a 300 px margin, downX = 465 and
        // downY = 2100.
        if (snackbarBottomMargin > 0) {
          webView.downX = (screenWidth / 2) - (fabSize / 2)
          webView.downY = screenHeight - snackbarBottomMargin
        }
      }
      else -> Unit
    }
    // The start point is written back into downX/downY above, so it also becomes the WebView's
    // stored touch point.
    getBinding()?.browserHomeDownloadAnim?.x = webView.downX
    getBinding()?.browserHomeDownloadAnim?.y = webView.downY
    val scaleX = ObjectAnimator.ofFloat(getBinding()?.browserHomeDownloadAnim, "scaleX", 1.0f, 0.3f)
    val scaleY = ObjectAnimator.ofFloat(getBinding()?.browserHomeDownloadAnim, "scaleY", 1.0f, 0.3f)
    // The ring's position on screen; the landing spot is one button size above it and half a
    // button to its start side, each shifted by 7 dp.
    val targetLoc = IntArray(2)
    getBinding()?.circleProgressBar?.getLocationOnScreen(targetLoc)
    val targetY = targetLoc[1] - fabSize + DimenUtils.dpToPx(7.0f)
    val targetX = targetLoc[0] - fabSize / 2 + DimenUtils.dpToPx(7.0f) // 终点X
    // The start's y mirrored about targetY, i.e. 2·targetY − downY: with downY 1800 and targetY
    // 300 it is −1200, so the oval below is vertically centred on the target.
    val controlY = targetY + (targetY - webView.downY)
    // Both branches centre the oval horizontally on the start point with the target at one side:
    // downX 200 and targetX 900 give ctrlX −500 and endX 900. The oval has radii |targetX − downX|
    // and |targetY − downY|, so it passes through both the start point and the target, and a
    // quarter of it joins them.
    var endX = if (webView.downX < targetX) targetX else webView.downX + (webView.downX - targetX)
    var ctrlX = if (webView.downX < targetX) webView.downX - (targetX - webView.downX) else targetX
    // In right-to-left layouts both oval edges move towards the start by screenWidth − fabSize
    // (930 px for a 1080 px screen and 150 px button); the straight-line fallback below moves its
    // points the same way.
    if (isRtlLayout()){
      endX -= screenWidth - fabSize
      ctrlX -= screenWidth - fabSize
    }
    val path = Path().apply {
      val first = if (webView.downX < targetX) -90.0f else -90.0f
      // The sweep's sign follows which side of the target the flight starts on, so the quarter arc
      // bends towards the ring.
      val sweep = if (webView.downX < targetX) 90.0f else -90.0f
      addArc(
        ctrlX,
        webView.downY,
        endX,
        controlY,
        first,
        sweep
      )
      // If the arc added nothing to the path, a straight line from the start to the target is used
      // instead, so there is always a path to follow.
      if (isEmpty) {
        if (isRtlLayout()){
          moveTo(webView.downX - (screenWidth - fabSize), webView.downY)
          lineTo(targetX - (screenWidth - fabSize), targetY)
        } else {
          moveTo(webView.downX, webView.downY)
          lineTo(targetX, targetY)
        }
      }
    }
    // Drives translationX and translationY together from the path's coordinates as the animation
    // advances.
    val positionAnimator = ObjectAnimator.ofFloat(
      getBinding()?.browserHomeDownloadAnim,
      "translationX",
      "translationY",
      path
    )
    // Scale and movement play together for 600 ms and slow down towards the ring.
    AnimatorSet().apply {
      playTogether(scaleX, scaleY, positionAnimator)
      duration = 600
      interpolator = DecelerateInterpolator()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
          onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit

      })
      start()
    }
  }

    private var busyFlag: AtomicBoolean? = null

    /**
     * Sets the search layout's end margin and assigns the params back, which requests a new layout
     * so the margin takes effect; setLoading uses 16 dp in the home state and 10 dp on a page.
     */
    private fun setViewMarginEnd(marginEnd: Int) {
        if (context != null) {
            val layoutParams = binding?.searchLayout?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginEnd = marginEnd
            }
            binding?.searchLayout?.layoutParams = layoutParams
        }
    }

    /**
     * Addresses LinkDataInitWork.containsUrl reports are skipped; for the rest the page's icon and
     * title are fetched on the IO dispatcher by fetchLinkTitle.
     */
    internal fun initLinkData(id: String) {
        if (LinkDataInitWork.containsUrl(id)) {
            return
        }
        launch(Dispatchers.IO) {
            fetchLinkTitle(id)
        }
    }

    /**
     * The coroutine launched here is itself passed as the scope, so the network check in
     * startDownload runs as its child.
     */
    private fun startDownload(context: Context, url: String) {
        launch(Dispatchers.IO) {
            startDownload(this, url, context, this@HomeFragment)
        }
    }

    /**
     * Invalid or null addresses only show the unable toast; a valid one is reported and started on
     * the IO dispatcher.
     */
    internal fun tryDownload(context: Context, url: String?) {
        if (UrlUtils.isValidDownloadUrl(url)) {
            BrowserEventReporterV2.reportDownloadClick()
            startDownload(context, url!!)
        } else {
            showToast(R.string.browser_download_unable)
        }
    }

    /**
     * Builds a task from a sniffed or added resource: file type (12 unless given), its name,
     * thumbnail address and the thumbnail as Base64 (empty when BitmapCodec returns null). The
     * length comes from the resource or, when unknown, from a probe; only a length of 0 or more
     * goes on to the metered-network check in downloadCheck.
     */
    internal suspend fun prepareDownload(context: Context, video: DownloadVideo, fileType: Int = 12) {
        val url = video.url
        val baseDir = StorageUtil.getBrowserDirectory().absolutePath
        val fileName = video.name
        val sourceUrl = video.thumbnailUrl
        val imgBase64: String = BitmapCodec().toBase64(video.thumbnail.value) ?: ""
        val task = DownloadTask2.createTask(url, baseDir, fileName, fileType, 7, 0, 10, sourceUrl, imgBase64)
        // Fall back to asking the server for the length when it is not known yet
        var cLength = video.size.value ?: try {
            HttpProbe.getContentLength(video.url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        task.total = cLength
        // −1 means the length could not be learned, so the download is refused with a toast; a
        // known length of 0 still proceeds.
        if (cLength > -1L) {
            launch {
                downloadCheck(context, this@HomeFragment, cLength, task)
            }
        } else {
            showToast(R.string.browser_download_unable)
        }
    }

    /**
     * Opens the edit dialog for the first position getSelectablePositions returns, or position 0
     * when the adapter or that list is null; updateActionState only enables the edit button with
     * exactly one link selected. The dialog's answer goes to syncPageInfo together with the link
     * entity it was opened for.
     */
    private fun enterEditMode(binding: Browser2FragmentHomeBinding) {
        val position = linkAdapter?.run {
            return@run getSelectablePositions()?.run {
                return@run first()
            }
        } ?: 0
        // get current data
        val data = linkAdapter?.getItem(position)?.data as LinkItem2?
        val linkEntity = data?.data as LinkEntity2?
        Browser2InputDialog(requireActivity(), R.string.edit_shortcut, linkEntity) { title, url ->
            syncPageInfo(this, binding, linkEntity, title, url)
        }.show()
    }

    /**
     * Runs on each WebView long press through onCreateContextMenu. Only image hits (IMAGE_TYPE and
     * SRC_IMAGE_ANCHOR_TYPE) get the rounded download dialog; other long presses show nothing from
     * here.
     */
    private fun setupContextMenu() {
        webView?.run {
            val hitTestResult = this.hitTestResult
            if (hitTestResult.type == HitTestResult.IMAGE_TYPE || hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val contextView = Browser2DialogCornerRadiusBinding.inflate(layoutInflater, null, false).root
                val dialog = Dialog(requireActivity())
                dialog.setContentView(contextView)
                dialog.show()
                // Set after show because the dialog's window exists from then; the transparent
                // background lets the rounded card's corners show.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                contextView.setOnClickListener { v ->
                    onLongPressOption(contextView, dialog, this@HomeFragment, hitTestResult, v)
                }
            }
        }
    }

    /**
     * Leaves search mode, the reverse of showSearchView: history and cancel are hidden and the
     * download button returns. On a real page the bookmark button comes back; on the home address
     * or with no address the page is reset and the address box emptied with its close button
     * hidden.
     */
    private fun cancelSearchInput() {
        binding?.run {
            historyView.visibility = View.GONE
            cancelInput.visibility = View.GONE
            browserFragmentHomeSearchEt.clearFocus()
            downloadFrame.visibility = View.VISIBLE
            if (webView?.url != null && webView?.url != AppDatabase.getInstance().getHomeUrl()) {
                addBookmark.visibility = View.VISIBLE
            } else {
                browserController?.onPageReset()
                browserFragmentHomeSearchEt.setText("")
                browserFragmentHomeClose.visibility = View.GONE
            }
        }
    }

    /**
     * Inserts at the given position of the current text; the position must lie within 0 and the
     * text length, as Editable.insert throws otherwise. setTextKeepState keeps the cursor where it
     * was.
     */
    private fun insertSearchText(text: String, position: Int) {
        binding?.browserFragmentHomeSearchEt?.let { edit ->
            val editable = edit.text
            editable?.insert(position, text)
            edit.setTextKeepState(editable)
        }
    }

    /**
     * Offers a snackbar after a download ends, unless the downloads screen is already open or the
     * controller reports it cannot go back; its action clears the ring's progress tag after a
     * delay and opens the downloads screen.
     */
    private fun showDownloadResult(status: Boolean) {
        if (browserController?.findFragmentByClass(DownloadMgrFragment::class.java) != null) {
            return
        }
        val browserDelegate = browserController
        if (browserDelegate != null && browserDelegate.canGoBack().not()) {
            return
        }
        val message = if (status) R.string.browser_download_complete
        else R.string.browser_download_fail
        showSnackbar(message, R.string.view) {
            binding?.circleProgressBar?.runAfterDelay {
                contentView?.setTag(R.id.tag_progress_visibility, null)
            }
            browserController?.add2(DownloadMgrFragment.newInstance(), true)
        }
    }

    /**
     * Bobs a view vertically between −2 dp and +2 dp: CycleInterpolator repeats a sine shakeCount
     * times over the 2000 ms, so 10 gives ten 200 ms bobs.
     */
    private fun createShakeAnimation(shakeCount: Int): Animation {
        val shake = TranslateAnimation(
            0f,
            0f,
            0f,
            DimenUtils.dpToPx(-2F)
        )
        val interpolator = CycleInterpolator(shakeCount.toFloat())
        shake.duration = 2000
        shake.interpolator = interpolator
        return shake
    }

    /**
     * Enters search mode when the keyboard opens for the address box: the bookmark and download
     * buttons make room for the history list and the cancel button.
     */
    private fun showSearchView() {
        binding?.apply {
            addBookmark.visibility = View.GONE
            historyView.visibility = View.VISIBLE
            downloadFrame.visibility = View.GONE
            historyView.setFragment(this@HomeFragment)
            cancelInput.visibility = View.VISIBLE
            browserController?.onPageSwitched()
        }
    }

    /**
     * Hides the keyboard by default; pass true to show it for view. A null view does nothing.
     */
    private fun toggleKeyboard(view: View?, showKeyBoard: Boolean = false) {
        if (view != null) {
            val mInputMethodManager = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            if (showKeyBoard) {
                debugFull("HomeFragment", "showKeyboard: ")
                mInputMethodManager.showSoftInput(
                    view,
                    InputMethodManager.SHOW_IMPLICIT
                )
            } else {
                mInputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    // Slides the toolbar in or out and keeps the guideline below it in step.
    private fun animateGuide(showGuide: Boolean, duration: Long = 200L) {
        // Starts from the toolbar's current translation, so a toolbar left halfway by a scroll
        // drag animates from there; a duration of 0, as several callers pass, puts it at the end
        // value at once.
        val target = binding?.browserFragmentHomeToolbar?.translationY ?: 0F
        val value = if (showGuide) {
            ValueAnimator.ofFloat(target, 0F)
        } else {
            ValueAnimator.ofFloat(target, -toolbarHeight.toFloat())
        }
        value.duration = duration
        value.addUpdateListener {
            val translation = it.animatedValue
            if (translation is Float) {
                binding?.browserFragmentHomeToolbar?.translationY = translation
                val guide: View? = binding?.browserHomeGuideLine
                (guide?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // The guideline follows the toolbar's bottom edge: a 168 px toolbar at −84 px
                    // puts the guideline at 84 px, and the content below moves up with it.
                    it.guideBegin = (toolbarHeight + translation).toInt()
                    binding?.browserHomeGuideLine?.layoutParams = it
                }
            }
        }
        value.start()
    }

    /**
     * Posted so the toolbar has its measured height; the popup opens 16 dp in from the start and
     * 90% of the toolbar's height above its bottom, e.g. −151 px for a 168 px toolbar.
     */
    private fun showEngineSelector() {
        searchHelper?.let { helper ->
            binding?.browserFragmentHomeToolbar?.let { toolbar ->
                toolbar.post {
                    helper.show(toolbar, DimenUtils.dpToPxInt(16), -(toolbar.height * 0.9).toInt())
                }
            }
        }
    }

    private fun launchDelayed(interval: Int) {
        launch {
            delay(interval.toLong())
        }
    }

    /**
     * Shows a short snackbar anchored to the placeholder view, sized to the screen width less 8 dp
     * on each side. All styling happens inside try, so a layout that does not match the casts or
     * ids only loses the styling: finally still shows the snackbar.
     */
    private fun showSnackbar(message: Int, actionId: Int, action: () -> Unit) {
        binding?.snackBarPlaceHolder?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
            snackbar.setAction(actionId) { action() }
            snackbar.setAnchorView(it)
            try {
                // The casts of the snackbar view and its layout params throw ClassCastException on
                // a different layout; the catch below turns that into an unstyled snackbar.
                val bar = snackbar.view as (Snackbar.SnackbarLayout)
                bar.setBackgroundResource(R.drawable.browser2_shape_snack_bar_bg)
                bar.setPadding(0, DimenUtils.dpToPxInt(8), 0, DimenUtils.dpToPxInt(8))
                (bar.layoutParams as FrameLayout.LayoutParams).apply {
                    width = resources.displayMetrics.widthPixels - DimenUtils.dpToPxInt(8) * 2
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

                    bar.layoutParams = this
                }

                val text = bar.findViewById<TextView>(
                    com.google.android.material.R.id.snackbar_text
                )!!
                val action = bar.findViewById<Button>(
                    com.google.android.material.R.id.snackbar_action
                )!!
                (text.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = DimenUtils.dpToPxInt(12)
                    text.layoutParams = this
                }
                (action.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = DimenUtils.dpToPxInt(12)
                    action.layoutParams = this
                }
                text.textSize = 14F
                action.textSize = 14F
                text.typeface = ResourcesCompat.getFont(
                    AppContext.getInstance().getContext().applicationContext,
                    R.font.roboto_regular
                )
                action.typeface = ResourcesCompat.getFont(
                    AppContext.getInstance().getContext().applicationContext,
                    R.font.roboto_medium
                )
                text.letterSpacing = 0.02F
                action.letterSpacing = 0.02F
                action.isAllCaps = true
                text.setTextColor(
                    requireContext().resources.getColor(
                        R.color.browser2_label_color
                    )
                )
                snackbar.setActionTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.browser2_active_text_color,
                        null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                snackbar.show()
            }
        }
    }

    /**
     * Serialises syncDownloadTasks so two task-list updates arriving close together cannot
     * interleave their ring updates.
     */
    private val mutex = Mutex()

    /**
     * Called from onResume with the current page address; EditTextLauncher receives it in a new
     * coroutine, and without a context nothing happens.
     */
    private fun openUrl(url: String) {
        val ctx = context ?: return
        launch {
            EditTextLauncher(ctx, url, this@HomeFragment)
        }
    }

    /**
     * Switches the close button and the toolbar's icon slot by focus state. With focus the engine
     * group shows, the favicon hides and the button clears the text (lastPosition 1). Without
     * focus the button reloads (lastPosition 2), the engine group hides, the favicon shows unless
     * the grid is visible, and pendingIcon restores the page's favicon and address when its
     * address still matches the WebView's.
     */
    private fun updateRefreshIcon(flag: Boolean) {
        val binding = getBinding() ?: return

        var closeIcon = R.drawable.browser2_ic_close
        if (flag) {
            lastPosition = 1
            binding.browserHomeEngineGroup.setVisibility(View.VISIBLE)
            if (binding.toolbarSearchImageviewFavicon != null) {
                binding.toolbarSearchImageviewFavicon.setVisibility(View.GONE)
            }
        } else {
            lastPosition = 2
            closeIcon = R.drawable.browser2_ic_refresh
            binding.browserHomeEngineGroup.setVisibility(View.GONE)
            if (binding.browserLinkRv != null && binding.browserLinkRv.getVisibility() == View.VISIBLE) {
                if (binding.toolbarSearchImageviewFavicon != null) {
                    binding.toolbarSearchImageviewFavicon.setVisibility(View.GONE)
                }
            } else if (binding.toolbarSearchImageviewFavicon != null) {
                binding.toolbarSearchImageviewFavicon.setVisibility(View.VISIBLE)
            }

            val pending = pendingIcon
            if (pending != null) {
                val pendingUrl = pending.first
                if (pendingUrl != null) {
                    val currentUrl = webView?.getUrl()
                    if (pendingUrl == currentUrl) {
                        val favicon = pending.second
                        // A remembered page whose favicon was null gets the generic browser icon
                        // instead of an empty slot.
                        if (favicon == null) {
                            binding.toolbarSearchImageviewFavicon?.setImageResource(R.drawable.browser2_ic_browser)
                        } else {
                            binding.toolbarSearchImageviewFavicon?.setImageBitmap(favicon)
                        }
                        binding.browserFragmentHomeSearchEt.setText(pendingUrl)
                    }
                }
            }
        }
        binding.browserFragmentHomeClose.setImageResource(closeIcon)
    }

    /**
     * Offline feedback: progress 0 starts the slow climb in setProgress, and 100 half a second
     * later hides the bar again, so the bar only flashes.
     */
    private fun showNoNetwork() {
        setProgress(0)
        launch {
            delay(500L)
            setProgress(100)
        }
    }

    /** The error view's refresh: the page again while a network is there, else the progress bar's short run. */
    internal fun reloadOrRetry() {
        if (NetUtil.hasNetWork(AppContext.getInstance().application)) {
            // The true flag makes loadUrl refresh the web client before loading the same address
            // again.
            loadUrl(webView?.url, true)
        } else {
            showNoNetwork()
        }
    }

    /**
     * Offered when a download waits, e.g. after the metered-network warning is declined. It is
     * skipped when the downloads screen is already open or the controller cannot go back; its
     * action clears the root tag syncDownloadTasks sets and opens the downloads screen.
     */
    internal fun showDownloadPausedPrompt() {
        if (browserController?.findFragmentByClass(DownloadMgrFragment::class.java) != null) {
            return
        }
        if (browserController?.canGoBack() == false) {
            return
        }
        showSnackbar(R.string.download_paused, R.string.view) {
            getBinding()?.circleProgressBar?.runAfterDelay {
                getBinding()?.root?.setTag(null)
            }
            browserController?.add2(DownloadMgrFragment.newInstance(), true)
        }
    }

    /**
     * Opens the shortcut dialog for the current page, closing the popup menu first; without a
     * WebView or a page address it stops after closing the menu. The title is the page's own, or
     * the one UrlUtils.getTitle derives from the address.
     */
    private fun showAddShortcutDialog() {
        getBinding()?.menuMask?.callOnClick()
        val webView = webView ?: return
        val url = webView.url ?: return
        val title: String
        val webTitle = webView?.title
        title = if (webTitle != null) webTitle else UrlUtils.getTitle(url)

        val entity = LinkEntity2(url, title)
        val ctx = requireActivity()
        Browser2InputDialog(ctx, R.string.edit_shortcut, entity) { newTitle, newUrl ->
            onShortcutEdited(this@HomeFragment, url, entity, newUrl, newTitle)
        }.show()
    }

    /**
     * The add-shortcut dialog's answer (the vault twin's onShortcutEdited): a cancel (null) stores
     * nothing; otherwise the page's link is stored off the main thread under the typed address.
     */
    private fun onShortcutEdited(fragment: HomeFragment, pageUrl: String, entity: LinkEntity2, url: String?, title: String?) {
        if (url.isNullOrBlank()) return
        fragment.launch(Dispatchers.IO) {
            fragment.addLinkToShortcut(entity.url, url, title, entity, pageUrl)
        }
    }

    /** The engine picked in the popup: its icon in the address bar, and the pick reported (as the vault twin does). */
    private fun onEngineSelected(engine: Any?) {
        val selected = engine as? SearchEngineEntry ?: return
        getBinding()?.browserFragmentHomeEngineIv?.setImageResource(selected.iconRes)
        BrowserEventReporterV2.reportSearchEngineChange(selected.toString())
    }

    /**
     * The selected state shows the bookmarked icon and also tells onClick that the next tap
     * removes the bookmark.
     */
    internal fun updateBookmarkIcon(bookmarked: Boolean) {
        LogUtil.d("HomeFragment", "updateBookmarkIcon: $bookmarked")
        val binding = getBinding() ?: return
        binding.addBookmark?.setSelected(bookmarked)
    }

    /**
     * Redraws the download ring from the latest task list. A null list changes nothing. The task
     * shown is the last one with status 1 or 2, else the last unfinished one; status 1 is the
     * value download sets when it starts a task. Example: [A status 1 at 40, B status 2 at 70, C
     * status 8] keeps A and B, shows B at 70 with a cancel icon, and counts 1 running of 2.
     */
    internal suspend fun syncDownloadTasks(tasks: List<DownloadTask2>?) {
        // Suspends until an earlier update finishes; finally releases the lock even if the
        // coroutine is cancelled during the switch to the main thread.
        mutex.lock(null)
        try {
            if (tasks != null) {
                // Finished tasks (status 8) are left out
                val filtered = ArrayList<DownloadTask2>()
                for (t in tasks) {
                    if (t.status != 8) {
                        filtered.add(t)
                    }
                }
                if (filtered.isNotEmpty()) {
                    var target = filtered.findLast { it.status == 1 || it.status == 2 }
                    if (target == null) {
                        target = filtered.last()
                    }
                    withContext(Dispatchers.Main) {
                        val task = target ?: return@withContext
                        // setProgress also feeds this percentage to the top progress bar, which
                        // hides itself at exactly 100.
                        setProgress(task.progress.toInt())
                        val cancelIcon = task.progress < 100
                        val binding = getBinding() ?: return@withContext
                        val progressBar = binding.circleProgressBar
                        val runningCount = filtered.count { it.status == 1 }
                        val totalCount = filtered.size
                        progressBar.setProgress(task.progress)
                        progressBar.setCounts(runningCount, totalCount)
                        progressBar.setRightDrawable(
                            if (cancelIcon) R.drawable.bg_download_menu_cancel
                            else R.drawable.bg_download_menu
                        )
                        // The root view's tag holds the task while it is below 100 and is cleared
                        // otherwise; the snackbar and Downloads actions clear it too.
                        binding.root.setTag(if (cancelIcon) task else null)
                        progressBar.setVisibility(View.VISIBLE)
                    }
                } else {
                    // No unfinished tasks: the ring shows the plain menu icon and zero counts and
                    // becomes invisible 200 ms later.
                    withContext(Dispatchers.Main) {
                        setProgress(100)
                        val binding = getBinding() ?: return@withContext
                        val progressBar = binding.circleProgressBar
                        progressBar.setRightDrawable(R.drawable.bg_download_menu)
                        progressBar.setCounts(0, 0)
                        binding.root.setTag(null)
                        progressBar.runAfterDelay(200L) {
                            progressBar.setVisibility(View.INVISIBLE)
                        }
                    }
                }
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Maps the address of a tapped shortcut to a site code for analytics: 13 fixed addresses get
     * codes 1 to 13, matched by exact string, so the same site with a trailing slash or another
     * path reports −1.
     */
    private fun reportShortcutClick(url: String) {
        val siteCode = when (url) {
            "https://www.google.com" -> 1
            "https://m.facebook.com" -> 2
            "https://www.instagram.com" -> 3
            "https://vimeo.com/watch" -> 4
            "https://www.dailymotion.com" -> 5
            "https://www.tiktok.com/foryou" -> 6
            "https://www.ted.com" -> 7
            "https://mobile.twitter.com" -> 8
            "https://tubidy.com" -> 9
            "https://m.imdb.com" -> 10
            "https://www.reddit.com" -> 11
            "https://www.wikipedia.org" -> 12
            "https://www.amazon.com" -> 13
            else -> -1
        }
        val params = HashMap<String, String>()
        params["web"] = siteCode.toString()
        Analytics.logEventWithParamsLegacy("browser_shortcut_click", params)
    }

    /**
     * Registers onKeyboardVisibilityChanged for every global layout of this view; onViewCreated
     * calls it once per view, and the listener goes away with that view's tree.
     */
    private fun observeLayout() {
        this@HomeFragment.binding?.let { binding ->
            binding.root.viewTreeObserver?.addOnGlobalLayoutListener {
                onKeyboardVisibilityChanged(binding.root, this)
            }
        }
    }

    /**
     * Starts a task: the type, size and the opposite of silent are reported, the status is set to
     * 1 and resumeTaskFromHome runs on the IO dispatcher; the caller suspends until it returns.
     */
    internal suspend fun download(task: DownloadTask2, silent: Boolean) {
        BrowserEventReporterV2.reportDownloadTypeClick(
            task.mimeType,
            task.total,
            silent.not()
        )
        Logger2.debug("HomeFragment", "download: ")
        task.status = 1
        withContext(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                resumeTaskFromHome(this@HomeFragment, task)
            }
        }
    }

    /**
     * Applies the edit dialog's answer for a shortcut. A blank title or address (a cancel) only
     * leaves edit mode. A changed address moves the row through loadLink; the same address with a
     * new title rewrites it through saveTab; an unchanged pair writes nothing. Every non-cancel
     * path ends in edit mode being left on the main thread.
     */
    private fun syncPageInfo(
        fragment: HomeFragment,
        binding: Browser2FragmentHomeBinding,
        eq: LinkEntity2?,
        title: String?,
        url: String?
    ) {
        BrowserEventReporterV2.reportShortcutEdit(url != null)
        if (title.isNullOrBlank() || url.isNullOrBlank()) {
            fragment.initViews(binding)
            return
        }
        val mContext = fragment.context ?: return
        // A null entity also takes this branch; loadLink then stops after its duplicate check,
        // since it has no old address to store under.
        if (eq?.url != url) {
            fragment.launch(Dispatchers.IO) {
                fragment.loadLink(eq, mContext, url, title)
            }
        } else if (eq.title != title) {
            fragment.launch(Dispatchers.IO) {
                fragment.saveTab(eq, title, url, mContext)
            }
        }
        fragment.launch(Dispatchers.Main) {
            updateBinding(fragment, binding)
        }
    }

    /**
     * Passes a grid tap on to onItemClick with the position as the action value.
     */
    private fun madeItemClick(
        fragment: HomeFragment,
        binding: Checkable2,
        position: Int
    ) {
        onItemClick(fragment, binding, position)
    }

    /**
     * Shows a page's favicon in the toolbar at once; for any page but the home address the address
     * and bitmap are also remembered in pendingIcon, so updateRefreshIcon can restore them after
     * the address box loses focus.
     */
    override fun showBitmap(bitmap: Bitmap?) {
        launch {
            val binding = this@HomeFragment.binding ?: return@launch
            val imageView = binding.toolbarSearchImageviewFavicon ?: return@launch
            imageView.setImageBitmap(bitmap);
            if (webView?.url != AppDatabase.instance.getHomeUrl()) {
                pendingIcon = Pair(webView?.url, bitmap)
            }
        }
    }

    /**
     * Calls the sniffer button's click listener, which initWebView sets to this fragment's
     * onClick.
     */
    override fun onDismiss() {
        launch {
            snifferButton?.callOnClick()
        }
    }

    /**
     * Asks the parent Browser2Fragment for a new window opened from the current tab; outside a
     * Browser2Fragment the result is null.
     */
    final override suspend fun handleEvent(): WebHolder? {
        return (parentFragment as? Browser2Fragment)?.run {
            addNewWindow(holder = this@HomeFragment.findCurrentTab())
        }
    }

    /**
     * Only an error for the address the WebView is showing brings up the error view; errors for
     * other addresses are logged only. Its refresh action runs reloadOrRetry.
     */
    override fun onError(errorCode: Int, description: String?, failingUrl: String) {
        Logger2.errorWithFile("HomeFragment", "showError:$errorCode, $description, $failingUrl")
        if (failingUrl == webView?.url) {
            networkErrorView?.visibility = View.VISIBLE
            networkErrorView?.refreshAction = ActionCallback {
                reloadOrRetry()
            }
        }
    }

    /**
     * Callers pass true for the home address (loadUrl compares with the home address, initWebView
     * passes isHome, searchOrNavigate passes false). True shows the grid when the tab is blank or
     * unknown, or an empty web area otherwise, with a 16 dp search margin; false shows the page
     * with a 10 dp margin.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading && findCurrentTab()?.isBlank == true) {
            browserController?.onPageReset()
        } else {
            browserController?.onPageSwitched()
        }
        if (isLoading) {
            if (browserController?.isDesktopMode() == true) {
                binding?.let { binding: Browser2FragmentHomeBinding ->
                    binding.browserFragmentHomeBottomBar?.visibility = View.GONE
                    binding.browserFragmentHomeActionExit?.visibility = View.GONE
                }
            }
            binding?.addBookmark?.visibility = View.GONE
            binding?.toolbarSearchImageviewFavicon?.visibility = View.GONE
            // A missing tab (null isBlank) counts as blank, so the grid shows.
            if (findCurrentTab()?.isBlank != false) {
                binding?.browserLinkRv?.visibility = View.VISIBLE
                binding?.browserFragmentHomeWebWrapper?.visibility = View.GONE
            } else {
                binding?.browserLinkRv?.visibility = View.GONE
                binding?.browserFragmentHomeWebWrapper?.visibility = View.VISIBLE
                webView?.visibility = View.GONE
            }
            setViewMarginEnd(DimenUtils.dpToPxInt(16))
        } else {
            if (browserController?.isDesktopMode() == true) {
                binding?.let { binding: Browser2FragmentHomeBinding ->
                    binding.browserFragmentHomeBottomBar?.visibility = View.VISIBLE
                    binding.browserFragmentHomeActionExit?.visibility = View.VISIBLE
                }
            }
            // The bookmark button returns only while search history is not on screen, so it does
            // not reappear over the search view.
            if (binding?.historyView?.visibility != View.VISIBLE) {
                binding?.addBookmark?.visibility = View.VISIBLE
            }
            binding?.browserFragmentHomeWebWrapper?.visibility = View.VISIBLE
            webView?.visibility = View.VISIBLE
            // The favicon and the engine icon share one slot: the favicon shows only when the
            // engine icon is gone.
            if (binding?.browserFragmentHomeEngineIv?.visibility == View.GONE) {
                binding?.toolbarSearchImageviewFavicon?.visibility = View.VISIBLE
            } else {
                binding?.toolbarSearchImageviewFavicon?.visibility = View.GONE
            }
            binding?.browserLinkRv?.visibility = View.GONE
            setViewMarginEnd(DimenUtils.dpToPxInt(10))
        }
    }

    /**
     * Puts the page address into the address box in a coroutine. An identical text is left alone
     * and not reported; a focused box is never overwritten, so the user's typing survives page
     * updates. about:blank empties the box and is not reported as a visit.
     */
    override fun setTitle(url: String) {
        launch {
            binding?.browserFragmentHomeSearchEt?.let { appCompatEditText ->
                if (appCompatEditText.text.toString() == url) return@let
                if (!appCompatEditText.isFocused && (appCompatEditText.text.isNullOrEmpty() ||
                        appCompatEditText.text.toString() != url)
                ) {
                    appCompatEditText.setText(url)
                }
                if ("about:blank" != url) {
                    BrowserEventReporterV2.reportNetVisit(url)
                } else {
                    appCompatEditText.text?.clear()
                }
            }
        }
    }

    /**
     * Drives the top progress bar in a coroutine: 100 hides it, 0 starts a three-second linear
     * climb to 60 so a new load shows motion before real progress arrives, and any other value is
     * shown as given.
     */
    override fun setProgress(newProgress: Int) {
        launch {
            binding?.browserHomeFragmentProgressbar?.let { progressBar ->
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
                when (newProgress) {
                    100 -> {
                        progressBar.clearAnimation()
                        progressBar.visibility = View.GONE
                    }

                    0 -> {
                        val startVelocity =
                            ObjectAnimator.ofInt(progressBar, "progress", 0, 60).apply {
                                duration = 3000
                                interpolator = LinearInterpolator()
                            }
                        startVelocity.start()
                    }
                }
            }
        }
    }

    /**
     * The download guide header; showDownloadGuide inflates it and clearNetworkSelection removes
     * it from the grid.
     */
    private var container: LinearLayout? = null

    /**
     * Called when a page finishes. If the page, the history or the grid is visible, the toolbar is
     * shown, an address waiting on the tab is loaded once and then cleared (or the tab is marked
     * ready), and the bookmark button hides. Otherwise a tab with nothing waiting is marked ready
     * and past its first load, and the bookmark button shows. The parent then saves the page and
     * refreshes the tab preview either way.
     */
    override fun setVisible(visible: Boolean) {
        AppLog.debugFull("HomeFragment", "onPageFinish: $visible")
        binding?.apply {
            if (visible || historyView.isVisible || browserLinkRv.isVisible) {
                browserFragmentHomeSearchEt.clearFocus()
                animateGuide(true, 0L)
                if (findCurrentTab()?.url != null) {
                    loadUrl(findCurrentTab()?.url, false)
                    findCurrentTab()?.url = null
                } else {
                    findCurrentTab()?.isReady = true
                }
                addBookmark.visibility = View.GONE
            } else {
                if (findCurrentTab()?.url == null) {
                    findCurrentTab()?.firstLoad = false
                    findCurrentTab()?.isReady = true
                }
                addBookmark.visibility = View.VISIBLE
            }
            (parentFragment as? Browser2Fragment)?.apply {
                saveCurrentPage()
                updateTabPreview()
            }
        }
    }

    /**
     * Refreshes the back and forward buttons from the WebView's history: each gets its active or
     * inactive icon and is enabled only when that direction is possible.
     */
    override fun reload() {
        binding?.apply {
            val webView = this@HomeFragment.webView ?: return
            browserFragmentHomeBack.setImageResource(if (webView.canGoBack()) R.drawable.browser2_ic_back else R.drawable.browser2_ic_back_none)
            browserFragmentHomeBack.isEnabled = webView.canGoBack()
            browserFragmentHomeForward.setImageResource(if (webView.canGoForward()) R.drawable.browser2_ic_front else R.drawable.browser2_ic_front_none)
            browserFragmentHomeForward.isEnabled = webView.canGoForward()
        }
    }

    override fun setTitle2(text: String) {
        binding?.browserFragmentHomeSearchEt?.apply {
            if (selectionEnd - selectionStart == this.text.length) {
                setText(text)
                setSelection(text.length)
                return
            }
            val pos = selectionStart
            val textBeforeCursor = this.text.toString().substring(0, pos)
            when (text) {
                "/", "." -> {
                    insertSearchText(text, pos)
                }
                else -> {
                    if (text == "www.") {
                        var checkLen = text.length
                        while (checkLen > -2) {
                            if (textBeforeCursor.startsWith(text.substring(0, checkLen))) {
                                insertSearchText(text.substring(checkLen), pos)
                                return
                            }
                            checkLen--
                        }
                    }
                    for (index in text.length - 1 downTo 1) {
                        if (textBeforeCursor.startsWith(text.substring(0, index))) {
                            insertSearchText(text.substring(index), pos)
                            return
                        }
                    }
                    insertSearchText(text, pos)
                }
            }
        }
    }

    /**
     * Ignores a blank title or address; otherwise saveFaviconLambda gets both in a coroutine.
     */
    override fun runScript(title: String?, url: String?) {
        if (title.isNullOrBlank() || url.isNullOrBlank()) return
        launch {
            saveFaviconLambda(url, this@HomeFragment, title)
        }
    }

    /**
     * Loads an address into the tab. Text UrlUtils.isUrl rejects is ignored entirely. In a
     * coroutine the screen is switched to the home or page state, the current load stopped, the
     * address shown, the progress climb started, the web client refreshed for searches, the
     * address loaded, requestAd given it and the navigation buttons refreshed. cancelSearchInput
     * runs right away, outside the coroutine.
     */
    override fun loadUrl(url: String?, isSearch: Boolean) {
        if (!UrlUtils.isUrl(url)) return
        launch {
            binding ?: return@launch
            setLoading(url == AppDatabase.getDatabase().getHomeUrl())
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
        cancelSearchInput()
    }

    /**
     * Hides the network error view; in desktop mode visible also hides the bottom bar and exit
     * button. Like setLoading, visible on a blank tab resets the page state, anything else marks a
     * page switch.
     */
    override fun setScrollEnabled(visible: Boolean) {
        networkErrorView?.isVisible = false
        if (browserController?.isDesktopMode() == true) {
            binding?.browserFragmentHomeBottomBar?.isGone = visible
            binding?.browserFragmentHomeActionExit?.isGone = visible
        }
        if (visible && findCurrentTab()?.isBlank == true) {
            browserController?.onPageReset()
        } else {
            browserController?.onPageSwitched()
        }
    }

    /**
     * The sniffer button shows only when the remote config has loaded and visible is true. State 3
     * gives it the grey banned look and no shake; any other state gives the active colour and,
     * while visible, a ten-bob shake. Hidden buttons also have their animation cleared.
     */
    override fun setVisibility(visible: Boolean, state: Int) {
        val show = (ConfigHolder.getConfig()?.isLoaded() ?: false) && visible
        snifferButton?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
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

    /**
     * Moves the cursor by progress characters when nothing is selected; moves before the start or
     * past the end are ignored. Cursor 5 with −2 lands at 3.
     */
    override fun setProgress2(progress: Int) {
        binding?.apply {
            val start = browserFragmentHomeSearchEt.selectionStart
            val end = browserFragmentHomeSearchEt.selectionEnd
            val index = start + progress
            val length = browserFragmentHomeSearchEt.text?.length ?: 0
            if (start != end || index < 0 || index > length) return@apply
            browserFragmentHomeSearchEt.setSelection(index)
        }
    }

    /**
     * Closes the current tab through the parent; if that leaves no tabs, a new window is opened so
     * the parent always keeps one.
     */
    override fun goBack() {
        launch {
            val parent = (parentFragment as? Browser2Fragment) ?: return@launch
            val tab = findCurrentTab() ?: return@launch
            parent.closeTab(tab)
            if (parent.tabs.isEmpty()) {
                parent.addNewWindow()
            }
        }
    }

    val context4: Context?
        get() = context

    /** The guide header's tap: the download guide; closing it drops the header for good. */
    private fun onDownloadGuideClick(fragment: HomeFragment, v: View) {
        BrowserEventReporterV2.reportDownloadGuideClick()
        DownloadGuideDialog(v.context).showWithCallback { fragment.clearNetworkSelection() }
    }

    /** The first-time guide's answer: it is not asked again; "next" opens the download guide. */
    private fun onDownloadGuideResult(preferences: DownloadPreferences, fragment: HomeFragment, checked: Any?) {
        preferences.downloadFirstGuide = false
        if (checked == true) {
            DownloadGuideDialog(fragment.requireContext()).showWithCallback { fragment.clearNetworkSelection() }
        }
    }

    /** The Downloads button: the downloads list opens over the home (as the finished-download snackbar opens it). */
    private fun onDownloadClicked(v: View) {
        hideKeyboard(v.context, binding?.browserFragmentHomeSearchEt)
        binding?.browserFragmentHomeSearchEt?.clearFocus()
        binding?.circleProgressBar?.runAfterDelay {
            contentView?.setTag(R.id.tag_progress_visibility, null)
        }
        browserController?.add2(DownloadMgrFragment.newInstance(), true)
    }

    /**
     * Adds the download guide header to the grid. A loaded config that says it cannot show stops
     * it, a missing config does not. The downloadGuide preference must be on and the adapter must
     * exist. The first time, a dialog is also shown whose answer turns downloadFirstGuide off.
     */
    fun showDownloadGuide() {
        if (ConfigHolder.getConfig()?.canShow() == false) return
        val sharedPreferences = AppContext.getInstance().application.applicationContext
            .getSharedPreferences("sp_browser_NetworkPreferences", 0)
        val preferences = DownloadPreferences(sharedPreferences)
        if (!preferences.downloadGuide || linkAdapter == null) return
        container = LayoutInflater.from(context)
            .inflate(R.layout.browser2_item_link_header, null) as LinearLayout
        AppLog.debugFull(
            "HomeFragment", "downloadGuide = true $linkAdapter ---${binding?.browserLinkRv} --- $container"
        )
        container?.setOnClickListener {
            onDownloadGuideClick(this, it)
        }
        // The header takes the grid's first row, so the adapter shifts its selectable positions by
        // one; clearNetworkSelection sets it back to 0.
        linkAdapter?.selectionOffset = 1
        binding?.browserLinkRv?.addHeaderView(container)
        if (preferences.downloadFirstGuide) {
            DownloadGuideFirstDialog(requireContext()).showWithCallback { checked ->
                onDownloadGuideResult(preferences, this, checked)
            }
        }
    }

    /**
     * Leaves edit mode: the selection is cleared, the count shows 0, the select-all label resets
     * and the normal toolbar returns.
     */
    fun initViews(binding: Browser2FragmentHomeBinding) {
        linkAdapter?.clearSelection(true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        hideEmptyViews(binding)
    }

    /**
     * Delete is tappable only with at least one link selected; otherwise it stays at 30% opacity
     * and ignores taps.
     */
    fun updateSelectionState(binding: Browser2FragmentHomeBinding) {
        val hasSelection = (linkAdapter?.selectedCount ?: 0) > 0
        binding.deleteTv.apply {
            isClickable = hasSelection
            alpha = if (hasSelection) 1.0f else 0.3f
        }
    }

    /**
     * Edit needs exactly one selected link, because enterEditMode edits a single entry.
     */
    fun updateActionState(binding: Browser2FragmentHomeBinding) {
        val singleSelected = linkAdapter?.selectedCount == 1
        binding.editTv.apply {
            isEnabled = singleSelected
            alpha = if (singleSelected) 1.0f else 0.3f
        }
    }

    /**
     * Hides the edit toolbar, bottom edit bar and divider and brings back the normal toolbar and
     * progress bar, the reverse of showWebMode.
     */
    fun hideEmptyViews(binding: Browser2FragmentHomeBinding) {
        binding.apply {
            editToolbar.visibility = View.GONE
            bottomEditLayout.visibility = View.GONE
            lineDivider.visibility = View.GONE
            browserFragmentHomeToolbar.visibility = View.VISIBLE
            browserHomeFragmentProgressbar.visibility = View.VISIBLE
        }
    }

    fun getHomeBinding(): Browser2FragmentHomeBinding? = binding

    /**
     * Inflated without attaching to the parent; the parent class receives the returned binding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Browser2FragmentHomeBinding {
        return Browser2FragmentHomeBinding.inflate(inflater, parent, false)
    }

    private var lastOffset = 0

    private var atomicFlag: AtomicBoolean? = null

    /**
     * Wires the address box and popup menu. A private tab starts with an empty web area instead of
     * the grid. The engine popup and the four menu entries are set up only when an activity is
     * present; the selected engine's icon and query prefix are applied once here.
     */
    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    fun setupViews(isPrivate: Boolean) {
        getBinding()?.run {
            if (isPrivate) {
                browserLinkRv.visibility = View.GONE
                browserFragmentHomeWebWrapper.visibility = View.VISIBLE
                webView?.visibility = View.GONE
            }

            val searchInput = browserFragmentHomeSearchEt
            searchInput.setOnEditorActionListener(SearchEditorActionListener(searchInput, this@HomeFragment))
            searchInput.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(this@HomeFragment, v, hasFocus) }
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The close button shows only for text that is not all whitespace: "  " hides it.
                override fun afterTextChanged(editable: Editable?) {
                    if (getBinding() == null || editable == null) {
                        return
                    }

                    if (TextUtils.getTrimmedLength(editable) > 0) {
                        getBinding()?.browserFragmentHomeClose?.visibility = View.VISIBLE
                    } else {
                        getBinding()?.browserFragmentHomeClose?.visibility = View.GONE
                    }
                }

            })

            activity?.run {
                searchHelper = SearchEnginePopup(this, null) {
                    onEngineSelected(it)
                }

                menuMask.setOnClickListener { hideSecondaryPanel(this@HomeFragment, it) }
                menuAddToShortcut.setOnClickListener { onCancelClick(this@HomeFragment, it) }
                menuBookmarks.setOnClickListener { onBookmarksClick(this@HomeFragment, it) }
                menuHistory.setOnClickListener { onHistoryClick(this@HomeFragment, it) }

                searchHelper?.run {
                    getBinding()?.run {
                        browserFragmentHomeEngineIv?.setImageResource(selectedEngine.iconRes)
                    }

                    // The search prefix is set from the engine selected when the popup is created.
                    AppDatabase.instance.setSearchUrlPrefix(selectedEngine.queryUrl)
                }
            }
        }
    }

    /**
     * Sets up the shortcut grid and the toolbar buttons. Touches on the grid cancel an active
     * search. The adapter and its four-column layout are created once; data changes close the
     * popup menu after a 50 ms pause. Links are read from the store on the IO dispatcher with
     * icons looked up by host, handed to linkListUpdate on the main thread, and any link still
     * without an icon gets its icon and title fetched.
     */
    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    fun setupLinkList() {
        getBinding()?.run {
            browserLinkRv?.let { rv ->
                // Touching the list while the search box has focus clears it and hides the keyboard
                rv.setOnTouchListener { _, _ ->
                    getBinding()?.run {
                        if (!browserFragmentHomeSearchEt.isFocused) {
                            return@setOnTouchListener false
                        }

                        val editText = browserFragmentHomeSearchEt

                        editText.setText("")
                        editText.clearFocus()

                        hideKeyboard(rv.context, editText)

                        return@setOnTouchListener true
                    }

                    return@setOnTouchListener false
                }

                if (linkAdapter == null) {
                    linkAdapter = LinkAdapter(
                        mGlideRequestManager,
                        ResourcesCompat.getColor(rv.resources, R.color.browser2_base_theme_color, null),
                        ResourcesCompat.getColor(rv.resources, R.color.browser2_base_theme_color, null),
                        // A tap runs the link's action; a long press (the adapter has selected it) opens the edit bar.
                        Invoker { item, position -> onItemClick(this@HomeFragment, item as Checkable2, position as Int) },
                        Invoker { _, _ -> getBinding()?.let { showWebMode(it) } }
                    )

                    val context = rv.context

                    rv.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                }

                rv.adapter = linkAdapter

                rv.adapter?.registerAdapterDataObserver(object : AdapterSimpleDataObserver() {
                    private var job: CoroutineJob3? = null

                    override fun onAnyDataChanged() {
                        super.onAnyDataChanged()

                        // Each change cancels the pending job, so three changes within 30 ms run
                        // the panel close once, 50 ms after the last.
                        job?.cancel()
                        job = launch {
                            delay(50)
                            hideSecondaryPanel(this@HomeFragment, getBinding()?.menuMask ?: return@launch)
                            getBinding()?.popupMenu?.visibility = View.GONE
                        }
                    }
                })

                if (linkItemDecoration == null) {
                    linkItemDecoration = LinkItemDecoration(linkAdapter!!)
                }

                rv.removeItemDecoration(linkItemDecoration!!)
                rv.addItemDecoration(linkItemDecoration!!)

                showDownloadGuide()

                launch(Dispatchers.IO) {
                    // A null result from the store gives an empty grid rather than an error.
                    val list = AppDatabase.getLinkStore(requireContext()).fetch()?.map {
                        var searchData: String? = null
                        var icon: String? = null

                        try {
                            if (UrlUtils.isUrl(it.url)) {
                                searchData = UrlUtils.getHost(it.url)

                                icon = BrowserRepository2.getRepository(requireContext())
                                    .fetchByKey(searchData)?.icon
                            }
                        } catch (e: Exception) {

                        }

                        LinkItem2(it, icon)
                    } ?: emptyList()

                    withContext(Dispatchers.Main) {
                        linkListUpdate(this@HomeFragment, list)
                    }

                    // Only links without an icon are fetched, and initLinkData further skips
                    // addresses LinkDataInitWork reports.
                    list.forEach {
                        if (!it.icon.isNullOrEmpty()) {
                            return@forEach
                        }

                        initLinkData((it.data as LinkEntity2).url)
                    }
                }
            }
        }

        getBinding()?.run {
            hideEmptyViews(this)

            // All these buttons share onClick, which tells them apart by view id; the Downloads
            // button alone uses onDownloadClicked.
            ivClose.setOnClickListener(this@HomeFragment)
            tvSelectAll.setOnClickListener(this@HomeFragment)
            editTv.setOnClickListener(this@HomeFragment)
            deleteTv.setOnClickListener(this@HomeFragment)
            addBookmark.setOnClickListener(this@HomeFragment)
            cancelInput.setOnClickListener(this@HomeFragment)

            browserFragmentHomeBack.setOnClickListener(this@HomeFragment)
            browserFragmentHomeForward.setOnClickListener(this@HomeFragment)
            browserFragmentHomeHome.setOnClickListener(this@HomeFragment)
            browserFragmentHomeNavScreen.setOnClickListener(this@HomeFragment)
            browserFragmentHomeMenu.setOnClickListener(this@HomeFragment)
            browserFragmentHomeClose.setOnClickListener(this@HomeFragment)
            browserFragmentHomeActionExit.setOnClickListener(this@HomeFragment)

            browserFragmentHomeEngineIv.setOnClickListener(this@HomeFragment)
            downloadMgr?.setOnClickListener(::onDownloadClicked)
        }
    }

    /**
     * A grid tap while the adapter's selectMode is true opens the link (action 1, also reported by
     * address) or the add dialog (any other action). When selectMode is false the tap changed the
     * selection, so the count, the select-all label and the edit and delete buttons are refreshed.
     */
    fun onLinkItemAction(binding: Browser2FragmentHomeBinding, item: Checkable2, action: Int) {
        if (linkAdapter?.selectMode == true) {
            if (action == 1) {
                searchOrNavigate(((item.data as LinkItem2).data as LinkEntity2).url)
                reportShortcutClick(((item.data as LinkItem2).data as LinkEntity2).url)
            } else {
                showSniffDialog()
            }

            return
        }

        updateSelectedCount(binding, linkAdapter?.selectedCount ?: 0)
        updateSelectAllText(binding, linkAdapter?.isAllSelected() ?: false)
        updateActionState(binding)
        updateSelectionState(binding)
    }

    /**
     * Removes the download guide header for good: the preference is turned off, positions shift
     * back by one and the header view leaves the grid. Without an adapter nothing changes, not
     * even the preference.
     */
    fun clearNetworkSelection() {
        linkAdapter ?: return
        val sharedPreferences = AppContext.getInstance().getContext().applicationContext
            .getSharedPreferences("sp_browser_NetworkPreferences", 0)
        val donPre = DownloadPreferences(sharedPreferences)
        donPre.downloadGuide = false

        linkAdapter?.selectionOffset = 0
        getBinding()?.browserLinkRv?.removeHeaderView(container)
    }

    /**
     * Shows the edit bars in place of the normal toolbar after a long press, and sets the edit and
     * delete buttons for the current selection.
     */
    fun showWebMode(binding: Browser2FragmentHomeBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.bottomEditLayout.visibility = View.VISIBLE
        binding.lineDivider.visibility = View.VISIBLE
        binding.browserFragmentHomeToolbar.visibility = View.GONE
        binding.browserHomeFragmentProgressbar.visibility = View.GONE

        // Initialize button states for web mode
        updateActionState(binding)
        updateSelectionState(binding)
    }

    /**
     * The Boolean toggleSelectAll returns picks the label, and the count is read after the toggle.
     */
    fun refreshSelectionUi(binding: Browser2FragmentHomeBinding) {
        updateSelectAllText(binding, linkAdapter?.toggleSelectAll() ?: false)
        updateSelectedCount(binding, linkAdapter?.selectedCount ?: 0)
    }

    /**
     * Treats the text as an address or a search. The screen switches to the page state first. Text
     * UrlUtils.isUrl accepts gets the http scheme put in front unless it already has http or
     * https. Other text becomes a query: URLEncoder turns "cat videos" into "cat+videos" after the
     * engine's query URL, and a Bing engine uses BingSearchConfig's address when it has one.
     * Without the engine popup a search loads nothing; the keyboard hides either way.
     */
    fun searchOrNavigate(content: String) {
        setLoading(false)
        val text = content.trim()

        // Check if it's a URL
        if (UrlUtils.isUrl(text)) {
            // Ensure URL has scheme, otherwise add http://
            val url =
                if (text.startsWith("http://") || text.startsWith("https://")) {
                    text
                } else {
                    "http://$text"
                }
            loadUrl(url, false)
        } else {
            // Use search engine popup to get search engine and query URL
            searchHelper?.let { popup ->
                // Check if Bing search is selected and has valid configuration
                val searchUrl =
                    if (popup.selectedEngine is BingSearchEngine3) {
                        val bingSearchUrl = BingSearchConfig.getInstance().getSearchUrl(text)
                        if (bingSearchUrl != null)
                            bingSearchUrl
                        else
                            // Bing search enabled but no valid config, fallback to normal Bing search
                            popup.selectedEngine.queryUrl + URLEncoder.encode(text, "UTF-8")
                    } else {
                        popup.selectedEngine.queryUrl + URLEncoder.encode(text, "UTF-8")
                    }

                // Load search URL
                loadUrl(searchUrl, false)
            }
        }

        KeyboardUtils.hideKeyboard(context, webView)
    }

    /**
     * A positive count is shown as given; 0 or less shows the parent's tab count instead, and
     * outside a Browser2Fragment the label is left unchanged.
     */
    fun setTabCount(tabCount: Int) {
        if (tabCount > 0) {
            getBinding()?.browserTvNavScreen?.text = tabCount.toString()
        } else {
            // If no tabCount passed, try to get it from parent fragment
            val parentFragment = this.parentFragment
            if (parentFragment is Browser2Fragment) {
                val count = parentFragment.tabs.size
                getBinding()?.browserTvNavScreen?.text = count.toString()
            }
        }
    }

    /**
     * Prepares the screen for the current tab each time it is shown: home or page state, refresh
     * role for the close button, normal toolbar, navigation buttons, address text, sniffer state
     * and progress. Without a current tab nothing happens. The WebView's scroll listener,
     * settings, clients and context menu are set only on the tab's first showing, guarded by its
     * init tag.
     */
    fun initWebView() {
        val webHolder = findCurrentTab() ?: return
        val isHome = webHolder.isHome()
        setLoading(isHome)
        updateRefreshIcon(false)
        getBinding()?.let { binding ->
            hideEmptyViews(binding)
        }

        webView?.setTitleBarShow(true)
        animateGuide(true, 0L)
        snifferButton?.setTitleBarShow(true)
        reload()
        if (isHome) { // 显示主页时，就是输入内容了
            getBinding()?.browserFragmentHomeSearchEt?.setText("")
        } else { // 显示web 的url 内容了
            getBinding()?.browserFragmentHomeSearchEt?.setText(webView?.url)
        }
        // A web client that is missing or not ready hides the sniffer button; a missing load state
        // counts as 0.
        setVisibility(getOrCreateWebClient()?.isReady() == true, getOrCreateWebClient()?.getLoadState() ?: 0)
        // 加载状态
        setProgress(webView?.progress ?: 0)


        if (!webHolder.hasInitTag()) {
            webHolder.markInitialized()
            webView?.let { webView ->
                webView.setOnScrollListener(object : GestureWebView.ScrollListener {
                    override fun onRelease() {
                        val binding = this@HomeFragment.getBinding()
                        val currentTranslationY = binding?.browserFragmentHomeToolbar?.translationY ?: 0f
                        // When the finger lifts, a toolbar more than half visible snaps open,
                        // otherwise it snaps shut: with a 168 px toolbar, −70 shows it and −100
                        // hides it.
                        if (currentTranslationY > -getDefaultSize().toFloat() / 2) {
                            animateGuide(showGuide = true)
                            snifferButton?.setTitleBarShow(true)
                            webView?.setTitleBarShow(true)
                        } else {
                            animateGuide(showGuide = false)
                            snifferButton?.setTitleBarShow(false)
                            webView?.setTitleBarShow(false)
                        }

                        getBinding()?.browserFragmentHomeSearchEt?.clearFocus()
                    }

                    override fun onScrollDistance(dy: Float) {
                        val binding = this@HomeFragment.getBinding()
                        val currentTranslationY = binding?.browserFragmentHomeToolbar?.translationY ?: 0f
                        // While the toolbar is within its range, it moves against the scroll and
                        // is clamped to [−height, 0]; the guideline moves by the same dy, clamped
                        // to [0, height]. With a 168 px toolbar at −20 and dy 30, the toolbar goes
                        // to −50 and a guideline at 148 to 118.
                        if (-getDefaultSize().toFloat() <= currentTranslationY && currentTranslationY <= 0) {
                            var offset = currentTranslationY - dy
                            if (offset < -getDefaultSize().toFloat()) { // 下滑
                                offset = -getDefaultSize().toFloat()
                            } else if (offset > 0) { // 上滑
                                offset = 0f
                            }
                            getBinding()?.browserFragmentHomeToolbar?.let {
                                it.translationY = offset
                            }

                            (getBinding()?.browserHomeGuideLine?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                                var step = (layoutParams.guideBegin - dy).toInt()
                                if (step > getDefaultSize()) {
                                    step = getDefaultSize()
                                } else if (step < 0) {
                                    step = 0
                                }
                                layoutParams.guideBegin = step
                                getBinding()?.browserHomeGuideLine?.layoutParams = layoutParams
                            }
                        }

                        // 输入内容也跟着消失
                        getBinding()?.browserFragmentHomeSearchEt?.let {
                            // Scrolling with an empty address box drops its focus and keyboard and
                            // refills it with the page address, except on the home address.
                            if (it.text.isNullOrEmpty()) {
                                KeyboardUtils.hideKeyboard(webView.context, it)
                                it.clearFocus()
                                webView?.url?.let { url ->
                                    if (url != AppDatabase.getDatabase().getHomeUrl()) {
                                        it.setText(url)
                                    }
                                }
                            }
                        }
                    }
                })

                webView.apply {
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        useWideViewPort = true
                        builtInZoomControls = true
                        setDisplayZoomControls(false)
                        setSupportZoom(true)
                        // With multiple windows allowed and scripts able to open windows, the
                        // page's window requests go to the chrome client.
                        setSupportMultipleWindows(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        loadWithOverviewMode = true
                        // The database adjusts the settings first; the user agent is then set to
                        // its stored string.
                        AppDatabase.getDatabase().syncUserAgent(this)
                        userAgentString = AppDatabase.getDatabase().getUserAgent()
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                    setDownloadListener(
                        BrowserDownloadListener(
                            requireActivity(),
                            Invokable { showDownloadPausedPrompt() }
                        )
                    )
                    webChromeClient = getOrCreateChromeClient() as WebChromeClient
                    webViewClient = getOrCreateWebClient() as WebViewClient
                    // Page scripts can call the web client's @JavascriptInterface methods under
                    // the name java_obj.
                    addJavascriptInterface(getOrCreateWebClient() as WebViewClient, "java_obj")
                    snifferButton?.setOnClickListener(this@HomeFragment)
                    // Registered so a long press reaches onCreateContextMenu and from there
                    // setupContextMenu.
                    registerForContextMenu(webView)
                }
            }

            // Only a tab not opened from another tab starts on the home address; a tab with a
            // parent is left for its own load.
            if (webHolder.parent == null) {
                loadUrl(AppDatabase.getDatabase().getHomeUrl(), false)
            }
        }

    }

    /**
     * Back closes the innermost layer first, in this order: edit mode, popup menu, assist input
     * bar (by hiding the keyboard), search history, page history, then a tab opened from another
     * tab. Only when none applies are the progress bar hidden and the parent asked; without a
     * binding the parent is asked straight away.
     */
    override fun onBackPressed(): Boolean {
        val currentBinding =
            getBinding() ?: return super.onBackPressed()
        if (linkAdapter != null && linkAdapter!!.selectMode == false) {
            currentBinding.ivClose.callOnClick()
            return true
        } else if (currentBinding.popupMenu.visibility == View.VISIBLE) {
            currentBinding.popupMenu.visibility = View.GONE
            return true
        } else if (currentBinding.assistInputBar.visibility == View.VISIBLE) {
            // Only the keyboard is hidden here; the layout listener then sees the frame change and
            // hides the assist bar.
            toggleKeyboard(currentBinding.assistInputBar, false)
            return true
        } else if (getBinding()?.historyView?.visibility == View.VISIBLE) {
            cancelSearchInput()
            return true
        } else if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        } else {
            findCurrentTab()?.let { webHolder: WebHolder ->
                if (webHolder.parent != null) {
                    goBack()
                    return true
                }
            }
        }
        setProgress(100)
        return super.onBackPressed()

    }

    /**
     * Replaces the address box's text with the keyword, cursor at the end, and opens the keyboard
     * for it.
     */
    fun setSearchKeyword(searchKey: String) {
        getBinding()?.browserFragmentHomeSearchEt?.let {
            it.setText("")
            insertSearchText(searchKey, 0)
            toggleKeyboard(it, true)
        }


    }

    fun updateSelectAllText(binding: Browser2FragmentHomeBinding, isAllSelected: Boolean) {

        if (isAllSelected) {
            binding.tvSelectAll.text = resources.getString(R.string.deselect_all)
        } else {
            binding.tvSelectAll.text = resources.getString(R.string.select_all)
        }
    }

    fun updateSelectedCount(binding: Browser2FragmentHomeBinding, count: Int) {
        // Also refreshes the edit and delete buttons, so a count change always updates their
        // state.
        binding.tvItemSelected.text = getString(R.string.filemgr_num_selected, count)
         updateActionState(binding)
         updateSelectionState(binding)
    }

    /**
     * Dispatches every button wired in setupLinkList and initWebView by view id; with no binding
     * the tap is ignored.
     */
    override fun onClick(v: View?) {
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
                // Only LinkItem2 entries of the selection reach linkIconLoader, which runs on the
                // IO dispatcher; an empty selection or no activity deletes nothing.
                linkAdapter?.getSelected()?.let { list ->
                    activity?.apply {
                        if (list.isNotEmpty()) {
                            BrowserEventReporterV2.reportShortcutDelete()
                            launch(Dispatchers.IO) {
                                linkIconLoader(list.filterIsInstance<LinkItem2>(), this@apply, this@HomeFragment, binding)
                            }
                        }
                    }
                }
            }
            R.id.add_bookmark -> {
                toggleKeyboard(this.binding?.browserFragmentHomeSearchEt)
                // A selected button means the page is bookmarked, so this tap removes it.
                addBookmark(this.binding?.addBookmark?.isSelected == true)
            }
            R.id.browser_fragment_home_action_exit -> {
                BrowserEventReporterV2.reportExitClick()
                loadUrl(AppDatabase.getInstance().getHomeUrl(), false)
                setLoading(true)
            }
            R.id.browser_fragment_home_engine_iv -> {
                showEngineSelector()
            }

            R.id.browser_fragment_home_back -> {
                BrowserEventReporterV2.reportBackwardClick()
                webView?.let {
                    if (it.canGoBack()) {
                        binding.browserFragmentHomeSearchEt.clearFocus()
                        it.goBack()
                    } else {
                        // With no page history, back from a page returns to the home address; on
                        // the home screen (grid visible) the tap does nothing.
                        if (binding.browserLinkRv.visibility == View.GONE) {
                            binding.browserFragmentHomeSearchEt.clearFocus()
                            loadUrl(AppDatabase.getInstance().getHomeUrl(), false)
                            setLoading(true)
                        }
                    }
                }
            }

            R.id.browser_fragment_home_forward -> {
                BrowserEventReporterV2.reportForwardClick()
                webView?.let {
                    if (it.canGoForward()) {
                        binding.browserFragmentHomeSearchEt.clearFocus()
                        it.goForward()
                    }
                }
            }

            R.id.browser_fragment_home_home -> {
                BrowserEventReporterV2.reportHomeClick()
                loadUrl(AppDatabase.getInstance().getHomeUrl(), false)
                setLoading(true)
            }

            R.id.browser_fragment_home_nav_screen -> {
                BrowserEventReporterV2.reportWindowsClick()
                binding.browserFragmentHomeSearchEt.clearFocus()
                hideKeyboard(context, binding.browserFragmentHomeSearchEt)
                // The navigation screen opens 180 ms after the keyboard is told to hide.
                launch {
                    delay(180)
                    browserController?.add2(NavScreenFragment.newInstance(), true)
                }
            }

            R.id.browser_fragment_home_menu -> {
                BrowserEventReporterV2.reportMenuClick()
                // The menu only opens here; the mask, the back key or a data change closes it.
                if (binding.popupMenu.visibility != View.VISIBLE) {
                    binding.popupMenu.visibility = View.VISIBLE
                    binding.menuMask.visibility = View.VISIBLE
                    // The shortcut entry is only offered for a visible, real page
                    if (
                        (webView?.visibility == View.VISIBLE) &&
                        !(webView?.url.isNullOrBlank()) &&
                        webView?.url != "about:blank"
                    ) {
                        binding.menuAddToShortcut.visibility = View.VISIBLE
                    } else {
                        binding.menuAddToShortcut.visibility = View.GONE
                    }
                }
            }

            R.id.browser_fragment_home_close -> {
                // The button's role follows lastPosition: 1 clears the box, 2 reloads. Offline
                // with the error view up, the reload only flashes the progress bar. Otherwise the
                // page address is loaded again as a search, or the WebView reloads when it has no
                // address; 0 does nothing.
                when(lastPosition){
                    1 -> {
                        binding.browserFragmentHomeSearchEt.text?.clear()
                    }
                    2 -> {
                        val url = if (NetUtil.hasNetWork(AppContext.getApp())) {
                            webView?.url
                        } else {
                            networkErrorView?.let {
                                if(it.visibility == View.VISIBLE){
                                    showNoNetwork()
                                    return
                                }
                            }
                            webView?.url
                        }
                        AppLog.debugFull("HomeFragment", "onClick: $url")
                        if (url != null) {
                            loadUrl(url, true)
                        } else {
                            webView?.reload()
                        }
                    }
                }
            }

            R.id.browser_fragment_home_sniffer -> {
                getOrCreateWebClient()?.also {
                    BrowserEventReporterV2.reportDownloadResourceClick(
                        webView?.url,
                        it.loadState
                    )
                    sniffVideoDialog.showSniffResult(it.adProvider, it.loadState,{
                        // Each chosen video becomes a download task (prepareDownload: the task, its
                        // length, the data-usage check, the start).
                        val ctx = requireContext()
                        // Each chosen entry is cast to DownloadVideo and prepared in turn inside
                        // one IO coroutine.
                        launch(Dispatchers.IO) { (it as List<*>).forEach { v -> prepareDownload(ctx, v as DownloadVideo) } }
                    },{ loadState, pos ->
                        // The download button flies to Downloads; at its end the selection is handed
                        // over (confirmDownload, which nothing else calls).
                        animateFabToTarget(loadState as Int, pos as Int) { sniffVideoDialog.confirmDownload() }
                    })
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every grid item so they pick up the new configuration's resources.
        linkAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.debugFull(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
        // Recomputed on every creation; since the field is shared, all instances see the latest
        // value.
        toolbarHeight = DimenUtils.dpToPxInt(56)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The framework's menu stays empty; setupContextMenu shows its own dialog for image hits.
        setupContextMenu()
    }

    override fun onDetach() {
        AppLog.debugFull(TAG, "onDetach: ")
        // Reports the tab count label's text ("0" with no view), releases the engine popup and
        // detaches the WebView's download listener before the fragment goes.
        BrowserEventReporterV2.reportFinishWindowCount(binding?.browserTvNavScreen?.text?.toString() ?: "0")
        searchHelper?.releaseBinding()
        webView?.setDownloadListener(null)
        super.onDetach()
    }

    override fun onPause() {
        AppLog.debugFull(TAG, "onPause: ")
        super.onPause()
        binding?.apply {
            (webView)?.onPause()
            // Hides the progress bar, since 100 clears and hides it.
            setProgress(100)

        }
    }

    override fun onResume() {
        AppLog.debugFull(TAG, "onResume: ")
        super.onResume()
        binding?.apply {
            (webView)?.onResume()
            webView?.url?.also {
                // The current page address is handed to openUrl each time the screen resumes.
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
        // Wires the data sources for this view's lifetime. New links refill the grid; each
        // emission with a succeeded seeding job reloads the links; task lists redraw the ring;
        // mutableTasks values are loaded as typed text; download action events go to
        // StatusObserver. Tabs are then restored, the tab count shown and the layout listener
        // added.
        linkViewModel.itemsLive.observe(this.viewLifecycleOwner) { linkList ->
            launch { linkListUpdate(this@HomeFragment, linkList) }
        }
        // LinkDataInitWork seeds the links once the browser database is created: the grid loads them when it ends.
        WorkManager.getInstance(view.context).getWorkInfosByTagLiveData(LinkDataInitWork::class.java.name)
            .observe(viewLifecycleOwner) { infos ->
                if (infos.any { it.state == WorkInfo.State.SUCCEEDED }) launch { linkViewModel.loadLinks(view.context) }
            }
        taskViewModel.tasks?.observe(this.viewLifecycleOwner) {
            launch { syncDownloadTasks(it as List<DownloadTask2>?) }
        }
        taskViewModel.mutableTasks.observe(this.viewLifecycleOwner) {
            // The value's toString is treated exactly like text typed into the address box.
            searchOrNavigate(it.toString())
        }
        SharedFlowBus.asLiveData(DownloadActionEvent::class.java).observe(this.viewLifecycleOwner) {
            // StatusObserver handles the event: actions 4 and 5 hide and show the download ring.
            StatusObserver(it as DownloadActionEvent, this)
        }
        (parentFragment as? Browser2Fragment)?.restoreTabs()
        setTabCount(0)
        // An empty click listener makes the history panel clickable, so taps on it do not fall
        // through to the grid or page beneath.
        binding?.historyView?.setOnClickListener {}
        observeLayout()

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        AppLog.debugFull(TAG, "onViewStateRestored: ")
    }

}

/**
 * Leaves edit mode after a shortcut edit; it only calls initViews.
 */
fun HomeFragment.Companion.updateBinding(fragment: HomeFragment, binding: Browser2FragmentHomeBinding) {
    fragment.initViews(binding)
}

/**
 * Rewrites the link row with the new title and address in a new coroutine; the entity passed in is
 * changed in place.
 */
fun HomeFragment.saveTab(link: LinkEntity2, title: String, url: String, context: Context) {
    launch {
        link.title = title
        link.url = url
        AppDatabase.getLinkStore(context).update(link)
    }
}

/**
 * Moves a shortcut to a new address. An address already stored ends with the already_exists toast.
 * Otherwise the entity takes the new title and address and is stored under its old address. A
 * missing or empty icon for the new address then triggers initLinkData, and the grid reloads. A
 * null entity stops right after the duplicate check.
 */
fun HomeFragment.loadLink(link: LinkEntity2?, context: Context, pageUrl: String, pageTitle: String) {
    launch {
        val tmpUrl = link?.url
        val tmpLink = AppDatabase.getLinkStore(context)
            .fetchByKey(pageUrl)
        if (tmpLink != null) {
            withContext(Dispatchers.Main) {
                showToast(R.string.already_exists)
            }
            return@launch
        }

        link?.title = pageTitle
        link?.url = pageUrl
        tmpUrl ?: return@launch

        // Stored under the old address, so the existing row is replaced rather than a second row
        // added.
        AppDatabase.getLinkStore(context).putByKey(tmpUrl, link)

        val key = UrlUtils2.key(pageUrl)
        val targetLink = AppDatabase.getIconStore(context)
            .fetchByKey(key)
        when {
            targetLink == null -> {
                initLinkData(pageUrl)
            }

            targetLink.icon?.isNotEmpty() == true -> {

            }

            else -> {
                initLinkData(pageUrl)
            }
        }

        linkViewModel.loadLinks(context)
    }
}

/**
 * The metered-network check for prepared tasks, matching the one in startDownload. Without
 * DownloadSettings the network counts as restricted, so a type-1 network always asks first. The
 * confirmation is shown on the main thread; otherwise download starts the task directly.
 */
suspend fun HomeFragment.downloadCheck(context: Context, fragment: HomeFragment, length: Long, task: DownloadTask2) {
    val downloadManager = DownloadSettings.requireInstance()
    val mobileNetworkAvailable = downloadManager?.isNetworkUnrestricted() ?: false
    AppLog.debugFull("HomeFragment", "download: mobileNetworkAvailable:" + mobileNetworkAvailable)
    val networkType = NetworkTypes.getNetworkType(context)
    if (networkType == 1 && !mobileNetworkAvailable) {
        val msg = fragment.getString(
            R.string.data_usage_detail, MediaFileUtils.formatFileSize(context, length)
        )
        withContext(Dispatchers.Main) {
            fragment.showDownloadWarning(fragment.lifecycleScope, fragment, context, msg, task, mobileNetworkAvailable)
        }
    } else {
        fragment.download(task, mobileNetworkAvailable)
    }
}

/**
 * Submits the address box from the keyboard. Any of the five IME actions, or a hardware Enter
 * key-down, counts as a submit; a key-up returns false. Each submit hides the keyboard, clears the
 * focus and consumes the event.
 */
class SearchEditorActionListener(
    private val editText: EditText,
    private val fragment: HomeFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO
            || actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_NEXT
            || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        ) {
            hideKeyboard(editText.context, v)
            // Null text counts as blank: the box is emptied and only the navigation buttons are
            // refreshed.
            if (editText.text?.isBlank() != false) {
                fragment.binding?.browserFragmentHomeSearchEt?.text?.clear()
                fragment.reload()
            } else {
                // Offline with the error view already up, a submit retries the current page
                // instead of searching.
                if (!NetUtil.hasNetWork(AppContext.getInstance().getContext()) &&
                    fragment.networkErrorView?.isVisible == true) {
                    fragment.reload()
                    fragment.reloadOrRetry()
                } else {
                    val searchWords = editText.text.toString()
                    BrowserEventReporterV2.reportSearch()
                    fragment.searchOrNavigate(searchWords)
                    // The typed words are recorded on the IO dispatcher after the load has been
                    // started.
                    fragment.launch {
                        withContext(Dispatchers.IO) {
                            AppDatabase.getResultHandler(editText.context)
                                .handleWithOther(SearchKeyEntity2(searchWords))
                        }
                    }
                }
            }
            fragment.binding?.browserFragmentHomeSearchEt?.clearFocus()
            return true
        }
        return false
    }
}
