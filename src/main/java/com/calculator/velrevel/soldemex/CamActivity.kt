/*
 * Opens the camera screen: it records where the launch came from, gets camera permission if
 * needed, then adds or re-shows a CameraFragment that receives a parent folder id and reports
 * capture state back for tracking. onCreate and onNewIntent follow the same path, and onNewIntent
 * first replaces the stored intent so the fragment arguments and tracked source come from the
 * newest launch. The grant and result callbacks share cameraPermissionGranted, so the screen
 * closes only when permission is still missing. The companion builds launch intents that carry the
 * source label and a folder id.
 */
package com.calculator.velrevel.soldemex

import galbetor.AdGroupConfig
import galbetor.FileOperations
import galbetor.GalleryEventTracker
import galbetor.ImageUtils
import galbetor.EdgeToEdgeHelper
import galbetor.applyCutoutMode
import galbetor.PermissionHelper
import galbetor.isActivityAlive
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityCamBinding
import com.calculator.velrevel.soldemex.camera.CameraFragment

class CamActivity : BaseInnerAppActivity<ActivityCamBinding>() {
    /**
     * Set as soon as permission is known to be granted; the result callback checks it so that a
     * result arriving after a grant does not close the screen.
     */
    private var cameraPermissionGranted = false

    override val titleRes: Int
        get() = R.string.label_camera

    override val iconRes: Int
        get() = R.mipmap.ic_launcher_camera

    override val isEdgeToEdgeEnabled: Boolean
        get() = false

    override fun createBinding() = ActivityCamBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The source label falls back to "camera" when extras are null or lack the key, so extras
        // without from_where still track as "camera".
        val fromWhere = intent.extras?.let {
            if (it.containsKey(EXTRA_FROM_WHERE)) {
                it.getString(EXTRA_FROM_WHERE, "camera")
            } else null
        } ?: "camera"
        GalleryEventTracker.trackCameraOpen(fromWhere)

        EdgeToEdgeHelper.applyInsets(binding.root)

        // Check camera permission
        if (!ImageUtils.hasPermission(android.Manifest.permission.CAMERA)) {
            // The grant callback checks isFinishing and isDestroyed because it can run after the
            // activity has closed; the result callback finishes the activity when permission is
            // still missing, so no empty screen is left open.
            PermissionHelper.requestPermission(this, android.Manifest.permission.CAMERA) {
                setGrantedCallback { _, _, _ ->
                    cameraPermissionGranted = true
                    if (!isFinishing && !isDestroyed) showCameraFragment()
                }
                setResultCallback { _ ->
                    if (!ImageUtils.hasPermission(android.Manifest.permission.CAMERA)
                        && !cameraPermissionGranted
                    ) finish()
                }
            }
        } else {
            cameraPermissionGranted = true
            showCameraFragment()
        }
    }

    /**
     * There is no fallback here, unlike onCreate: an intent without from_where gives false, and
     * ads show only for the exact value "camera" with camera ads enabled.
     */
    override fun shouldShowAd(): Boolean {
        if (AdGroupConfig.isCameraEnabled) {
            intent.extras?.let {
                if (it.getString(EXTRA_FROM_WHERE) == "camera") return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // These flags are set on every resume, after the cutout mode, so full screen is restored
        // each time the activity comes back to the foreground.
        applyCutoutMode()
        // Immersive full-screen mode
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * setIntent is called, so showCameraFragment reads from_where and parent_id from the newest
     * intent, as does the tracking call below.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val fromWhere = intent?.extras?.let {
            if (it.containsKey(EXTRA_FROM_WHERE)) {
                it.getString(EXTRA_FROM_WHERE, "camera")
            } else null
        } ?: "camera"
        GalleryEventTracker.trackCameraOpen(fromWhere)

        // Unlike onCreate, this asks for permission only while the activity is alive; if
        // permission is missing and it is not alive, neither branch runs and no fragment is shown.
        if (!ImageUtils.hasPermission(android.Manifest.permission.CAMERA) && isActivityAlive(this)) {
            PermissionHelper.requestPermission(this, android.Manifest.permission.CAMERA) {
                setGrantedCallback { _, _, _ ->
                    cameraPermissionGranted = true
                    if (!isFinishing && !isDestroyed) showCameraFragment()
                }
                setResultCallback { _ ->
                    if (!ImageUtils.hasPermission(android.Manifest.permission.CAMERA)
                        && !cameraPermissionGranted
                    ) finish()
                }
            }
        } else if (ImageUtils.hasPermission(android.Manifest.permission.CAMERA)) {
            cameraPermissionGranted = true
            showCameraFragment()
        }
    }

    private fun showCameraFragment() {
        // Reuses the fragment tagged "CameraFragment" when the manager already holds one,
        // otherwise creates one; the listener and arguments are set again on each call so they
        // follow the current intent.
        val cameraFragment = (supportFragmentManager.findFragmentByTag("CameraFragment") as CameraFragment?
            ?: CameraFragment()).apply {
            stateListener = object : CameraFragment.CameraStateListener {
                override fun onStateChanged(direction: String, flash: String, ready: Boolean) {
                    // from_where is read when the event fires, so it reflects whichever intent is
                    // current at that moment.
                    val fromWhere = intent?.extras?.let {
                        if (it.containsKey(EXTRA_FROM_WHERE)) {
                            it.getString(EXTRA_FROM_WHERE, "camera")
                        } else null
                    } ?: "camera"
                    GalleryEventTracker.trackCameraCapture(direction, flash, fromWhere, ready)
                }
            }
            // When the intent has no parent_id, the current folder from FileOperations is used
            // instead.
            arguments = bundleOf(
                "parent_id" to intent?.getLongExtra(
                    "parent_id", FileOperations.getInstance().currentFolderId()
                )
            )
        }
        // An already added fragment is only shown, which avoids adding a second copy under the
        // same tag; commitAllowingStateLoss lets this run even after the activity's state is
        // saved, such as from a late permission callback.
        if (cameraFragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .show(cameraFragment)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.cam_activity_fragment_container, cameraFragment, "CameraFragment")
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * This is the same key that both intent builders write and that every reader in this
         * activity checks.
         */
        private val EXTRA_FROM_WHERE = "from_where"

        /**
         * Always stores the current folder as parent_id, while newIntentFromFragment lets the
         * caller pass one and defaults to the same folder.
         */
        @JvmStatic
        fun newIntent(context: Context, from: String): Intent =
            Intent(context, CamActivity::class.java).putExtras(
                bundleOf(
                    EXTRA_FROM_WHERE to from,
                    "parent_id" to FileOperations.getInstance().currentFolderId()
                )
            )

        fun newIntentFromFragment(
            fragment: Fragment,
            from: String,
            parentId: Long = FileOperations.getInstance().currentFolderId()
        ): Intent =
            Intent(fragment.context, CamActivity::class.java).putExtras(
                bundleOf(
                    EXTRA_FROM_WHERE to from,
                    "parent_id" to parentId
                )
            )
    }
}
