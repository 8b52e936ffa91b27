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
import com.renrafen.velrevel.browser.search.SearchHelper
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment
import com.renrafen.velrevel.browser.ui.bookmarks.BookmarkFragment
import com.renrafen.velrevel.browser.ui.dialog.DownloadGuideFirstDialog
import com.renrafen.velrevel.browser.ui.dialog.SniffVideoDialog
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment
import com.renrafen.velrevel.browser.ui.history.WebHistoryFragment
import com.renrafen.velrevel.browser.ui.link.LinkAdapter
import com.renrafen.velrevel.browser.ui.link.LinkItemDecoration
import com.renrafen.velrevel.browser.ui.navscreen.NavScreenFragment
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import com.renrafen.velrevel.browser.work.LinkDataInitWork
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
import galbetor.Checkable2
import galbetor.ConfigHolder
import galbetor.ContextStateUtil
import galbetor.CoroutineDispatchers
import galbetor.CoroutineJob3
import galbetor.DatabaseProvider
import galbetor.DeviceUtils
import galbetor.DimenUtils
import galbetor.Dimens
import galbetor.DownloadActionEvent
import galbetor.DownloadInfoStore
import galbetor.DownloadPreferences
import galbetor.DownloadRecorder
import galbetor.DownloadSettings
import galbetor.DownloadTask
import galbetor.DownloadTask2
import galbetor.DownloadVideo
import galbetor.FaviconHelper
import galbetor.HttpProbe
import galbetor.IconEntity
import galbetor.ImageEncoder
import galbetor.Invokable
import galbetor.KeyboardUtils
import galbetor.LinkEntity
import galbetor.LinkEntity2
import galbetor.LinkItem2
import galbetor.LockUtils
import galbetor.LogUtil
import galbetor.Logger2
import galbetor.MediaFileUtils
import galbetor.Mutex
import galbetor.NetworkTypes
import galbetor.ProgressListener
import galbetor.SearchKeyEntity2
import galbetor.SharedFlowBus
import galbetor.StorageUtils
import galbetor.StringUtils2
import galbetor.UrlUtils
import galbetor.UrlUtils2
import galbetor.WebHolder
import galbetor.awaitTimeMillis
import galbetor.az
import galbetor.debugFull
import galbetor.delay
import galbetor.dpToPx
import galbetor.dpToPxInt
import galbetor.getStatusBarHeight
import galbetor.hideKeyboard
import galbetor.isRtlLayout
import galbetor.showToast
import java.net.URLDecoder
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener, ProgressListener {

    companion object {

    /**
     * This is computed once, when the class loads.
     */
    private var barHeight = DimenUtils.dpToPxInt(56)
    fun newInstance(): HomeFragment {
      return HomeFragment()
    }
    fun getBarHeight(): Int {
      return barHeight
    }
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

        // This is computed once in pixels, and the companion and animations share it.
        private var toolbarHeight = dpToPxInt(56)
        fun getDefaultSize() = toolbarHeight
        val defaultSize: Int
            get() = getToolbarHeight()
        private const val TAG = "HomeFragment"
    }

    private suspend fun addLinkToShortcut(host: String, url: String, newTitle: String?, oldLink: LinkEntity, iconUrl: String) {
        // Every DAO call needs a context, so a detached fragment does nothing.
        val contextFetched = context ?: return
        val existingLink = AppDatabase.linkDao(contextFetched).get(host)
        if (host == url) {
            // An unchanged url with a new title overwrites the stored link; a null title falls
            // back to one derived from the url.
            if (newTitle != oldLink.title) {
                AppDatabase.linkDao(contextFetched).insert(LinkEntity(url, newTitle ?: UrlUtils2.titleOf(url)))
                sharedViewModel.loadLinks(contextFetched)
                withContext(Dispatchers.Main) {
                    setToolbarOffset(R.string.added_to_shortcut)
                }
            } else if (existingLink != null) {
                setToolbarOffset(R.string.already_exists)
            } else {
                val meta = FaviconHelper.fetchUrlMeta(url)
                // The icon is keyed by the host of iconUrl, not of url.
                AppDatabase.iconDao(contextFetched).insert(IconEntity(UrlUtils2.hostKey(iconUrl), meta.icon))
                AppDatabase.linkDao(contextFetched).insert(LinkEntity(url, newTitle))
                sharedViewModel.loadLinks(contextFetched)
                withContext(Dispatchers.Main) {
                    setToolbarOffset(R.string.added_to_shortcut)
                }
            }
            return
        }
        // The url was changed: it is added as a new link unless it is already stored
        if (AppDatabase.linkDao(contextFetched).get(url) != null) {
            setToolbarOffset(R.string.already_exists)
            return
        }
        val meta = FaviconHelper.fetchUrlMeta(url)
        AppDatabase.iconDao(contextFetched).insert(IconEntity(UrlUtils2.hostKey(iconUrl), meta.icon))
        AppDatabase.linkDao(contextFetched).insert(LinkEntity(url, newTitle ?: UrlUtils2.titleOf(url)))
        sharedViewModel.loadLinks(contextFetched)
        withContext(Dispatchers.Main) {
            setToolbarOffset(R.string.added_to_shortcut)
        }
    }

    private suspend fun fetchLinkTitle(url: String) {
        val meta = FaviconHelper.fetchUrlMeta(url, 5000)
        // The fetch may wait a while; stop if the activity has gone, since requireContext below
        // throws once the fragment has no context.
        if (!ContextStateUtil.isActivityAlive(activity)) return
        val icon = meta.icon
        // Without an icon nothing is written, so a fetched title is discarded as well.
        if (icon.isNullOrEmpty()) return
        val host = UrlUtils2.hostKey(url)
        AppDatabase.iconDao(requireContext()).update(IconEntity(host, icon))
        val link = AppDatabase.linkDao(requireContext()).get(url)
        if (link != null) {
            link.title = meta.title
            AppDatabase.linkDao(requireContext()).update(link)
        }
        sharedViewModel.loadLinks(requireContext())
    }



    /**
     * Returns the download animation view to its resting state once the animation ends: scale 1,
     * position 0, hidden. Each step is skipped while getBinding() is null.
     */
    private class ScaleResetListener(private val invokable: Invokable, private val fragment: HomeFragment) :
        Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            invokable.invoke()
            fragment.getBinding()?.downloadAnim?.scaleX = 1.0F
            fragment.getBinding()?.downloadAnim?.scaleY = 1.0F
            fragment.getBinding()?.downloadAnim?.x = 0F
            fragment.getBinding()?.downloadAnim?.y = 0F
            fragment.getBinding()?.downloadAnim?.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) = Unit
        override fun onAnimationStart(animator: Animator) = Unit
        override fun onAnimationRepeat(animator: Animator) = Unit
    }

    private suspend fun HomeFragment.startDownload(
        scope: CoroutineScope,
        url: String,
        context: Context,
        fragment: HomeFragment
    ) {
        // When getMimeType gives null, the name is the current time in milliseconds plus an
        // extension taken from the HEAD response's content type, or "png" if none maps, as in
        // "<millis>.png".
        var finalName: String = UrlUtils2.getMimeType(url) ?: run {
            val extension =
                StringUtils2.extensionFor(DownloadInfoStore.fetchHeadInfo(url)?.getContentType())
                    ?: "png"
            System.currentTimeMillis().toString() + '.' + extension
        }
        val task = DownloadTask2.createTask(
            url,
            StorageUtils.getDownloadDirectory().absolutePath,
            finalName,
            11,
            7,
            0,
        )
        // A failed length probe does not stop the download: the task gets -1 as its total and
        // still proceeds.
        val total = try {
            HttpProbe.getContentLength(url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        task.setTotal(total)
        scope.launch {
            // True only when a current manager exists and reports an unrestricted network. With no
            // manager this is false, so a type 1 network always asks first.
            val isMobile = kotlin.run {
                val networkManager = DownloadSettings.requireInstance()
                networkManager != null && networkManager.isNetworkUnrestricted()
            }
            AppLog.debugFull("HomeFragment", "download: mobileNetworkAvailable:$isMobile")
            // Ask for confirmation before downloading over a metered connection
            if (NetworkTypes.getType(context) == 1 && !isMobile) {
                val message =
                    fragment.getString(R.string.data_usage_detail,
                        MediaFileUtils.formatFileSize(context, total))
                // The dialog is shown on the main thread. This coroutine's scope is passed on so
                // the user's choice is handled in it.
                withContext(Dispatchers.Main) {
                    showDownloadWarning(
                        this,
                        fragment,
                        context,
                        message,
                        task,
                        isMobile
                    )
                }
            } else {
                fragment.loadDownloadTask(task, isMobile)
            }
        }
    }

    private fun showDownloadWarning(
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
            // Runs on the IO dispatcher. The answer is always reported, then either loads the task
            // or resets navigation.
            scope.launch(Dispatchers.IO) {
                reportAndLoad(fragment, it, task, isMobile)
            }
        }.show()
    }

    private suspend fun reportAndLoad(fragment: HomeFragment, it: Boolean, task: DownloadTask2, isMobile: Boolean) {
        BrowserEventReporterV2.reportDownloadDataWarning(it)
        if (it) {
            fragment.loadDownloadTask(task, isMobile)
        } else {
            fragment.resetNavigation()
        }
    }

  private var searchHelper: SearchHelper? = null

  private var linkAdapter: LinkAdapter? = null

  private var linkItemDecoration: LinkItemDecoration? = null

  private var pendingIcon: Pair<*, *>? = null

  private var linearLayout: LinearLayout? = null

  private var keyboardHeight = 0

  private var lastPosition = 0

  private var dialog: BrowserAddShortcutDialog? = null

  private val linkViewModel: LinkViewModel by activityViewModels()

  private val taskViewModel: TaskViewModel by activityViewModels()

  private val lock: az = LockUtils.createMutex()

  private var selectedId: Long = -1L

  private val sniffVideoDialog: SniffVideoDialog by lazy { SniffVideoDialog(requireContext()) }

  private var firstLoad = AtomicBoolean(true)

  private fun addBookmark(isRemove: Boolean) {
    val context = this.context ?: return
    val url = getWebView()?.url ?: return
    // If the WebView has no title, one is derived from the URL.
    var title = getWebView()?.title ?: UrlUtils2.titleOf(url)
    val entity = BookmarkEntity(url, title)
    launch(Dispatchers.IO) {
      if (isRemove) {
        getManager().delete(url)
      } else {
        getManager().put(entity)
      }
      activity?.runOnUiThread {
        // The icon shows the new state: filled after an add, cleared after a remove.
        updateBookmarkIcon(!isRemove)
        Toast.makeText(context, getString(if (isRemove) R.string.browser2_run_remove_from_favorites_success else R.string.browser2_run_add_to_favorites_success), Toast.LENGTH_SHORT).show()
      }
    }
  }

  private fun showSniffDialog() {
    // A second tap while the dialog is showing does nothing.
    val shown = dialog?.isShowing ?: false
    if (shown) return
    val context = this.context ?: return
    dialog = BrowserAddShortcutDialog(context) { image ->
      startSniffDownload(context, image as String?)
    }
    dialog?.show()
  }

  private fun startSniffDownload(context: Context, urlString: String?) {
    if (urlString == null) return
    // This is reported before the lookup, even when no resource is found later.
    DownloadRecorder.reportShortcutAdd(true)
    launch {
      // URLDecoder throws IllegalArgumentException on malformed % escapes.
      val url = URLDecoder.decode(urlString, "UTF-8")
      var resourceList = linkViewModel.getResource(url, null)
      // If nothing is stored for this URL and it is valid, a link is inserted and the lookup runs
      // again.
      if (resourceList.isNullOrEmpty() && isUrlValid(url)) {
        val entity = LinkEntity(
          url = url,
          title = null,
          favicon = null,
          content_type = if (isNext(url)) Command.TYPE_HTML else Command.TYPE_VIDEO
        )
        linkViewModel.insert(entity)
        resourceList = linkViewModel.getResource(url, null)
      }
      if (resourceList.isNullOrEmpty()) {
        return@launch
      }
      // With several resources the user picks one in a dialog, and with one it downloads directly.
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
        // Only content_type 2 to 12 inclusive counts as media. Returning here also skips the
        // shortcut guide below.
        if (video.content_type !in 2..12) {
          toast(R.string.bt_download_not_media)
          return@launch
        }
        // When the privacy hint is shown, it replaces the download.
        if (!determineWhetherToHintPrivacySave(this@HomeFragment)) {
          val downloadVideo = resourceList[0]
          checkPermissionThenRun(1, downloadVideo.getAppContentType()) {
            prepareDownload(context, downloadVideo, it)
          }
        }
      }
      activity?.runOnUiThread {
        if (DownloadPreferences.canShowAddShortCutGuide()) {
          moveToState()
        }
      }
    }
  }

  private fun animateFabToTarget(isDownload: Int, snackbarBottomMargin: Int, onEnd: Invokable?) {
    animateGuide(true, 0L)
    getSnifferButton()?.titleBarShow = true
    getWebView()?.titleBarShow = true
    getBinding()?.searchEditText?.clearFocus()
    val webView = getWebView() ?: return
    val fabSize = DimenUtils.dpToPxInt(50) // 按钮固定大小
    val screenWidth = resources.displayMetrics.widthPixels.toFloat()
    // The status bar height is added, plus the navigation bar height when one is present.
    var screenHeight = resources.displayMetrics.heightPixels.toFloat() + getStatusBarHeight()
    context?.let { ctx ->
      if (DeviceUtils.hasNavBar(ctx)){
        screenHeight += DeviceUtils.navBarHeight(ctx)
      }
    }
    getBinding()?.downloadAnim?.visibility = View.VISIBLE
    when (isDownload) {
      2 -> {
        getBinding()?.downloadAnim?.backgroundTintList =
          ContextCompat.getColorStateList(requireContext(), R.color.c_1D77FF)
        getBinding()?.downloadAnim?.setImageResource(R.drawable.browser2_ic_download_file)
      }

      11 -> {
        getBinding()?.downloadAnim?.backgroundTintList =
          ContextCompat.getColorStateList(requireContext(), R.color.c_FB529A)
        getBinding()?.downloadAnim?.setImageResource(R.drawable.browser2_ic_download_pic)
      }

      12 -> {
        getBinding()?.downloadAnim?.backgroundTintList =
          ContextCompat.getColorStateList(requireContext(), R.color.c_8B51E6)
        getBinding()?.downloadAnim?.setImageResource(R.drawable.browser2_ic_download_video)
        // The start point moves to the horizontal centre above the snackbar. For example, width
        // 1080 and fabSize 150 give downX 465.
        if (snackbarBottomMargin > 0) {
          webView.downX = (screenWidth / 2) - (fabSize / 2)
          webView.downY = screenHeight - snackbarBottomMargin
        }
      }
      else -> Unit
    }
    getBinding()?.downloadAnim?.x = webView.downX
    getBinding()?.downloadAnim?.y = webView.downY
    val scaleX = ObjectAnimator.ofFloat(getBinding()?.downloadAnim, "scaleX", 1.0f, 0.3f)
    val scaleY = ObjectAnimator.ofFloat(getBinding()?.downloadAnim, "scaleY", 1.0f, 0.3f)
    val targetLoc = IntArray(2)
    getBinding()?.circleProgressBar?.getLocationOnScreen(targetLoc)
    // The end point is fabSize above and half of fabSize left of the progress bar's screen
    // position, offset by 7dp.
    val targetY = targetLoc[1] - fabSize + DimenUtils.dpToPx(7.0f)
    val targetX = targetLoc[0] - fabSize / 2 + DimenUtils.dpToPx(7.0f) // 终点X
    val controlY = targetY + (targetY - webView.downY)
    // The arc's bounding oval is centred at (downX, targetY), so its top point is the start and
    // its side point is the target. For example, downX=100, downY=400, targetX=500, targetY=1000
    // gives the oval (-300, 400, 500, 1600), running from (100, 400) to (500, 1000).
    var endX = if (webView.downX < targetX) targetX else webView.downX + (webView.downX - targetX)
    var ctrlX = if (webView.downX < targetX) webView.downX - (targetX - webView.downX) else targetX
    if (isRtlLayout()){
      // In RTL layout, both arc bounds shift left by screenWidth - fabSize. The straight-line
      // fallback below applies the same shift.
      endX -= screenWidth - fabSize
      ctrlX -= screenWidth - fabSize
    }
    val path = Path().apply {
      // Both branches start at -90°, the oval's top, which is the start point. The sign of the
      // sweep picks whether the path curves right or left.
      val first = if (webView.downX < targetX) -90.0f else -90.0f
      val sweep = if (webView.downX < targetX) 90.0f else -90.0f
      addArc(
        ctrlX,
        webView.downY,
        endX,
        controlY,
        first,
        sweep
      )
      // If the arc adds nothing to the path, a straight line from start to target is used instead.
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
    // The two property names take the path's x and y as translationX and translationY together.
    val positionAnimator = ObjectAnimator.ofFloat(
      getBinding()?.downloadAnim,
      "translationX",
      "translationY",
      path
    )
    AnimatorSet().apply {
      playTogether(scaleX, scaleY, positionAnimator)
      duration = 600
      interpolator = DecelerateInterpolator()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        // Android also calls onAnimationEnd after a cancel, so onEnd runs in that case too.
        override fun onAnimationEnd(animation: Animator) {
          onEnd?.run()
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit

      })
      start()
    }
  }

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

    private fun insertSearchText(text: String, position: Int) {
        binding?.searchEditText?.let { edit ->
            val editable = edit.text
            // position must lie within 0..length, or the insert throws.
            editable?.insert(position, text)
            // Writing the edited text back keeps the view's cursor and selection state.
            edit.setTextKeepState(editable)
        }
    }

    private fun showDownloadResult(status: Boolean) {
        // No result snackbar is shown while the download manager is already open.
        if (browserController?.findFragmentByClass(DownloadMgrFragment::class.java) != null) {
            return
        }
        val browserDelegate = browserController
        // The snackbar is also skipped when the controller reports it cannot go back.
        if (browserDelegate != null && browserDelegate.canGoBack().not()) {
            return
        }
        val message = if (status) R.string.browser_download_complete
        else R.string.browser_download_fail
        showSnackbar(message, R.string.view) {
            binding?.circleProgressBar?.hide {
                // The progress tag is cleared only after the hide completes.
                contentView?.setTag(R.id.tag_progress_visibility, null)
            }
            browserController?.add2(DownloadMgrFragment.newInstance(), true)
        }
    }

    private fun createShakeAnimation(shakeCount: Int): Animation {
        val shake = TranslateAnimation(
            0f,
            0f,
            0f,
            dpToPx(-2F)
        )
        // CycleInterpolator repeats the 0 to -2dp vertical move shakeCount times within 2000ms,
        // swinging to both sides of the start. A count of 4 gives 500ms per cycle.
        val interpolator = CycleInterpolator(shakeCount.toFloat())
        shake.duration = 2000
        shake.interpolator = interpolator
        return shake
    }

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
                // Hiding needs the view's window token; a null view does nothing.
                mInputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    // Slides the toolbar in or out and keeps the guideline below it in step.
    private fun animateGuide(showGuide: Boolean, duration: Long = 200L) {
        // The animation starts from the toolbar's current offset, so reversing mid-slide continues
        // smoothly instead of jumping.
        val target = binding?.toolbar?.translationY ?: 0F
        val value = if (showGuide) {
            ValueAnimator.ofFloat(target, 0F)
        } else {
            ValueAnimator.ofFloat(target, -toolbarHeight.toFloat())
        }
        value.duration = duration
        value.addUpdateListener {
            val translation = it.animatedValue
            // animatedValue is untyped, so non-Float values are ignored.
            if (translation is Float) {
                binding?.toolbar?.translationY = translation
                val guide: View? = binding?.guideline
                (guide?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // The guideline trails the toolbar's bottom edge, so it begins at
                    // toolbarHeight plus the (negative) translation. With a 168px toolbar, a
                    // translation of -168 puts it at 0. The params are assigned back so the layout
                    // is redone.
                    it.guideBegin = (toolbarHeight + translation).toInt()
                    binding?.guideline?.layoutParams = it
                }
            }
        }
        value.start()
    }

    private fun showEngineSelector() {
        searchHelper?.let { helper ->
            binding?.toolbar?.let { toolbar ->
                toolbar.post {
                    // The vertical offset is 90% of the toolbar height, negated. A 168px toolbar
                    // gives -151.
                    helper.show(toolbar, dpToPxInt(16), -(toolbar.height * 0.9).toInt())
                }
            }
        }
    }

    private fun launchDelayed(interval: Int) {
        launchCoroutine {
            delay(interval.toLong())
        }
    }

    private fun showSnackbar(message: Int, actionId: Int, action: () -> Unit) {
        binding?.snackBarPlaceholder?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
            snackbar.setAction(actionId) { action() }
            snackbar.setAnchorView(it)
            try {
                val bar = snackbar.view as (Snackbar.SnackbarLayout)
                bar.setBackgroundResource(R.drawable.browser2_shape_snack_bar_bg)
                bar.setPadding(0, dpToPxInt(8), 0, dpToPxInt(8))
                (bar.layoutParams as FrameLayout.LayoutParams).apply {
                    // The bar is 8dp short of the screen on each side. On a 1080px screen at
                    // density 3, the width is 1080 - 48 = 1032px.
                    width = resources.displayMetrics.widthPixels - dpToPxInt(8) * 2
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

                    bar.layoutParams = this
                }

                val text = bar.findViewById<TextView>(
                    com.google.android.material.R.id.snackbar_text
                )
                val action = bar.findViewById<Button>(
                    com.google.android.material.R.id.snackbar_action
                )
                (text.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = dpToPxInt(12)
                    text.layoutParams = this
                }
                (action.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = dpToPxInt(12)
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
                // The snackbar is shown even if a cast or lookup in the styling above throws,
                // though it may then be only partly styled.
                snackbar.show()
            }
        }
    }

    private val mutex = Mutex()

    private fun openUrl(s: String?) {
        // With no context attached, the call does nothing.
        val ctx = context ?: return
        launchOnLifecycle {
            EditTextLauncher(ctx, s, this@HomeFragment)
        }
    }

    private fun updateRefreshIcon(flag: Boolean) {
        val binding = getBinding() ?: return

        var closeIcon = R.drawable.browser2_ic_close
        // True shows the close icon and engine group (lastPosition 1); false shows refresh
        // (lastPosition 2).
        if (flag) {
            lastPosition = 1
            binding.engineGroup.setVisibility(View.VISIBLE)
            if (binding.toolbarFaviconImage != null) {
                binding.toolbarFaviconImage.setVisibility(View.GONE)
            }
        } else {
            lastPosition = 2
            closeIcon = R.drawable.browser2_ic_refresh
            binding.engineGroup.setVisibility(View.GONE)
            // The favicon stays hidden while the link list is visible.
            if (binding.linkRecyclerView != null && binding.linkRecyclerView.getVisibility() == View.VISIBLE) {
                if (binding.toolbarFaviconImage != null) {
                    binding.toolbarFaviconImage.setVisibility(View.GONE)
                }
            } else if (binding.toolbarFaviconImage != null) {
                binding.toolbarFaviconImage.setVisibility(View.VISIBLE)
            }

            // A favicon is applied only if it was recorded for the page the WebView shows now, so
            // an icon for an earlier page is dropped. A null bitmap falls back to the default
            // browser icon.
            val pending = pendingIcon
            if (pending != null) {
                val pendingUrl = pending.first
                if (pendingUrl != null) {
                    val currentUrl = getWebView()?.getUrl()
                    if (pendingUrl == currentUrl) {
                        val favicon = pending.second
                        if (favicon == null) {
                            binding.toolbarFaviconImage?.setImageResource(R.drawable.browser2_ic_browser)
                        } else {
                            binding.toolbarFaviconImage?.setImageBitmap(favicon)
                        }
                        binding.searchEditText.setText(pendingUrl)
                    }
                }
            }
        }
        binding.close.setImageResource(closeIcon)
    }

    private fun showNoNetwork() {
        // The bar drops to 0 and fills to 100 after 500 ms.
        setProgress(0)
        launchOnLifecycle {
            delay(500L)
            setProgress(100)
        }
    }

    private fun showDownloadPausedPrompt() {
        // No prompt while the download manager is already open, or when the controller reports it
        // cannot go back.
        if (getBrowserController()?.findFragmentByClass(DownloadMgrFragment::class.java) != null) {
            return
        }
        if (getBrowserController()?.canGoBack() == false) {
            return
        }
        showSnackbar(R.string.download_paused, R.string.view) {
            getBinding()?.circleProgressBar?.runAfterDelay {
                getBinding()?.root?.setTag(null)
            }
            getBrowserController()?.showFragment(DownloadMgrFragment.newInstance(), true)
        }
    }

    private fun showAddShortcutDialog() {
        // The menu mask is clicked first, so the menu closes before the dialog opens.
        getBinding()?.menuMask?.callOnClick()
        val webView = getWebView() ?: return
        val url = webView.url ?: return
        val title: String
        val webTitle = getWebView()?.title
        // Without a page title, a title is made from the URL.
        title = if (webTitle != null) webTitle else UrlUtils.getTitle(url)

        val entity = LinkEntity2(url, title)
        val ctx = requireActivity()
        Browser2InputDialog(ctx, R.string.edit_shortcut, entity) { newUrl, newTitle ->
            onShortcutEdited(this@HomeFragment, url, entity, newUrl, newTitle)
        }.show()
    }

    private fun updateBookmarkIcon(bookmarked: Boolean) {
        LogUtil.d("HomeFragment", "updateBookmarkIcon: $bookmarked")
        val binding = getBinding() ?: return
        binding.addBookmark?.setSelected(bookmarked)
    }

    private suspend fun syncDownloadTasks(tasks: List<DownloadTask2>?) {
        // The mutex keeps overlapping calls from interleaving their UI updates, and the finally
        // block releases it even when a step throws or the coroutine is cancelled. A null list
        // changes nothing on screen.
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
                    // The last task with status 1 or 2 drives the ring; when none has either
                    // status, the last remaining task is shown instead.
                    var target = filtered.findLast { it.status == 1 || it.status == 2 }
                    if (target == null) {
                        target = filtered.last()
                    }
                    withContext(Dispatchers.Main) {
                        val task = target ?: return@withContext
                        setProgress(task.progress)
                        // Below 100 the cancel drawable shows and the root view's tag holds this
                        // task; at 100 or above, the tag is cleared.
                        val cancelIcon = task.progress < 100
                        val binding = getBinding() ?: return@withContext
                        val progressBar = binding.circleProgressBar
                        // Counts only status 1 against all tasks that are not finished, e.g. 2 of
                        // 5.
                        val runningCount = filtered.count { it.status == 1 }
                        val totalCount = filtered.size
                        progressBar.setProgress(task.progress)
                        progressBar.setCounts(runningCount, totalCount)
                        progressBar.setRightDrawable(
                            if (cancelIcon) R.drawable.bg_download_menu_cancel
                            else R.drawable.bg_download_menu
                        )
                        binding.root.setTag(if (cancelIcon) task else null)
                        progressBar.setVisibility(View.VISIBLE)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        setProgress(100)
                        val binding = getBinding() ?: return@withContext
                        val progressBar = binding.circleProgressBar
                        progressBar.setRightDrawable(R.drawable.bg_download_menu)
                        progressBar.setCounts(0, 0)
                        binding.root.setTag(null)
                        // With no tasks left, the state is reset at once but the ring is hidden
                        // 200 ms later, not immediately.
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

    private fun reportShortcutClick(url: String) {
        // Matches the whole URL string exactly, so a trailing slash or other path maps to -1.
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

    private fun observeLayout() {
        this@HomeFragment.binding?.let { binding ->
            binding.root.viewTreeObserver?.addOnGlobalLayoutListener {
                // This runs on every global layout pass, not only on keyboard changes.
                onKeyboardVisibilityChanged(binding.root, this)
            }
        }
    }

    private suspend fun download(task: DownloadTask, silent: Boolean) {
        // The last argument is the inverse of silent.
        DownloadRecorder.reportDownloadTypeClick(
            task.mimeType,
            task.total,
            silent.not()
        )
        Logger2.debug("HomeFragment", "download: ")
        task.status = 1
        withContext(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                checkDownloadState(this@HomeFragment, task)
            }
        }
    }

    private fun syncPageInfo(
        fragment: HomeFragment,
        binding: Browser2FragmentHomeBinding,
        eq: LinkEntity?,
        title: String?,
        url: String?
    ) {
        DownloadRecorder.reportShortcutEdit(url != null)
        // A blank title or URL only resets the views and touches no stored link.
        if (title.isNullOrBlank() || url.isNullOrBlank()) {
            fragment.initViews(binding)
            return
        }
        // Without a context the fragment is detached, so nothing further runs.
        val mContext = fragment.context ?: return
        // If there is no eq, its URL is null and never equals the non-blank url, so a new link is
        // loaded. If only the title differs, only the title is updated. If both match, only the
        // binding refresh below runs.
        if (eq?.url != url) {
            fragment.launchScoped(Dispatchers.IO) {
                loadLink(eq, mContext, url, title, fragment)
            }
        } else if (eq.title != title) {
            fragment.launchScoped(Dispatchers.IO) {
                updateTitle(eq, title, url, mContext, fragment)
            }
        }
        fragment.launchScoped(Dispatchers.Main) {
            updateBinding(fragment, binding)
        }
    }

    private fun madeItemClick(
        fragment: HomeFragment,
        binding: Checkable2,
        position: Int
    ) {
        onItemClicked(fragment, binding, position)
    }

    override fun showBitmap(bitmap: Bitmap?) {
        launchScoped {
            val binding = this@HomeFragment.binding ?: return@launchScoped
            val imageView = binding.toolbarFaviconImage ?: return@launchScoped
            imageView.setImageBitmap(bitmap);
            // The home page's favicon is shown but never kept as pendingPair.
            if (webView?.url != AppDatabase.instance.homeUrl) {
                pendingPair = Pair(webView?.url, bitmap)
            }
        }
    }

    override fun onDismiss() {
        launchScoped {
            snifferButton?.callOnClick()
        }
    }

    /**
     * Returns null when the parent is not a Browser2Fragment.
     */
    final override suspend fun handleEvent(): WebHolder? {
        return (parentFragment as? Browser2Fragment)?.run {
            trimTabHistory(tab = this@HomeFragment.findCurrentTab())
        }
    }

    override fun onError(errorCode: Int, description: String?, failingUrl: String) {
        Logger2.error("HomeFragment", "showError:$errorCode, $description, $failingUrl")
        // Errors for any other URL than the current page leave the page as it is.
        if (failingUrl == webView?.url) {
            networkErrorView?.visibility = View.VISIBLE
            networkErrorView?.refreshAction = {
                reloadOrRetry(this@HomeFragment)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // A missing tab is not treated as blank here, so it goes to onPageSwitched.
        if (isLoading && findCurrentTab()?.isBlank() == true) {
            browserController?.onPageReset()
        } else {
            browserController?.onPageSwitched()
        }
        if (isLoading) {
            // In desktop mode the bottom bar and exit button hide while loading and come back when
            // loading ends.
            if (browserController?.isDesktopMode() == true) {
                binding?.let { binding: Browser2FragmentHomeBinding ->
                    binding.bottomBar?.visibility = View.GONE
                    binding.actionExit?.visibility = View.GONE
                }
            }
            binding?.addBookmark?.visibility = View.GONE
            binding?.toolbarFaviconImage?.visibility = View.GONE
            // A missing tab counts as blank here (`!= false`), so the link list shows and the web
            // wrapper hides.
            if (findCurrentTab()?.isBlank() != false) {
                binding?.linkRecyclerView?.visibility = View.VISIBLE
                binding?.webWrapper?.visibility = View.GONE
            } else {
                binding?.linkRecyclerView?.visibility = View.GONE
                binding?.webWrapper?.visibility = View.VISIBLE
                webView?.visibility = View.GONE
            }
            setViewMarginEnd(Dimens.dpToPxInt(16))
        } else {
            if (browserController?.isDesktopMode() == true) {
                binding?.let { binding: Browser2FragmentHomeBinding ->
                    binding.bottomBar?.visibility = View.VISIBLE
                    binding.actionExit?.visibility = View.VISIBLE
                }
            }
            // The bookmark button stays hidden while the history view is visible.
            if (binding?.historyView?.visibility != View.VISIBLE) {
                binding?.addBookmark?.visibility = View.VISIBLE
            }
            binding?.webWrapper?.visibility = View.VISIBLE
            webView?.visibility = View.VISIBLE
            // The favicon shows only while the engine icon is gone, so the two never show
            // together.
            if (binding?.engineIcon?.visibility == View.GONE) {
                binding?.toolbarFaviconImage?.visibility = View.VISIBLE
            } else {
                binding?.toolbarFaviconImage?.visibility = View.GONE
            }
            binding?.linkRecyclerView?.visibility = View.GONE
        }
        setViewMarginEnd(Dimens.dpToPxInt(10))
    }

    override fun setTitle(url: String) {
        launchScoped {
            binding?.searchEditText?.let { appCompatEditText ->
                if (appCompatEditText.text.toString() == url) return@let
                // The text already differs from url here, so this only keeps the box unchanged
                // while the user has focus in it.
                if (!appCompatEditText.isFocused && (appCompatEditText.text.isNullOrEmpty() ||
                        appCompatEditText.text.toString() != url)
                ) {
                    appCompatEditText.setText(url)
                }
                // "about:blank" clears the box instead of showing that text.
                if ("about:blank" != url) {
                    openUrlStatic(url)
                } else {
                    appCompatEditText.text?.clear()
                }
            }
        }
    }

    override fun setProgress(newProgress: Int) {
        launchScoped {
            binding?.progressBar?.let { progressBar ->
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
                // Progress 100 hides the bar. Progress 0 starts a linear fill to 60 over 3000 ms
                // (about 20 points a second), so the bar moves before real progress arrives.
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

    private var container: LinearLayout? = null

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

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Browser2FragmentHomeBinding {
        return Browser2FragmentHomeBinding.inflate(inflater, parent, false)
    }

    private var lastOffset = 0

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

    override fun showWebMode(binding: Browser2FragmentHomeBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.bottomEditLayout.visibility = View.VISIBLE
        binding.lineDivider.visibility = View.VISIBLE
        binding.toolbar.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        // Initialize button states for web mode
        updateActionState(binding)
        updateSelectionState(binding)
    }

    override fun refreshSelectionUi(binding: Browser2FragmentHomeBinding) {
        updateSelectAllText(binding, linkAdapter?.toggleSelectAll() ?: false)
        updateSelectedCount(binding, linkAdapter?.getSelectedCount() ?: 0)
    }

    fun searchOrNavigate(content: String) {
        setLoading(false)
        val text = content.trim()

        // Check if it's a URL
        if (UrlUtils2.isUrl(text)) {
            // Ensure URL has scheme, otherwise add http://
            val url =
                if (text.startsWith("http://") || text.startsWith("https://")) {
                    text
                } else {
                    "http://$text"
                }
            loadUrl(url)
        } else {
            // Use search engine popup to get search engine and query URL
            searchHelper?.let { popup ->
                // Check if Bing search is selected and has valid configuration
                val searchUrl =
                    if (popup.getSelectedEngine() is BingSearchEngine3) {
                        val bingSearchUrl = BingSearchConfig.getInstance().getSearchUrl(text)
                        if (bingSearchUrl != null)
                            bingSearchUrl
                        else
                            // Bing search enabled but no valid config, fallback to normal Bing search
                            popup.getSelectedEngine().queryUrl + text
                    } else {
                        popup.getSelectedEngine().queryUrl + text
                    }

                // Load search URL
                loadUrl(searchUrl)
            }
        }

        KeyboardUtils.hideKeyboard(context, getWebView())
    }

    fun setTabCount(tabCount: Int) {
        if (tabCount > 0) {
            getBinding()?.navScreenText?.text = tabCount.toString()
        } else {
            // If no tabCount passed, try to get it from parent fragment
            val parentFragment = this.parentFragment
            if (parentFragment is Browser2Fragment) {
                val count = parentFragment.getTabs().size
                getBinding()?.navScreenText?.text = count.toString()
            }
        }
    }

    fun initWebView() {
        val webHolder = findCurrentTab() ?: return
        val isHome = webHolder.isHome()
        setLoading(isHome)
        updateRefreshIcon(false)
        getBinding()?.let { binding ->
            refreshToolbar(binding)
        }

        getWebView()?.setTitleBarShow(true)
        animateGuide(true, 0L)
        getSnifferButton()?.setTitleBarShow(true)
        reload()
        if (isHome) { // 显示主页时，就是输入内容了
            getBinding()?.searchEditText?.setText("")
        } else { // 显示web 的url 内容了
            getBinding()?.searchEditText?.setText(getWebView()?.url)
        }
        setVisibility(getOrCreateWebClient()?.isReady() == true, getOrCreateWebClient()?.getLoadState() ?: 0)
        // 加载状态
        setProgress(getWebView()?.progress ?: 0)


        if (!webHolder.hasInitTag()) {
            webHolder.markInitialized()
            getWebView()?.let { webView ->
                webView.setOnScrollListener(object : BrowserWebView.ScrollListener {
                    override fun onTouchUp() {
                        val binding = this@HomeFragment.getBinding()
                        val currentTranslationY = binding?.toolbar?.translationY ?: 0f
                        if (currentTranslationY > -getDefaultSize().toFloat() / 2) {
                            animateGuide(isShow = true)
                            getSnifferButton()?.setTitleBarShow(true)
                            getWebView()?.setTitleBarShow(true)
                        } else {
                            animateGuide(isShow = false)
                            getSnifferButton()?.setTitleBarShow(false)
                            getWebView()?.setTitleBarShow(false)
                        }

                        getBinding()?.searchEditText?.clearFocus()
                    }

                    override fun onScrollDelta(dy: Float) {
                        val binding = this@HomeFragment.getBinding()
                        val currentTranslationY = binding?.toolbar?.translationY ?: 0f
                        if (-getDefaultSize().toFloat() <= currentTranslationY && currentTranslationY <= 0) {
                            var offset = currentTranslationY - dy
                            if (offset < -getDefaultSize().toFloat()) { // 下滑
                                offset = -getDefaultSize().toFloat()
                            } else if (offset > 0) { // 上滑
                                offset = 0f
                            }
                            getBinding()?.toolbar?.let {
                                it.translationY = offset
                            }

                            (getBinding()?.guideline?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                                var step = (layoutParams.guideBegin - dy).toInt()
                                if (step > getDefaultSize()) {
                                    step = getDefaultSize()
                                } else if (step < 0) {
                                    step = 0
                                }
                                layoutParams.guideBegin = step
                                getBinding()?.guideline?.layoutParams = layoutParams
                            }
                        }

                        // 输入内容也跟着消失
                        getBinding()?.searchEditText?.let {
                            if (it.text.isNullOrEmpty()) {
                                KeyboardUtils.hideKeyboard(webView.context, it)
                                it.clearFocus()
                                getWebView()?.url?.let { url ->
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
                        setSupportMultipleWindows(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        loadWithOverviewMode = true
                        AppDatabase.getDatabase().bindSettings(this)
                        userAgentString = AppDatabase.getDatabase().getUserAgent()
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                    setDownloadListener(
                        BrowserDownloadListener(
                            requireActivity(),
                            WaitForWifiReference(this@HomeFragment)
                        )
                    )
                    webChromeClient = getOrCreateChromeClient() as WebChromeClient
                    webViewClient = getOrCreateWebClient() as WebViewClient
                    addJavascriptInterface(getOrCreateWebClient() as WebViewClient, "java_obj")
                    getSnifferButton()?.setOnClickListener(this@HomeFragment)
                    registerForContextMenu(webView)
                }
            }

            if (webHolder.parent == null) {
                loadUrl(AppDatabase.getDatabase().getHomeUrl())
            }
        }

    }

    override fun onBackPressed(): Boolean {
        val currentBinding =
            getBinding() ?: return super.onBackPressed()
        if (linkAdapter != null && linkAdapter!!.isSelectMode == false) {
            currentBinding.closeIcon.callOnClick()
            return true
        } else if (currentBinding.popupMenu.visibility == View.VISIBLE) {
            currentBinding.popupMenu.visibility = View.GONE
            return true
        } else if (currentBinding.assistInputBar.visibility == View.VISIBLE) {
            toggleKeyboard(currentBinding.assistInputBar, false)
            return true
        } else if (getBinding()?.historyView?.visibility == View.VISIBLE) {
            cancelSearchInput()
            return true
        } else if (getWebView()?.canGoBack() == true) {
            getWebView()?.goBack()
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

    fun setSearchKeyword(searchKey: String) {
        getBinding()?.searchEditText?.let {
            it.setText("")
            insertSearchText(searchKey, 0)
            toggleKeyboard(it, true)
        }


    }

    override fun updateSelectAllText(binding: Browser2FragmentHomeBinding, isAllSelected: Boolean) {

        if (isAllSelected) {
            binding.selectAllText.text = resources.getString(R.string.deselect_all)
        } else {
            binding.selectAllText.text = resources.getString(R.string.select_all)
        }
    }

    override fun updateSelectedCount(binding: Browser2FragmentHomeBinding, count: Int) {
        binding.itemSelectedText.text = getString(R.string.filemgr_num_selected, count)
         updateActionState(binding)
         updateSelectionState(binding)
    }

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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every shortcut item after a configuration change.
        linkAdapter?.notifyDataSetChanged()
    }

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

fun HomeFragment.Companion.updateBinding(fragment: HomeFragment, binding: Browser2FragmentHomeBinding) {
    fragment.initViews(binding)
}

fun HomeFragment.saveTab(link: LinkEntity2, title: String, url: String, context: Context) {
    launchInScope {
        link.title = title
        link.url = url
        AppDatabase.getLinkStore(context).delete(link)
    }
}

fun HomeFragment.loadLink(link: LinkEntity2?, context: Context, pageUrl: String, pageTitle: String) {
    launchInScope {
        // The old url is read before link.url is overwritten below, so the store entry is written
        // under the previous url.
        val tmpUrl = link?.url
        val tmpLink = AppDatabase.getLinkStore(context)
            .fetchByKey(pageUrl)
        // If pageUrl is already stored, only the toast is shown (on the main thread) and the link
        // is left unchanged.
        if (tmpLink != null) {
            withContext(Dispatchers.Main) {
                showToast(R.string.already_exists)
            }
            return@launchInScope
        }

        link?.title = pageTitle
        link?.url = pageUrl
        // A null link or a link without a url stops here, after the title and url assignments.
        tmpUrl ?: return@launchInScope

        AppDatabase.getLinkStore(context).putByKey(tmpUrl, link)

        val key = UrlUtils2.getDisplayTitle(pageUrl)
        val targetLink = AppDatabase.getIconStore(context)
            .fetchByKey(key)
        // The search text becomes pageUrl unless an icon entry exists for the display title and
        // its title is non-empty.
        when {
            targetLink == null -> {
                setSearchText(pageUrl)
            }

            targetLink.title?.isNotEmpty() == true -> {

            }

            else -> {
                setSearchText(pageUrl)
            }
        }

        linkViewModel.loadLinks(context)
    }
}

suspend fun HomeFragment.downloadCheck(context: Context, fragment: HomeFragment, length: Long, g: DownloadTask2) {
    val downloadManager = DownloadSettings.requireInstance()
    // A missing download manager counts as restricted.
    val mobileNetworkAvailable = downloadManager?.isNetworkUnrestricted() ?: false
    AppLog.debugFull("HomeFragment", "download: mobileNetworkAvailable:" + mobileNetworkAvailable)
    val networkType = NetworkTypes.getNetworkType(context)
    // With network type 1 and no unrestricted network, the download waits behind the data-usage
    // dialog. Otherwise it starts directly.
    if (networkType == 1 && !mobileNetworkAvailable) {
        val msg = fragment.getString(
            R.string.data_usage_detail, MediaFileUtils.formatFileSize(context, length)
        )
        withContext(Dispatchers.Main) {
            fragment.showDataUsageDialog(context, msg, fragment, g, mobileNetworkAvailable)
        }
    } else {
        fragment.loadDownloadTask(g, mobileNetworkAvailable)
    }
}

class SearchEditorActionListener(
    private val editText: EditText,
    private val fragment: HomeFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Any of these IME actions counts as a submit, and returning true consumes it.
        if (actionId == EditorInfo.IME_ACTION_GO
            || actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_NEXT
            || event != null && event.action == KeyEvent.KEYCODE_ENTER
        ) {
            hideKeyboard(editText.context, v)
            // Null or blank text clears the field and reloads links instead of searching.
            if (editText.text?.isBlank() != false) {
                fragment.binding?.searchEditText?.text?.clear()
                fragment.reloadLinks()
            } else {
                // When offline with the error view showing, submitting only reloads rather than
                // searching.
                if (!NetUtil.hasNetWork(AppContext.getInstance().getContext()) &&
                    fragment.getNetworkErrorView()?.isVisible == true) {
                    fragment.reloadLinks()
                    fragment.hideDialog()
                } else {
                    val searchWords = editText.text.toString()
                    BrowserEventReporterV2.reportSearch()
                    fragment.searchOrNavigate(searchWords)
                    // The search key is written on IO after navigation starts, off the main
                    // thread.
                    fragment.launchInScope {
                        withContext(Dispatchers.IO) {
                            AppDatabase.getResultHandler(editText.context)
                                .handleWithOther(SearchKeyEntity2(searchWords))
                        }
                    }
                }
            }
            // Focus is cleared on every submit path.
            fragment.binding?.searchEditText?.clearFocus()
            return true
        }
        return false
    }
}
