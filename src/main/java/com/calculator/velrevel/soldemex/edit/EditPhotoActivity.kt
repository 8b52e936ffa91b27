/*
 * Hosts the photo editor. start packs the image entity, an origin string and an optional parent id
 * into intent extras, and onCreate hands those extras to a single EditFragment kept under the tag
 * "EditFragment" in the container view. On destroy the activity empties Glide's memory cache on
 * the main thread and its disk cache on a background thread.
 */
package com.calculator.velrevel.soldemex.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityEditPhotoBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.safedk.android.utils.Logger
import java.util.concurrent.Executors

class EditPhotoActivity : BaseActivity<ActivityEditPhotoBinding>() {
    companion object {
        fun start(
            context: Context,
            imageUri: FileEntity,
            from: String,
            parentId: Long? = null
        ) {
            // The FileEntity goes in as a bundle value, so it must be a type bundleOf accepts; a
            // null parentId is stored as a null entry under "parent_id".
            val extras = bundleOf("image_uri" to imageUri, "from" to from, "parent_id" to parentId)
            startActivityWithLog(
                context,
                Intent(context, EditPhotoActivity::class.java).putExtras(extras)
            )
        }

        fun startActivityWithLog(context: Context, intent: Intent?) {
            // The debug line is logged before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        private fun clearDiskCache() {
            Glide.get(VelreVelApplication.getContext()).clearDiskCache()
        }
    }

    override fun createBinding() = ActivityEditPhotoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looking the fragment up by tag reuses the one the fragment manager restores after
        // recreation, instead of adding a second copy.
        var fragment =
            supportFragmentManager.findFragmentByTag("EditFragment") as EditFragment?
        if (fragment == null) {
            fragment = EditFragment()
        }
        fragment.arguments = intent.extras
        if (fragment.isAdded) {
            supportFragmentManager.beginTransaction().show(fragment)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().add(
                R.id.edit_photo_fl_container, fragment, "EditFragment"
            ).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        Glide.get(VelreVelApplication.getContext()).clearMemory()
        Executors.newSingleThreadExecutor().apply {
            // Glide does not allow clearing its disk cache on the main thread, so the job runs on
            // a one-off executor; shutdown lets the queued task finish and then ends the thread.
            execute { clearDiskCache() }
            shutdown()
        }
        super.onDestroy()
    }
}
