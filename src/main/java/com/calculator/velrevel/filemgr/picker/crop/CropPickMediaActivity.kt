/*
 * Crops an image given by Uri in a uCrop fragment and hands the result back to the calling screen.
 * createIntent packs the Uri and a wallpaper flag. onCreate reads them, wires the close and done
 * buttons, and defers fragment setup until the container is laid out. Done starts the crop, the
 * fragment drives loadingProgress, and onCropFinish passes the result on and finishes.
 */
package com.calculator.velrevel.filemgr.picker.crop

import galbetor.AppUtils2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityCropPickMediaBinding
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import java.io.File

class CropPickMediaActivity : BaseActivity<ActivityCropPickMediaBinding>(), UCropFragmentCallback {

    override fun createBinding(): ActivityCropPickMediaBinding {
        return ActivityCropPickMediaBinding.inflate(this.layoutInflater)
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
    }

    /**
     * This is set only by showCropFragment, which runs from the post in onCreate. The done handler
     * relies on it being set by then.
     */
    private lateinit var cropFragment: UCropFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri: Uri? = intent.getParcelableExtra(EXTRA_MEDIA_URI)
        val wallpaper: Boolean = intent.getBooleanExtra(EXTRA_MEDIA_WALLPAPER, false)
        // Without a source Uri there is nothing to crop, so the caller gets RESULT_CANCELED and no
        // UI is wired.
        if (uri == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        // 设置按钮点击事件
        binding.closeView.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.doneView.setOnClickListener {
            if (cropFragment.isAdded) {
                //裁剪结果会传到 onCropFinish
                cropFragment.cropAndSaveImage()
            }
        }

        // 初始化裁剪Fragment
        binding.fragmentContainer.post {
            // This is posted to the container so it runs after layout. The wallpaper branch reads
            // the container's width and height, which are not measured before then.
            showCropFragment(uri, wallpaper)
        }
    }

    private fun showCropFragment(uri: Uri, wallpaper: Boolean) {
        // The millisecond timestamp gives each crop its own file in the app's private files
        // directory. The .jpg name matches the JPEG compression set below.
        val destinationFileName = "temp_crop_${System.currentTimeMillis()}"
        val uCrop = UCrop.of(uri, Uri.fromFile(File(filesDir, "$destinationFileName.jpg")))

        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(90)
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)  // 禁用自由裁剪，保持比例
        options.setShowCropGrid(false)          // 不显示裁剪网格
        
        uCrop.withOptions(options)
        
        if (wallpaper) {
            // 壁纸：使用容器尺寸（考虑状态栏）
            val width = binding.fragmentContainer.width
            // The status bar height is added so the ratio spans the area behind it. For example, a
            // 1080×2200 container with an 80 px status bar gives a ratio of 1080:2280.
            val height = binding.fragmentContainer.height + AppUtils2.getStatusBarHeight(this)
            uCrop.withAspectRatio(width.toFloat(), height.toFloat())
        } else {
            // 其他类型
            uCrop.withAspectRatio(9f, 16f)
        }

        // The fragment is built from the extras of uCrop's intent, which carry the source,
        // destination, options and aspect ratio set above.
        cropFragment = uCrop.getFragment(uCrop.getIntent(this).extras)
        if (cropFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .show(cropFragment)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, cropFragment, "UCropFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun loadingProgress(showLoader: Boolean) {
        if (showLoader) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    /**
     * The fragment calls this after cropAndSaveImage. Any code other than RESULT_OK is reported to
     * the caller as RESULT_CANCELED with no data.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult) {
        binding.loadingView.hide()
        when (result.mResultCode) {
            RESULT_OK -> {
                setResult(RESULT_OK, result.mResultData)
            }

            else -> {
                setResult(RESULT_CANCELED)
            }
        }
        finish()
    }

    companion object {
        private const val EXTRA_MEDIA_URI = "extra_media_uri"
        private const val EXTRA_MEDIA_WALLPAPER = "extra_media_wallpaper"

        /**
         * This is the only place the private extra keys read by onCreate get filled.
         */
        fun createIntent(context: Context, uri: Uri, wallpaper: Boolean): Intent {
            return Intent(context, CropPickMediaActivity::class.java).apply {
                putExtra(EXTRA_MEDIA_URI, uri)
                putExtra(EXTRA_MEDIA_WALLPAPER, wallpaper)
            }
        }
    }
}
