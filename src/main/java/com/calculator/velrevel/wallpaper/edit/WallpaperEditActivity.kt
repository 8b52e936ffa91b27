/*
 * Lets the user choose an image, preview it with adjustable transparency and blur, then save it
 * and set it as the wallpaper. When started with a file, onCreate sends it straight to the crop
 * screen. Otherwise it shows the media picker fragment. Either result goes through
 * applyPickedPath, which fills filePath and the preview. Confirm saves the preview bitmap on the
 * IO dispatcher, then on the main thread stores the wallpaper with both seek bar values and shows
 * a dialog whose dismissal finishes the screen.
 */
package com.calculator.velrevel.wallpaper.edit

import galbetor.AppDispatchers
import galbetor.AppLogger
import galbetor.Coroutines
import galbetor.ImageUtils
import galbetor.FragmentNavigator
import galbetor.ScreenUtils
import galbetor.StringCallback
import galbetor.SuccessDialog
import galbetor.UriUtils
import galbetor.WallpaperAnalytics
import galbetor.WallpaperRepository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityWallpaperEditBinding
import com.calculator.velrevel.filemgr.picker.PickMediaFragment
import com.calculator.velrevel.filemgr.picker.crop.CropPickMediaActivity
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.wallpaper.data.Wallpaper
import com.safedk.android.utils.Logger
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.Serializable

class WallpaperEditActivity : BaseActivity<ActivityWallpaperEditBinding>(), FragmentNavigator {

    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Stays null until a non-empty path is applied, and confirm does nothing while it is null.
     */
    private var filePath: String? = null
    /**
     * Non-null only when an EXTRA_SRC_FILE extra was a File. It decides whether the picker button
     * is shown and whether the launcher is opened after saving.
     */
    private var sourceFile: File? = null
    /**
     * Its dismiss listener is attached in showResultDialog, just before it is shown.
     */
    private val loadingDialog by lazy { SuccessDialog(this) }

    override fun createBinding(): ActivityWallpaperEditBinding {
        return ActivityWallpaperEditBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.base_bg)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.changePickView -> {
                openMediaPicker(required = false)
            }

