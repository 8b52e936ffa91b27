/*
 * Runs the picture edit screen, which decodes the image file into a working bitmap on the IO
 * dispatcher while Glide shows the file itself. Tool buttons open the crop, adjust and text child
 * fragments in fragmentContainer, and each child reports back through the EditContract callbacks.
 * A child can replace the working bitmap and ask to be removed. Because bitmap stays null until
 * decoding ends, a tool tapped earlier is kept in pendingTool and opened by the load coroutine.
 * Done saves the bitmap, imports the copy into the target folder and closes the activity after a
 * fixed delay.
 */
package com.calculator.velrevel.soldemex.edit

import galbetor.AnalyticsManager
import galbetor.BackupTask
import galbetor.ClickThrottle
import galbetor.DeleteFileObserver
import galbetor.DriveBackupHelper
import galbetor.FileDataRepository
import galbetor.FileNameParser
import galbetor.FileOperations
import galbetor.PlaceholderHolder
import galbetor.SharedFlowBus
import galbetor.StorageHelper
import galbetor.ImageUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentEditBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.adjust.EditAdjustFragment
import com.calculator.velrevel.soldemex.edit.crop.EditCropFragment
import com.calculator.velrevel.soldemex.edit.filter.EditFilterFragment
import com.calculator.velrevel.soldemex.edit.text.EditTextFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the picture edit screen and its crop / adjust / text tools.
 */
class EditFragment : BaseFragment<FragmentEditBinding>(), View.OnClickListener, EditContract {

    /**
     * Read from the "image_uri" argument; its realFile is both decoded into bitmap and shown
     * directly while decoding runs.
     */
    private var imageEntity: FileEntity? = null
    /**
     * Folder that the saved copy is imported into; it falls back to the root folder id.
     */
    private var parentId: Long? = null

    /**
     * Null until the decode in setupView finishes, then replaced by each onBitmapChanged call;
     * beginSave writes out whatever it holds.
     */
    private var bitmap: Bitmap? = null

    private var finishRequested = false
    /**
     * True from beginSave until finishSaveAnimation; while it is set, cancel and back presses are
     * ignored.
     */
    private var saving = false
    private var editedFile: File? = null

    // Tool requested before the bitmap finished loading.
    private var pendingTool = TOOL_NONE
    /**
     * Read only when Done is pressed; when null, the filter_used key is left out of the done
     * event.
     */
    private var filterFragment: EditFilterFragment? = null

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Finishing is posted on a fixed timer rather than tied to the save coroutine, so the save
     * runs in parallel with the loading animation.
     */
    private fun beginSave() {
        saving = true
        setButtonsEnabled(false)
        // Without a view the flags are already set but no save starts.
        val b = binding ?: return
        b.loadingView.visibility = View.VISIBLE
        b.loadingView.playAnimation()
        // With nothing decoded there is nothing to save, so the activity closes at once.
        if (bitmap == null) {
            finishActivity()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            editedFile = ImageUtils.saveBitmap(bitmap!!)
            val savedFile = editedFile ?: return@launch
            // The copy is imported only when storage has room for its byte length; otherwise
            // nothing is imported.
            if (StorageHelper.hasEnoughSpace(savedFile.length())) {
                val targetFolderId = parentId ?: FileDataRepository.getRootFolderId()
                // File watching is paused just for the span of the import.
                DeleteFileObserver.pauseWatching()
                val fileEntity = FileOperations.getInstance().importFile(
                    savedFile,
                    targetFolderId,
                    1,
                    FileNameParser.parseName(savedFile.name),
                    11
                )
                DeleteFileObserver.resumeWatching()
                BackupTask().setBackupFlag(BackupTask.getKey(), true)
                DriveBackupHelper.removeFileFromDrive(fileEntity)
            }
        }
        // Posting on a view runs finishSaveAnimation on the main thread after 3000 ms.
        b.doneButton.postDelayed({ finishSaveAnimation(b) }, SAVE_ANIMATION_DELAY_MS)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        val b = binding ?: return
        b.doneButton.isEnabled = enabled
        b.cancelButton.isEnabled = enabled
        b.cropButton.isEnabled = enabled
        b.adjustButton.isEnabled = enabled
        b.textButton.isEnabled = enabled
    }

    /**
     * Undoes the state set by beginSave, then closes the activity.
     */
    private fun finishSaveAnimation(b: FragmentEditBinding) {
        saving = false
        setButtonsEnabled(true)
        b.loadingView.visibility = View.GONE
        finishActivity()
    }

