/*
 * Presents a two-page download guide in a full-screen bottom sheet that opens fully expanded. A
 * ViewPager shows one of two layouts per page. Its page-change listener dims the inactive page
 * indicator and switches the button label between next and got it. The button moves from page 0 to
 * page 1 and dismisses on page 1, while the close icon dismisses at once. Each dismiss call first
 * reports Unit to the listener given to showWithCallback.
 */
package com.renrafen.velrevel.browser.ui.dialog

import galbetor.Invokable2
import kotlin.Unit as UnitValue
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogDownloadGuideBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DownloadGuideDialog(context: Context) : BottomSheetDialog(context, R.style.Browser2BottomSheetDialogBg) {
    private val binding = Browser2DialogDownloadGuideBinding.inflate(LayoutInflater.from(context))
    private var listener: Invokable2? = null

    private fun configureWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The attributes object is edited in place and then assigned back, so the window applies
        // the new size and gravity.
        val attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }

        this.window?.attributes = attributes
        setOnShowListener {
            // Open the sheet fully as soon as it is shown
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // With collapsing skipped, dragging the sheet down hides it rather than stopping at a peek
        // height.
        behavior.skipCollapsed = true
    }

    fun setupPager() {
        binding.vp.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Position 0 gets the first guide layout and every other position gets the second;
                // with a count of 2, that other position is page 1.
                val view = if (position == 0) {
                    LayoutInflater.from(context).inflate(R.layout.browser2_dialog_download_guide1, container, false)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.browser2_dialog_download_guide2, container, false)
                }
                container.addView(view)
                // The inflated view is itself the page key, so isViewFromObject can match by
                // equality and destroyItem can cast it back to View.
                return view
            }


            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount(): Int {
                return 2
            }
        }
        binding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.v1.alpha = 1f
                    binding.v2.alpha = 0.2f
                    binding.btnNext.text = context.getText(R.string.download_guide_next)
                } else {
                    binding.v1.alpha = 0.2f
                    binding.v2.alpha = 1f
                    binding.btnNext.text = context.getText(R.string.download_guide_got_it)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.btnNext.setOnClickListener {
            // On page 0 this only advances; selecting page 1 fires onPageSelected, which relabels
            // the button to got it.
            if (binding.vp.currentItem == 0) {
                binding.vp.currentItem = 1
            } else {
                dismiss()
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    fun showWithCallback(listener: Invokable2) {
        this.listener = listener
        show()
    }

    override fun dismiss() {
        // Runs before the real dismiss, and on every dismiss call, whether it comes from next,
        // close or elsewhere.
        listener?.invoke(UnitValue)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configureWindow()

        setupPager()
    }

}
