package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserInputDialog
import galbetor.CollectionUtils
import galbetor.DensityUtils
import galbetor.AppUtils2
import galbetor.Invokable
import galbetor.LinkEntity
import galbetor.MessageView
import galbetor.MimeUtils
import galbetor.TaskEntity
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.download.DownloadActivity
import com.calculator.velrevel.browser.ui.link.LinkAdapter
import com.calculator.velrevel.browser.ui.viewmodel.LinkViewModel
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding
import com.google.android.material.snackbar.Snackbar
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), View.OnClickListener,
    MessageView {
    companion object {

        /**
         * 56dp converted to pixels once, when the companion is first used; later density changes
         * are not picked up.
         */
        private var bottomBarHeightDp = DensityUtils.dpToPxInt(56)

        @JvmStatic
        fun newInstance(
            outerFocus : Boolean,
            levelOnePage : Boolean,
            from: String
        ): HomeFragment {
            return Factory().newInstance(outerFocus, levelOnePage, from)
        }

        fun getDefaultHeight() = getLinkSpacing()

        private fun applyStatusBarTint(spacing: Int) {
            AppUtils2.showMessageToast(spacing)
        }

        private fun onHeaderAnimationUpdate(fragment: HomeFragment, valueAnimator: ValueAnimator) {
            val animVal =
                (valueAnimator.getAnimatedValue() as? Float) ?: return
            fragment.binding?.toolbar?.translationY = animVal
            val layoutParams = fragment.binding?.guideLine?.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // The guideline follows the toolbar offset
                layoutParams.guideBegin = (bottomBarHeightDp + animVal).toInt()
                // For example, with a 168 px bar and a toolbar offset of -168, guideBegin becomes
                // 0.
                fragment.binding?.guideLine?.layoutParams = layoutParams
            }

        }

        private fun openDownloads(fragment: HomeFragment) {
            fragment.binding?.circleProgressBar?.hideAfterDelay {
                fragment.progressView?.setTag(R.id.tag_progress_visibility, null)
            }

            // The download screen opens only while the fragment still has a context.
            fragment.context?.let {
                val intent = DownloadActivity.createIntentWithDefaults(it, false)
                fragment.startActivity(intent)
            }
        }

        private fun showShortcutEditor(fragment: HomeFragment, context: FragmentActivity, view: View?) {
            fragment.binding?.menuMask?.callOnClick()
            // Without a loaded URL no dialog is shown; the menu has already been dismissed by
            // then.
            val url = fragment.webView?.url ?: return
            val entity = LinkEntity(
                url = url,
                title = fragment.webView?.title ?: MimeUtils.titleFromUrl(url)
            )
            val browserInputDialog = BrowserInputDialog(context, R.string.edit_shortcut, entity) { urlT, title ->
                onShortcutEdited(fragment, url, entity, urlT, title)
            }
            browserInputDialog.show()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showSnackBar(@StringRes messageResId: Int, @StringRes actionResId: Int, atTop: Invokable) {
        launchInScope {
            binding?.snackBarPlaceholder?.let { attachView ->
                val snackBar = Snackbar.make(attachView, messageResId, Snackbar.LENGTH_SHORT)
                snackBar.setAction(actionResId) { atTop.invoke() }
                snackBar.anchorView = attachView
                // If any cast or view lookup fails, the error is logged and the snackbar is still
                // shown, possibly only partly styled.
                try {
                    snackBar.view.run {
                        this as Snackbar.SnackbarLayout
                        setBackgroundResource(R.drawable.shape_snack_bar_bg)
                        setPadding(0, DensityUtils.dpToPxInt(8), 0, DensityUtils.dpToPxInt(8))
                        (layoutParams as FrameLayout.LayoutParams).run {
                            // Screen width less 8dp on each side, so the bar floats with equal
                            // side gaps.
                            width = this@HomeFragment.resources.displayMetrics.widthPixels - 2 * DensityUtils.dpToPxInt(8)
                            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                            // Reassigning the params to the snackbar view makes it request a new
                            // layout; changing the object alone does not.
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
            // The close button doubles as stop while loading and refresh afterwards; pageIndex
            // records which state was last applied (1 loading, 2 finished).
            if (isLoading) {
                closeIconRes = R.drawable.browser_ic_close
                pageIndex = 1
                it.engineGroup.isVisible = true
                it.searchFaviconIcon.isGone = true
            } else {
                pageIndex = 2
                closeIconRes = R.drawable.browser_ic_refresh
                it.engineGroup.isGone = true
                // The favicon stays hidden while the link list is showing so the two do not
                // overlap.
                if (it.linkRecyclerView.isVisible) {
                    it.searchFaviconIcon.isGone = true
                } else {
                    it.searchFaviconIcon.isVisible = true
                }

                pendingPair?.also { pair ->
                    val first = pair.first
                    // The saved URL and favicon are applied only if they still match the page now
                    // loaded, so a result from an earlier page is ignored. A null bitmap falls
                    // back to the default browser icon.
                    if (first != null && first == webView?.url) {
                        val bitmap = pair.second
                        if (bitmap == null) {
                            it.searchFaviconIcon.setImageResource(R.drawable.browser_ic_browser)
                        } else {
                            it.searchFaviconIcon.setImageBitmap(bitmap)
                        }
                        it.searchEditText.setText(first)
                    }
                }
            }

            it.closeButton.setImageResource(closeIconRes)
        }
    }

    private var pageIndex: Int = 0

    private val mutex: Mutex = Mutex()

    private val linkViewModel: LinkViewModel by activityViewModels()
    private var linkAdapter: LinkAdapter? = null

    private fun refreshLinks(alphabetLinks: MutableList<TaskEntity>) {
        launchInScope(Dispatchers.Main) {
            // Serializes overlapping refreshes
            mutex.withLock {
                var task: ArrayList<TaskEntity> = arrayListOf()
                alphabetLinks.forEach {
                    // Entries with status 8 are dropped before sorting; the remaining ones decide
                    // whether progress is updated or hidden.
                    if (it.status != 8) {
                        task.add(it)
                    }
                }
                val sortedTasks = CollectionUtils.sort(task, DownloadProgressComparator())


                // An empty list after filtering hides the progress instead of updating it.
                if (sortedTasks.isEmpty()) {
                    withContext(Dispatchers.IO) {
                        updateProgressVisibility(this@HomeFragment)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        downloadProgressUpdater(this@HomeFragment, sortedTasks)
                    }
                }

            }
        }
    }


    private fun scheduleRefresh() {
        // Progress is reported as 0 right away and as 100 after 500 ms.
        onProgressChanged(0)
        launchInScope {
            delay(500)
            onProgressChanged(100)
        }
    }

    /**
     * Lowercasing with Locale.ROOT keeps matching independent of the device locale; matches()
     * requires the whole string to be a URL.
     */
    private fun isValidUrl(carryOn: String) = Patterns.WEB_URL.matcher(carryOn.lowercase(Locale.ROOT)).matches()

    private fun resetLayout() {
        resetHomeLayout()
        binding?.also {
            AppUtils2.hideKeyboard(context, it.searchEditText)
        }
    }

    private fun insertHistory(carryOn: String, privateAgent: String, url: String, title: String, timestamp: Long) {
        webClient?.reportEvent(carryOn, privateAgent, url, title, timestamp)
    }

    class Factory {
        fun newInstance(
            outerFocus: Boolean,
            levelOnePage: Boolean,
            from:String
        ): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones used when reading the arguments back.
                    putBoolean("EXTRA_OUTER_FOCUS", outerFocus)
                    putBoolean("EXTRA_LEVEL_ONE_PAGE", levelOnePage)
                    putString("EXTRA_OPEN_FROM", from)
                }
            }
        }
    }
}
