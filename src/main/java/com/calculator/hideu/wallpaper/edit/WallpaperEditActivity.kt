/*
 * Lets the user pick or receive an image, tune a colored overlay and a blur on it, and store the
 * result as the custom wallpaper. On creation the activity restores both slider values from
 * WallpaperRegistry.prefs. It then either sends a passed-in file to the crop screen or opens a
 * media picker fragment in the container layout. A picked path flows through processResultPath
 * into wallpaperPath and the mask image view. Tapping the set button renders the view's result
 * bitmap on an IO thread; back on the main thread it deletes the previous saved copy, stores the
 * new wallpaper and slider values, notifies listeners and shows the success dialog.
 */
package com.calculator.hideu.wallpaper.edit

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.launcher.util.LauncherUtils
import app.fragment.FragmentNavigator
import com.calculator.hideu.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityWallpaperEditBinding
import app.filemgr.picker.ui.PathCallback
import com.calculator.velrevel.filemgr.picker.PickMediaFragment
import com.calculator.velrevel.filemgr.picker.crop.CropPickMediaActivity
import com.calculator.hideu.media.util.MediaUtils
import app.device.util.AppLog
import app.device.util.AppUtils
import com.calculator.velrevel.wallpaper.data.Wallpaper
import app.wallpaper.WallpaperRegistry
import app.wallpaper.track.WallpaperTracker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperEditActivity : BaseActivity(), FragmentNavigator {
    /**
     * Read from the "extra_src_file" intent extra in onCreate; when present, the crop screen is
     * used instead of the picker.
     */
    private var srcFile: File? = null
    /**
     * Last accepted image path, set only in processResultPath; the set button does nothing while
     * it is null.
     */
    private var wallpaperPath: String? = null
    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    private val binding: ActivityWallpaperEditBinding
        get() = requireViewBinding() as ActivityWallpaperEditBinding

    // Dialog shown once the wallpaper has been set; dismissing it finishes the activity
    private val loadingDialog: SetSuccessDialog by lazy {
        SetSuccessDialog(this)
    }

    /**
     * shouldFinishIfNullOrEmpty is true only for the first picker opened from onCreate, so
     * cancelling that one closes the activity, while cancelling a later re-pick keeps the current
     * image.
     */
    private fun openMediaPicker(shouldFinishIfNullOrEmpty: Boolean) {
        // The container stays visible while the picker fragment is shown and is hidden again by
        // processResultPath.
        binding.containerLayout.visibility = View.VISIBLE
        // The callback passes the picked path, and the finish flag given to this call, straight to
        // processResultPath.
        val pickCallback: PathCallback = object : PathCallback {
            override fun onPathPicked(filePath: String?) {
                processResultPath(filePath, shouldFinishIfNullOrEmpty)
            }

        }

        val args = Bundle()
        args.putInt("args_file_type", 11)
        val fragment = PickMediaFragment()
        fragment.arguments = args
        fragment.pickCallback = pickCallback
        LauncherUtils.setFragmentHint(this, fragment)
    }

    // Updates the wallpaper based on the provided file path
    fun processResultPath(filePath: String?, shouldFinishIfNullOrEmpty: Boolean) {
        AppLog.d(msg = "filePath: $filePath")
        //finish if no picture selected
        if ((filePath == null || filePath.isEmpty()) && shouldFinishIfNullOrEmpty) {
            finish()
            return
        }
        // With an empty path and the flag false, nothing here runs and the previously loaded image
        // and wallpaperPath stay as they were.
        if (filePath?.isNotEmpty() == true) {
            wallpaperPath = filePath
            binding.maskImageView.let {
                it.sourceBitmap = BitmapFactory.decodeFile(filePath)
                it.setImageBitmap(it.sourceBitmap)
                // Re-applies the view's current blur level to the newly decoded bitmap, so a fresh
                // pick keeps the blur the slider shows.
                it.setBlurry(it.blurPercent)
            }
        }
        binding.containerLayout.visibility = View.GONE

    }

    /**
     * The FragmentNavigator methods route fragments into container_layout, which is the same area
     * the picker is shown in.
     */
    override fun addFragment(frag: Fragment) {
        addRootFragment(frag)
    }

    override fun replaceFragment(frag: Fragment, addToBackStack: Boolean) {
        replaceContainerFragment(R.id.container_layout, frag, addToBackStack)
    }

    override fun showFragment(frag: Fragment, addToBackStack: Boolean) {
        showContainerFragment(R.id.container_layout, frag, addToBackStack)
    }

    override fun popBackStack() {
        // Popping is delegated to the normal back handling rather than to the fragment manager
        // directly.
        onBackPressed()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.labelText) {
            openMediaPicker(false)
        } else if (view.id == R.id.tvSetWallpaper) {

            // Returns silently until an image has been accepted.
            val originPath = wallpaperPath ?: return
            binding.loadingView.startLoading()
            launch(Dispatchers.IO) {
                // A null result bitmap, or a save that yields no file, leaves savePath null, and
                // the wallpaper then falls back to the original picked path.
                val savePath =
                    binding.maskImageView.getResultBitmap()?.let { resultBitmap ->
                        val backgroundDir = filesDir
                        MediaUtils.saveBitmap(
                            resultBitmap,
                            backgroundDir,
                            "my_wallpaper_" + System.currentTimeMillis() + ".jpg"
                        )
                    }?.absolutePath

                // Prefs, views and the dialog are touched only after switching back to the main
                // thread.
                withContext(Dispatchers.Main) {
                    binding.loadingView.stopLoading()

                    val wallpaper = Wallpaper(
                        0,
                        1002,
                        2002,
                        AppUtils.getStringRes(R.string.common_text_custom),
                        savePath.takeIf { !it.isNullOrEmpty() } ?: originPath,
                        isCustom = true
                    )

                    //save opacity and filter value
                    val curOpacity = binding.secondarySeekBar.progress
                    val curBlurry = binding.primarySeekBar.progress

                    //Save wallpaper and remove the file of the previous one
                    WallpaperRegistry.clearBlurWallpaper()
                    try {
                        // The old path must be read before setWallpaper overwrites it.
                        val oldPath = WallpaperRegistry.prefs.getWallpaper().path
                        if (oldPath != null) {
                            val oldFile = AppUtils.toFile(oldPath)
                            // Only files saved by this screen (directly in filesDir with the
                            // prefix) are deleted, so a user's gallery file used as a fallback
                            // wallpaper is never removed.
                            if (oldFile.parentFile?.absolutePath == filesDir.absolutePath &&
                                oldFile.name.startsWith("my_wallpaper_")
                            ) {
                                oldFile.delete()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    WallpaperRegistry.prefs.setWallpaper(wallpaper)
                    // These keys are the same ones onCreate reads, so reopening the screen
                    // restores both sliders.
                    WallpaperRegistry.prefs.putInt("key_wallpaper_transparency", curOpacity)
                    WallpaperRegistry.prefs.putInt("key_wallpaper_blur", curBlurry)
                    WallpaperRegistry.notifyListeners(wallpaper)
                    loadingDialog.setOnDismissListener(DismissFinishListener(this@WallpaperEditActivity))
                    loadingDialog.show()
                    // The tracker gets "" when the extra is absent.
                    val fromWhere = intent.getStringExtra("fromWhere") ?: ""
                    WallpaperTracker.trackSetSuccess(
                        wallpaper, fromWhere
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers a new activity result request
        startActivityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultHandler(this)
            )

        binding.backBar.setOnBackClickListener(BackClickListener(this))
        binding.labelText.setOnClickListener(this)
        // valueText gets no branch in onClick here, so its taps reach only super.onClick.
        binding.valueText.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)

        // Registered before the saved progress is assigned, so restoring a non-zero value fires
        // this listener and applies the overlay.
        binding.secondarySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.maskImageView.apply {
                    transparencyProgress = progress
                    // Assuming `progress` is in the range [0, 100], convert to [0, 255]
                    val alpha = ((progress / 100f) * 255).toInt()
                    val color = maskColor
                    // Example: progress 50 gives alpha 127 (0x7F), so maskColor 0xFF123456 becomes
                    // overlayColor 0x7F123456; the top byte is replaced and the RGB bits are kept.
                    overlayColor =
                        (minOf(255, maxOf(0, alpha)) shl 24) + (color and 0xFFFFFF) // Ensuring alpha value is within [0, 255]
                    invalidate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //init opacity
        binding.secondarySeekBar.progress =
            WallpaperRegistry.prefs.getInt("key_wallpaper_transparency", 0)


        binding.primarySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Blur is applied only when the finger lifts, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.maskImageView.setBlurry(binding.primarySeekBar.progress)
            }
        })
        // Setting progress in code does not trigger onStopTrackingTouch, so the restored blur is
        // applied explicitly on the next line.
        binding.primarySeekBar.progress = WallpaperRegistry.prefs.getInt("key_wallpaper_blur", 0)
        binding.maskImageView.setBlurry(binding.primarySeekBar.progress)

        // A missing extra, or one that is not a File, yields null and takes the picker route.
        srcFile = intent.getSerializableExtra("extra_src_file") as? File

        if (srcFile != null) {
            // The "choose another picture" label is hidden when an image was passed in.
            binding.labelText.visibility = View.GONE
            val uri = Uri.fromFile(srcFile)
            val cropIntent = Intent(this, CropPickMediaActivity::class.java)
            cropIntent.putExtra("extra_media_uri", uri)
            cropIntent.putExtra("extra_media_wallpaper", true)
            startActivityLauncher.launch(cropIntent)
        } else {
            //finish if no picture selected
            binding.labelText.visibility = View.VISIBLE
            openMediaPicker(true)
        }

        // Posting defers LayoutRatioUpdater until contentLayout's message queue reaches it, after
        // onCreate has returned.
        binding.contentLayout.post(LayoutRatioUpdater(this))

    }

    override fun setupStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainColor)
    }

    // Inflates and returns the binding for the Activity layout
    override fun createViewBinding(): ViewBinding {
        return ActivityWallpaperEditBinding.inflate(layoutInflater)
    }

    companion object {
        const val defaultIndex = 0
    }
}