    /**
     * A clickable, focusable container takes touches that would otherwise reach the image beneath
     * it. An already-added tool is shown again rather than recreated, and both paths push a back
     * stack entry. commitAllowingStateLoss lets the commit go through even after state is saved.
     */
    private fun showToolFragment(fragment: Fragment) {
        val b = binding ?: return
        b.fragmentContainer.isClickable = true
        b.fragmentContainer.isFocusable = true
        if (fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .addToBackStack(EditFragment::class.java.simpleName)
                .show(fragment)
                .commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .addToBackStack(EditFragment::class.java.simpleName)
                .replace(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
        }
    }

    private fun onCancel() {
        if (saving) return
        finishActivity()
    }

    /**
     * Recycled bitmaps are ignored; otherwise the new bitmap becomes the one saved on Done and is
     * redisplayed.
     */
    override fun onBitmapChanged(bitmap: Bitmap) {
        if (bitmap.isRecycled) return
        if (bitmap != this.bitmap) {
            this.bitmap = bitmap
        }
        val b = binding ?: return
        if (bitmap.isRecycled) return
        Glide.with(this).load(bitmap).into(b.srcImageView)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditBinding {
        return FragmentEditBinding.inflate(inflater, container, false)
    }

    fun setupView(view: View) {
        // The image_uri argument is required; the non-null cast throws when it is missing.
        imageEntity = arguments?.getSerializable("image_uri") as FileEntity
        // The Elvis fallback applies only when there are no arguments; a missing key instead
        // yields the FileOperations root id default.
        parentId = arguments?.getLong("parent_id",
            FileOperations.getInstance().getRootFolderId()
        )
            ?: FileDataRepository.getRootFolderId()

        // Decoding runs off the main thread, and pending tools are opened back on Main, where
        // fragment transactions belong.
        lifecycleScope.launch(Dispatchers.IO) {
            val path = imageEntity?.realFile?.path
            bitmap = ImageUtils.decodeRotatedBitmap(path)
            withContext(Dispatchers.Main) {
                when (pendingTool) {
                    TOOL_CROP -> showToolFragment(
                        EditCropFragment.Companion.newInstance(
                            this@EditFragment,
                            imageEntity,
                            bitmap
                        )
                    )

                    TOOL_ADJUST -> showToolFragment(
                        EditAdjustFragment.Companion.newInstance(
                            this@EditFragment,
                            imageEntity,
                            bitmap
                        )
                    )

                    TOOL_TEXT -> showToolFragment(
                        EditTextFragment.Companion.newInstance(
                            this@EditFragment,
                            imageEntity,
                            bitmap
                        )
                    )
                }
                // Reset so a queued tool opens only once.
                pendingTool = TOOL_NONE
            }
        }

        val b = binding ?: return
        // Both caches are skipped so the current file contents are shown rather than an older
        // cached image.
        Glide.with(this).load(imageEntity?.realFile).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(b.srcImageView)

        b.cancelButton.setOnClickListener(this)
        b.doneButton.setOnClickListener(this)
        b.cropButton.setOnClickListener(this)
        b.adjustButton.setOnClickListener(this)
        b.textButton.setOnClickListener(this)
    }

    override fun onFinishRequested() {
        finishRequested = true
    }

    override fun onClick(v: View?) {
        // Taps that come too close together are dropped before any button handling.
        if (ClickThrottle.isRapidClick()) return
        when (v?.id) {
            R.id.cancelButton -> onCancel()

            R.id.doneButton -> {
                // The placeholder event goes out on the bus before saving starts.
                SharedFlowBus.getFlow(PlaceholderHolder::class.java).tryEmit(
                    PlaceholderHolder()
                )
                beginSave()
                val extra: MutableMap<String, String> = LinkedHashMap()
                filterFragment?.let { extra["filter_used"] = it.hasFilter().toString() }
                val from = arguments?.getString("from", "") ?: ""
                // For example, "camera_direct" is reported as "camera_gallery", and a missing
                // "from" is reported as an empty string.
                extra["from"] = if (from == "camera_direct") "camera_gallery" else from
                AnalyticsManager.sendEventNoFlag("picture_edit_done", extra)
            }

            R.id.cropButton -> {
                // With the bitmap ready the tool opens now; otherwise the tap is queued, and only
                // the last queued tool is kept.
                if (bitmap != null) {
                    showToolFragment(
                        EditCropFragment.Companion.newInstance(
                            this,
                            imageEntity,
                            bitmap
                        )
                    )
                } else {
                    // Picked up by the load coroutine in setupView.
                    pendingTool = TOOL_CROP
                }
                AnalyticsManager.sendEventDefault("picture_edit_crop")
            }

            R.id.adjustButton -> {
                if (bitmap != null) {
                    showToolFragment(
                        EditAdjustFragment.Companion.newInstance(
                            this,
                            imageEntity,
                            bitmap
                        )
                    )
                } else {
                    pendingTool = TOOL_ADJUST
                }
                AnalyticsManager.sendEventDefault("picture_edit_adjust")
            }

            R.id.textButton -> {
                if (bitmap != null) {
                    showToolFragment(
                        EditTextFragment.Companion.newInstance(
                            this,
                            imageEntity,
                            bitmap
                        )
                    )
                } else {
                    pendingTool = TOOL_TEXT
                }
                AnalyticsManager.sendEventDefault("picture_edit_text")
            }
        }
    }

    /**
     * Back presses go through onCancel, so they are ignored while a save is running.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onCancel()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    /**
     * Reverses the container state set in showToolFragment and removes the child tool.
     */
    override fun onChildFragmentRemoved(childFragment: Fragment, enter: Boolean) {
        val b = binding ?: return
        b.fragmentContainer.isClickable = false
        b.fragmentContainer.isFocusable = false
        childFragmentManager.beginTransaction().remove(childFragment)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * Length in milliseconds of the loading animation before the activity closes.
         */
        private const val SAVE_ANIMATION_DELAY_MS = 3000L

        /**
         * Values of pendingTool; TOOL_NONE means no tool is waiting for the bitmap.
         */
        private const val TOOL_NONE = 0
        private const val TOOL_CROP = 1
        private const val TOOL_ADJUST = 2
        private const val TOOL_TEXT = 3
    }
}
