/*
 * Shows the gallery's video tab on top of MediaFragment, supplying the layout, grid span, file
 * sources and adapter. The arguments set by newInstance fix a source tag, which picks the
 * analytics events, the back-press event and whether the video gallery is on. On creation it sets
 * its label, starts loading files and logs open events, using a stored flag to tell the first open
 * from later ones. Tapping a video sends the adapter's whole data list and the tapped index to the
 * player.
 */
package com.calculator.hideu.soldemex.gallery.fragment

import android.os.Bundle
import android.widget.ImageView
import com.calculator.hideu.R
import com.calculator.hideu.analytics.Analytics
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.hideu.gallery.GalleryConfig
import com.calculator.hideu.gallery.adapter.VideoAdapter
import com.calculator.hideu.gallery.base.MediaAdapter
import com.calculator.hideu.player.VideoPlayActivity
import com.calculator.hideu.prefs.PrefsHolder
import com.calculator.hideu.prefs.PrefsImpl
import com.calculator.hideu.utils.ResourceHelper

/**
 * 相册：视频Tab
 * @see com.calculator.hideu.player.VideoPlayActivity 视频播放
 *
 */
class VideoMediaFragment : MediaFragment() {

    override val emptyTextRes: Int
        get() = R.string.empty

    companion object {
        /**
         * These keys must match the ones read by getSourceFrom and isLevelOnePage; if they are
         * missing, those methods fall back to "video_media_other" and false.
         */
        fun newInstance(from:String, isLevelOnePage: Boolean) = VideoMediaFragment().apply {
            arguments = Bundle().apply {
                putString("arg_from", from)
                putBoolean("arg_level_one_page", isLevelOnePage)
            }
        }
    }

    /**
     * 布局
     */
    override val layoutId = R.layout.fragment_media_video

    override val spanCount: Int = 12

    override fun getSourceFrom(): String {
        return arguments?.getString("arg_from") ?: "video_media_other"
    }

    override val fileSides: Array<AllFileSide>
        get() = arrayOf(AllFileSide.Videos, AllFileSide.FromFolder)

    override fun getTitle(): String {
        return getString(R.string.videos)
    }

    override fun isLevelOnePage(): Boolean {
        return arguments?.getBoolean("arg_level_one_page") ?: false
    }


    override fun onBackPressed(): Boolean {
        val from = getSourceFrom()
        if(from == "allvideos") {
            Analytics.reportEvent("allvideos_exit")
        }
        return false
    }


    override fun openVideo(imageView: ImageView, file: FileEntity, index: Int) {
        // The player gets the data of every adapter item, not just the tapped file, and index is
        // passed through as the position in that list.
        val itemList = mutableListOf<Any>().also {
            it.addAll(mediaAdapter.items.map { item -> item.data })
        }
        startActivityLauncher.launch(
            VideoPlayActivity.createIntent(requireContext(), itemList, index, getSourceFrom()))
    }

    override fun isVideoGalleryEnabled(): Boolean {
        // Needs both the video gallery setting and the allvideos source, so any other source turns
        // it off.
        return GalleryConfig.settings.videos && getSourceFrom() == "allvideos"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the label id by resource name, using the string behind AllFile.Videos.labelName as
        // that name.
        labelRes = ResourceHelper.getIdByName(getString(AllFile.Videos.labelName))
        loadFiles()
        val from = getSourceFrom()
        /**
         * 视频进入主页统计
         */
        Analytics.logEvent("allvideos_open", hashMapOf("from" to from))

        /**
         * 视频首次与再次进入统计
         */
        if (PrefsHolder.instance == null) {
            PrefsHolder.instance = PrefsImpl()
        }
        // The flag reads as true when it is unset. The first open therefore logs
        // allvideos_first_open and then stores false, and every later open logs
        // allvideos_second_open.
        if (PrefsHolder.instance!!.getBoolean("is_first_open_gallery_video", true)) {
            Analytics.logEvent("allvideos_first_open", hashMapOf("from" to from))
            if (PrefsHolder.instance == null) {
                PrefsHolder.instance = PrefsImpl()
            }
            PrefsHolder.instance!!.putBoolean("is_first_open_gallery_video", false)
        } else {
            Analytics.logEvent("allvideos_second_open", hashMapOf("from" to from))
        }

        /**
         * 隐私相册桌面app入口统计
         */
        if (from == "allvideos") {
            Analytics.logEvent("desktop_apps_open")
        }
    }

    override fun createAdapter(): MediaAdapter {
        return VideoAdapter()
    }
}
