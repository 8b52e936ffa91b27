/*
 * Shows hidden notifications as list rows and passes row taps on to listener. replaceData swaps in
 * a new list and lets DiffUtil send the changes to the adapter. Each bound row keeps its item in
 * its view tag. On a tap, dispatchItemClick finds the current item with the same id and package
 * and hands that item to the listener.
 */
package com.calculator.velrevel.hidenotify.ui

import galbetor.AppListRepository
import galbetor.AppLogger
import galbetor.HideNotifyUtils
import galbetor.Invokable2
import galbetor.Logger3
import galbetor.PackageNameModel
import galbetor.ViewRequestUtils

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.databinding.ItemHideNotifyBinding
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean

class HideNotifyListAdapter(context: Context) :
    BaseAdapter<HideNotificationBean, ItemHideNotifyBinding>() {
    private val packageManager: PackageManager = context.packageManager
    private val context: Context = context
    var listener: Invokable2? = null
    var selectedPosition: Int = 0
    override fun onBindItem(holder: ViewHolder, position: Int) {
        val itemData = items[position]
        val binding = holder.binding as ItemHideNotifyBinding
        // The item stored here is read back by dispatchItemClick, which looks up its current
        // position by id and package (a row DiffUtil moves or keeps is not rebound, so its tag can
        // hold the old copy of the item).
        binding.root.tag = itemData
        ViewRequestUtils.getRequestManagerFromView(binding.ivIcon).load(
            PackageNameModel(itemData.packageName)
        ).into(binding.ivIcon)

        binding.contentLayout.setBackgroundResource(R.drawable.ripple_c_313743)

        binding.tvTime.text = HideNotifyUtils.formatTimeAgo(itemData.postTime)

        binding.tvAppName.text = AppListRepository.getAppLabel(context, itemData.packageName)

        val content = itemData.content
        // A non-clearable notification always shows the persistent label as its title and hides
        // the content, whatever its title and content hold.
        if (!itemData.isClearable) {
            binding.tvTitle.text =
                "<" + Logger3.getAppString(R.string.persistent_notification) + ">"
            binding.tvContent.visibility = View.GONE
        } else {
            // A null or empty title is shown as the unknown label in angle brackets.
            if (itemData.title.isNullOrEmpty()) {
                binding.tvTitle.text = "<"+ Logger3.getAppString(com.renrafen.velrevel.browser.R.string.unknown)+">"
            } else {
                binding.tvTitle.text = itemData.title
            }
            binding.tvContent.text = content
            binding.tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): ItemHideNotifyBinding {
        val binding = ItemHideNotifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The click listener is attached once per inflated binding rather than on every bind. A
        // recycled row therefore learns which item it shows from its tag at click time.
        binding.root.setOnClickListener {
            dispatchItemClick(this, it)
        }
        return binding
    }

    /**
     * items is cleared and refilled in place, so the old contents are copied first; the diff is
     * computed against that copy. items must hold the new data before dispatchUpdatesTo, because
     * the rebinds it triggers read from items. Example: old [A, B] and new [B] give a removal at
     * position 0, and B is not rebound if its title, content and time are unchanged.
     */
    fun replaceData(data: List<HideNotificationBean>) {
        val copy = ArrayList<HideNotificationBean>()
        copy.addAll(items)
        items.clear()
        items.addAll(data)
        // The diff callback takes the new list first and the old list second.
        val result = DiffUtil.calculateDiff(HideNotifyListDiffCall(data, copy))
        result.dispatchUpdatesTo(this)
        AppLogger.debugFull(msg = items.toString())
    }

    companion object {
        private fun dispatchItemClick(
            adapter: HideNotifyListAdapter,
            view: View
        ) {
            val tagItem = view.tag as? HideNotificationBean ?: return
            // A tag can still hold an item that replaceData removed from the list; that click is
            // dropped.
            adapter.items.firstOrNull { it.id == tagItem.id && it.packageName == tagItem.packageName }
                ?.let { adapter.listener?.invoke(it) }
        }
    }
}
