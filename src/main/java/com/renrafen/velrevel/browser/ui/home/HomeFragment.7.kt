package com.renrafen.velrevel.browser.ui.home

import galbetor.Analytics
import galbetor.Browser2InputDialog
import galbetor.LinkEntity2
import galbetor.LogUtil
import galbetor.ProgressListener
import galbetor.DownloadTask2
import galbetor.UrlUtils
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel
import com.renrafen.velrevel.browser.ui.dialog.SniffVideoDialog
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>() , View.OnClickListener, ProgressListener {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        fun getDefaultSize(): Int {
            return getToolbarHeight()
        }
    }

    private var lastPosition = 0
    private val linkViewModel: LinkViewModel by activityViewModels()
    private val taskViewModel: TaskViewModel by activityViewModels()
    private val mutex = Mutex()
    private val sniffVideoDialog: SniffVideoDialog by lazy { SniffVideoDialog(requireContext(), viewLifecycleOwner) }
    private var busyFlag: AtomicBoolean? = null
    private var pendingIcon: Pair<String?, Bitmap?>? = null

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
}
