/*
 * Shows the user's bookmarks as a list with site icons and lets the user open one or switch to a
 * selection mode to rename, re-point or delete bookmarks. Each emission of the view model's
 * bookmark LiveData is paired with stored icons on the IO dispatcher, then handed to the adapter
 * on the main thread. The adapter's viewMode flag decides whether a tap opens the URL or only
 * refreshes the selection toolbar. The toolbar helpers read the adapter's selection count to
 * enable the edit and delete buttons.
 */
package com.calculator.velrevel.browser.ui.bookmarks

import galbetor.AppUtils2
import galbetor.BrowserConfirmDialog
import galbetor.BrowserEventReporter
import galbetor.BrowserHelper
import galbetor.BrowserInputDialog
import galbetor.DriveBackupHelper
import galbetor.IconData
import galbetor.UrlUtils
import galbetor.DataItem
import galbetor.SelectableDataItem
import galbetor.VelreVelDatabaseProxy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.browser.data.source.BookmarkLocalSource
import com.calculator.velrevel.browser.ui.base.BaseGlideFragment
import com.calculator.velrevel.browser.ui.viewmodel.BookmarkViewModel
import com.calculator.velrevel.databinding.BrowserFragmentBookmarkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkFragment : BaseGlideFragment<BrowserFragmentBookmarkBinding>() {
    /**
     * Assigned in setupList; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: BookmarkAdapter

    /**
     * Scoped to the host activity, so other fragments of that activity share this same instance.
     */
    private val viewModel: BookmarkViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bookmarks.observe(viewLifecycleOwner) { list ->
            launchInScope {
                // A null context means the fragment has been detached, so the icon lookup is
                // skipped.
                if (context == null) return@launchInScope
                // Each bookmark needs its own database lookup by domain, so the whole mapping runs
                // off the main thread.
                withContext(Dispatchers.IO) {
                    // Pair each bookmark with the cached icon of its site
                    val selectedItems = list.map { bookmark ->
                        val iconEntity = VelreVelDatabaseProxy.getInstance()
                            .findByKey(UrlUtils.getDomain(bookmark.url))
                        // A bookmark with no stored icon for its domain gets a null icon.
                        val iconData = IconData(bookmark, iconEntity?.icon)
                        SelectableDataItem(iconData)
                    }
                    // The adapter and views are touched only on the main thread.
                    withContext(Dispatchers.Main) {
                        mAdapter.updateData(selectedItems)
                        // The binding may already be null if the view was destroyed while icons
                        // were loading.
                        binding?.setEmptyState(list.isEmpty())
                    }
                }
            }
        }

        // The observer above is registered first, but LiveData delivers only once the view
        // lifecycle is started, by which time this call has assigned mAdapter.
        setupList()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentBookmarkBinding {
        return BrowserFragmentBookmarkBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed(): Boolean {
        // In selection mode, back is consumed and leaves selection through the close button's
        // click handler instead of closing the fragment.
        if (!mAdapter.viewMode) {
            binding?.ivClose?.callOnClick()
            return true
        }
        callbacks?.remove(this)
        return super.onBackPressed()
    }

    private fun setupList() {
        val binding = binding ?: return

        val recyclerView = binding.recyclerView

        // The back arrow runs the same back handling and then removes this fragment from the
        // callbacks.
        binding.backLayout.setOnBackClickListener {
            onBackPressed()
            callbacks?.remove(this)
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        val itemDecoration = BookmarkItemDecoration(requireContext())
        recyclerView.addItemDecoration(itemDecoration)

        (recyclerView.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false

        // Both callbacks route to onItemClick; the second also shows the edit toolbar before
        // handling the item.
        mAdapter = BookmarkAdapter(
            glideRequestManager,
            { item, pos ->
                @Suppress("UNCHECKED_CAST")
                onItemClick(binding, item as DataItem<IconData>, pos as Int)
            },
            { item, pos ->
                showEditMode(binding)
                @Suppress("UNCHECKED_CAST")
                onItemClick(binding, item as DataItem<IconData>, pos as Int)
            }
        )
        recyclerView.adapter = mAdapter

        binding.editBtn.setOnClickListener { enterEditMode(binding) }
        binding.tvEdit.setOnClickListener { editSelected(binding) }
        binding.ivClose.setOnClickListener { exitSelectMode(binding) }
        binding.tvDelete.setOnClickListener { confirmDelete(binding) }
        binding.tvSelectAll.setOnClickListener { toggleSelectAllAndRefresh(binding) }

        showNormalToolbar(binding)

        // Set only after the adapter exists, so any bookmark emission it triggers finds mAdapter
        // assigned.
        viewModel.refreshTrigger.value = true
    }

    fun onItemClick(
        binding: BrowserFragmentBookmarkBinding,
        item: DataItem<IconData>,
        pos: Int
    ) {
        // viewMode true is normal browsing: the bookmark's URL is loaded in the home fragment and
        // this panel is hidden.
        if (mAdapter.viewMode) {
            val activity = requireActivity()
            if (activity is BrowserActivity) {
                val homeFragment = activity.getHomeFragment()
                // The DataItem wraps IconData, whose own data is the BookmarkEntity.
                homeFragment?.loadUrlOrSearch((item.data.data as BookmarkEntity).url)
            }
            callbacks?.hide2(this)
        } else {
            // In selection mode the toolbar is refreshed from the adapter's current selection.
            binding.setSelectedCount(mAdapter.selectedCount)
            binding.setSelectAllText(mAdapter.isAllSelected())
            binding.updateEditButton()
            binding.updateDeleteButton()
        }
    }

    private fun enterEditMode(binding: BrowserFragmentBookmarkBinding) {
        // false switches the adapter out of view mode, so later taps update the selection instead
        // of opening URLs.
        mAdapter.updateViewMode(false)
        showEditMode(binding)
    }

    fun exitSelectMode(binding: BrowserFragmentBookmarkBinding) {
        mAdapter.clearSelected(true)
        binding.setSelectedCount(0)
        binding.setSelectAllText(false)
        showNormalToolbar(binding)
    }

    private fun confirmDelete(binding: BrowserFragmentBookmarkBinding) {
        // Captured before the dialog opens, so the delete acts on the selection as it was when the
        // button was pressed.
        val selected = mAdapter.getSelectedData()
        // With nothing selected, or no activity, no dialog is shown.
        if (activity == null || selected.isEmpty()) return
        BrowserConfirmDialog(
            requireActivity(),
            getString(R.string.bookmark_delete_confirm),
            cancel = getString(R.string.browser_cancel),
            ok = getString(R.string.delete)
        ) { confirmed ->
            BrowserEventReporter.reportBookmarksDelete(confirmed)
            // A cancelled dialog is still reported but deletes nothing.
            launchInScope {
                if (confirmed) {
                    withContext(Dispatchers.IO) {
                        selected.forEach { selectionData ->
                            val bookmark = selectionData.data as BookmarkEntity
                            // Each bookmark is queued for upload and then removed from the local
                            // store, one at a time.
                            DriveBackupHelper.queueBookmarkUpload(bookmark)
                            BookmarkLocalSource.getInstance().delete(bookmark)
                        }
                        withContext(Dispatchers.Main) {
                            // The adapter is trimmed directly instead of waiting for a new
                            // LiveData emission.
                            mAdapter.removeSelectedItems()
                            exitSelectMode(binding)
                            AppUtils2.showShortResourceToast(R.string.bookmark_deleted)
                            // For example, deleting 3 of 3 bookmarks leaves itemCount at 0, so the
                            // empty view shows and the edit button is hidden.
                            binding.setEmptyState(mAdapter.itemCount == 0)
                        }
                    }
                }
            }
        }.apply {
            show()
            // The confirm colour is set after show().
            setConfirmTextColor(R.color.c_EA6D6D)
        }
    }

    fun showEditMode(binding: BrowserFragmentBookmarkBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.bottomEditLl.visibility = View.VISIBLE
        binding.backLayout.visibility = View.GONE
        binding.updateDeleteButton()
        binding.updateEditButton()
        binding.setSelectedCount(mAdapter.selectedCount)
    }

    fun showNormalToolbar(binding: BrowserFragmentBookmarkBinding) {
        binding.editToolbar.visibility = View.GONE
        binding.bottomEditLl.visibility = View.GONE
        binding.backLayout.visibility = View.VISIBLE
    }

    fun toggleSelectAllAndRefresh(binding: BrowserFragmentBookmarkBinding) {
        val select = mAdapter.toggleSelectAll()
        binding.setSelectAllText(select)
        binding.setSelectedCount(mAdapter.selectedCount)
    }

    private fun editSelected(binding: BrowserFragmentBookmarkBinding) {
        // first() throws if nothing is selected; the edit button is enabled only when exactly one
        // item is selected.
        val position = mAdapter.getSelectedPositions().first()
        val bookmarkData = mAdapter.getItem(position).data
        val bookmark = bookmarkData.data as BookmarkEntity
        val context = context ?: return
        BrowserInputDialog(
            context,
            R.string.edit_bookmark,
            bookmark,
            { title, url ->
                BrowserEventReporter.reportBookmarksEdit(url != null)
                // A blank title or URL saves nothing and just leaves selection mode.
                if (title.isNullOrBlank() || url.isNullOrBlank()) {
                    exitSelectMode(binding)
                    return@BrowserInputDialog
                }
                // A changed URL is checked for duplicates before anything is written.
                if (bookmark.url != url) {
                    launchInScope(Dispatchers.IO) {
                        // If another bookmark already uses the new URL, a toast is shown and the
                        // bookmark stays unchanged.
                        if (BookmarkLocalSource.getInstance().getEntity(url) != null) {
                            withContext(Dispatchers.Main) {
                                AppUtils2.showShortResourceToast(R.string.already_exists)
                            }
                        } else {
                            // The previous URL is kept so the store can find the record under its
                            // old key.
                            val old = bookmark.url
                            bookmark.apply {
                                this.title = title
                                this.url = url
                            }
                            BookmarkLocalSource.getInstance().updateBookmark(old, bookmark)
                            DriveBackupHelper.deleteBookmarkFromDrive(bookmark)
                        }
                    }
                } else if (bookmark.title != title) {
                    // Only the title differs here; the URL is equal, so assigning it changes
                    // nothing.
                    launchInScope(Dispatchers.IO) {
                        bookmark.apply {
                            this.title = title
                            this.url = url
                        }
                        BookmarkLocalSource.getInstance().update(bookmark)
                        DriveBackupHelper.deleteBookmarkFromDrive(bookmark)
                    }
                }
                // This runs at once and does not wait for the IO saves above, so selection can end
                // before a save finishes.
                launchInScope(Dispatchers.Main) {
                    exitSelectMode(binding)
                }
            }
        ).show()
    }

    fun BrowserFragmentBookmarkBinding.updateEditButton() {
        // The edit button works on exactly one bookmark; with 2 selected it is disabled and drawn
        // at 0.3 alpha.
        val isEnabled = mAdapter.selectedCount == 1
        tvEdit.isEnabled = isEnabled
        tvEdit.alpha = if (isEnabled) 1f else .3f
    }

    fun BrowserFragmentBookmarkBinding.updateDeleteButton() {
        // The delete button needs at least one selected bookmark.
        val isEnabled = mAdapter.selectedCount > 0
        tvDelete.isEnabled = isEnabled
        tvDelete.alpha = if (isEnabled) 1f else .3f
    }

    /**
     * The label names the action the next tap performs: deselect when everything is selected.
     */
    fun BrowserFragmentBookmarkBinding.setSelectAllText(selectAll: Boolean) {
        if (selectAll) {
            tvSelectAll.text = resources.getString(R.string.deselect_all)
        } else {
            tvSelectAll.text = resources.getString(R.string.select_all)
        }
    }

    fun BrowserFragmentBookmarkBinding.setSelectedCount(count: Int) {
        // It also refreshes both buttons, so every count change keeps them in step with the
        // selection.
        tvItemSelected.text = getString(R.string.filemgr_num_selected, count)
        updateEditButton()
        updateDeleteButton()
    }

    /**
     * The edit button is hidden while the list is empty, since there is nothing to select.
     */
    fun BrowserFragmentBookmarkBinding.setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            editBtn.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            editBtn.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    companion object
}
