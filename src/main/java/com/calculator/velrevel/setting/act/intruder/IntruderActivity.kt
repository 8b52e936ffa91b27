package com.calculator.velrevel.setting.act.intruder

import galbetor.AnalyticsManager
import galbetor.ConfirmDialog
import galbetor.ConfirmListener
import galbetor.TimestampHolder
import galbetor.PendingDrawable
import galbetor.IntruderTimesDialog
import galbetor.PermissionRequest
import galbetor.PermissionRequestOptions
import galbetor.PermissionUtils
import galbetor.TaskBase2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.renrafen.lib.tools.ToolUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityIntruderBinding
import com.calculator.velrevel.setting.SettingPrefs
import com.safedk.android.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

class IntruderActivity : BaseActivity<ActivityIntruderBinding>() {
    private var photoAdapter: IntruderPhotoAdapter? = null
    private var statusBarHeight = 0
    private var intruderPhotos: List<TimestampHolder>? = null
    private var permissionLottieShown = false
    private var cameraPermissionRequested = false
    private var intruderSwitchOn = false
    private var wasStopped = false
    private val viewModel: IntruderViewMode by viewModels()
    private var firstLoad = true
    private val intruderSettings = SettingPrefs()

    override fun createBinding(): ActivityIntruderBinding {
        return ActivityIntruderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved flag alone is not enough; the camera permission must also be held now.
            if (savedInstanceState.getBoolean("permission_lottie") &&
                PermissionUtils.hasPermission(this@IntruderActivity, 0, Manifest.permission.CAMERA)
            ) {
                applyPermissionState(3)
            }
        }
        photoAdapter = IntruderPhotoAdapter { photoInfo, imageView ->
            showPhotoPreview(photoInfo, imageView)
        }
        statusBarHeight = ToolUtils.getStatusBarHeight(this)
        binding.photoRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.photoRecyclerView.addItemDecoration(IntruderItemDecoration())
        binding.photoRecyclerView.adapter = photoAdapter
        CoroutineScope(Dispatchers.IO).launch {
            // The preference is read off the main thread. The switch is only touched back on Main.
            intruderSwitchOn = intruderSettings.isIntruderSwitchOn()
            withContext(Dispatchers.Main) {
                // Only on a fresh start, so recreating the activity (for example on rotation) does
                // not prompt for the camera again.
                if (intruderSwitchOn && !PermissionUtils.hasPermission(this@IntruderActivity, 0, Manifest.permission.CAMERA) && savedInstanceState == null) {
                    // Marks this request as automatic, so onStart below skips
                    // applyPermissionState(3) for it.
                    cameraPermissionRequested = true
                    requestCameraPermission()
                }
                // Setting isChecked fires the checked-change listener if it is already attached,
                // which writes the same value back to the prefs.
                binding.intruderSwitch.isChecked = intruderSwitchOn
            }
        }
        binding.intruderSwitch.setOnCheckedChangeListener { _, isChecked ->
            intruderSettings.setIntruderSwitchOn(isChecked)
        }
        // Click listeners run after the checked state has toggled, so isChecked already holds the
        // new value here.
        binding.intruderSwitch.setOnClickListener {
            AnalyticsManager.sendEvent(
                "setting_intruder_switch",
                mapOf("to" to if (binding.intruderSwitch.isChecked) "on" else "off")
            )
            if (PermissionUtils.hasPermission(this@IntruderActivity, 0, Manifest.permission.CAMERA)) {
                if (binding.intruderSwitch.isChecked) {
                    applyPermissionState(3)
                } else {
                    applyPermissionState(4)
                }
            } else {
                // Saved in onSaveInstanceState so that, after recreation, state 3 is reapplied if
                // the permission has been granted by then.
                permissionLottieShown = true
                requestCameraPermission()
            }
        }
        binding.toolBar.setOnBackClickListener {
            finish()
        }
        binding.intruderSetting.setOnClickListener {
            AnalyticsManager.sendEventNoFlag("intruder_setting_click")
            IntruderTimesDialog(this@IntruderActivity).show()
        }
        binding.deleteAll01.setOnClickListener {
            // Delete-all does nothing while the list is null or empty.
            if (!intruderPhotos.isNullOrEmpty()) {
                showDeleteAllDialog()
            }
        }
        binding.deleteAll02.setOnClickListener {
            if (!intruderPhotos.isNullOrEmpty()) {
                showDeleteAllDialog()
            }
        }
        binding.intruderLoadingView.show()
        binding.nestedScrollView.setScrollViewListener {
            updateTipVisibility(binding)
        }
        viewModel.files.observe(this) { list ->
            intruderPhotos = list
            photoAdapter?.setItems(list)
            if (list.isNotEmpty()) {
                binding.emptyLayout.visibility = View.GONE
                binding.deleteAll02.visibility = View.VISIBLE
                binding.deleteAll01.visibility = View.VISIBLE
            } else {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.deleteAll02.visibility = View.GONE
                binding.deleteAll01.visibility = View.GONE
            }
            binding.intruderLoadingView.hide()
            // The 25-photo limit counts only photo entries, not the other items in the list.
            val filtered = filterPhotoItems(list)
            binding.maxPhotoTip.visibility =
                if (filtered.size >= 25) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (firstLoad) {
                firstLoad = false
            }
        }
        viewModel.loadFiles(this)
        // onCreate has already started a load, so the first onResume must not load again.
        wasStopped = false
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after the activity has been stopped, picking up photos added or removed
        // meanwhile.
        if (wasStopped) {
            viewModel.loadFiles(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (permissionLottieShown) {
            outState.putBoolean("permission_lottie", permissionLottieShown)
        }
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    // Keeps only the actual photo entries of the list.
    private fun filterPhotoItems(list: List<TimestampHolder>?): List<PendingDrawable> {
        val photos = ArrayList<PendingDrawable>()
        if (list != null) {
            for (item in list) {
                if (item is PendingDrawable) {
                    photos.add(item)
                }
            }
        }
        return photos
    }

    private fun indexOfPhoto(photo: PendingDrawable, photos: List<PendingDrawable>): Int {
        return photos.indexOf(photo)
    }

    // Shows the floating header once the header has scrolled under the toolbar.
    private fun updateTipVisibility(binding: ActivityIntruderBinding) {
        val location = IntArray(2)
        binding.titleLayout.getLocationOnScreen(location)
        // Negative when the header's top has moved above the toolbar's bottom edge. With a status
        // bar of 24, a toolbar of 56 and a header at y = 70, the result is 70 - 24 - 56 = -10, so
        // the floating header shows.
        if (location[1] - statusBarHeight - binding.toolBar.height < 0) {
            binding.titleOverLayout.visibility = View.VISIBLE
        } else {
            binding.titleOverLayout.visibility = View.GONE
        }
    }

    private fun showPhotoPreview(info: PendingDrawable, imageView: ImageView) {
        AnalyticsManager.sendEventNoFlag("intruder_preview")
        val photos = filterPhotoItems(intruderPhotos)
        // Gives -1 when the photo is not in the filtered list.
        val position = indexOfPhoto(info, photos)
        IntruderPhotoPreviewPopup.create(this, imageView, position, photos) { popupView, index, photo ->
            onPreviewPhotoChanged(popupView, index, photo)
        }
    }

    private fun onPreviewPhotoChanged(popupView: IntruderPhotoPreviewPopup, index: Int, photo: PendingDrawable?) {
        if (index >= 0 && binding.photoRecyclerView.layoutManager is GridLayoutManager) {
            // Deferred to the next frame so the grid has laid out and bound the cell for the new
            // photo.
            binding.photoRecyclerView.post {
                syncPreviewSourceView(index, photo, popupView)
            }
        }
    }

    // Points the preview popup at the grid cell of the currently shown photo.
    private fun syncPreviewSourceView(index: Int, photo: PendingDrawable?, popup: IntruderPhotoPreviewPopup) {
        val adapter = photoAdapter ?: return
        if (photo != null) {
            // Cells are looked up by file path. The result is null when that photo's cell is not
            // currently bound, and the popup then gets no source view.
            val view = adapter.imageViews[photo.intrudeFilePath]
            if (view != null) {
                popup.setAnchor(view, index)
                return
            }
            popup.setAnchor(null, index)
            return
        }
        popup.setAnchor(null, index)
    }

    private fun requestCameraPermission() {
        PermissionRequest(this, "in_app", PermissionRequestOptions(), object : TaskBase2() {
            override fun runFirst() {
                cameraPermissionRequested = false
                // Makes the switch match the real permission, so it cannot stay on without camera
                // access.
                binding.intruderSwitch.isChecked = PermissionUtils.hasPermission(this@IntruderActivity, 0, Manifest.permission.CAMERA)
                intruderSwitchOn = false
            }

            override fun onStart() {
                super.onStart()
                // The result can arrive after the activity is gone, so views are left alone then.
                if (isDestroyed || isFinishing) {
                    return
                }
                binding.intruderSwitch.setChecked(true)
                if (!cameraPermissionRequested) {
                    applyPermissionState(3)
                }
                cameraPermissionRequested = false
                intruderSwitchOn = true
            }

            override fun runSecond() {
            }
        }).start()
    }

    private fun applyPermissionState(permissionState: Int) {
    }

    private fun showDeleteAllDialog() {
        AnalyticsManager.sendEventNoFlag("intruder_delete_all_click")
        val dialog = ConfirmDialog(
            this,
            getString(R.string.delete_all),
            getString(R.string.intruder_dialog_delete_all),
            getString(R.string.cancelTag),
            getString(R.string.delete)
        )
        dialog.setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                deletePhotos(filterPhotoItems(intruderPhotos))
            }
        })
        dialog.show()
    }

    fun deletePhotos(photos: List<PendingDrawable>?) {
        photos?.let {
            // Files are deleted off the main thread. Paths that no longer exist are skipped, and
            // the list is reloaded afterwards so the observer refreshes the grid.
            launch(Dispatchers.IO) {
                for (photo in photos) {
                    val file = File(photo.intrudeFilePath)
                    if (file.exists()) {
                        file.delete()
                    }
                }
                viewModel.loadFiles(this@IntruderActivity)
            }
        }
    }

    companion object {
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored instead of being passed to startActivity.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        // Returns the part between the '#' and the last '.' of the name, or null.
        fun extractName(name: String): String? {
            // Expects the '#' before the last '.', otherwise substring throws. For "x#123.jpg" the
            // result is "123", and for "x#a.b.jpg" it is "a.b".
            val start = name.indexOf("#")
            val end = name.lastIndexOf(".")
            if (start != -1 && end != -1) {
                return name.substring(start + 1, end)
            }
            return null
        }

        fun start(context: Context, from: String) {
            val intent = Intent(context, IntruderActivity::class.java)
            intent.putExtra("from", from)
            safeStartActivity(context, intent)
        }
    }
}
