/*
 * Drives a details screen that has a file list, a folder list shown behind a tap-to-close mask, a
 * select-all button and a loading view. The select-all button toggles every selectable file
 * through fileAdapter, then refreshes its label and passes the selected count to onIndex. Tapping
 * the mask or pressing back closes the folder list and the move dialog. The adapters stay null
 * until they are assigned, and every use goes through safe calls, so nothing happens while they
 * are null.
 */
package com.calculator.velrevel.filemgr.base

import galbetor.CoroutineJob3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.AndroidViewModel

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrFragmentDetailsBinding
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.filemgr.picker.models.PhotoDirectory
import com.calculator.velrevel.filemgr.ui.outter.OutSelectFilesAdapter

abstract class BaseTypedFragment<T : AndroidViewModel> : BaseHideFragment<FilemgrFragmentDetailsBinding, Media>() {
    protected var viewModel: T? = null
        private set
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilemgrFragmentDetailsBinding {
        return FilemgrFragmentDetailsBinding.inflate(inflater, container, false)
    }
    protected var loading = false
        private set
    var typedFileType: Int = 11
        private set

    abstract fun createViewModel(): T

    private var job: CoroutineJob3? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is read before createViewModel runs, so the subclass's factory already sees it.
        typedFileType = arguments?.getInt("com.calculator.velrevel.file_type") ?: 11
        viewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            folderMask.setOnClickListener { view ->
                showMoveDialog(false)
                toggleFolderList(false)
            }
            selectAllButton.setOnClickListener {
                updateSelectAllButton()
            }
            backLayout.setOnBackClickListener {
                onBackPressed()
            }
        }
    }

    private fun updateSelectAllButton() {
        // The == true check turns a null adapter into false, so without an adapter the button
        // shows the select-all label with a count of 0.
        val toggle = fileAdapter?.toggleSelectAll() == true
        updateSelectAllText(toggle, fileAdapter?.selectedCount ?: 0)
    }

    protected fun hideLoading() {
        job?.cancel()
        binding?.selectAllLoadingView?.hide()
        loading = false
    }

    fun toggleFolderList(show: Boolean) {
        binding?.let { binding ->
            val dir = binding.folderList
            val mask = binding.folderMask
            // Opening shows the up arrow, the list and the mask, and hides select-all through
            // updateEmptyView(false); closing reverses all three.
            if (show) {
                binding.folderTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.filemgr_ic_up,
                    0
                )
                dir.visibility = View.VISIBLE
                mask.visibility = View.VISIBLE
            } else {
                binding.folderTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.filemgr_ic_down,
                    0
                )
                dir.visibility = View.GONE
                mask.visibility = View.GONE
            }
            updateEmptyView(!show)
        }
    }

    // The select-all button stays hidden while the file list is empty
    protected fun updateEmptyView(show: Boolean) {
        // A null adapter counts as non-empty here, so visibility then follows show.
        if (fileAdapter?.items?.isEmpty() == true) {
            binding?.selectAllButton?.visibility = View.GONE
        } else {
            binding?.selectAllButton?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    protected var folderName: String? = null

    protected var fileAdapter: OutSelectFilesAdapter<Media>? = null

    protected var folderAdapter: OutSelectFilesAdapter<PhotoDirectory>? = null

    protected fun updateSelectAllText(isAll: Boolean, count: Int) {
        // isAll means everything is now checked, so the button offers deselect.
        val stringRes = if (isAll) R.string.filemgr_deselect_all else R.string.filemgr_select_all
        binding?.run {
            selectAllButton.text = context?.getString(stringRes)
            onIndex(count)
        }
    }

    override fun onBackPressed(): Boolean {
        binding?.run {
            val folderMask: View = folderMask
            // While the folder list is open, back only closes it and the move dialog and reports
            // the press as handled; otherwise loading stops and the parent class decides.
            if (folderMask.visibility == View.VISIBLE) {
                toggleFolderList(false)
                showMoveDialog(false)
                return true
            }
        }
        hideLoading()
        return super.onBackPressed()
    }

}
