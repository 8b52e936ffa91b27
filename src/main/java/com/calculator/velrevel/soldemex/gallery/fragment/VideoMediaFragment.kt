/*
 * Video page of the gallery, built on MediaFragment. newInstance packs the origin, level-one flag,
 * album flag, parent id, sort type and title into the argument Bundle, and the overridden getters
 * read them back with fallbacks. onCreate takes the sort mode from the arguments on an album page
 * or from settings otherwise, then enables selection. Tapping an item opens the player with the
 * whole grid list and the tapped position. onTitleChanged rewrites the stored origin.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.GalleryEventTracker
import galbetor.FileOperations
import android.os.Bundle
import android.widget.ImageView
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.player.VideoPlayActivity
import com.calculator.velrevel.setting.SettingPrefs

class VideoMediaFragment : MediaFragment() {

    companion object {
        /**
         * parentId defaults to the root id, read at call time; sortType 1 matches the fallback of
         * the sortType getter.
         */
        fun newInstance(from: String, isLevelOnePage: Boolean = false, isAlbum: Boolean = false, parentId: Long = FileOperations.instance.rootId() , sortType: Int = 1, title: String = ""): VideoMediaFragment {
            val arguments = Bundle()
            arguments.putString("arg_from", from)
            arguments.putBoolean("arg_level_one_page", isLevelOnePage)
            arguments.putBoolean("arg_is_album" , isAlbum)
            arguments.putLong("arg_parent_id", parentId)
            arguments.putInt("arg_sort_type", sortType)
            arguments.putString("arg_title", title)
            return VideoMediaFragment().apply {
                this.arguments = arguments
            }
        }
    }

    override fun getMediaType(): Int = 12


    /**
     * Bundle.getLong returns 0 for a missing key, so the root-id fallback applies only when
     * arguments is null.
     */
    override fun getAlbumId(): Long = arguments?.getLong("arg_parent_id") ?: FileOperations.instance.rootId()

    override fun isSingleAlbum(): Boolean = arguments?.getBoolean("arg_is_album") ?: false

    override fun getSourceTag(): String = arguments?.getString("arg_from") ?: "video_media_other"

    override fun isLevelOnePage(): Boolean = arguments?.getBoolean("arg_level_one_page") ?: false


    override fun getToolbarTitle(): String {
            // Album pages show the stored title, or the My videos string when the key is absent;
            // other pages always show the Videos string.
            return if (isSingleAlbum()){
                val default = getString(R.string.my_videos)
                arguments?.getString("arg_title", default) ?: default
            }else{
                getString(R.string.videos)
            }
        }

    override fun getFileSideData(): Array<AllFileSide> = arrayOf(AllFileSide.Videos , AllFileSide.FromFolder)


    override fun onImageClicked(
        imageView: ImageView,
        file: FileEntity,
        position: Int,
        checked: Boolean
    ) {
        openVideoAt(file, position)
    }


    override fun interceptBack(): Boolean {
        return super.interceptBack()
    }



    private fun openVideoAt(entity: FileEntity, position: Int) {
        // Returns without launching when the fragment is not attached to an activity.
        val act = activity ?: return
        val source = getSourceTag()
        // Every grid item's data is cast to FileEntity, and position indexes this list, so it must
        // match the grid order.
        val filesList = getGridItems().map { it.data as FileEntity }
        startActivityLauncher.launch(
            VideoPlayActivity.createIntent(
                act,
                filesList,
                position,
                source,
                isAlbum = isSingleAlbum() ,
            ))
    }

    override fun onTitleChanged(from: String) {
        // Later launches read getSourceTag(), so changing arg_from here changes the source passed to
        // the player.
        arguments?.putString("arg_from", from)
    }

    /**
     * Read from the Bundle on each access; a missing key gives getInt's 0, and 1 applies only when
     * arguments is null.
     */
    val sortType: Int
        get() = arguments?.getInt("arg_sort_type") ?: 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In album mode the sort comes from the arguments. Otherwise it comes from prefs keyed by
        // the Videos label and getMediaType().
        val sort = if (isSingleAlbum()) {
            GalleryEventTracker.trackGalleryAlbumsOpen(12)
            // Assigning parentId makes the view model rerun its file query for this album.
            viewModel.parentId = getAlbumId()
            sortType
        } else {
            // The prefs key is the Videos label string, so every non-album video page shares one
            // stored sort.
            val tag = getString(AllFile.Videos.labelName)
            SettingPrefs.getFileSortType(tag, getMediaType())
        }
        setSortMode(sort)
        updateSortOption()
        enableSelection()
    }

}
