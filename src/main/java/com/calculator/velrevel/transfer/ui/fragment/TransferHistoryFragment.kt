/*
 * Shows transfer history as two swipeable pages, received files on page 0 and sent files on page
 * 1, with a selection mode for deleting or sharing entries. The view model's loadingState flag is
 * the selection-mode switch: edit turns it on, and cancel, back or destroying the view turn it
 * off, while updateEditMode restyles toolbars, tabs and the bottom bar whenever it changes. The
 * chooseFileList it holds drives the selection counter and button states, and the two file-list
 * streams feed the total size shown under each tab title. Sharing and deleting hand the chosen
 * items to the view model on the IO dispatcher.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.BrowserConfirmDialog
import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentHistoryBinding
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferHistoryFragment : BaseTransferTabFragment<TransferFragmentHistoryBinding>() {

    companion object Factory {
        fun create(): TransferHistoryFragment = TransferHistoryFragment()
    }

    /**
     * One sub-fragment per page, indexed by ViewPager position, so every lookup with currentItem
     * assumes exactly two entries in received-then-sent order.
     */
    private var subFragments: MutableList<TransferHistorySubFragment>? = null

    /**
     * Leaves selection mode and deselects items only on the page now showing; falls back to page 0
     * when the binding is gone.
     */
    fun clearSelection() {
        binding?.cbSelectedAll?.isChecked = false
        viewModel.loadingState.value = false
        val currentItem = binding?.viewPager?.currentItem ?: 0
        if (subFragments != null) {
            subFragments!![currentItem].adapter?.setAllSelected(false)
        }
    }

    fun isSelectionMode(): Boolean {
        // True while the fragment is attached and either the mode flag is set or the edit toolbar
        // is still visible.
        return isAdded && activity != null && (viewModel.loadingState.value == true || binding?.editToolbar?.visibility == View.VISIBLE)
    }

    override fun onLazyLoad() {
        binding?.apply {
            backBarLayout.setOnBackClickListener(::onBackClick)
            backBarLayout.setOnClickListener(::onToolbarClick)

            tabLayout.setupWithViewPager(viewPager)
            // When the child manager already holds fragments, as after recreation, they are reused
            // instead of duplicated. Their order is taken as-is from the manager.
            val fragments = childFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                subFragments = ArrayList()
                fragments.forEach { fragment ->
                    if (fragment is TransferHistorySubFragment) {
                        subFragments?.add(fragment)
                    }
                }
            } else {
                subFragments = mutableListOf(
                    TransferHistorySubFragment.newInstance(0),
                    TransferHistorySubFragment.newInstance(1)
                )
            }
            val titles = mutableListOf(
                getString(R.string.transfer_tab_history_received),
                getString(R.string.transfer_tab_history_sent)
            )

            // Setting the adapter after setupWithViewPager lets TabLayout build one tab per page,
            // so the loop below finds both tabs.
            viewPager.adapter = FileTypePagerAdapter(subFragments!!, titles, childFragmentManager)

            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                // "0 B" is the placeholder until the file lists report sizes, and
                // updateSelectButton treats this exact text as an empty page.
                tab?.customView = createTabView(titles[i], "0 B")
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        val title = view.findViewById<TextView>(R.id.tvTitle)
                        title.setTextColor(view.resources.getColor(R.color.white))
                        val subtitle = view.findViewById<TextView>(R.id.tvSubtitle)
                        subtitle.setTextColor(view.resources.getColor(R.color.white_60))
                        // Re-evaluates the edit button against the newly shown page's size text.
                        updateSelectButton(subtitle.text.toString(), viewPager.currentItem)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        view.findViewById<TextView>(R.id.tvTitle)
                            .setTextColor(view.resources.getColor(R.color.white_50))
                        view.findViewById<TextView>(R.id.tvSubtitle)
                            .setTextColor(view.resources.getColor(R.color.white_50))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        view.findViewById<TextView>(R.id.tvTitle)
                            .setTextColor(view.resources.getColor(R.color.white))
                        view.findViewById<TextView>(R.id.tvSubtitle)
                            .setTextColor(view.resources.getColor(R.color.white_60))
                    }
                }
            })

            // The listener is registered before this call so that selecting tab 0 runs the colour
            // logic.
            tabLayout.selectTab(tabLayout.getTabAt(0))
            viewPager.currentItem = 0

            ivClose.setOnClickListener(::onCancelSelectionClick)
            ivEdit.setOnClickListener { onEditClick(this, it) }
            cbSelectedAll.setOnClickListener { onSelectAllClick(this, it) }

            tvDeleteHistory.setOnClickListener(::onDeleteClick)
            tvDeleteFiles.setOnClickListener(::onShareClick)
            bottomEditLayout.setOnClickListener(::onBottomBarClick)
        }
        // Each observer uses this fragment as its lifecycle owner.
        viewModel.loadingState.observe(this, ::updateEditMode)
        viewModel.chooseFileList.observe(this, ::updateSelectionUi)
        // Visible files feed the received tab (index 0), hidden files the sent tab (index 1).
        viewModel.visibleFilesLive.observe(this, ::onReceivedListChanged)
        viewModel.hiddenFilesLive.observe(this, ::onSentListChanged)
    }

    private fun onEditClick(binding: TransferFragmentHistoryBinding, v: View) {
        // Entering edit mode selects every item on the current page at once.
        viewModel.loadingState.value = true
        subFragments?.also {
            val fragment = it[binding.viewPager.currentItem]
            fragment.adapter?.setAllSelected(true)
        }
    }

    private fun onSelectAllClick(binding: TransferFragmentHistoryBinding, v: View) {
        subFragments?.also {
            val fragment = it[binding.viewPager.currentItem]
            fragment.adapter?.selectAll()
        }
    }

    private fun onToolbarClick(v: View) {
        // 防止点击穿透
    }

    private fun onBackClick(v: View) {
        callbacks?.clearBackStack()
    }

    private fun onCancelSelectionClick(v: View) {
        clearSelection()
    }

    private fun onBottomBarClick(v: View) {
        // 防止点击穿透
    }

    private fun onShareClick(v: View) {
        // Nothing happens until a choice list has been published.
        val chooseFileList = viewModel.chooseFileList.value ?: return
        shareSelectedItems(chooseFileList)
    }

    private fun onDeleteClick(v: View) {
        val chooseFileList = viewModel.chooseFileList.value ?: return
        confirmDelete(chooseFileList)
    }

    private fun onSentListChanged(files: List<QuickTransferFileEntity>) {
        if (context == null) {
            return
        }
        // Sums sizes off the main thread, then writes the tab on Main. Two 1024-byte files give
        // 2048 bytes, formatted by Formatter into a short size string.
        launch(Dispatchers.IO) {
            val totalSize = files.sumOf { it.fileSize }
            // Uses the context read when the coroutine runs, not the one checked above.
            val sizeText = Formatter.formatFileSize(context, totalSize)
            withContext(Dispatchers.Main) {
                updateTabTitles(getString(R.string.transfer_tab_history_sent), sizeText, 1)
            }
        }
    }

    private fun onReceivedListChanged(files: List<QuickTransferFileEntity>) {
        if (context == null) {
            return
        }
        launch(Dispatchers.IO) {
            val totalSize = files.sumOf { it.fileSize }
            val sizeText = Formatter.formatFileSize(context, totalSize)
            withContext(Dispatchers.Main) {
                updateTabTitles(getString(R.string.transfer_tab_history_received), sizeText, 0)
            }
        }
    }

    private fun updateEditMode(loadingState: Boolean) {
        val isManagementMode = loadingState
        val visibility = if (isManagementMode) View.VISIBLE else View.GONE
        binding?.apply {
            // Shown only on the received page; on the sent page (index 1) this button is hidden in
            // both modes.
            tvDeleteFiles.visibility = if (viewPager.currentItem == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Swiping and tab clicks are locked while selecting so the chosen items stay tied to
            // one page.
            viewPager.setSlidingEnable(!isManagementMode)
            tabLayout.setClickEnable(!isManagementMode)
            editToolbar.visibility = visibility
            ivEdit.visibility = if (isManagementMode) View.GONE else View.VISIBLE
            cbSelectedAll.visibility = visibility
            updateTabColors(visibility == View.VISIBLE)
            // Receives VISIBLE or GONE, which selects the slide direction.
            animateBottomBar(visibility, bottomEditLayout)
        }

    }

    private fun animateBottomBar(visibility: Int, bottomBar: View) {
        // The slide distance, one dimension resource, is both the off-screen start offset and the
        // hidden end offset.
        val translationY =
            resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_56dp)
        if (visibility == View.VISIBLE) {
            // The bar is moved off-screen before being made visible so it does not flash at its
            // final spot.
            bottomBar.translationY = translationY
            bottomBar.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(bottomBar, "translationY", translationY, 0f).apply {
                duration = 300
                start()
            }
        } else {
            ObjectAnimator.ofFloat(bottomBar, "translationY", 0f, translationY).apply {
                duration = 300
                // The bar is set to GONE only when the slide-out finishes, so it stays visible
                // during the animation.
                addListener(HideViewListener(bottomBar))
                start()
            }
        }
    }

    private fun shareSelectedItems(items: List<com.calculator.velrevel.transfer.data.ChooseFile>) {
        val activity = activity
        if (activity != null && items.isNotEmpty()) {
            launch(Dispatchers.IO) {
                viewModel.shareFiles(activity, items)
            }
        }
    }

    private fun deleteSelected(
        items: List<com.calculator.velrevel.transfer.data.ChooseFile>,
        activity: FragmentActivity,
        isConfirm: Boolean
    ) {
        // A cancelled dialog calls here with false and nothing is deleted.
        if (isConfirm) {
            launch(Dispatchers.IO) {
                viewModel.deleteHistory(activity, items)
            }
        }
    }

    private fun updateSelectionUi(list: List<com.calculator.velrevel.transfer.data.ChooseFile>) {
        binding?.apply {
            tvDeleteHistory.isEnabled = list.isNotEmpty()
            tvDeleteHistory.alpha = if (list.isNotEmpty()) 1f else .3f
            tvDeleteFiles.isEnabled = list.isNotEmpty()
            tvDeleteFiles.alpha = if (list.isNotEmpty()) 1f else .3f
            tvItemSelected.text =
                getString(R.string.filemgr_num_selected, list.size)

            val subFragment = subFragments?.get(viewPager.currentItem)
            if (subFragment != null) {
                // This counts selectable items across all groups of the current page. With 5
                // selectable and 5 chosen, select-all is checked. With 0 selectable, edit is
                // disabled and select-all stays unchecked.
                var selectableCount = 0
                subFragment.adapter?.selectableData?.forEach { group ->
                    selectableCount += group.data.items.count { it.data.dataType == 1 }
                }
                // Overrides the size-based edit state from updateSelectButton with the count of
                // selectable items.
                ivEdit.isEnabled = selectableCount > 0
                ivEdit.alpha = if (selectableCount <= 0) .3f else 1f
                cbSelectedAll.isChecked =
                    selectableCount > 0 && list.isNotEmpty() && selectableCount == list.size
            }
        }
    }

    private fun confirmDelete(items: List<com.calculator.velrevel.transfer.data.ChooseFile>) {
        val activity = activity
        if (activity != null && items.isNotEmpty()) {
            // The callback captures the same item list and activity, so the deletion acts on what
            // was chosen when the dialog opened.
            val dialog = BrowserConfirmDialog(
                activity,
                getString(com.calculator.velrevel.R.string.transfer_delete_history_confirm),
                "",
                getString(com.calculator.velrevel.R.string.cancel),
                getString(com.calculator.velrevel.R.string.delete)
            ) { isConfirm -> deleteSelected(items, activity, isConfirm) }
            dialog.show()
            // The colour is applied after show().
            dialog.setConfirmTextColor(R.color.c_EA6D6D)
        }
    }

    private fun updateTabColors(manage: Boolean) {
        // Zero tabs when the binding is gone, making the loop a no-op.
        val tabCount = binding?.tabLayout?.tabCount ?: 0
            for (i in 0 until tabCount) {
                // The current tab keeps its selected colours; only other tabs are dimmed further
                // in manage mode.
                if (i == binding?.viewPager?.currentItem) {
                    continue
                }
                binding?.tabLayout?.getTabAt(i)?.customView?.let { view ->
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    val subtitle = view.findViewById<TextView>(R.id.tvSubtitle)
                    if (manage) {
                        title.setTextColor(view.resources.getColor(R.color.white_20))
                        subtitle.setTextColor(view.resources.getColor(R.color.white_20))
                    } else {
                        title.setTextColor(view.resources.getColor(R.color.white_50))
                        subtitle.setTextColor(view.resources.getColor(R.color.white_50))
                    }
                }
            }
    }

    /**
     * Despite their names, received is the tab title and sent is the formatted size text; type is
     * the page index, 0 or 1.
     */
    private fun updateTabTitles(received: String, sent: String, type: Int) {
        val tabView = binding?.tabLayout?.getTabAt(type)?.customView
        if (tabView != null) {
            val tvTitle = tabView.findViewById<TextView>(R.id.tvTitle)
            val tvSubtitle = tabView.findViewById<TextView>(R.id.tvSubtitle)
            tvTitle.text = received
            tvSubtitle.text = sent
            // Updating a tab's size also refreshes the edit button, but only if that tab is the
            // current page.
            updateSelectButton(sent, type)
            if (type == binding?.viewPager?.currentItem) {
                tvTitle.setTextColor(tabView.resources.getColor(R.color.white))
                tvSubtitle.setTextColor(tabView.resources.getColor(R.color.white_60))
            } else {
                tvTitle.setTextColor(tabView.resources.getColor(R.color.white_50))
                tvSubtitle.setTextColor(tabView.resources.getColor(R.color.white_50))
            }
        }
    }

    private fun updateSelectButton(sizeText: String, type: Int) {
        if (type == binding?.viewPager?.currentItem) {
            // Compares against the literal placeholder, so a page counts as empty only when its
            // size text reads exactly "0 B".
            if (sizeText == "0 B") {
                binding?.ivEdit?.isEnabled = false
                binding?.ivEdit?.alpha = .3f
            } else {
                binding?.ivEdit?.isEnabled = true
                binding?.ivEdit?.alpha = 1f
            }
        }
    }

    private fun createTabView(title: String, subtitle: String): View {
        // Inflated without a parent because TabLayout attaches the custom view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_transfer_his_tab, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)
        tvSubtitle.text = subtitle
        // New tabs start in the dimmest colour until selection or a size update restyles them.
        tvTitle.setTextColor(resources.getColor(R.color.white_20))
        tvSubtitle.setTextColor(resources.getColor(R.color.white_20))
        return view
    }

    /**
     * Always consumes the back press. A first press leaves selection mode and a second one asks
     * the callbacks to hide this fragment.
     */
    override fun onBackPressed(): Boolean {
        if (isSelectionMode()) {
            clearSelection()
        } else {
            callbacks?.hide2(this)
        }
        return true
    }

    override fun onDestroyView() {
        // The view model outlives the view, so the mode flag and the choice list are reset here;
        // otherwise a rebuilt view would start in selection mode with stale choices.
        viewModel.loadingState.value = false
        viewModel.chooseFileList.value = ArrayList()
        super.onDestroyView()
    }

    /**
     * Hides its view only on normal animation end; a cancelled animation leaves the visibility
     * unchanged.
     */
    class HideViewListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
