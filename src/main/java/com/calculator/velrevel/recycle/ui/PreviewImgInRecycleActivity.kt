/*
 * Shows one recycle-bin image full screen and lets the user restore it or delete it permanently.
 * The entity comes in as the "file" extra written by createIntent. onCreate finishes the activity
 * at once if that extra is missing. Restore and delete each run their storage call on the IO
 * dispatcher, then switch to Main to show a toast, set RESULT_OK and finish. Back sets
 * RESULT_CANCELED. Delete runs only from the confirmation dialog's callback.
 */
package com.calculator.velrevel.recycle.ui

import galbetor.RecycleBinAnalytics
import galbetor.ServiceLocator
import galbetor.showToast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityPreviewImgInRectcleBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.view.EnsureDeleteDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewImgInRecycleActivity : BaseActivity<ActivityPreviewImgInRectcleBinding>() {
    /**
     * Assigned in onCreate before any click listener is registered, so the restore and delete
     * handlers can read it.
     */
    private lateinit var file: FileEntity

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun invokeAction(q: () -> Unit) {
        q()
    }

    private fun showDeleteConfirm(q: () -> Unit) {
        val tag = "EnsureDeleteDialog"
        val fm = supportFragmentManager
        // A dialog already attached under this tag is reused rather than a second one being added.
        // A reused dialog keeps the callback it was created with, not this call's q.
        val dialog = (fm.findFragmentByTag(tag) as EnsureDeleteDialog?)
            ?: EnsureDeleteDialog.newInstance { invokeAction(q) }
        dialog.arguments = bundleOf(
            "Tip" to this.resources.getString(com.renrafen.velrevel.base.model.R.string.delete_permanently),
            "Delete" to this.resources.getString(R.string.delete),
            "Cancel" to this.resources.getString(R.string.cancel_uppercase),
        )
        dialog.showSafely(this, fm, tag)
    }

    private fun deleteFile() {
        // The storage call runs off the main thread, and the toast, result and finish run on Main
        // afterwards. The analytics event is sent only after deleteEntry returns.
        launch(Dispatchers.IO) {
            ServiceLocator.getInstance().deleteEntry(file)
            RecycleBinAnalytics.reportDelete("detail")
            withContext(Dispatchers.Main) {
                showToast("1 " + resources.getString(R.string.item_deleted))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun createBinding(): ActivityPreviewImgInRectcleBinding {
        return ActivityPreviewImgInRectcleBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvRestore -> {
                // Unlike delete, the analytics event here is sent before the restore starts.
                RecycleBinAnalytics.reportRestore("detail")
                launch(Dispatchers.IO) {
                    ServiceLocator.getInstance().restoreEntities(arrayOf(file))
                    withContext(Dispatchers.Main) {
                        showToast("1 " + resources.getString(R.string.item_restored))
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
            R.id.tvDelete -> {
                showDeleteConfirm {
                    deleteFile()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent or not a FileEntity, the activity finishes and returns before any
        // listener or image load is set up.
        file = (intent.getSerializableExtra("file") as? FileEntity) ?: return finish()

        binding.backLayout.setOnBackClickListener { cancelAndFinish() }
        binding.tvRestore.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)

        Glide.with(binding.photoView)
            .load(file.realFile)
            .apply(RequestOptions().override(Int.MIN_VALUE))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.photoView)
    }

    companion object {

        /**
         * The "file" key must match the key onCreate reads with getSerializableExtra.
         */
        fun createIntent(context: Context, filemgrFile: FileEntity): Intent {
            return Intent(context, PreviewImgInRecycleActivity::class.java).apply {
                putExtra("file", filemgrFile)
            }
        }
    }
}
