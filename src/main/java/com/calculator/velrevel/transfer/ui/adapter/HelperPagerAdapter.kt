/*
 * Builds pager pages from the titles list: the page count and titles come from it, position 0
 * inflates the sender layout and every other position inflates the receiver layout. The page's
 * root view is also returned as its key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import com.calculator.velrevel.databinding.TransferHelperReceiverBinding
import com.calculator.velrevel.databinding.TransferHelperSenderBinding

@Suppress("DEPRECATION")
class HelperPagerAdapter(
    private val titles: List<String>
) : PagerAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The binding is inflated with attachToParent true, so the view is already in the
        // container and no addView is needed; positions 1, 2 and so on all get the receiver
        // layout.
        val binding: ViewBinding = if (position == 0) {
            TransferHelperSenderBinding.inflate(
                LayoutInflater.from(container.context), container, true
            )
        } else {
            TransferHelperReceiverBinding.inflate(
                LayoutInflater.from(container.context), container, true
            )
        }

        val view = binding.root
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }


}
