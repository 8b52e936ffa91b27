/*
 * Hosts the photo or video gallery screen, whose two bottom tabs swap a media-list child fragment
 * and an albums child fragment inside one container by hiding and showing them. The arguments
 * stored by newInstance (source tag, level-one flag and file type, where 11 selects images) drive
 * the title, icon, tab labels, analytics events and ad eligibility. onCreate looks up in the
 * background whether a password exists. onBackPressed combines that result with two stored prompt
 * flags and the change in the app file count to decide whether to show a password suggestion
 * before leaving. Ads start in onViewCreated and are released in onDestroyView, and a failed ad
 * result is handed to the host activity's helper.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.AdCallback
import galbetor.AdGroupConfig
import galbetor.AdGroupWrapper
import galbetor.AppStartAdLoader
import galbetor.FileCountRecord
import galbetor.CoroutineScopes
import galbetor.GalleryEventTracker
import galbetor.GlobalOptionPrefs
import galbetor.GuidePreferences
import galbetor.ObfuscatedScopeSubclass
import galbetor.PasswordStore
import galbetor.PwdOptionSetTipDialog
import galbetor.SwitchFragmentAction
import galbetor.VideoGalleryAdGroup
import galbetor.isDebuggable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.model.MediaViewModel
import com.calculator.velrevel.soldemex.gallery.model.MediaViewModelFactory
import androidx.lifecycle.lifecycleScope

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.FragmentMediaAlbumBinding
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaAlbumFragment : BackPressDispatcherFragment<FragmentMediaAlbumBinding>(),
	View.OnClickListener, AdCallback {

	companion object {
		private var lastFrom = ""

		/**
		 * The values go into the arguments Bundle so they survive recreation. The getters read
		 * them back with defaults, so a fragment without arguments acts as the image gallery with
		 * source "image_media_other".
		 */
		fun newInstance(from: String, levelOnePage: Boolean, fileType: Int): MediaAlbumFragment {
			return MediaAlbumFragment().apply {
				arguments = Bundle().apply {
					putString("arg_from", from)
					putBoolean("arg_level_one_page", levelOnePage)
					putInt("arg_file_type", fileType)
				}
			}
		}

		fun getLastFrom(): String {
			return lastFrom
		}

		/**
		 * Resolved once from the application context when the companion is first used, then shared
		 * by every instance.
		 */
		private val selectedTextColor = ContextCompat.getColor(
			VelreVelApplication.getContext(),
			R.color.c_88ABFF
		)
		private val unselectedTextColor = ContextCompat.getColor(
			VelreVelApplication.getContext(),
			R.color.c_6E7D98
		)
	}

	/**
	 * Filled in onViewCreated, either with the instance the child manager already holds or with a
	 * new one, so both tabs keep their state while hidden.
	 */
	private var mediaFragment: MediaFragment? = null
	private var albumsFragment: AlbumsFragment? = null

	/**
	 * onClick ignores a tap on the tab already selected. This is reset to null in onDestroyView so
	 * that the first callOnClick after the view is rebuilt shows a fragment again.
	 */
	private var currentTabId: Int? = null

	/**
	 * Written from the IO coroutine started in onCreate and read on the main thread in
	 * onBackPressed. It stays false until that lookup finishes, and it is never looked up once the
	 * less-prompt flag is already set.
	 */
	@Volatile
	private var hasSetPassword = false
	private val switchFragmentAction = SwitchFragmentAction()
	private val adLoader = AppStartAdLoader.create(this)
	/**
	 * Snapshot taken at construction; onBackPressed compares the current count with it to tell
	 * whether files were added while the page was open.
	 */
	private val initialCount = FileCountRecord.appFileCount

	/**
	 * from is hidden only if it is attached, and to is added on its first show and shown
	 * afterwards. commitAllowingStateLoss lets a switch after the state is saved go through
	 * instead of throwing. Any exception is swallowed and printed only in debuggable builds.
	 */
	private fun switchFragment(from: Fragment?, to: Fragment?) {
		try {
			val transaction = childFragmentManager.beginTransaction()
			transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
			if (from != null && from.isAdded) {
				transaction.hide(from)
			}
			if (to != null) {
				if (!to.isAdded) {
					transaction.add(R.id.mediaContainer, to)
				} else {
					transaction.show(to)
				}
			}
			transaction.commitAllowingStateLoss()
		} catch (e: Exception) {
			if (isDebuggable()) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Index 1 of compoundDrawables is the top drawable, which onViewCreated sets on both tabs
	 * before the first call to this method.
	 */
	private fun updateTabColors(isAlbumTab: Boolean) {
		val binding = binding ?: return
		if (isAlbumTab) {
			binding.tvMyMedia.compoundDrawables[1].setTint(unselectedTextColor)
			binding.tvMyMedia.setTextColor(unselectedTextColor)
			binding.tvAlbums.compoundDrawables[1].setTint(selectedTextColor)
			binding.tvAlbums.setTextColor(selectedTextColor)
		} else {
			binding.tvMyMedia.compoundDrawables[1].setTint(selectedTextColor)
			binding.tvMyMedia.setTextColor(selectedTextColor)
			binding.tvAlbums.compoundDrawables[1].setTint(unselectedTextColor)
			binding.tvAlbums.setTextColor(unselectedTextColor)
		}
	}

	// File type 11 is the image gallery; anything else is treated as video.
	private fun getFileType(): Int {
		return arguments?.getInt("arg_file_type", 11) ?: 11
	}

	/**
	 * For example, file type 11 with no "arg_from" yields "image_media_other", and any other type
	 * yields "video_media_other".
	 */
	private fun getFrom(): String {
		val defaultFrom = if (getFileType() == 11) "image_media_other" else "video_media_other"
		return arguments?.getString("arg_from") ?: defaultFrom
	}

	private fun createMediaFragment(): MediaFragment {
		if (getFileType() == 11) {
			return ImageMediaFragment.create(getFrom(), isLevelOnePage())
		}
		return VideoMediaFragment.newInstance(getFrom(), isLevelOnePage())
	}

	fun setMaskVisible(visible: Boolean) {
		binding?.viewBottomMask?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	fun setAllList(allList: List<FileEntity>) {
		mediaFragment?.updateAllList(allList)
	}

	/** The bottom tabs hide while a child fragment is in selection mode. */
	fun setHeaderVisible(visible: Boolean) {
		binding?.layoutBottom?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/** The media view model the albums tab shares with this host. */
	val mediaViewModel: MediaViewModel by viewModels { MediaViewModelFactory(getFileType()) }

	/** A tap or a long press on an album opens it in the albums tab. */
	fun onAlbumClick(album: FileAlbum) {
		albumsFragment?.openAlbum(album)
	}

	fun onNavigateToAlbums(album: FileAlbum, fromAlbum: Boolean) {
		if (fromAlbum) albumsFragment?.openAlbum(album)
	}

	fun setBottomMaskVisible(visible: Boolean) {
		binding?.viewBottomMask?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Writing into the arguments makes later getFrom calls, such as the exit event and ad
	 * eligibility, see the new source. If there are no arguments, nothing is stored.
	 */
	fun setFrom(from: String) {
		arguments?.putString("arg_from", from)
		mediaFragment?.onTitleChanged(from)
	}

	private var leavingAfterConfirm = false

	/**
	 * Returning true consumes the back press and keeps the page open. The checks run in order: a
	 * re-dispatch after confirming, an existing password, the more flag, the less flag, and
	 * finally an unchanged file count. Each of these leaves the page without a dialog.
	 */
	override fun onBackPressed(): Boolean {

		if (leavingAfterConfirm) {
			leavingAfterConfirm = false
			return super.onBackPressed()
		}
		if (hasSetPassword) {
			return super.onBackPressed()
		}
		val moreConfirmed = GlobalOptionPrefs.getFlag("pwd_more_tip_dialog")
		val lessConfirmed = GlobalOptionPrefs.getFlag("pwd_less_tip_dialog")
		when {
			moreConfirmed -> {
				// Seeing the more prompt also marks the less prompt, so later visits skip straight
				// to the less-flag branch.
				if (!lessConfirmed) GlobalOptionPrefs.markShown("pwd_less_tip_dialog")
				return super.onBackPressed()
			}
			lessConfirmed -> {
				return super.onBackPressed()
			}
			else -> {
				// Only suggest setting a password when files were added while this page was open.
				if (FileCountRecord.appFileCount == initialCount) {
					return super.onBackPressed()
				}
				// Example: the page opened with 5 files and now 7 exist, with no password and
				// neither flag set, so the dialog appears. Leaving through it sets
				// leavingAfterConfirm and dispatches back again, and that second call returns
				// through the first check. The other button opens SetSecurityActivity and leaves
				// this page in place.
				val dialog = PwdOptionSetTipDialog(
					requireActivity(),
					true,
					{ it.dismiss(); leavingAfterConfirm = true; requireActivity().onBackPressed() },
					{
						it.dismiss()
						SetSecurityActivity.start(requireActivity(), SelectPwdSecurityFrom.DIALOG)
					}
				)
				dialog.show()
				// Marked once the dialog is shown, so it is offered at most once; on a later back
				// press the less-flag branch returns immediately.
				GlobalOptionPrefs.markShown("pwd_less_tip_dialog")
				return true
			}
		}
	}

	private fun isLevelOnePage(): Boolean {
		return arguments?.getBoolean("arg_level_one_page") ?: false
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.tvMyMedia -> {
				// Each tab branch swaps the visible child, recolors the tabs, records the choice
				// for the next opening and sends a view event.
				if (currentTabId != R.id.tvMyMedia) {
					currentTabId = R.id.tvMyMedia
					switchFragment(albumsFragment, mediaFragment)
					updateTabColors(false)
					switchFragmentAction.recordTab(getFileType(), false)
					GalleryEventTracker.trackAllVideosView(getFileType())
				}
			}

			R.id.tvAlbums -> {
				if (currentTabId != R.id.tvAlbums) {
					currentTabId = R.id.tvAlbums
					switchFragment(mediaFragment, albumsFragment)
					updateTabColors(true)
					switchFragmentAction.recordTab(getFileType(), true)
					GalleryEventTracker.trackGalleryAlbumsView(getFileType())
				}
			}

			// The mask forwards the back press to whichever child is visible, letting that child
			// leave its own mode.
			R.id.viewBottomMask -> {
				val media = mediaFragment
				if (media != null && media.isVisible) {
					media.onBackPressed()
				}
				val albums = albumsFragment
				if (albums != null && albums.isVisible) {
					albums.onBackPressed()
				}
			}
		}
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): FragmentMediaAlbumBinding {
		return FragmentMediaAlbumBinding.inflate(inflater, container, false)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The password lookup is skipped once the prompt flag is set, because onBackPressed then
		// returns through a flag branch and never reads hasSetPassword.
		if (!GlobalOptionPrefs.getFlag("pwd_less_tip_dialog")) {
			lifecycleScope.launch(Dispatchers.IO) {
				hasSetPassword = PasswordStore.getInstance().hasSecuritySetup()
			}
		}
		if (getFileType() == 11) {
			GalleryEventTracker.trackGalleryOpen(getFrom())
		} else {
			GalleryEventTracker.trackAllVideosOpen(getFrom())
		}
	}

	override val titleRes: Int
		get() {
			return if (getFileType() == 11) {
				R.string.label_photos
			} else {
				R.string.label_videos
			}
		}

	override val iconRes: Int
		get() {
			return if (getFileType() == 11) {
				R.mipmap.ic_launcher_photo
			} else {
				R.mipmap.ic_launcher_video
			}
		}

	/**
	 * Clearing currentTabId here lets the re-created view's initial callOnClick switch fragments
	 * again.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		adLoader?.release()
		currentTabId = null
		if (getFileType() == 11) {
			GalleryEventTracker.trackGalleryExit(getFrom())
		} else {
			GalleryEventTracker.trackAllVideosExit(getFrom())
		}
	}

	/**
	 * Photos need the photo ads flag, the source "gallery", and either guide config "B" or the
	 * second guide step already done. Videos need the video ads flag and the source "allvideos".
	 */
	override fun setEnableAdOrInsert(): Boolean {
		if (getFileType() == 11) {
			val needGuide = GuidePreferences.getInstance()
				.getBoolean3(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, true)
			return AdGroupConfig.instance.isPhotosEnabled
				&& (RemoteConfigManager.guideConfig == "B" || !needGuide)
				&& getFrom() == "gallery"
		} else {
			return AdGroupConfig.instance.isVideosEnabled && getFrom() == "allvideos"
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The loader gets the root view as its container and a scope built from the view
		// lifecycle's coroutine context.
		adLoader?.show(requireActivity(), view as ViewGroup, CoroutineScopes.createScope(viewLifecycleOwner.lifecycleScope.coroutineContext))
		binding?.apply {
			// Child fragments already held by the child manager are reused; otherwise new ones are
			// built and switchFragment adds them to mediaContainer on first show.
			mediaFragment = childFragmentManager.fragments.filterIsInstance<MediaFragment>().firstOrNull()
				?: createMediaFragment()
			albumsFragment = childFragmentManager.fragments.filterIsInstance<AlbumsFragment>().firstOrNull()
				?: AlbumsFragment.newInstance(getFrom(), isLevelOnePage(), getFileType())
			if (getFileType() == 11) {
				tvMyMedia.text = getString(R.string.all_photos)
				tvMyMedia.setCompoundDrawablesRelativeWithIntrinsicBounds(
					null,
					ContextCompat.getDrawable(
						requireContext(),
						R.drawable.ic_all_photos
					), null, null
				)
				tvAlbums.setCompoundDrawablesRelativeWithIntrinsicBounds(
					null,
					ContextCompat.getDrawable(
						requireContext(),
						R.drawable.ic_all_photo_albums
					), null, null
				)
			} else {
				tvMyMedia.text = getString(R.string.all_videos)
				tvMyMedia.setCompoundDrawablesRelativeWithIntrinsicBounds(
					null,
					ContextCompat.getDrawable(
						requireContext(),
						R.drawable.ic_all_videos
					), null, null
				)
				tvAlbums.setCompoundDrawablesRelativeWithIntrinsicBounds(
					null,
					ContextCompat.getDrawable(
						requireContext(),
						R.drawable.ic_all_video_albums
					), null, null
				)
			}
			tvMyMedia.setOnClickListener(this@MediaAlbumFragment)
			tvAlbums.setOnClickListener(this@MediaAlbumFragment)
			viewBottomMask.setOnClickListener(this@MediaAlbumFragment)
			// The tab recorded by switchFragmentAction is restored, except for the "quick_access"
			// source, which always opens the media tab. callOnClick goes through onClick, so the
			// tab id, colors and tracking are set as for a real tap.
			if (switchFragmentAction.shouldOpenAlbums(getFileType()) && getFrom() != "quick_access") {
				tvAlbums.callOnClick()
			} else {
				tvMyMedia.callOnClick()
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Dismisses the ad when the state is saved, before the fragment could be stopped or
		// recreated.
		adLoader?.dismissSilently()
	}

	override fun onAdResult(success: Boolean?) {
		super<AdCallback>.onAdResult(success)
		// Only an explicit false starts the host helper, and a null result is ignored. Each
		// gallery activity supplies its own unit id, and other hosts do nothing.
		if (success == false) {
			if (activity is GalleryOfImagesActivity) {
				val imagesActivity = activity as GalleryOfImagesActivity
				imagesActivity.galleryHelper
					.start(
						imagesActivity,
						AdGroupConfig.instance.unitId27388
					)
			} else if (activity is GalleryOfVideosActivity) {
				val helper = GalleryOfVideosActivity.getHelper()
				val videosActivity = activity as GalleryOfVideosActivity
				helper?.start(
					videosActivity,
					AdGroupConfig.instance.unitId27389
				)
			}
		}
	}

	override fun createAdGroup(): AdGroupWrapper {
		return if (getFileType() == 11) {
			ObfuscatedScopeSubclass()
		} else {
			VideoGalleryAdGroup()
		}
	}
}
