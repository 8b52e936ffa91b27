/*
 * Shows a three-column grid of wallpaper tiles and sends taps to the edit or preview screen. On
 * creation it registers a result launcher and subscribes to WallpaperRepository. It then connects
 * the adapter to the view model's LiveData and asks the view model for the first list, built
 * around the repository's current wallpaper. When the repository reports a newly selected
 * wallpaper, onWallpaperSelected rebuilds the list, and the subscription is dropped in onDestroy.
 * A RESULT_OK from either launched screen closes this screen.
 */
package com.calculator.velrevel.wallpaper.home

import galbetor.AdCallback
import galbetor.AdGroupConfig
import galbetor.WallpaperAnalytics
import galbetor.WallpaperListener
import galbetor.WallpaperRepository
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityWallpaperBinding
import com.calculator.velrevel.wallpaper.data.Wallpaper
import com.calculator.velrevel.wallpaper.edit.WallpaperEditActivity
import com.calculator.velrevel.wallpaper.preview.WallpaperPreviewActivity

class WallpaperActivity : BaseInnerAppActivity<ActivityWallpaperBinding>(), WallpaperListener, AdCallback {

    private val viewModel: WallpaperViewModel by viewModels()

    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, WallpaperActivity::class.java)
        }
    }

    /**
     * Whether the base screen shows an ad depends only on the wallpaper flag in AdGroupConfig.
     */
    override fun shouldShowAd(): Boolean {
        return AdGroupConfig.isWallpaperEnabled
    }

    override val titleRes: Int
        get() = R.string.label_wallpaper

    override val iconRes: Int
        get() = R.mipmap.ic_launcher_wallpaper

    override fun createBinding(): ActivityWallpaperBinding {
        return ActivityWallpaperBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.base_bg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WallpaperAnalytics.trackPageView()
        // Registered during onCreate, before the activity is started, as the Activity Result API
        // requires. Both tile types launch through it, so RESULT_OK from edit or preview finishes
        // this screen, and any other result leaves it open.
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

        // Paired with removeObserver in onDestroy, so the repository stops calling
        // onWallpaperSelected on a destroyed activity.
        WallpaperRepository.addObserver(this)

        binding.backLayout.setOnBackClickListener { v: View? -> onBackPressed() }

        // Initial the recycler view
        val adapter = WallpaperAdapter()
        adapter.setOnItemClickListener(object : WallpaperAdapter.ItemClickListener {
            override fun onItemClick(wallpaper: Wallpaper, position: Int) {
                when (wallpaper.itemType) {
                    // "add" tile
                    1001 -> {
                        startActivityLauncher.launch(
                            WallpaperEditActivity.createIntent(this@WallpaperActivity)
                        )
                    }
                    // wallpaper tile
                    1002 -> {
                        startActivityLauncher.launch(
                            WallpaperPreviewActivity.createIntent(this@WallpaperActivity, wallpaper)
                        )
                    }
                    else -> {}
                }
                // Runs after the when block, so the selection is tracked for every tapped tile,
                // including item types that launch nothing.
                WallpaperAnalytics.trackWallpaperSelect(wallpaper)
            }
        })

        binding.wallpaperRv.layoutManager = GridLayoutManager(this, 3)
        binding.wallpaperRv.adapter = adapter
        binding.wallpaperRv.addItemDecoration(WallpaperItemDecoration())

        viewModel.wallpapersLiveData.observe(this) {
            // Null or empty emissions are ignored and leave the previous tiles in place. A
            // non-empty list replaces them and scrolls back to the first tile.
            if (!it.isNullOrEmpty()) {
                adapter.setWallpapers(it)
                binding.wallpaperRv.smoothScrollToPosition(0)
            }
        }

        // Builds the first list. loadWallpapers sets the LiveData value directly, so the observer
        // above receives it once the activity is started.
        viewModel.loadCurrentWallpaper()
    }

    override fun onDestroy() {
        super.onDestroy()
        WallpaperRepository.removeObserver(this)
    }

    /**
     * Called by WallpaperRepository. Rebuilds the whole list with the new wallpaper placed right
     * after the add tile.
     */
    override fun onWallpaperSelected(wallpaper: Wallpaper) {
        viewModel.loadWallpapers(wallpaper)
    }
}
