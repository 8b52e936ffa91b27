package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.Checkable2
import galbetor.Dimens
import galbetor.DownloadRecorder
import galbetor.DownloadTask
import galbetor.LinkEntity
import galbetor.Logger2
import galbetor.ProgressListener
import galbetor.WebHolder
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.animation.LinearInterpolator
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.ui.link.LinkItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fragment representing the user's home and empty web page content. */
class HomeFragment :
    HomeFragmentParent<Browser2FragmentHomeBinding>(),
    View.OnClickListener, ProgressListener {

    private var linkItemDecoration: LinkItemDecoration? = null

    companion object {
        /** Creates a new instance of the empty page. */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        fun getDefaultSize(): Int {
            return getToolbarHeight()
        }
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

}
