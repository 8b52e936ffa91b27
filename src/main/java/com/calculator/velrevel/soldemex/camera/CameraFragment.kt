/*
 * Runs a camera screen: it builds a MagiCameraEngine over the texture view, wires flash, zoom,
 * focus, lens-switch and shutter controls, and shows the newest photo as a round gallery
 * thumbnail. Setup is posted from onViewCreated. The first pass reads the saved flash mode from
 * CameraPreferences. Later passes rebuild the engine from the filterType, lensFacing and flashMode
 * fields. Each flash choice sets the engine, flashMode, the button states and the saved preference
 * together so they stay in step. New captures are put at the head of photoList, which
 * refreshPhotoList reloads on resume and after popup changes; the preview popup opened from the
 * thumbnail receives a copy of that list.
 */
package com.calculator.velrevel.soldemex.camera

import galbetor.AppUtils2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import galbetor.CameraPreferences
import galbetor.CircleCropTransformation
import galbetor.DensityUtils
import galbetor.DriveBackupHelper
import galbetor.FileDataRepository
import galbetor.GalleryEventTracker
import galbetor.GlobalOptionPrefs
import galbetor.GuidePreferences
import galbetor.ImageUtils
import galbetor.PlaceholderHolder
import galbetor.SeekBarChangeAdapter
import galbetor.SharedFlowBus
import galbetor.StoragePaths
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentCameraBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.cameraengine.MagiCameraEngine
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity
import com.calculator.velrevel.soldemex.filter.MagiFilterType
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.velrevel.soldemex.view.FocusTextureView
import com.calculator.velrevel.soldemex.view.RadiusImageView
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraX
import androidx.camera.core.ImageCapture
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class CameraFragment : BaseFragment<FragmentCameraBinding>(), View.OnClickListener {
    /**
     * Receives a facing label, a flash label and a flag; takePhoto calls it before each capture
     * and passes false as the flag.
     */
    interface CameraStateListener {
        fun onStateChanged(facing: String, flashLabel: String, flag: Boolean)
    }

    companion object {
        /**
         * Flash mode codes shared by the engine's setFlashMode and getFlashModeIndex, the saved
         * preference and the icon code. The when blocks here match only these three values, so any
         * other value leaves the icons unchanged.
         */
        private const val FLASH_MODE_AUTO = 0
        private const val FLASH_MODE_ON = 1
        private const val FLASH_MODE_OFF = 2
    }

    /**
     * Set after the first onViewCreated, so every later view creation on the same fragment
     * instance goes through setupCamera instead of setupViews.
     */
    private var initialized = false
    /**
     * Assigned in setupViews or setupCamera. The click, zoom and capture paths all dereference it,
     * which is why bindClickListeners runs only after the engine has been built.
     */
    private lateinit var magiCameraEngine: MagiCameraEngine
    /**
     * Newest photo shown in the thumbnail. It is set either by a capture or from the head of the
     * reloaded list.
     */
    private var lastPhoto: FileEntity? = null
    internal var stateListener: CameraStateListener? = null
    private var photoPreviewPopup: PhotoPreviewPopup? = null
    private var lastShotTime = 0L
    /**
     * Newest-first list of photos. Captures are inserted at index 0, and refreshPhotoList replaces
     * the whole list. An empty list makes the thumbnail show the no-picture drawable.
     */
    private var photoList: ArrayList<FileEntity> = arrayListOf()
    /**
     * Filter, lens and flash mode survive view recreation here; setupCamera passes them to the new
     * engine. lensFacing changes on each lens switch and flashMode on each flash choice.
     */
    private var filterType: MagiFilterType = MagiFilterType.NONE
    private var lensFacing: CameraX.LensFacing = CameraX.LensFacing.BACK
    private var flashMode = FLASH_MODE_OFF
    private val prefs = CameraPreferences()

    /**
     * Target folder for new photos: the parent_id argument, or the repository root folder id when
     * there are no arguments or the key is missing.
     */
    private val parentId get() = arguments?.getLong("parent_id", FileDataRepository.getInstance().getRootFolderId()) ?: FileDataRepository.getInstance().getRootFolderId()

    /**
     * Uses the screen height-to-width ratio. Above 1.9 (for example 2400/1080 ≈ 2.22) the
     * placeholder gets no bottom margin. Otherwise (for example 1920/1080 ≈ 1.78) it gets a 50dp
     * margin, and the gallery, facing and capture buttons switch to wrap content.
     */
    private fun adjustPreviewLayout() {
        val ratio = ImageUtils.getScreenHeight().toFloat() / ImageUtils.getScreenWidth()

        binding?.let { vb ->
            val placeholderLp = vb.placeHolder.layoutParams as ViewGroup.MarginLayoutParams
            val galleryLp = vb.galleryView.layoutParams as ViewGroup.MarginLayoutParams
            val facingViewLp = vb.facingView.layoutParams as ViewGroup.MarginLayoutParams
            val captureLp = vb.captureButton.layoutParams as ViewGroup.MarginLayoutParams
            if (ratio > 1.9f) {
                placeholderLp.bottomMargin = DensityUtils.dpToPxInt(0)
            } else {
                placeholderLp.bottomMargin = DensityUtils.dpToPxInt(50)

                galleryLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                galleryLp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                facingViewLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                facingViewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                captureLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                captureLp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                vb.galleryView.layoutParams = galleryLp
                vb.facingView.layoutParams = facingViewLp
                vb.captureButton.layoutParams = captureLp
            }

            // Reassigning layoutParams is what requests a new layout; changing the params object
            // alone does not.
            vb.placeHolder.layoutParams = placeholderLp
        }
    }

    /**
     * Closes the flash choice row. It hides the row, slides the flash button back to its resting X
     * over 200 ms (undoing adjustFlashViewPosition), and shows the top bar after the same 200 ms
     * so the two do not overlap. Then it sets the button icon for the chosen mode.
     */
    private fun animateFlashSwitch(index: Int) {
        val vb = binding ?: return
        vb.flashGroup.visibility = View.GONE
        ViewCompat.animate(vb.flashView)
            .translationX(0f)
            .setDuration(200L)
            .start()
        vb.topActionGroup.postDelayed({
            showFlashPanel(vb)
        }, 200L)
        updateFlashIcon(index)
    }

    private fun showFlashPanel(vb: FragmentCameraBinding) {
        vb.topActionGroup.visibility = View.VISIBLE
    }

    private fun updateFlashIcon(index: Int) {
        val vb = binding ?: return
        when (index) {
            FLASH_MODE_ON -> vb.flashView.setImageResource(R.drawable.ic_flash_on)
            FLASH_MODE_AUTO -> vb.flashView.setImageResource(R.drawable.ic_flash_auto)
            FLASH_MODE_OFF -> vb.flashView.setImageResource(R.drawable.ic_flash_off)
        }
    }

    private fun showFlashMenu(vb: FragmentCameraBinding) {
        vb.flashGroup.visibility = View.VISIBLE
    }

    /**
     * Opens the preview popup on the thumbnail with a copy of photoList. Page changes and clearing
     * both reload the list and set the activity result to OK. Edit actions open EditPhotoActivity
     * for the same target folder. No popup opens if the host is not an AppCompatActivity.
     */
    private fun openGallery() {
        val vb = binding ?: return
        val popupList = ArrayList<FileEntity>().apply {
            addAll(photoList)
        }
        val anchorView = vb.galleryView
        val activity = activity as? AppCompatActivity ?: return
        photoPreviewPopup = PhotoPreviewPopup.createPopup(
            activity = activity,
            mode = 1002,
            sourceView = anchorView,
            currentIndex = 0,
            photoList = popupList,
            itemListener = null,
            pageChangeListener = { position, item -> onPhotoPreviewResult(position, item) },
            actionListener = object : PhotoPreviewPopup.PopupActionListener {
                override fun onCleared() {
                    refreshPhotoList()
                    this@CameraFragment.activity?.setResult(Activity.RESULT_OK)
                }

                override fun onItemAction(action: String, imgUrl: FileEntity) {
                    EditPhotoActivity.start(requireContext(), imgUrl, action, parentId)
                    this@CameraFragment.activity?.setResult(Activity.RESULT_OK)
                }
            },
            trackFrom = "camera_direct",
        )
    }

    /**
     * Reports the facing and flash labels, then captures asynchronously. The facing label comes
     * from the flash button: onClick hides it for the front lens, so GONE means "front". If
     * createCaptureFile returns null, no photo is taken.
     */
    private fun takePhoto() {
        val vb = binding ?: return
        val facing = if (vb.flashView.visibility == View.GONE) "front" else "back"
        // A flashMode outside the three codes gives an empty label.
        val mode = when (flashMode) {
            FLASH_MODE_OFF -> "off"
            FLASH_MODE_AUTO -> "auto"
            FLASH_MODE_ON -> "on"
            else -> ""
        }
        stateListener?.onStateChanged(facing, mode, false)
        launch {
            val imageFile = FileDataRepository.createCaptureFile() ?: return@launch
            magiCameraEngine.takePhoto(imageFile.realFile, object : ImageCapture.OnImageSavedListener {
                override fun onError(
                    imageCaptureError: ImageCapture.ImageCaptureError,
                    message: String,
                    cause: Throwable?
                ) {
                    // On failure only a retry toast appears; the list, thumbnail and activity
                    // result are left as they were.
                    launch { AppUtils2.showToast(R.string.error_try_again) }
                }

                override fun onImageSaved(file: File) {
                    GlobalOptionPrefs.setLastShowTime(System.currentTimeMillis())
                    launch {
                        // Brief black overlay as shutter feedback
                        vb.textureForeground.setBackground(ColorDrawable(Color.BLACK))
                        delay(50)
                        vb.textureForeground.background = null

                        // parentId is set after the file is saved, so it is already in place when
                        // buildImageEntity runs.
                        imageFile.parentId = parentId

                        // A built entity becomes lastPhoto, goes to the head of photoList and the
                        // thumbnail, and sets the activity result to OK; a null entity skips all
                        // of this.
                        FileDataRepository.buildImageEntity(imageFile)?.let { photo ->
                            lastPhoto = photo
                            photoList.add(0, photo)
                            updateThumbnail(lastPhoto)
                            DriveBackupHelper.removeFileFromDrive(lastPhoto)
                            requireActivity().setResult(Activity.RESULT_OK)
                        }
                        // Runs even when buildImageEntity returns null.
                        GuidePreferences.getInstance().markExperienced()
                    }
                }
            })
        }
    }

    /**
     * Seek bar progress maps to zoom in 0.1 steps starting at 1x: zoom = (progress + 10) / 10 and
     * max = (maxZoom − 1) × 10. For example, a maxZoom of 4 gives a max of 30, and progress 15
     * means 2.5x.
     */
    private fun initZoomControls() {
        val vb = binding ?: return
        vb.zoomSeekBar.max = ((magiCameraEngine.getMaxZoom() - 1f) * 10).toInt()
        vb.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBarChangeAdapter() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                vb.textureView.setZoomLevel((progress + 10) / 10.0f)
                // The label shows the engine's reported level after setZoomLevel, not the value
                // computed from progress.
                vb.zoomLevel.text = "${magiCameraEngine.getZoomLevel()}x"
            }
        })

        // Pinch zoom on the texture view writes the inverse mapping back to the seek bar, so both
        // controls agree, and it shows the zoom group while zooming.
        vb.textureView.setOnZoomingListener(object : FocusTextureView.OnZoomingListener {
            override fun onZoomChanged(zoomLevel: Float) {
                vb.zoomGroup.visibility = View.VISIBLE
                // toInt truncates, so 1.27x gives (0.27 × 10) = 2.7, which becomes progress 2.
                vb.zoomSeekBar.progress = ((zoomLevel - 1) * 10).toInt()
                vb.zoomLevel.text = "${zoomLevel}x"
            }

            override fun onZoomEnded() {
                ViewCompat.animate(vb.zoomLevel)
                    .alpha(0f)
                    .setDuration(400L)
                    .start()
                ViewCompat.animate(vb.zoomSeekBar)
                    .alpha(0f)
                    .setDuration(400L)
                    .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                        override fun onAnimationEnd(view: View) {
                            // Alpha is restored before the group is hidden, so the next
                            // onZoomChanged shows the controls fully opaque.
                            vb.zoomSeekBar.alpha = 1f
                            vb.zoomLevel.alpha = 1f
                            vb.zoomGroup.visibility = View.GONE
                        }
                    })
                    .start()
            }
        })
    }

    private fun updateThumbnail(photo: FileEntity?) {
        binding?.galleryView?.let { imageView ->
            imageView.post {
                loadThumbnail(imageView, photo)
            }
        }
    }

    private fun initFocusListener() {
        val vb = binding ?: return

        // Centers the focus ring on the tap by subtracting half its size. For example, a tap at
        // (500, 800) with a 100px ring places it at (450, 750). The ring shrinks from 1.5 to 0.8
        // scale over 200 ms, dims to 0.6 alpha on success, and hides when focus clears.
        vb.textureView.setOnFocusingListener(object : FocusTextureView.OnFocusingListener {
            override fun onFocusStarted(x: Float, y: Float) {
                val imageView = vb.focusImage
                imageView.x = x - imageView.width / 2f
                imageView.y = y - imageView.height / 2f
                imageView.visibility = View.VISIBLE
                imageView.scaleX = 1.5f
                imageView.scaleY = 1.5f
                imageView.alpha = 1f
                ViewCompat.animate(imageView)
                    .scaleX(0.8f)
                    .scaleY(0.8f)
                    .setDuration(200L)
                    .start()
            }

            override fun onFocusCleared() {
                val imageView = vb.focusImage
                imageView?.visibility = View.GONE
            }

            override fun onFocusSucceeded() {
                ViewCompat.animate(vb.focusImage)
                    .alpha(0.6f)
                    .setDuration(200L)
                    .start()
            }
        })
    }

    private fun loadThumbnail(imageView: RadiusImageView, photo: FileEntity?) {
        // Returns early when the activity is missing or destroyed, because Glide refuses to start
        // loads for a destroyed activity.
        val context = activity ?: return
        if (context.isDestroyed) {
            return
        }
        // Chooses between placeholder and photo by whether the list is empty, not by whether photo
        // is null. A real photo is loaded from its file, keeps the current drawable as
        // placeholder, skips animation, and is circle-cropped with the transformed result cached
        // on disk.
        if (photoList.isEmpty()) {
            Glide.with(imageView).load(R.drawable.ic_camera_no_pic).into(imageView)
        } else {
            Glide.with(imageView)
                .load(photo?.realFile)
                .placeholder(imageView.drawable)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(CircleCropTransformation()))
                .into(imageView)
        }
    }

    /**
     * Opens the flash choice row. It hides the top bar, highlights the current mode, slides the
     * flash button toward the center, and shows the row after 200 ms.
     */
    private fun toggleFlashOptions() {
        val vb = binding ?: return
        vb.topActionGroup.visibility = View.GONE
        updateFlashPanel()
        adjustFlashViewPosition(vb)
        vb.flashGroup.postDelayed({
            showFlashMenu(vb)
        }, 200L)
    }

    private fun updateFlashPanel() {
        val vb = binding ?: return
        // Highlights the mode from the engine's flash index rather than the flashMode field; each
        // flash click sets both.
        when (magiCameraEngine.getFlashModeIndex()) {
            FLASH_MODE_AUTO -> {
                vb.flashAuto.setImageResource(R.drawable.ic_flash_auto_active)
                vb.flashOff.setImageResource(R.drawable.ic_flash_off)
                vb.flashOn.setImageResource(R.drawable.ic_flash_on)
            }

            FLASH_MODE_ON -> {
                vb.flashAuto.setImageResource(R.drawable.ic_flash_auto)
                vb.flashOff.setImageResource(R.drawable.ic_flash_off)
                vb.flashOn.setImageResource(R.drawable.ic_flash_on_active)
            }

            FLASH_MODE_OFF -> {
                vb.flashAuto.setImageResource(R.drawable.ic_flash_auto)
                vb.flashOff.setImageResource(R.drawable.ic_flash_off_active)
                vb.flashOn.setImageResource(R.drawable.ic_flash_on)
            }
        }
    }

    private fun adjustFlashViewPosition(vb: FragmentCameraBinding) {
        // Shift toward the center, less 20dp. For example, a 1080px screen, a 120px button and
        // 20dp = 60px at density 3 give (1080 − 120) / 2 − 60 = 420px. The shift is to the right
        // when AppUtils2.isRtlSupported() is true and to the left otherwise.
        val centeredOffset = (ImageUtils.getScreenWidth() - vb.flashView.width) / 2f - ImageUtils.dpToPx(20f)
        if (AppUtils2.isRtlSupported()) {
            ViewCompat.animate(vb.flashView)
                .translationX(centeredOffset)
                .start()
        } else {
            ViewCompat.animate(vb.flashView)
                .translationX(-centeredOffset)
                .start()
        }
    }

    /**
     * Called on each page change the popup reports; it reloads the list and sets the activity
     * result to OK.
     */
    private fun onPhotoPreviewResult(position: Int, item: FileEntity?) {
        refreshPhotoList()
        activity?.setResult(Activity.RESULT_OK)
    }

    /**
     * Path for recreated views: builds a new engine from the stored filter and lens, applies
     * flashMode, and attaches the engine to the texture view. Returns without an engine if the
     * binding is gone.
     */
    fun setupCamera(view: View, savedInstanceState: Bundle?) {
        val vb = binding ?: return
        magiCameraEngine = MagiCameraEngine(vb.textureView, this, filterType, lensFacing)
        magiCameraEngine.setFlashMode(flashMode)
        vb.textureView.setCameraEngine(magiCameraEngine)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCameraBinding = FragmentCameraBinding.inflate(inflater, container, false)

    /**
     * Loads files off the main thread. Back on Main it replaces photoList, takes the first entry
     * as lastPhoto (null when the list is empty), and refreshes the thumbnail.
     */
    fun refreshPhotoList() {
        launch(Dispatchers.IO) {
            val images = FileDataRepository.getInstance().loadFilesByType(11)
            withContext(Dispatchers.Main) {
                photoList.clear()
                photoList.addAll(images)
                lastPhoto = photoList.firstOrNull()
                updateThumbnail(lastPhoto)
            }
        }
    }

    /**
     * First-time setup: restores the saved flash mode (default off), builds the engine with its
     * default filter and lens, syncs the icon and activated states, then wires focus, zoom and
     * clicks. Under RTL the on and off buttons sit at horizontal bias 0.27 and 0.73; otherwise
     * those positions are swapped.
     */
    fun setupViews(view: View) {
        lastShotTime = System.currentTimeMillis()
        val vb = binding ?: return
        val savedFlash = prefs.getInt1(CameraPreferences.getFlashModeKey(), FLASH_MODE_OFF)
        flashMode = savedFlash
        magiCameraEngine = MagiCameraEngine(vb.textureView, this)
        magiCameraEngine.setFlashMode(savedFlash)
        vb.textureView.setCameraEngine(magiCameraEngine)
        updateFlashIcon(savedFlash)
        initFocusListener()
        initZoomControls()
        vb.flashAuto.isActivated = savedFlash == FLASH_MODE_AUTO
        vb.flashOn.isActivated = savedFlash == FLASH_MODE_ON
        vb.flashOff.isActivated = savedFlash == FLASH_MODE_OFF
        val flashOnLp = vb.flashOn.layoutParams as ConstraintLayout.LayoutParams
        val flashOffLp = vb.flashOff.layoutParams as ConstraintLayout.LayoutParams
        if (AppUtils2.isRtlSupported()) {
            flashOnLp.horizontalBias = 0.27f
            flashOffLp.horizontalBias = 0.73f
        } else {
            flashOnLp.horizontalBias = 0.73f
            flashOffLp.horizontalBias = 0.27f
        }
        vb.flashOn.layoutParams = flashOnLp
        vb.flashOff.layoutParams = flashOffLp
        bindClickListeners()
    }

    fun setStateListener(listener: CameraStateListener?) {
        stateListener = listener
    }

    /**
     * Routes eight controls to onClick. This is called last during setup because every handler
     * assumes magiCameraEngine exists.
     */
    private fun bindClickListeners() {
        val vb = binding ?: return
        listOf(vb.closeView, vb.flashView, vb.flashAuto, vb.flashOn, vb.flashOff, vb.facingView, vb.captureButton, vb.galleryView)
            .forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View?) {
        val vb = binding ?: return
        when (v?.id) {
            R.id.closeView -> {
                GalleryEventTracker.trackCameraExitClick()
                requireActivity().finish()
            }

            // The front lens hides the flash controls. The back lens shows the button again and
            // restores the tip only when flash is on. takePhoto reads this visibility to choose
            // its facing label.
            R.id.facingView -> {
                lensFacing = magiCameraEngine.switchCamera()
                if (lensFacing == CameraX.LensFacing.FRONT) {
                    vb.flashView.visibility = View.GONE
                    vb.flashTipView.visibility = View.GONE
                } else {
                    vb.flashView.visibility = View.VISIBLE
                    if (flashMode == FLASH_MODE_ON) {
                        vb.flashTipView.visibility = View.VISIBLE
                    }
                }
            }

            R.id.flashView -> {
                // If the choice row is open, the flash button closes it using the engine's current
                // mode; otherwise it opens the row.
                if (vb.flashGroup.visibility == View.VISIBLE) {
                    animateFlashSwitch(magiCameraEngine.getFlashModeIndex())
                } else {
                    toggleFlashOptions()
                }
            }

            R.id.flashAuto -> {
                // Each flash option updates the engine, flashMode, the activated states and the
                // saved preference together, so the next setupViews restores the same state. Only
                // the "on" option shows flashTipView.
                magiCameraEngine.setFlashMode(FLASH_MODE_AUTO)
                flashMode = FLASH_MODE_AUTO
                vb.flashAuto.isActivated = true
                vb.flashOn.isActivated = false
                vb.flashOff.isActivated = false
                vb.flashTipView.visibility = View.GONE
                animateFlashSwitch(FLASH_MODE_AUTO)
                prefs.putInt1(CameraPreferences.getFlashModeKey(), FLASH_MODE_AUTO)
            }

            R.id.flashOn -> {
                magiCameraEngine.setFlashMode(FLASH_MODE_ON)
                flashMode = FLASH_MODE_ON
                vb.flashAuto.isActivated = false
                vb.flashOn.isActivated = true
                vb.flashOff.isActivated = false
                vb.flashTipView.visibility = View.VISIBLE
                animateFlashSwitch(FLASH_MODE_ON)
                prefs.putInt1(CameraPreferences.getFlashModeKey(), FLASH_MODE_ON)
            }

            R.id.flashOff -> {
                magiCameraEngine.setFlashMode(FLASH_MODE_OFF)
                flashMode = FLASH_MODE_OFF
                vb.flashAuto.isActivated = false
                vb.flashOn.isActivated = false
                vb.flashOff.isActivated = true
                vb.flashTipView.visibility = View.GONE
                animateFlashSwitch(FLASH_MODE_OFF)
                prefs.putInt1(CameraPreferences.getFlashModeKey(), FLASH_MODE_OFF)
            }

            R.id.captureButton -> {
                // A photo is taken only when checkLowSpace(true) returns false.
                if (!StoragePaths.checkLowSpace(true)) {
                    takePhoto()
                }
            }

            R.id.galleryView -> {
                GalleryEventTracker.trackCameraGalleryClick()
                openGallery()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back always finishes the host activity rather than popping the fragment. The callback is
        // tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the thumbnail reflects changes made while the screen was
        // paused.
        refreshPhotoList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the first view creation builds views and listeners. They are posted so the view is
        // attached first. Later view creations rebuild the engine from the stored filter, lens and
        // flash fields, and rebind the controls on the new views.
        super.onViewCreated(view, savedInstanceState)
        if (!initialized) {
            view.post {
                setupViews(view)
                adjustPreviewLayout()
            }
            initialized = true
        } else {
            setupCamera(view, savedInstanceState)
            view.post {
                updateFlashIcon(flashMode)
                initFocusListener()
                initZoomControls()
                bindClickListeners()
                adjustPreviewLayout()
            }
        }

        // Each PlaceholderHolder event on the bus tells the open popup to complete. It is observed
        // with the view's lifecycle, so observation stops when the view is destroyed.
        SharedFlowBus.asLiveData(PlaceholderHolder::class.java).observe(viewLifecycleOwner) {
            photoPreviewPopup?.onComplete()
        }
    }
}