            R.id.confirmTv -> {
                if (filePath != null) {
                    val originPath = filePath!!
                    binding!!.loadingView.show()
                    Coroutines.launch(this, AppDispatchers.IO) {
                        // If the preview yields no bitmap, path stays null and the original picked
                        // path is used instead.
                        val bitmap = binding!!.previewIv.resultBitmap
                        var path: String? = null
                        if (bitmap != null) {
                            // The timestamp in the name gives each confirm a new file in filesDir
                            // rather than overwriting an earlier one.
                            val saveFile = ImageUtils.saveBitmap(
                                bitmap, filesDir, "my_wallpaper_${System.currentTimeMillis()}.jpg"
                            )
                            path = saveFile.absolutePath
                        }
                        // The views, the result dialog and the repository's observers (screens) are
                        // touched here, so this runs on the main thread.
                        Coroutines.withContext(AppDispatchers.Main) {
                            binding!!.loadingView.hide()

                            val wallpaper = Wallpaper.createCustomWallpaper(if (path.isNullOrEmpty()) originPath else path, true)
                            // The stored transparency and blur are the values currently shown on
                            // the seek bars, which onCreate seeded from the repository.
                            WallpaperRepository.setWallpaperWithSize(
                                wallpaper,
                                binding!!.transparencySeekBar.progress,
                                binding!!.blurrySeekBar.progress
                            )
                            showResultDialog()
                            // Intents built by createIntent carry no fromWhere, so the event is
                            // tracked with an empty string.
                            WallpaperAnalytics.trackWallpaperSet(wallpaper, intent.getStringExtra("fromWhere") ?: "")
                        }
                    }

                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate, before the activity starts, as the activity
        // result API needs. A result without a crop output, such as a cancelled crop, finishes the
        // screen because there is nothing to edit.
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val output = it.data?.let { UCrop.getOutput(it) }
            if (output != null) {
                val path = UriUtils.getPathFromUri(this, output)
                // Passed as required, so an unresolvable path also finishes the screen.
                applyPickedPath(path, required = true)
            }else{
                finish()
            }
        }
        binding.backLayout.setOnBackClickListener {
            onBackPressed()
        }

        binding.changePickView.setOnClickListener(this)
        binding.confirmTv.setOnClickListener(this)
        binding.transparencySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Transparency updates the preview on every change, while blur is applied only
                // when the user releases the bar.
                binding.previewIv.setAlphaPercent(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Set after the listener is attached, so a changed value also reaches the preview through
        // onProgressChanged.
        binding.transparencySeekBar.progress = WallpaperRepository.wallpaperTransparency
        binding.blurrySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.previewIv.setRadiusPercent(binding.blurrySeekBar.progress)
            }
        })
        binding.blurrySeekBar.progress = WallpaperRepository.wallpaperBlur
        // The blur listener ignores onProgressChanged, so the stored blur must be applied to the
        // preview explicitly here.
        binding.previewIv.setRadiusPercent(binding.blurrySeekBar.progress)
        // A missing extra or one that is not a File gives null, which selects the picker path.
        sourceFile = intent.getSerializableExtra(EXTRA_SRC_FILE) as? File
        if (sourceFile == null) {
            binding.changePickView.visibility = View.VISIBLE
            // Required, so backing out of the picker without a path closes the screen.
            openMediaPicker(required = true)
        } else {
            binding.changePickView.visibility = View.GONE
            val srcUri = Uri.fromFile(sourceFile)
            startActivityLauncher.launch(CropPickMediaActivity.createIntent(this, srcUri, true))
        }
        // Match the preview's aspect ratio to the full screen, status bar included
        binding.rootLayout.post {
            val lp = binding.previewIv.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // Runs inside post, after layout, so the sizes are non-zero. For example, a root
                // of 1080x2200 with an 80 px status bar gives the ratio "1080:2280".
                lp.dimensionRatio = "${binding.rootLayout.width}:${binding.rootLayout.height + ScreenUtils.getStatusBarHeight(this)}"
                binding.previewIv.layoutParams = lp
            }
        }
    }



    /**
     * required controls only whether an empty pick finishes the activity. The fragment is added
     * without a back stack entry.
     */
    private fun openMediaPicker(required: Boolean) {
        binding.pickMediaContent.visibility = View.VISIBLE
        add2(PickMediaFragment.newInstance(11, object : StringCallback {
            override fun onString(path: String?) {
                applyPickedPath(path, required)
            }
        }), false)
    }

    /**
     * Null or empty with required finishes the activity. Null or empty without required keeps the
     * previous filePath and just hides the picker.
     */
    private fun applyPickedPath(it: String?, required: Boolean) {
        AppLogger.printDebug(message = "filePath: $it")
        if (it.isNullOrEmpty() && required) {
            finish()
            return
        }
        if (!it.isNullOrEmpty()) {
            filePath = it
            binding.previewIv.setImagePath(it)
        }
        binding.pickMediaContent.visibility = View.GONE
    }

    private fun showResultDialog() {
        // Finishing with RESULT_OK happens only on dismissal. The launcher is opened afterwards
        // only for sessions started with a source file.
        loadingDialog.setOnDismissListener {
            setResult(Activity.RESULT_OK)
            finish()
            if (sourceFile != null) {
                LauncherActivity.startLauncher(this)
            }
        }
        loadingDialog.show()
    }

    /**
     * The navigator methods below all use the pickMediaContent container, which is the picker
     * fragment's host.
     */
    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(R.id.pickMediaContent, fragment, addToBackStack)
    }

    override fun clearBackStack() {
        // Delegates to onBackPressed rather than clearing fragments directly.
        onBackPressed()
    }

    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(R.id.pickMediaContent, fragment, addToBackStack)
    }

    companion object {

        private const val EXTRA_SRC_FILE = "extra_src_file"

        /**
         * A null intent is ignored, and the log line is written before that check.
         */
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * Carries no extras, so the screen opens the picker and tracks an empty fromWhere.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WallpaperEditActivity::class.java)
        }

        fun start(context: Context, file: File, fromWhere: String) {
            val intent = Intent(context, WallpaperEditActivity::class.java)
            // The File is passed as a Serializable extra, which onCreate reads back with
            // getSerializableExtra.
            intent.putExtra(EXTRA_SRC_FILE, file as Serializable?)
            intent.putExtra("fromWhere", fromWhere)
            safeStartActivity(context, intent)
        }
    }
}
