/*
 * Hosts a video album screen: on first creation it adds a MediaAlbumFragment to R.id.contentView,
 * built from the "from" extra (default "videos_other"), true and 12. FragmentNavigator calls are
 * passed to BaseActivity helpers on that same container. A companion field holds an AppStartAd for
 * WhichApp.VIDEO that other code reads through getHelper; onCreate makes it and onDestroy resets
 * and clears it.
 */
package com.calculator.velrevel.player.videogallery

import galbetor.AppStartAd
import galbetor.FragmentNavigator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.ad.window.WhichApp
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityGalleryOfVideosBinding
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment

class GalleryOfVideosActivity :  BaseActivity<ActivityGalleryOfVideosBinding>(), FragmentNavigator {

    companion object {
        /**
         * Companion-level, so it holds whichever helper the most recently created instance made,
         * until some instance is destroyed.
         */
        private var sharedHelper: AppStartAd? = null

        fun getHelper(): AppStartAd? = sharedHelper

        @JvmStatic
        fun createIntent(context: Context, from: String): Intent {
            return Intent(context, GalleryOfVideosActivity::class.java).apply {
                // The key must match the one read in loadFromIntent.
                putExtra("from", from)
            }
        }
    }

    private var fromSource = "videos_other"
    private var selectionEnabled = false

    override fun createBinding(): ActivityGalleryOfVideosBinding {
        return ActivityGalleryOfVideosBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadFromIntent()

        // Create shared helper for this session
        sharedHelper = AppStartAd(WhichApp.VIDEO)

        // After a restore the fragment manager re-adds saved fragments itself, so adding here too
        // would stack a duplicate album.
        if (savedInstanceState == null) {
            add2(
                MediaAlbumFragment.newInstance(
                    fromSource,
                    true,
                    12
                ),
                false
            )
        }
    }

    override fun onDestroy() {
        Glide.get(this).clearMemory()
        // Reset and clean up the shared helper
        sharedHelper?.reset()
        sharedHelper = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // loadFromIntent reads the activity's intent, so without this it would re-read the old
        // extras.
        setIntent(intent)
        loadFromIntent()

        // Update fragment with new data
        val fragment = findFragmentByClass(MediaAlbumFragment::class.java) as? MediaAlbumFragment
        // If no MediaAlbumFragment is found, the update is skipped.
        fragment?.setFrom(fromSource)
    }

    private fun loadFromIntent() {
        // A missing or null extra falls back to the same default as the field.
        fromSource = intent.getStringExtra("from") ?: "videos_other"
    }

    override val isEdgeToEdgeEnabled: Boolean get() = selectionEnabled
    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(R.id.contentView, fragment, addToBackStack)
    }

    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(R.id.contentView, fragment, addToBackStack)
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    override fun clearBackStack() {
        onBackPressed()
    }
}
