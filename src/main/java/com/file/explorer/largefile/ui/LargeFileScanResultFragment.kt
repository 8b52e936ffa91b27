/*
 * Shows a scanned list of large files that the user can filter by category, sort, select and send
 * to deletion. setAllFiles only stores a copy of the list, and the visible list is built when the
 * view is created. onCreateView fills the two option lists for the shared popup. onViewCreated
 * wires the adapter and popup, then filterByType narrows allFiles into filteredFiles and sortFiles
 * orders it and pushes it to the adapter. Selection callbacks keep selectedFiles and the delete
 * button total in step, and a confirmed delete passes the selection on to LargeFileCleanFragment.
 */
package com.file.explorer.largefile.ui

import galbetor.AdHandle
import galbetor.CleanAnalytics
import galbetor.CleanJunkTask
import galbetor.FilePopupWindow
import galbetor.FileSizeFormatter
import galbetor.SelectableItem
import galbetor.SettingsDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.file.explorer.clean.R
import com.file.explorer.clean.databinding.FragmentLargeFileResultBinding
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.largefile.adapter.LargeFileListAdapter
import com.file.explorer.largefile.adapter.PopupWindowAdapter

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

class LargeFileScanResultFragment : BaseFragment<FragmentLargeFileResultBinding>(),
    LargeFileListAdapter.OnSelectionChangedListener,
    PopupWindowAdapter.OnOptionSelectedListener {

    /**
     * allFiles is never changed after setAllFiles; filteredFiles is always rebuilt from it and is
     * the exact list the adapter shows.
     */
    private var allFiles: List<FileSelector> = emptyList()
    private var filteredFiles: List<FileSelector> = emptyList()

    /**
     * fileType indexes the type options (0..5) and sortType indexes the sort options (0..3); both
     * are read again on every re-filter.
     */
    private var fileType: Int = 0
    private var sortType: Int = 0

    /**
     * Cached by updateDeleteButton and passed to the clean screen under the "size" key.
     */
    private var selectedSize: Long = 0
    private var popupWindow: FilePopupWindow? = null
    /**
     * Both lists share one popup; the third SelectableItem argument (0 for type, 1 for sort) is
     * what onOptionSelected dispatches on.
     */
    private val fileTypeOptions: MutableList<SelectableItem> = ArrayList()
    private val sortOptions: MutableList<SelectableItem> = ArrayList()
    /**
     * A LinkedHashSet keeps the order in which files were checked. Filtering does not clear it, so
     * selected files hidden by the current filter still count toward the total.
     */
    private val selectedFiles: MutableSet<FileSelector> = LinkedHashSet()
    private var adapter: LargeFileListAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLargeFileResultBinding {
        return FragmentLargeFileResultBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resources = inflater.context.resources

        // The lists are cleared first so a recreated view does not append a second set of options;
        // fileType resets to "all" while sortType starts at size, largest first, which is the only
        // option marked selected.
        fileTypeOptions.clear()
        sortOptions.clear()
        fileType = 0
        fileTypeOptions.add(SelectableItem(resources.getString(R.string.file_type_all), 0, 0))
        fileTypeOptions.add(SelectableItem(resources.getString(R.string.file_type_audio), 1, 0))
        fileTypeOptions.add(SelectableItem(resources.getString(R.string.file_type_image), 2, 0))
        fileTypeOptions.add(SelectableItem(resources.getString(R.string.file_type_video), 3, 0))
        fileTypeOptions.add(SelectableItem(resources.getString(R.string.file_type_document), 4, 0))
        fileTypeOptions.add(SelectableItem(resources.getString(R.string.file_type_other), 5, 0))

        sortOptions.add(SelectableItem(resources.getString(R.string.sort_type_name_small), 0, 1))
        sortOptions.add(SelectableItem(resources.getString(R.string.sort_type_name_large), 1, 1))
        val size = SelectableItem(resources.getString(R.string.sort_type_size_large), 2, 1)
        sortType = size.index
        size.isSelected = true
        sortOptions.add(size)
        sortOptions.add(SelectableItem(resources.getString(R.string.sort_type_size_small), 3, 1))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is wired if the binding is absent.
        val binding = binding ?: return

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = LargeFileListAdapter().apply {
            setOnSelectionChangedListener(this@LargeFileScanResultFragment)
        }.also {
            binding.recyclerView.adapter = it
        }

        val pw = FilePopupWindow(view.context)
        popupWindow = pw
        // Any dismissal, including the one in onOptionSelected, hides the mask and turns both
        // arrows back.
        pw.setOnDismissListener { resetArrows(binding) }
        pw.setOnItemClickListener(this)

        binding.sortByLayout.setOnClickListener { showSortPopup(binding, it) }
        binding.typesLayout.setOnClickListener { showTypePopup(binding, it) }
        binding.deleteButton.setOnClickListener { onDeleteClick(it) }

        // The first display is therefore all files, largest first, with an empty selection and a
        // disabled delete button.
        filterByType(fileType)
        updateDeleteButton()
        requestAd()
    }

    /**
     * Any state other than CHECKED counts as unchecked, so the set and the button total follow
     * every toggle.
     */
    override fun onSelectionChanged(position: Int, item: FileSelector) {
        if (item.checkedState == CheckedState.CHECKED) {
            selectedFiles.add(item)
        } else {
            selectedFiles.remove(item)
        }
        updateDeleteButton()
    }

    /**
     * A type choice updates the label and re-filters from allFiles, which also re-sorts; a sort
     * choice only re-sorts the current filteredFiles. Items with any other count just close the
     * popup.
     */
    override fun onOptionSelected(position: Int, item: SelectableItem) {
        when (item.count) {
            0 -> {
                binding?.typesText?.setText(item.label)
                fileType = item.index
                filterByType(fileType)
            }
            1 -> {
                sortType = item.index
                sortFiles(fileType, sortType)
            }
        }
        popupWindow?.dismiss()
    }

    /**
     * The copy means later changes to the caller's list have no effect here.
     */
    fun setAllFiles(files: List<FileSelector>) {
        allFiles = files.toList()
    }

    /**
     * The popup is anchored to the text view, and the mask and flipped arrow stay until it is
     * dismissed.
     */
    private fun showSortPopup(binding: FragmentLargeFileResultBinding, anchor: View) {
        popupWindow?.setData(sortOptions)
        popupWindow?.showAsDropDown(binding.sortByText)
        binding.mask.visibility = View.VISIBLE
        binding.sortIcon.rotation = 180f
    }

    private fun showTypePopup(binding: FragmentLargeFileResultBinding, anchor: View) {
        popupWindow?.setData(fileTypeOptions)
        popupWindow?.showAsDropDown(binding.typesText)
        binding.mask.visibility = View.VISIBLE
        binding.typesIcon.rotation = 180f
    }

    private fun onDeleteClick(view: View) {
        CleanAnalytics.trackFilesDeleteClick()
        showDeleteDialog()
    }

    // Maps the chosen category option to the file type code stored in FileSelector
    private fun filterByType(type: Int) {
        // An index outside 0..5 leaves filteredFiles unchanged. For example, option 2 keeps only
        // files whose getType() returns 8.
        when (type) {
            0 -> filteredFiles = allFiles
            1 -> filteredFiles = allFiles.filter { it.getType() == 9 }
            2 -> filteredFiles = allFiles.filter { it.getType() == 8 }
            3 -> filteredFiles = allFiles.filter { it.getType() == 7 }
            4 -> filteredFiles = allFiles.filter { it.getType() == 10 }
            5 -> filteredFiles = allFiles.filter { it.getType() == 2 }
        }
        // Because each filter starts from allFiles, choosing a second type replaces the first
        // instead of narrowing further.
        sortFiles(type, sortType)
    }

    private fun sortFiles(fileType: Int, sortType: Int) {
        // sortedWith is stable, so equal keys keep their previous relative order; an unknown
        // sortType empties the list.
        filteredFiles = when (sortType) {
            0 -> filteredFiles.sortedWith(NameAscComparator())
            1 -> filteredFiles.sortedWith(NameDescComparator())
            2 -> filteredFiles.sortedWith(SizeDescComparator())
            3 -> filteredFiles.sortedWith(SizeAscComparator())
            else -> emptyList()
        }
        adapter?.setData(filteredFiles)
        updateViewVisibility(fileType)
    }

    /**
     * An empty "all" list hides the controls because there is nothing to filter. An empty specific
     * type keeps them so the user can switch back. INVISIBLE keeps the delete button's space in
     * the layout.
     */
    private fun updateViewVisibility(fileType: Int) {
        val binding = binding ?: return
        val isEmpty = filteredFiles.isEmpty()

        when {
            isEmpty && fileType == 0 -> {
                binding.typesLayout.visibility = View.GONE
                binding.sortByLayout.visibility = View.GONE
                binding.deleteButton.visibility = View.INVISIBLE
            }
            isEmpty -> {
                binding.typesLayout.visibility = View.VISIBLE
                binding.sortByLayout.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.VISIBLE
            }
        }

        if (isEmpty) {
            binding.noFileText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.INVISIBLE
        } else {
            binding.typesLayout.visibility = View.VISIBLE
            binding.sortByLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.noFileText.visibility = View.INVISIBLE
            binding.deleteButton.visibility = View.VISIBLE
        }
    }

    private fun updateDeleteButton() {
        // The total is re-summed from the whole set on every call; zero selected bytes disables
        // the button.
        val totalSize = selectedFiles.sumOf { it.size }
        selectedSize = totalSize

        val binding = binding ?: return
        if (totalSize == 0L) {
            binding.deleteButton.text = resources.getString(R.string.delete)
            binding.deleteButton.isEnabled = false
        } else {
            // The formatted value and unit fill the two placeholders of delete_with_size.
            val formattedSize = FileSizeFormatter.format(totalSize)
            binding.deleteButton.text =
                resources.getString(R.string.delete_with_size, formattedSize.value, formattedSize.unit)
            binding.deleteButton.isEnabled = true
        }
    }

    private fun showDeleteDialog() {
        val dialog = SettingsDialog(requireActivity())
        dialog.setMode(1)
        dialog.setType("LARGE_FILE")
        // Cancelling only closes the dialog, and the selection stays as it was.
        dialog.setOnCancelListener(SettingsDialog.OnCancelListener { dialog.dismiss() })
        dialog.setOnConfirmListener { onDeleteConfirmed(dialog) }
        dialog.show()
    }

    private fun onDeleteConfirmed(dialog: SettingsDialog) {
        CleanAnalytics.trackFilesDeleteConfirm()
        // When the activity reports an ad ready, this path does not open the clean screen; the
        // dialog is dismissed either way.
        if (!canShowAd()) {
            openCleanFragment()
        }
        dialog.dismiss()
    }

    private fun requestAd() {
        val activity = requireActivity()
        // The ad is loaded only when the hosting activity implements AdHandle.
        if (activity is AdHandle) {
            (activity as AdHandle).loadAd()
        }
    }

    private fun canShowAd(): Boolean {
        // requireActivity throws when the fragment is detached, so isAdded is checked first.
        if (!isAdded) return false
        val activity = requireActivity()
        if (activity is AdHandle) {
            return (activity as AdHandle).isReady()
        }
        return false
    }

    /**
     * The selection is handed to CleanJunkTask as a snapshot list, and the byte total travels in
     * the new fragment's arguments.
     */
    fun openCleanFragment() {
        if (!isAdded) return
        CleanJunkTask.setPendingSelectors(selectedFiles.toList())
        val fragment = LargeFileCleanFragment().apply {
            arguments = Bundle().apply { putLong("size", selectedSize) }
        }
        callbacks?.replace(fragment, true)
    }

    /**
     * Runs from the popup's dismiss listener and undoes what showSortPopup and showTypePopup set.
     */
    private fun resetArrows(binding: FragmentLargeFileResultBinding) {
        binding.mask.visibility = View.INVISIBLE
        binding.sortIcon.rotation = 0f
        binding.typesIcon.rotation = 0f
    }

    /**
     * Every comparator here takes Any and casts, so a list holding anything other than
     * FileSelector throws ClassCastException.
     */
    class SizeAscComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            return compareValues((o1 as FileSelector).size, (o2 as FileSelector).size)
        }
    }

    class SizeDescComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            // Swapping the arguments reverses the order: with sizes 5 and 3, compareValues(3, 5)
            // is negative, so 5 sorts first.
            return compareValues((o2 as FileSelector).size, (o1 as FileSelector).size)
        }
    }

    class NameAscComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            // Uppercasing with Locale.ROOT gives a case-insensitive order that does not depend on
            // the device locale: "apple" and "Banana" compare as "APPLE" before "BANANA".
            return compareValues(
                (o1 as FileSelector).name().uppercase(Locale.ROOT),
                (o2 as FileSelector).name().uppercase(Locale.ROOT)
            )
        }
    }

    class NameDescComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            // Same key as NameAscComparator with the arguments swapped, giving Z to A.
            return compareValues(
                (o2 as FileSelector).name().uppercase(Locale.ROOT),
                (o1 as FileSelector).name().uppercase(Locale.ROOT)
            )
        }
    }
}
