/*
 * Shows a Wallpaper passed in the launching intent as a rounded, center-cropped preview and lets
 * the user apply it. createIntent packs the Wallpaper under "extra_wallpaper", and onCreate reads
 * it back to load the image and set up the apply button. A click marks the wallpaper selected,
 * stores it in WallpaperRepository, reports it to WallpaperAnalytics and shows a SuccessDialog.
 * Dismissing that dialog ends the activity with RESULT_OK, so the caller learns a wallpaper was
 * applied only after the user closes the dialog.
 */
package com.calculator.velrevel.wallpaper.preview

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DensityUtils
import galbetor.SuccessDialog
import galbetor.WallpaperAnalytics
import galbetor.WallpaperRepository
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityWallpaperPreviewBinding
import com.calculator.velrevel.wallpaper.data.Wallpaper

class WallpaperPreviewActivity : BaseActivity<ActivityWallpaperPreviewBinding>() {

    companion object {
        /**
         * The key must match the one read in onCreate, where the extra is read back as a
         * Parcelable Wallpaper.
         */
        fun createIntent(context: Context, wallpaper: Wallpaper): Intent {
            return Intent(context, WallpaperPreviewActivity::class.java).apply {
                putExtra("extra_wallpaper", wallpaper)
            }
        }
    }

    /**
     * Built on first use, so one SuccessDialog instance is reused across repeated apply clicks.
     */
    private val dialog by lazy {
        createDialog()
    }

    private fun createDialog(): SuccessDialog {
        return SuccessDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backLayout.setOnBackClickListener { onBackClick(it) }

        intent?.run {
            // If the extra is missing, nothing below runs, and the image stays empty while the
            // button keeps its layout defaults.
            getParcelableExtra<Wallpaper>("extra_wallpaper")?.run {
                // sourceType 2002 loads from path and 2001 loads from resourcesId; any other value
                // loads no image, but the button below is still set up.
                when (this.sourceType) {
                    2002 -> {
                        Glide.with(this@WallpaperPreviewActivity)
                            .load(this.path)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(DensityUtils.dpToPxInt(6))
                            )
                            .into(binding.contentIv)
                    }

                    2001 -> {
                        Glide.with(this@WallpaperPreviewActivity)
                            .load(this.resourcesId)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(DensityUtils.dpToPxInt(6))
                            )
                            .into(binding.contentIv)
                    }
                }
                val resName = resources.getResourceEntryName(R.drawable.wallpaper_22_mountain)
                val resId = resources.getIdentifier(resName, "drawable", packageName)
                // An already selected wallpaper gets a disabled button with the in-use label, so
                // it cannot be applied again from this screen.
                binding.setWallpaperTv.isEnabled = !this.selected
                binding.setWallpaperTv.setText(if (this.selected) R.string.wallpaper_in_use else R.string.wallpaper_set_as_wallpaper)
                binding.setWallpaperTv.setOnClickListener {
                    onApplyClick(this, it)
                }

            }

        }


    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onApplyClick(wallpaper: Wallpaper, view: View) {
        // This changes only this activity's instance; the caller learns of the apply through
        // RESULT_OK and WallpaperRepository.currentWallpaper.
        wallpaper.selected = true
        WallpaperRepository.currentWallpaper = wallpaper
        showDialog()

        WallpaperAnalytics.trackWallpaperSet(wallpaper)
    }

    private fun showDialog() {
        // The dismiss listener is set again on every show, so the single lazily built dialog
        // always sends its dismissal to onDialogDismissed.
        dialog.apply {
            setOnDismissListener { di ->
                onDialogDismissed(di)
            }
        }
        dialog.show()
    }

    private fun onDialogDismissed(di: DialogInterface) {
        // The result is set before finish so that it is delivered to the caller.
        setResult(RESULT_OK)
        finish()
    }

    override fun createBinding(): ActivityWallpaperPreviewBinding {
        return ActivityWallpaperPreviewBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.base_bg)
    }
}
