/*
 * Shows the user's images in a list or grid on top of MediaFragment, reading its setup from an
 * arguments bundle that create fills. Tapping an image builds a PhotoPreviewPopup over all grid
 * items; the popup calls back into scrollToPreviewPosition to bring the matching row or cell into
 * view and open from its thumbnail. Preview actions open EditPhotoActivity, and dismissing may
 * trigger an ad on the host. A one-time guide overlay is added to the window's decor view;
 * interceptBack removes it through the shared guidePopup field.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.ActivityUtils
import galbetor.GalleryEventTracker
import galbetor.GalleryGuideView
import galbetor.GuideFlagPrefs
import galbetor.GuidePreferences
import galbetor.PlaceholderHolder
import galbetor.PopupLayout
import galbetor.SharedFlowBus
import galbetor.FileOperations

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.setting.SettingPrefs

class ImageMediaFragment : MediaFragment() {

    companion object {
        /**
         * Every key written here is read back by a getter below; albumId defaults to the root id
         * and sortType to 1. A title is always put, so the title getter's fallback string only
         * applies when arguments are missing.
         */
        fun create(
            from: String,
            isLevelOnePage: Boolean = false,
            isSingleAlbum: Boolean = false,
            albumId: Long = FileOperations.instance.rootId(),
            sortType: Int = 1,
            title: String = ""
        ): ImageMediaFragment {
            return ImageMediaFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_from", from)
                    putBoolean("arg_level_one_page", isLevelOnePage)
                    putBoolean("arg_is_album", isSingleAlbum)
                    putLong("arg_parent_id", albumId)
                    putInt("arg_sort_type", sortType)
                    putString("arg_title", title)
                }
            }
        }
    }

    override fun getMediaType(): Int = 11
    private var guidePopup: GalleryGuideView? = null

    override fun getToolbarTitle(): String = if (isSingleAlbum()) arguments?.getString("arg_title") ?: getString(R.string.my_photos)
        else getString(R.string.photos)

    /**
     * The elvis fallback covers only null arguments; a bundle without "arg_parent_id" yields 0
     * from getLong.
     */
    override fun getAlbumId(): Long = arguments?.getLong("arg_parent_id") ?: FileOperations.instance.rootId()

    override fun getFileSideData(): Array<AllFileSide> = arrayOf(AllFileSide.Images, AllFileSide.Camera, AllFileSide.FromFolder)

    override fun isSingleAlbum(): Boolean = arguments?.getBoolean("arg_is_album") ?: false

    override fun getSourceTag(): String = arguments?.getString("arg_from") ?: "image_media_other"

    /**
     * With arguments present but no "arg_sort_type" key, getInt returns 0, not 1.
     */
    val sortType: Int
        get() = arguments?.getInt("arg_sort_type") ?: 1

    override fun isLevelOnePage(): Boolean = arguments?.getBoolean("arg_level_one_page") ?: false

    /**
     * Rewrites the source tag that getSourceTag returns; a preview popup already created keeps the
     * old tag.
     */
    override fun onTitleChanged(from: String) {
        arguments?.putString("arg_from", from)
    }

    override fun onImageClicked(
        imageView: ImageView,
        file: FileEntity,
        position: Int,
        isGrid: Boolean
    ) {
        showPreviewPopup(imageView, position, isGrid)
    }

    /**
     * Back is consumed once while the guide overlay is attached. guidePopup is not cleared, but
     * the indexOfChild check stops it from consuming later presses.
     */
    override fun interceptBack(): Boolean {
        (activity?.window?.decorView as? ViewGroup)?.let { decor ->
            if (guidePopup != null && decor.indexOfChild(guidePopup) != -1) {
                decor.removeView(guidePopup)
                return true
            }
        }
        return super.interceptBack()
    }

    private fun showPreviewPopup(
        anchorView: ImageView,
        position: Int,
        isGrid: Boolean
    ) {
        // Without an AppCompatActivity host no preview opens.
        val activity = activity as? AppCompatActivity ?: return
        // position is passed on unchanged, so this list keeps getGridItems() order for position to
        // index it.
        val imgUrlList = ArrayList<FileEntity>()
        for (item in getGridItems()) {
            // Each grid item's data must be a FileEntity, or the cast throws.
            imgUrlList.add(item.data as FileEntity)
        }
        // Stored so onResume, the PlaceholderHolder observer and the dismiss listener can reach it
        // later through getPhotoPreviewPopup.
        setPhotoPreviewPopup(PhotoPreviewPopup.createPopup(
            activity,
            1001,
            anchorView,
            position,
            imgUrlList,
            { popup, index, image -> scrollToPreviewPosition(popup, index, image) },
            null,
            object : PhotoPreviewPopup.PopupActionListener {
                override fun onCleared() = Unit
                // Opens the editor for the chosen image with the current album id, only while the
                // context is still alive.
                override fun onItemAction(action: String, imgUrl: FileEntity) {
                    val ctx = context ?: return
                    if (ActivityUtils.isContextAlive(ctx)) {
                        EditPhotoActivity.start(
                            ctx,
                            imgUrl,
                            action,
                            getAlbumId()
                        )
                    }
                }
            },
            getSourceTag(),
            isSingleAlbum(),
            isGrid
        ))
        // Runs before the popup closes so the ad attempt in onPreviewDismissed happens first.
        getPhotoPreviewPopup()?.mOnBeforePopDismiss = {
            onPreviewDismissed()
        }
        getPhotoPreviewPopup()?.mOnPopDismissListener = (object : PhotoPreviewPopup.PopupDismissListener{
            override fun onDismiss() {
                // onComplete runs 500 ms after dismissal; if the binding is gone it is never
                // called.
                binding?.root?.postDelayed({
                    getPhotoPreviewPopup()?.onComplete()
                }, 500)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single album logs the open, scopes the view model to the album id and uses the passed
        // sort type. Otherwise the saved sort preference for the images label and this media type
        // is used. The sort mode is set before updateSortOption reads it.
        val sortMode = if (isSingleAlbum()) {
            GalleryEventTracker.trackGalleryAlbumsOpen(11)
            viewModel.parentId = getAlbumId()
            sortType
        } else {
            SettingPrefs.getFileSortType(
                getString(AllFile.Images.labelName),
                getMediaType()
            )
        }
        setSortMode(sortMode)
        updateSortOption()
        enableSelection()
    }


    override fun onScanModeChanged(isList: Boolean) {
        super.onScanModeChanged(isList)
        if (isList) {
            GalleryEventTracker.trackGalleryViewClick("list")
        } else {
            GalleryEventTracker.trackGalleryViewClick("grid")
        }
    }

    override fun onEnterSelectMode() {
        super.onEnterSelectMode()
        GalleryEventTracker.trackGalleryModify("button")
    }

    override fun onDelayedResume() {
        super.onDelayedResume()
        GalleryEventTracker.trackGalleryModify("gesture")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showGuideIfNeeded()

        // Any PlaceholderHolder event completes a visible preview; the payload itself is ignored.
        SharedFlowBus.asLiveData(PlaceholderHolder::class.java).observe(viewLifecycleOwner) { placeholderHolder ->
            getPhotoPreviewPopup()?.takeIf { it.isVisibleNow }?.apply { onComplete() }
        }
    }

    override fun onSelectedCountChanged(count: Int) {
        super.onSelectedCountChanged(count)
        // Counts outside 0 to 3 log nothing.
        when (count) {
            0 -> {
                GalleryEventTracker.trackGalleryOrderClick("name")
            }
            1 -> {
                GalleryEventTracker.trackGalleryOrderClick("date")
            }
            2 -> {
                GalleryEventTracker.trackGalleryOrderClick("size")
            }
            3 -> {
                GalleryEventTracker.trackGalleryOrderClick("create")
            }
        }
    }

    override fun onAlbumChanged() {
        super.onAlbumChanged()
        // Does nothing until progressLiveData holds a value; its type is forwarded as the count.
        viewModel.progressLiveData.value?.run {
            onSelectedCountChanged(type)
        }
    }

    override fun onResume() {
        super.onResume()
        val guidePrefs = GuideFlagPrefs()
        // The flag is cleared only after a visible preview reloads its photos. If no preview is
        // showing, the flag stays set for a later resume.
        if (guidePrefs.getBoolean(GuideFlagPrefs.guideKey(), false)) {
            getPhotoPreviewPopup()?.takeIf { it.isVisibleNow }?.apply {
                loadPhotos(getMediaType(), getAlbumId())
                guidePrefs.putBoolean(GuideFlagPrefs.guideKey(), false)
            }
        }
    }

    // The second photo guide step is skipped for remote config group "B".
    private fun showGuideIfNeeded() {
        val guidePrefs = GuidePreferences.getInstance()
        // Defaults to true, so the guide keeps showing until showGuideStep2 writes false.
        val needGuide = guidePrefs.getBoolean3(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, true)
        if (RemoteConfigManager.guideConfig != "B" && needGuide) {
            // Posting waits for the anchor's layout so its width is real; with no binding the
            // guide is skipped this time.
            guideAnchorView()?.post {
                showGuideStep2(this, guidePrefs)
            }
        }
    }

    /** The add button, which the second photo guide step points at. */
    private fun guideAnchorView(): View? = binding?.addFb

    private fun showGuideStep2(it: ImageMediaFragment, flagPre: GuidePreferences) {
        val view = it.guideAnchorView() ?: return
        it.guidePopup = GalleryGuideView(it.requireContext()).apply {
            // Points at the anchor's horizontal centre, e.g. a width of 168 gives 84.
            attachTarget(view, view.width / 2f)
        }
        (it.activity?.window?.decorView as? ViewGroup)?.let { decor ->
            decor.addView(it.guidePopup)
            // The flag is cleared only once the overlay is actually added; without a decor view
            // the guide is tried again on the next view creation.
            flagPre.putBoolean2(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, false)
        }
    }

    private fun scrollToPreviewPosition(
        popup: PopupLayout,
        index: Int,
        image: FileEntity?
    ) {
        // The callback must only receive PhotoPreviewPopup instances; any other PopupLayout throws
        // here.
        val photoPopup = popup as PhotoPreviewPopup
        // A null or false ascLiveData selects the list recycler; only true selects the grid
        // recycler.
        if (viewModel.ascLiveData.value != true) {
            // List view mode
            if (index < 0) {
                // A negative index has no row to open from, so the popup opens without an anchor
                // view.
                photoPopup.showFromView(null)
                return
            }
            val layoutManager = binding?.mediaRvList?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Scrolls only when the target is off screen. With rows 10 to 21 visible, index 30
                // scrolls and index 15 does not.
                if (index < firstVisible || index > lastVisible) {
                    binding?.mediaRvList?.scrollToPosition(index)
                }
                if (index < getListAdapter().itemCount) {
                    // Right after scrollToPosition the new rows may not be laid out yet, so this
                    // can return null and fall through to an unanchored open.
                    val targetView = layoutManager.findViewByPosition(index)
                    if (targetView is ConstraintLayout) {
                        if (targetView.childCount > 0) {
                            val childView = targetView.getChildAt(0)
                            if (childView is ImageView) {
                                // Posting lets the thumbnail finish layout before the popup
                                // measures it. The early return skips the unanchored fallbacks
                                // below.
                                childView.post {
                                    photoPopup.showFromView(childView)
                                }
                                return
                            } else {
                                photoPopup.showFromView(null)
                            }
                        } else {
                            photoPopup.showFromView(null)
                        }
                    } else {
                        photoPopup.showFromView(null)
                    }
                } else {
                    photoPopup.showFromView(null)
                }
            }
        } else {
            // Grid view mode
            if (index < 0) {
                photoPopup.showFromView(null)
                return
            }
            // Same steps as the list branch, but it uses the grid recycler and gridAdapter for the
            // bounds check.
            val layoutManager = binding?.mediaRvGrid?.layoutManager
            if (layoutManager is GridLayoutManager) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // For a grid cell, firstVisible and lastVisible are adapter positions, so the
                // range check works the same as for list rows.
                if (index < firstVisible || index > lastVisible) {
                    binding?.mediaRvGrid?.scrollToPosition(index)
                }
                if (index < gridAdapter.itemCount) {
                    val targetView = layoutManager.findViewByPosition(index)
                    if (targetView is ConstraintLayout) {
                        if (targetView.childCount > 0) {
                            val childView = targetView.getChildAt(0)
                            if (childView is ImageView) {
                                childView.post {
                                    photoPopup.showFromView(childView)
                                }
                                return
                            } else {
                                photoPopup.showFromView(null)
                            }
                        } else {
                            photoPopup.showFromView(null)
                        }
                    } else {
                        photoPopup.showFromView(null)
                    }
                } else {
                    photoPopup.showFromView(null)
                }
            }
        }
    }

    private fun onPreviewDismissed() {
        // Only a GalleryOfImagesActivity host tries to show an ad; other hosts skip it.
        val galleryActivity = activity as? GalleryOfImagesActivity ?: return
        galleryActivity.galleryHelper.tryShowAd(galleryActivity)
    }

}
