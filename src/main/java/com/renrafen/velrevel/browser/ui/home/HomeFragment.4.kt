package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserAddShortcutDialog
import galbetor.DeviceUtils
import galbetor.DimenUtils
import galbetor.DownloadPreferences
import galbetor.DownloadRecorder
import galbetor.DownloadVideo
import galbetor.Invokable
import galbetor.LockUtils
import galbetor.ProgressListener
import galbetor.UrlUtils2
import galbetor.az
import galbetor.getStatusBarHeight
import galbetor.isRtlLayout
import kotlinx.coroutines.Dispatchers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel
import com.renrafen.velrevel.browser.search.SearchHelper
import com.renrafen.velrevel.browser.ui.link.LinkAdapter
import com.renrafen.velrevel.browser.ui.link.LinkItemDecoration
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener,
  ProgressListener {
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
  }
}
