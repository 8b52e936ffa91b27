/*
 * Shows the apps that are currently hidden, with an optional extra row at position 0 above them.
 * When itemsEnabled is true that row is a restore-launcher action. When it is false the row is an
 * enable-second-home-screen prompt, and the app rows are dimmed and disabled. withoutFooter
 * removes the extra row, so list positions map straight onto hiddenItems. Clicks are passed to the
 * three public listener fields: item taps report the data index and the bean.
 */
package com.calculator.velrevel.tornedor.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.MultiTransformation
import galbetor.PackageNameModel
import galbetor.ViewRequestUtils
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.launcher.LauncherUtils
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.databinding.ItemTorneDorHiddenBinding
import com.calculator.velrevel.databinding.ItemTorneDorHiddenEnableSecondHomeScreenBinding
import com.calculator.velrevel.databinding.ItemTorneDorHiddenResotreBinding
import com.calculator.velrevel.tornedor.bean.AppHiddenBean

/**
 * itemsEnabled picks which extra row is shown and whether the app rows can be clicked.
 * withoutFooter removes that row entirely.
 */
class HideAppHiddenAdapter(
    private val itemsEnabled: Boolean,
    private val withoutFooter: Boolean,
) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    var itemClickListener: ((Int, AppHiddenBean) -> Unit)? = null
    var enableClickListener: ((View) -> Unit)? = null
    var restoreClickListener: ((View) -> Unit)? = null
    /**
     * Only controls whether the tip is shown inside the enable row. It starts out false.
     */
    private var secondHomeScreenEnabled = false

    private val enableViewType = 1
    private val itemViewType = 2
    /**
     * The three view types 0, 1 and 2 are distinct values, and onCreateViewHolder compares against
     * them to choose a layout.
     */
    private var restoreViewType = 0
    private val hiddenItems = mutableListOf<AppHiddenBean>()

    /**
     * Replaces the whole contents and rebinds every row. There is no item-level diffing.
     */
    fun setItems(data: List<AppHiddenBean>) {
        hiddenItems.clear()
        hiddenItems.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: five hidden apps with the extra row gives 6 rows, and without it gives 5.
        return hiddenItems.size + (if (withoutFooter) 0 else 1)
    }

    /**
     * With the extra row, position 0 is restore when itemsEnabled is true and enable when it is
     * false. Every later position is an app row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (withoutFooter) {
            itemViewType
        } else if (position == 0) {
            if (itemsEnabled) {
                restoreViewType
            } else {
                enableViewType
            }
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(
        holder: BaseAdapter.ViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        if (binding is ItemTorneDorHiddenResotreBinding) {
            binding.tvRestoreLauncher.setOnClickListener(restoreClickListener?.let {
                View.OnClickListener { view -> invokeRestoreClick(it, view) }
            })
        } else if (binding is ItemTorneDorHiddenBinding) {
            // The extra row takes position 0, so the data index is one less than the position. For
            // example, position 3 shows hiddenItems[2].
            val index = if (withoutFooter) position else position - 1
            if (withoutFooter || index in hiddenItems.indices) {
                val appHidden = hiddenItems[index]
                binding.apply {
                    ViewRequestUtils
                        .getRequestManagerFromView(ivAppIcon)
                        .load(PackageNameModel(appHidden.packageName))
                        .apply(
                            RequestOptions()
                                .transform(MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(16)))
                        )
                        .into(ivAppIcon)
                    tvAppName.text = appHidden.appName
                    // The handler captures the index at bind time. onItemClicked checks it again
                    // against the current list size.
                    btnUnHide.setOnClickListener { view ->
                        onItemClicked(index, this@HideAppHiddenAdapter, view)
                    }
                    // The divider is hidden only under the last app.
                    if (index == hiddenItems.size - 1) {
                        bottomLine.root.visibility = View.GONE
                    } else {
                        bottomLine.root.visibility = View.VISIBLE
                    }
                    // While the items are disabled, the icon, name and button drop to 0.3 alpha
                    // and the button stops taking clicks.
                    val alpha = if (itemsEnabled) 1f else 0.3f
                    ivAppIcon.alpha = alpha
                    tvAppName.alpha = alpha
                    btnUnHide.alpha = alpha
                    btnUnHide.isEnabled = itemsEnabled
                }
            }
        } else if (binding is ItemTorneDorHiddenEnableSecondHomeScreenBinding) {
            if (!secondHomeScreenEnabled) {
                binding.clTip.visibility = View.GONE
            } else {
                binding.clTip.visibility = View.VISIBLE
                binding.tvSetLauncherTip.apply {
                    val appName = context.getString(R.string.the_second_home_screen)
                    val pronoun = context.getString(R.string.it)
                    val content = context.getString(R.string.hide_apps_not_available) +
                            context.resources.getString(R.string.to_let_work, pronoun, appName)
                    // start and end mark where the second-home-screen name sits in the assembled
                    // text, so only that span is coloured and made bold.
                    val start = content.indexOf(appName)
                    val end = start + appName.length
                    val spannable = SpannableStringBuilder(content)
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_3973FC)),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setText(spannable)
                }
            }
            // A null enableClickListener passes null here, which clears any listener left on the
            // view from an earlier bind.
            binding.tvEnable.setOnClickListener(enableClickListener?.let {
                View.OnClickListener { view -> invokeEnableClick(it, view) }
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseAdapter.ViewHolder {
        val binding = if (viewType == restoreViewType) {
            val bindingItem = ItemTorneDorHiddenResotreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // launcher icon as start drawable of the restore text view, end drawable gets tinted
            val pairIcon = LauncherUtils.getLauncherIcons(parent.context)
            (pairIcon?.second)?.let {
                // One dimension is used for both width and height. setCompoundDrawablesRelative
                // draws with the bounds already set on the drawable, so they must be set first.
                val size = parent.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_22dp
                )
                it.setBounds(
                    0, 0,
                    size,
                    size
                )
                // Element 2 of compoundDrawablesRelative is the end drawable from the layout. It
                // is kept in place while the start slot is replaced with the launcher icon.
                val startDrawable = bindingItem.tvRestoreLauncher.compoundDrawablesRelative[2]
                bindingItem.tvRestoreLauncher.setCompoundDrawablesRelative(
                    it,/* start  */
                    null,/* top */
                    startDrawable,/* end */
                    null /* bottom */
                )
            }
            val tintColor = ContextCompat.getColor(parent.context, R.color.c_3485FF)
            // The end drawable is tinted whether or not a launcher icon was found.
            bindingItem.tvRestoreLauncher.compoundDrawablesRelative[2]?.setTint(tintColor)
            bindingItem
        } else if (viewType == enableViewType) {
            ItemTorneDorHiddenEnableSecondHomeScreenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            ItemTorneDorHiddenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return BaseAdapter.ViewHolder(binding)
    }

    private fun onItemClicked(position: Int, adapter: HideAppHiddenAdapter, view: View) {
        // An index past the end means the list shrank after this row was bound. The adapter
        // rebinds everything instead of reporting a stale item.
        if (position > adapter.hiddenItems.size - 1) {
            adapter.notifyDataSetChanged()
            return
        }
        adapter.itemClickListener?.invoke(position, adapter.hiddenItems[position])
    }

    private fun invokeEnableClick(block: (View) -> Unit, view: View) {
        block.invoke(view)
    }

    private fun invokeRestoreClick(block: (View) -> Unit, view: View) {
        block.invoke(view)
    }
}
