/*
 * Shows a two-page download guide in a centered dialog that an outside tap cannot close. onCreate
 * first sizes the window and then builds the pager. The pager's adapter uses the position as the
 * view type, so page 0 inflates dialog_download_guide1 and page 1 inflates dialog_download_guide2.
 * A page-change callback swaps the divider highlights and the button label. The button moves from
 * page 0 to page 1, and on page 1 it finishes the guide. The image view finishes the guide from
 * either page. Finishing calls the listener that showGuide stored and then dismisses the dialog.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.AppUtils2
import galbetor.BaseBindingDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogDownloadGuideBinding

/**
 * @desc 文件下载指引弹窗
 */
class DownloadGuideDialog(context: Context, themeResId: Int) :
    BaseBindingDialog<DialogDownloadGuideBinding>(context, themeResId) {

    /**
     * Only showGuide sets this; if the dialog is shown another way it stays null, and finishing
     * just dismisses.
     */
    private var onDoneListener: ((Unit) -> Unit)? = null

    override fun inflateBinding(): DialogDownloadGuideBinding {
        return DialogDownloadGuideBinding.inflate(LayoutInflater.from(context))
    }

    override fun applyCenteredLayout() {
        val window = window
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        // The width is MATCH_PARENT, so this horizontal decor padding is what leaves an equal
        // margin on each side.
        val hpadding = context.resources.getDimensionPixelOffset(dimen.lib_percent_16dp)
        window?.decorView?.setPadding(hpadding,0,hpadding,0)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The pages are static layouts, which is why onBindViewHolder binds nothing.
     */
    class VHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    fun setupPager() {
        binding.pager.adapter = object : RecyclerView.Adapter<VHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
                return when (viewType) {
                    0 -> {
                        VHolder(
                            LayoutInflater.from(context).inflate(
                                R.layout.dialog_download_guide1, parent, false
                            )
                        )
                    }
                    else -> {
                        VHolder(
                            LayoutInflater.from(context).inflate(
                                R.layout.dialog_download_guide2, parent, false
                            )
                        )
                    }
                }
            }

            override fun onBindViewHolder(holder: VHolder, position: Int) {
            }

            override fun getItemViewType(position: Int): Int {
                // With two items, position 0 maps to guide1 and position 1 falls into the else
                // branch and gets guide2.
                return position
            }

            // The page callback and onNextClicked both assume exactly positions 0 and 1.
            override fun getItemCount() = 2
        }

        /**
         * The brighter divider marks the current page; under RTL line2 marks the first page and
         * line1 the second.
         */
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // For example, on page 1 in left-to-right layout, line1 dims to 0.2, line2 becomes
            // fully opaque and the button reads "got it".
            override fun onPageSelected(position: Int) {
                when {
                    // for rtl
                    AppUtils2.isRtlSupported() -> {
                        if (position == 0) {
                            binding.line2.alpha = 1f
                            binding.line1.alpha = 0.2f
                            binding.button.text = context.getText(R.string.download_guide_next)
                        }
                        else {
                            binding.line2.alpha = 0.2f
                            binding.line1.alpha = 1f
                            binding.button.text = context.getText(R.string.download_guide_got_it)
                        }
                    }
                    // for ltr
                    else -> {
                        if (position == 0) {
                            binding.line1.alpha = 1f
                            binding.line2.alpha = 0.2f
                            binding.button.text = context.getText(R.string.download_guide_next)
                        } else {
                            binding.line1.alpha = 0.2f
                            binding.line2.alpha = 1f
                            binding.button.text = context.getText(R.string.download_guide_got_it)
                        }
                    }
                }
            }
        })
        binding.button.setOnClickListener {
            onNextClicked()
        }
        binding.imageView.setOnClickListener {
            finishGuide()
        }
    }

    private fun onNextClicked() {
        // Setting currentItem scrolls to page 1, which fires onPageSelected and relabels the
        // button; on page 1 the same tap completes the guide.
        if (binding.pager.currentItem == 0) binding.pager.currentItem = 1
        else {
            onDoneListener?.invoke(Unit)
            dismiss()
        }
    }

    private fun finishGuide() {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        onDoneListener?.invoke(Unit)
        dismiss()
    }

    fun showGuide(listener: (Unit) -> Unit) {
        // The listener is stored before show() so that any finishing click can read it.
        this.onDoneListener = listener
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog.onCreate runs on the first show, so the window layout, adapter and listeners are
        // set up once for each dialog instance.
        applyCenteredLayout()
        setupPager()
    }
}
