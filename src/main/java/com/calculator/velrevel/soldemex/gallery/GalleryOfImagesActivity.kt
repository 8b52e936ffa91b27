/*
 * Hosts the gallery's fragments in the contentView container, starting with a MediaAlbumFragment
 * on first creation. The FragmentNavigator calls map onto the base activity's add, replace and
 * remove helpers. A "from" tag, read from the "from_where" extra with "gallery_other" as the
 * default, is given to the album fragment at creation and sent to it again when a new intent
 * arrives.
 */
package com.calculator.velrevel.soldemex.gallery

import galbetor.AppStartAd
import galbetor.FragmentNavigator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.ad.window.WhichApp
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityGalleryOfImagesBinding
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment

class GalleryOfImagesActivity : BaseActivity<ActivityGalleryOfImagesBinding>(), FragmentNavigator {

    private var stateLossAllowed = false

    private var from: String = "gallery_other"

    /**
     * Created with the activity and reset in onDestroy.
     */
    val galleryHelper = AppStartAd(WhichApp.GALLERY)

    private fun readFromWhere() {
        // Example: with no extras, or no "from_where" key, from becomes "gallery_other".
        from = intent.extras?.getString("from_where", "gallery_other") ?: "gallery_other"
    }

    // The picker is done once its files are hidden: it leaves with its back stack entry, so the next Back is the page's.
    override fun hide2 (fragment: Fragment) = removeFragment(fragment)

    override fun add2(fragment: Fragment, addToBackStack: Boolean) =
        addFragment(R.id.contentView, fragment, addToBackStack)

    /**
     * The fragment is always replaced with false as the third argument, whatever useAnimation is.
     */
    override fun replace(fragment: Fragment, useAnimation: Boolean) =
        replaceFragment(R.id.contentView, fragment, false)

    override fun remove(fragment: Fragment) = removeFragment(fragment)

    /**
     * Performs a single Back press instead of popping back stack entries itself.
     */
    override fun clearBackStack() = onBackPressed()

    override fun createBinding() = ActivityGalleryOfImagesBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readFromWhere()
        // Adds the first fragment only on first creation; after recreation, the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) add2(
            MediaAlbumFragment.newInstance(from, true, 11),
            false,
        )


    }

    override val isEdgeToEdgeEnabled: Boolean
        get() = stateLossAllowed

    override fun onDestroy() {
        // Clears Glide's memory cache, then resets the helper before the base teardown.
        Glide.get(this).clearMemory()
        galleryHelper.reset()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because readFromWhere reads the activity's current intent;
        // the new tag is then handed to any existing MediaAlbumFragment.
        setIntent(intent)
        readFromWhere()
        (findFragmentByClass(MediaAlbumFragment::class.java) as? MediaAlbumFragment)?.setFrom(from)
    }


    companion object {
        /**
         * JvmStatic exposes createIntent as a static method to Java callers.
         */
        @JvmStatic
        fun createIntent(context: Context, from: String): Intent =
            Intent(context, GalleryOfImagesActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "from_where" to from
                    )
                )
            }

        fun start(context: Context, from: String) {

            context.startActivity(createIntent(context, from))
        }
    }
}
