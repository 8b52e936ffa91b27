/*
 * Lets the user choose one media item of a numeric file type, browse it by folder, pass the choice
 * through a crop screen, and hand the cropped file's path back through a StringCallback. onCreate
 * reads the type and registers the crop launcher, and initViews builds the media grid and folder
 * list and starts loading through the Activity-scoped VMMediaPicker. Tapping a media item launches
 * CropPickMediaActivity, and onCropResult turns the returned Uri into a path. finishPicking is the
 * single exit: it delivers the path, or null on back, and then asks the hosting FragmentNavigator
 * to hide this fragment.
 */
package com.calculator.velrevel.filemgr.picker

import galbetor.FragmentNavigator
import galbetor.DataItem
import galbetor.SelectableDataItem
import galbetor.UriPathResolver
import galbetor.StringCallback
import galbetor.Toggleable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrafen.velrevel.base.model.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.calculator.velrevel.R.drawable
import com.calculator.velrevel.R.string
import com.calculator.velrevel.databinding.FragmentPickMediaBinding
import com.calculator.velrevel.filemgr.base.FilemgrBaseFragment
import com.calculator.velrevel.filemgr.picker.crop.CropPickMediaActivity
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.filemgr.picker.models.PhotoDirectory
import com.calculator.velrevel.filemgr.picker.viewmodels.VMMediaPicker
import com.calculator.velrevel.filemgr.ui.main.GridItemDecoration
import com.calculator.velrevel.filemgr.ui.outter.OutSelectFilesAdapter
import com.yalantis.ucrop.UCrop

class PickMediaFragment : FilemgrBaseFragment<FragmentPickMediaBinding>() {

    companion object {
        /**
         * fileType travels in the arguments Bundle and is read back in onCreate, while the
         * callback is assigned straight to the field, so only the instance built here holds it.
         */
        fun newInstance(
            fileType: Int,
            pickCallback: StringCallback
        ): PickMediaFragment {
            return PickMediaFragment().apply {
                arguments = Bundle().apply {
                    putInt("args_file_type", fileType)
                }
                this.pickCallback = pickCallback
            }
        }
    }

    /**
     * Type codes used below are 10 documents, 11 photos, 12 videos and 13 audios; 11 applies until
     * onCreate reads the arguments.
     */
    private var fileType = 11
    private var currentPage = 0
    private var currentFolderId: String? = null
    private var pickCallback: StringCallback? = null

    // 使用 activityViewModels 获取 Activity 级别的 ViewModel
    private val viewModel: VMMediaPicker by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    private var folderAdapter: OutSelectFilesAdapter<PhotoDirectory>? = null
    private var mediaAdapter: OutSelectFilesAdapter<Media>? = null

    /** The screen that hosts the picker (the wallpaper editor). */
    private val navigator: FragmentNavigator?
        get() = activity as? FragmentNavigator
    private lateinit var mGlideRequestManager: RequestManager
    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPickMediaBinding {
        return FragmentPickMediaBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        val binding = binding ?: return
        // The top back button clears the navigator's back stack directly and does not go through
        // finishPicking, so the callback is not invoked on this path.
        binding.backLayout.setOnBackClickListener {
            navigator?.clearBackStack()
        }
        // INVISIBLE rather than GONE keeps the mask in layout, so the height read by the posted
        // adjustListHeight is its laid-out height.
        binding.folderDetailsMaskView.visibility = View.INVISIBLE
        binding.folderDetailsMaskView.setOnClickListener { setFolderListVisible(false) }

        context?.let { ctx ->
            setupMediaGrid(ctx)
            setupFolderList(ctx)
            observeViewModel()
            // The label follows the type code, for example 12 shows the all-videos string, and any
            // code outside 10 to 13 falls to the all-files string.
            binding.folderTv.text = ctx.getString(
                when (fileType) {
                    10 -> string.filemgr_all_documents
                    11 -> string.filemgr_all_photos
                    12 -> string.filemgr_all_videos
                    13 -> string.filemgr_all_audios
                    else -> string.filemgr_all_files
                }
            )
        }
    }

