/*
 * Shows saved bookmarks in a RecyclerView and switches between a normal bar, where tapping a row
 * opens its URL, and an edit bar with select-all, edit and delete buttons. The list comes from the
 * activity-scoped BookmarkViewModel's LiveData, and each LinkItem2 is wrapped in FlaggedData
 * before it reaches BookmarkAdapter. The adapter's selection state decides the selected-count
 * label and whether the edit and delete buttons are enabled. Store writes run on Dispatchers.IO
 * through AppDatabase's bookmark store, then switch back to Main to refresh the views. setupViews
 * must run before any handler, because it is the only place the lateinit mAdapter is assigned.
 */
package com.renrafen.velrevel.browser.ui.bookmarks

import galbetor.AppDatabase
import galbetor.Browser2ConfirmDialog
import galbetor.Browser2InputDialog
import galbetor.BrowserEventReporterV2
import galbetor.Checkable2
import galbetor.FlaggedData
import galbetor.LinkItem2
import galbetor.showToast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.data.BookmarkEntity
import com.renrafen.velrevel.browser.databinding.Browser2FragmentBookmarkBinding
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment
import com.renrafen.velrevel.browser.ui.viewmodel.BookmarkViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkFragment : BaseBrowserFragment<Browser2FragmentBookmarkBinding>() {

    private lateinit var mAdapter: BookmarkAdapter
    /**
     * activityViewModels shares one model instance with the hosting activity's other fragments, so
     * loaded items outlive this fragment.
     */
    private val viewModel: BookmarkViewModel by activityViewModels()

    companion object {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Browser2FragmentBookmarkBinding {
        return Browser2FragmentBookmarkBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. LiveData
        // only delivers once that owner is started, which comes after setupViews has created
        // mAdapter.
        viewModel.itemsLive.observe(viewLifecycleOwner, ::onBookmarksChanged)
        setupViews()
    }

    private fun setupViews() {
        // If the view binding is already gone, nothing is wired up and no bookmarks are loaded.
        val binding = binding ?: return
        val recyclerView = binding.recyclerView

        // 返回按钮
        binding.backLayout.setOnBackClickListener(::onBackClick)

        // RecyclerView 配置
        recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        recyclerView.addItemDecoration(BookmarkItemDecoration(requireContext()))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Adapter
        mAdapter = BookmarkAdapter(
            mGlideRequestManager,
            { item, position -> onItemClick(binding, item as Checkable2, position as Int) },
            { item, position -> onItemLongClick(binding, item as Checkable2, position as Int) }
        ).also {
            recyclerView.adapter = it
        }

        // 按钮交互
        binding.editBtn.setOnClickListener { onCancelSelectClick(binding) }
        binding.tvSelectAll.setOnClickListener { onToggleSelectAllClick(binding) }
        binding.ivClose.setOnClickListener { onEnterSelectionClick(binding) }
        binding.tvDelete.setOnClickListener { onDeleteClick(binding) }
        binding.tvEdit.setOnClickListener { onEditClick(binding) }

        // Starts with the edit toolbar and bottom edit bar hidden and the back bar shown.
        showEmptyState(binding)

        // 加载书签
        context?.let { viewModel.loadBookmarks(it) }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
        browserController?.remove(this)
    }

    fun onItemClick(binding: Browser2FragmentBookmarkBinding, item: Checkable2, position: Int) {
        // When the adapter's selectMode is true, a tap unwraps Checkable2, then LinkItem2, then
        // BookmarkEntity, opens that url in the home fragment and hides this fragment. Otherwise
        // the tap only refreshes the count, the select-all label and the button states from the
        // adapter's current selection.
        if (mAdapter.selectMode) {
            val parentFragment = this.parentFragment
            // The URL is opened only when this fragment is nested in a Browser2Fragment, but hide2
            // at the end of the branch runs either way.
            if (parentFragment is Browser2Fragment) {
                val homeFragment = parentFragment.homeFragment
                homeFragment?.searchOrNavigate(
                    ((item.data as LinkItem2).data as BookmarkEntity).url
                )
            }
            browserController?.hide2(this)
        } else {
            updateSelectedCount(binding, mAdapter.selectedCount)
            updateSelectAllText(binding, mAdapter.isAllSelected())
            updateEditButton(binding)
            updateDeleteButtonState(binding)
        }
    }

    private fun onItemLongClick(binding: Browser2FragmentBookmarkBinding, item: Checkable2, position: Int) {
        // A long press first shows the edit toolbar and bottom bar, then handles the press like a
        // normal tap.
        exitSelectionMode(binding)
        onItemClick(binding, item, position)
    }

    fun onToggleSelectAllClick(binding: Browser2FragmentBookmarkBinding) {
        // toggleSelectAll returns the new all-selected state, and that value picks the label text.
        val isAllSelected = mAdapter.toggleSelectAll()
        updateSelectAllText(binding, isAllSelected)
        updateSelectedCount(binding, mAdapter.selectedCount)
    }

    private fun onCancelSelectClick(binding: Browser2FragmentBookmarkBinding) {
        // The adapter's view mode is switched off before the bars are swapped.
        mAdapter.updateViewMode(false)
        exitSelectionMode(binding)
    }

    private fun onEnterSelectionClick(binding: Browser2FragmentBookmarkBinding) {
        enterSelectionMode(binding)
    }

    private fun onEditClick(binding: Browser2FragmentBookmarkBinding) {
        // Expects exactly one selected row. updateEditButton only enables tvEdit when
        // selectedCount is 1, and first() would throw on an empty list.
        val selectedPosition = mAdapter.getSelectablePositions().first()
        val bookmarksEntity = (mAdapter.getItem(selectedPosition).data as LinkItem2).data as BookmarkEntity
        context?.let { ctx ->
            val dialog = Browser2InputDialog(ctx, R.string.edit_bookmark, bookmarksEntity) { title, url ->
                onEditConfirmed(binding, bookmarksEntity, ctx, title, url)
            }
            dialog.show()
        }
    }

    private fun onDeleteClick(binding: Browser2FragmentBookmarkBinding) {
        val deleted = mAdapter.getSelected() as List<LinkItem2>
        val activity = activity ?: return
        // With nothing selected, no dialog is shown.
        if (deleted.isEmpty()) return
        val dialog = Browser2ConfirmDialog(
            activity,
            getString(R.string.bookmark_delete_confirm),
            null,
            getString(R.string.browser_cancel),
            getString(R.string.delete),
        ) { confirmed ->
            onDeleteConfirmed(deleted, activity, binding, confirmed)
        }
        dialog.show()
        // The confirm colour is set after show().
        dialog.setConfirmTextColor(R.color.c_EA6D6D)
    }

    private fun onBookmarksChanged(items: List<LinkItem2>) {
        // The update runs in this fragment's coroutine scope and is forced onto Main, because it
        // touches the adapter and views.
        launch {
            withContext(Dispatchers.Main) {
                mAdapter.update(items.map(::FlaggedData))
                // If the binding is already gone, the adapter is still updated but the empty view
                // is left as it is.
                binding?.let { setEmptyVisible(it, items.isEmpty()) }
            }
        }
    }

    private fun onEditConfirmed(
        binding: Browser2FragmentBookmarkBinding,
        entity: BookmarkEntity,
        context: Context,
        title: String?,
        url: String?
    ) {
        // Reports whether the dialog returned a non-null url, even if that url turns out to be
        // blank.
        BrowserEventReporterV2.reportBookmarksEdit(url != null)
        // A blank title or url writes nothing and just returns to the normal bar.
        if (!title.isNullOrBlank() && !url.isNullOrBlank()) {
            val oldUrl = entity.url
            // A changed URL goes through saveBookmark, which first checks for a duplicate. A
            // title-only change goes through updateBookmark, and if both are unchanged nothing is
            // written. For example, with stored "a.com"/"A", input "a.com"/"B" takes the second
            // path and input "b.com"/"B" takes the first.
            if (oldUrl != url) {
                launch(Dispatchers.IO) {
                    saveBookmark(context, url, entity, title, oldUrl)
                }
            } else if (entity.title != title) {
                launch(Dispatchers.IO) {
                    updateBookmark(entity, title, url, context)
                }
            }
            // The bar reset is queued on Main independently of the IO write, so it can run before
            // that write finishes.
            launch(Dispatchers.Main) {
                enterSelectionMode(binding)
            }
        } else {
            enterSelectionMode(binding)
        }
    }

    // ---------------- UI 辅助函数 ----------------

    fun updateSelectedCount(binding: Browser2FragmentBookmarkBinding, count: Int) {
        binding.tvItemSelected.text = getString(R.string.filemgr_num_selected, count)
        updateEditButton(binding)
        updateDeleteButtonState(binding)
    }

    fun updateEditButton(binding: Browser2FragmentBookmarkBinding) {
        // The edit button is enabled only when exactly one row is selected, and it is dimmed to
        // 0.3 alpha otherwise. For example, with 2 selected it is disabled.
        val enable = mAdapter.selectedCount == 1
        binding.tvEdit.isEnabled = enable
        binding.tvEdit.alpha = if (enable) 1f else 0.3f
    }

    fun updateDeleteButtonState(binding: Browser2FragmentBookmarkBinding) {
        // Delete is enabled for one or more selected rows.
        val enable = mAdapter.selectedCount > 0
        binding.tvDelete.isEnabled = enable
        binding.tvDelete.alpha = if (enable) 1f else 0.3f
    }

    fun updateSelectAllText(binding: Browser2FragmentBookmarkBinding, isAll: Boolean) {
        binding.tvSelectAll.text = if (isAll) resources.getString(R.string.deselect_all)
        else resources.getString(R.string.select_all)
    }

    fun showEmptyState(binding: Browser2FragmentBookmarkBinding) {
        // Despite its name, this only hides the edit bars and shows the back bar. The empty view
        // is controlled by setEmptyVisible.
        binding.editToolbar.visibility = View.GONE
        binding.bottomEditLl.visibility = View.GONE
        binding.backLayout.visibility = View.VISIBLE
    }

    fun exitSelectionMode(binding: Browser2FragmentBookmarkBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.bottomEditLl.visibility = View.VISIBLE
        binding.backLayout.visibility = View.GONE
        updateDeleteButtonState(binding)
        updateEditButton(binding)
        updateSelectedCount(binding, mAdapter.selectedCount)
    }

    fun enterSelectionMode(binding: Browser2FragmentBookmarkBinding) {
        // The selection is cleared first, so the count of 0 and the "select all" label shown next
        // match the adapter.
        mAdapter.clearSelection(true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        showEmptyState(binding)
    }

    fun setEmptyVisible(binding: Browser2FragmentBookmarkBinding, empty: Boolean) {
        if (empty) {
            // With no bookmarks, the edit button is hidden and the empty view is shown in its
            // place.
            binding.editBtn.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.editBtn.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun onDeleteConfirmed(
        toDelete: List<LinkItem2>,
        activity: FragmentActivity,
        binding: Browser2FragmentBookmarkBinding,
        confirmed: Boolean
    ) {
        // The event is reported for both confirm and cancel, but the store and the list are only
        // touched when confirmed is true.
        BrowserEventReporterV2.reportBookmarksDelete(confirmed)
        launch {
            if (confirmed){
                // The store calls run one per item on IO, and they finish before the Main block
                // changes the adapter.
                withContext(Dispatchers.IO) {
                    toDelete.forEach { item ->
                        AppDatabase.getBookmarkStore(activity).insert(item.data)
                    }
                }
                withContext(Dispatchers.Main) {
                    mAdapter.removeUnselected()
                    enterSelectionMode(binding)
                    R.string.bookmark_deleted.showToast()
                    // The empty view is based on the adapter's item count after removal, not on
                    // the list from the view model.
                    setEmptyVisible(binding, mAdapter.itemCount == 0)
                }
            }
        }
    }

    // ---------- 后台数据库操作 ----------

    private suspend fun saveBookmark(context: Context, url: String, entity: BookmarkEntity, title: String, oldUrl: String) {
        // If a record already exists for the new URL, nothing is written and a toast is shown on
        // Main. Otherwise the passed entity is changed in place and written with putByKey, using
        // oldUrl as the key.
        val exists = AppDatabase.getBookmarkStore(context).fetchByKey(url)
        if (exists == null) {
            entity.title = title
            entity.url = url
            AppDatabase.getBookmarkStore(context).putByKey(oldUrl, entity)
        } else {
            withContext(Dispatchers.Main) {
                R.string.already_exists.showToast()
            }
        }
    }

    private suspend fun updateBookmark(entity: BookmarkEntity, title: String, url: String, context: Context) {
        entity.title = title
        entity.url = url
        AppDatabase.getBookmarkStore(context).delete(entity)
    }

    override fun onBackPressed(): Boolean {
        // When selectMode is false, back clicks ivClose, which returns to the normal bar, and the
        // back press is consumed. Otherwise the fragment is removed and the decision passes to the
        // base class.
        if (!mAdapter.selectMode) {
            binding?.ivClose?.callOnClick()
            return true
        }
        browserController?.remove(this)
        return super.onBackPressed()
    }
}
