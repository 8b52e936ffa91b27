package com.renrafen.velrevel.browser.ui.home

import galbetor.AppContext
import galbetor.ProgressListener
import galbetor.debugFull
import galbetor.dpToPx
import galbetor.dpToPxInt
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel
import com.renrafen.velrevel.browser.search.SearchEnginePopup
import com.renrafen.velrevel.browser.ui.download.DownloadMgrFragment
import com.renrafen.velrevel.browser.ui.viewmodel.LinkViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : HomeFragmentParent<Browser2FragmentHomeBinding>(), View.OnClickListener,
    ProgressListener {

    private var busyFlag: AtomicBoolean? = null
    private var searchHelper: SearchEnginePopup? = null

    private val linkViewModel: LinkViewModel by activityViewModels()
    private val taskViewModel: TaskViewModel by activityViewModels()

    companion object {
        // This is computed once in pixels, and the companion and animations share it.
        private var toolbarHeight = dpToPxInt(56)

        fun newInstance() = HomeFragment()

        fun getDefaultSize() = toolbarHeight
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
}