    /**
     * Back is handled in two stages and is always consumed: an open folder list is closed first,
     * otherwise picking ends with a null path.
     */
    override fun onBackPressed(): Boolean {
        if (binding?.folderDetailsMaskView?.isVisible == true) {
            setFolderListVisible(false)
            return true
        }
        finishPicking(null)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist but lack the key, Bundle.getInt yields 0, which takes the else
        // branches of the type checks; only null arguments give 11.
        fileType = arguments?.getInt("args_file_type") ?: 11
        mGlideRequestManager = Glide.with(this)
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the fragment is started.
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onCropResult(it) }
    }

    private fun setupMediaGrid(context: Context) {
        val binding = binding ?: return
        // Photos and videos get three columns, documents and audios two columns with spacing
        // decoration, and any other type two plain columns.
        var spanCount = 2
        when (fileType) {
            // documents / audios: two columns with spacing
            10, 13 -> binding.mediasRv.addItemDecoration(
                GridItemDecoration(
                    context,
                    R.dimen.lib_percent_16dp,
                    R.dimen.lib_percent_8dp,
                    R.dimen.lib_percent_16dp
                )
            )
            // photos / videos
            11, 12 -> spanCount = 3
        }
        binding.mediasRv.layoutManager = GridLayoutManager(context, spanCount)
        // Items are not selectable here; a tap goes straight to onMediaItemClick and on to
        // cropping.
        mediaAdapter = OutSelectFilesAdapter(
            architecture = fileType,
            mGlide = mGlideRequestManager,
            itemClick = ::onMediaItemClick,
            selectable = false
        )
        binding.mediasRv.adapter = mediaAdapter
    }

    private fun setupFolderList(context: Context) {
        val binding = binding ?: return
        // The folder label toggles the list, using the list's current visibility as the open
        // state.
        binding.folderTv.setOnClickListener { setFolderListVisible(!binding.folderDetailsRv.isVisible) }
        // Posted so the mask and back bar have been measured before their heights are read.
        binding.folderDetailsMaskView.post { adjustListHeight(binding) }
        binding.folderDetailsRv.layoutManager = LinearLayoutManager(context)
        folderAdapter = OutSelectFilesAdapter<PhotoDirectory>(
            architecture = 2,
            mGlide = mGlideRequestManager,
            itemClick = { selectable, position ->
                onFolderSelected(binding, selectable, position)
            }
        )
        binding.folderDetailsRv.adapter = folderAdapter
    }

    private fun observeViewModel() {
        viewModel.directories.observe(viewLifecycleOwner, ::updateMedia)
        viewModel.media.observe(viewLifecycleOwner, ::updateFolders)
        binding?.loadingView?.show()
        // The loading view shown here is hidden again in updateMedia once media data arrives.
        viewModel.loadDirectories(fileType)
    }

    private fun updateFolders(data: List<PhotoDirectory>?) {
        folderAdapter?.updateData(data!!.map { SelectableDataItem(it) })
    }

    private fun updateMedia(mediaList: List<Media>?) {
        // addData appends, so a folder switch relies on onFolderSelected clearing the grid first;
        // the empty state shows when the adapter holds no items after the append.
        mediaAdapter?.addData(mediaList!!.map { SelectableDataItem(it) })
        binding?.loadingView?.hide()
        binding?.emptyGroup?.isVisible = mediaAdapter?.items?.isEmpty() == true
    }

    private fun onMediaItemClick(selectable: DataItem<Media>, position: Int) {
        val media = selectable.data as Media
        // 点击后直接进入自定义裁剪界面（Activity + Result API）
        startCrop(media)
    }

    private fun startCrop(media: Media) {
        // Without an attached context the pick ends with a null path instead of launching the crop
        // screen, which also lets requireContext below succeed.
        context ?: return finishPicking(null)
        val intent = CropPickMediaActivity.createIntent(requireContext(), media.path, true)
        startActivityLauncher.launch(intent)
    }

    /**
     * A cancelled crop with no result Intent, a detached fragment, or a missing UCrop output each
     * return quietly, leaving the picker open for another choice.
     */
    private fun onCropResult(result: ActivityResult) {
        val data = result.data ?: return
        val ctx = context ?: return
        val resultUri = UCrop.getOutput(data) ?: return
        // UCrop.getOutput reads the cropped image's Uri from the result Intent, and the resolver
        // converts it to a path for the callback.
        finishPicking(UriPathResolver.INSTANCE.getPath(ctx, resultUri))
    }

    private fun finishPicking(path: String?) {
        pickCallback?.onString(path)
        // Dismissal is posted to the root view so it runs after the callback and the current event
        // have finished.
        binding?.root?.post { dismissHost() }
    }

    private fun dismissHost() {
        navigator?.hide2(this)
    }

    /**
     * Switching folders resets paging, closes the list, empties the grid and shows loading before
     * asking the view model to filter by bucket id.
     */
    private fun onFolderSelected(binding: FragmentPickMediaBinding, selectable: Toggleable, position: Int) {
        val folder = selectable.data as PhotoDirectory
        binding.folderTv.text = folder.displayName
        currentFolderId = folder.bucketId
        currentPage = 0

        setFolderListVisible(false)
        mediaAdapter?.clearData()
        this.binding?.loadingView?.show()
        viewModel.filterMedia(folder.bucketId)
    }

    private fun adjustListHeight(binding: FragmentPickMediaBinding) {
        // The list may grow only to the space below the back bar, for example a 1800 px mask with
        // a 150 px back bar caps it at 1650 px; the cast requires a ConstraintLayout parent.
        val layoutParams = binding.folderDetailsRv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintMaxHeight =
            binding.folderDetailsMaskView.height - binding.backLayout.height
    }

    /**
     * Opening shows the up arrow and closing the down arrow; closing sets both views to GONE,
     * unlike the initial INVISIBLE mask.
     */
    private fun setFolderListVisible(visible: Boolean) {
        val binding = binding ?: return
        if (visible) {
            binding.folderTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, drawable.filemgr_ic_up, 0
            )
            binding.folderDetailsRv.visibility = View.VISIBLE
            binding.folderDetailsMaskView.visibility = View.VISIBLE
        } else {
            binding.folderTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, drawable.filemgr_ic_down, 0
            )
            binding.folderDetailsRv.visibility = View.GONE
            binding.folderDetailsMaskView.visibility = View.GONE
        }
    }
}
