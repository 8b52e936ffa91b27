/*
 * Lists FAQ strings under a single header row, with each entry of data shown at its index plus
 * one. The first FAQ row gets a rounded-top background and the last gets a rounded-bottom one.
 * Every other row uses the layout's own background, which each holder saves in its tag when
 * created. A click reports the zero-based index into data together with the array.
 */
package com.calculator.velrevel.setting.adapter

import galbetor.Invoker

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemHelpFeedbackFaqBinding

class HelpFAQAdapter(
    private val ctx: Context,
    private var data: Array<String>,
    private var onItemCallback: (Int, Array<String>) -> kotlin.Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headViewType = 0
    private val faqViewType = 1

    class HelpViewHolder(val binding: ItemHelpFeedbackFaqBinding) :
        RecyclerView.ViewHolder(binding.root)

    class HeadViewHolder(head: View) :
        RecyclerView.ViewHolder(head)

    // Position 0 is the header, so there is one more item than FAQ entries
    override fun getItemCount(): Int = data.size + 1

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> headViewType
            else -> {
                faqViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HelpViewHolder) {
            val binding = holder.binding
            // FAQ rows occupy positions 1 to data.size. With three entries, 1 gets the top shape,
            // 2 the saved background and 3 the bottom shape. With a single entry the first branch
            // wins, so that row gets the top shape and a visible divider.
            when (position) {
                1 -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.bg_blue_393f4a_up_16)
                    binding.line.visibility = View.VISIBLE
                }

                data.size -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.bg_blue_393f4a_down_16)
                    binding.line.visibility = View.GONE
                }

                else -> {
                    // Restores the inflated background, since a recycled holder may still carry
                    // the top or bottom shape.
                    binding.contentLayout.background = binding.contentLayout.tag as? Drawable
                    binding.line.visibility = View.VISIBLE
                }
            }
            binding.tvContent.text = data[position - 1]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headViewType) {
            val head = LayoutInflater.from(ctx).inflate(R.layout.item_help_feedback_head, parent, false)
            return HeadViewHolder(head)
        } else {
            return HelpViewHolder(
                ItemHelpFeedbackFaqBinding.inflate(
                    LayoutInflater.from(ctx),
                    parent,
                    false
                )
            ).apply {
                // The background is saved once, before any bind replaces it, so that the
                // middle-row branch can restore it.
                binding.contentLayout.tag = binding.contentLayout.background
                itemView.setOnClickListener {
                    // Subtracting 1 skips the header, so the row at position 2 reports index 1.
                    onItemCallback.invoke(bindingAdapterPosition - 1, data)
                }
            }
        }
    }


}
