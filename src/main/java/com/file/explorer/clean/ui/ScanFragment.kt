/*
 * Runs the junk-scan screen: it asks for storage permission, starts a scan in JunkScanManager
 * through a ScanPresenter, shows the running size and file name, and then lets the user clean the
 * checked files before opening CleanResultFragment. onCreate registers the back handler, and
 * onViewCreated must then set scanBinding and presenter, because every later method casts
 * presenter to ScanPresenter and its model to JunkScanManager. The flags scanCompleted, junkFound,
 * isExiting and scanDuration are shared with the back-press dialog and with postResultCheck. They
 * decide whether the one-key button is enabled and which exit dialog is shown.
 */
package com.file.explorer.clean.ui

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.arch.ui.recycler.expand.ExpandableAdapter
import androidx.arch.ui.recycler.expand.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.adapter.NotCrashLinearLayoutManager
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.file.explorer.clean.R
import com.file.explorer.clean.databinding.FragmentScanBinding
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.clean.module.JunkGroup
import helper.android.utils.PermissionUtils
import kotlin.jvm.internal.Ref
import app.statistics.StatisticsLogger
import app.fragment.FragmentNavigator
import lib.base.core.common.kit.permission.PermissionResultCallback
import ads.placement.AdLoader2
import junk.clean.task.ScanJunkPrefs
import lib.explorer.app.clean.data.SelectedFiles
import app.scan.dialog.PersuadeDialog
import app.clean.junk.JunkScanManager
import lib.explorer.app.clean.scan.AdCheckRunnable
import lib.explorer.app.clean.scan.CleanStartRunnable
import lib.explorer.app.clean.scan.JunkExitCancelAction
import lib.explorer.app.clean.scan.JunkExitConfirmAction
import lib.explorer.app.clean.scan.PermissionDeniedCallback
import lib.explorer.app.clean.scan.PermissionGrantedCallback
import lib.explorer.app.clean.scan.ScanCheckRunnable
import lib.explorer.app.clean.scan.ScanController
import lib.explorer.app.clean.scan.ScanExitCancelAction
import lib.explorer.app.clean.scan.ScanExitDismissAction
import app.scan.actions.ScanHost
import app.scan.actions.ScanPresenter
import clean.util.CleanPreferences
import clean.util.FileSizeFormatter
import tool.permission.request.PermissionArguments
import app.permission.request.PermissionRequest
import tool.permission.request.PermissionRequests

/**
 * Fragment for scanning the file system of the device for junk files.
 */
open class ScanFragment : BaseFragment(), ScanHost, View.OnClickListener {
    // Scan presenter
    var presenter: ScanController? = null

    // Scan start time
    var scanStartTime: Long = 0

    // View binding
    lateinit var scanBinding: FragmentScanBinding

    /**
     * onDestroy removes this runnable from topLoadingView's queue, so it cannot run after the
     * fragment is destroyed.
     */
    val scanCheckRunnable: Runnable = ScanCheckRunnable(this)

    // Check if scanning done
    var scanCompleted: Boolean = false

    // Check if is exiting
    var isExiting: Boolean = false

    // Check if junk is found
    var junkFound: Boolean = false

    /**
     * postResultCheck posts adCheckRunnable only while this is zero or negative.
     */
    var scanDuration: Long = 0L

    var resultCount: Int = 0

    /**
     * postResultCheck posts this on oneKeyButton, and the no-junk back-press path removes it
     * again.
     */
    val adCheckRunnable: Runnable = AdCheckRunnable(this)

    /**
     * Sets up the toolbar and list, creates the presenter before its adapter is attached, and then
     * either scans at once or asks for storage permission first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scanBinding = binding as FragmentScanBinding
        val toolbar: Toolbar = scanBinding.toolbar
        toolbar.setTitle(R.string.clear_storage)
        val activity: FragmentActivity = requireActivity()
        // Without a support action bar the toolbar and window styling is skipped
        run {
            if (activity is AppCompatActivity) {
                activity.setSupportActionBar(toolbar)
                // A null support action bar leaves the run block, so the icon, title colour and
                // window colours below are not applied. An activity that is not an
                // AppCompatActivity still gets all of that styling.
                val actionBar: ActionBar = activity.getSupportActionBar() ?: return@run
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(false)
            }
            val navigationIcon: Drawable =
                ContextCompat.getDrawable(activity, R.drawable.abc_ic_ab_back_material)!!
            navigationIcon.setColorFilter(
                getResources().getColor(R.color.black),
                PorterDuff.Mode.SRC_ATOP
            )
            toolbar.setNavigationIcon(navigationIcon)
            toolbar.setTitleTextColor(getResources().getColor(R.color.color_333333))
            val window: Window = requireActivity().window
            window.setStatusBarColor(getResources().getColor(R.color.white))
            window.setNavigationBarColor(getResources().getColor(R.color.white))
        }
        // The button stays disabled until updateScanProgress sees scanCompleted together with
        // progress or updateUI.
        scanBinding.oneKeyButton.isEnabled = false
        scanBinding.oneKeyButton.setOnClickListener(this)
        val layoutManager = NotCrashLinearLayoutManager(requireActivity())
        scanBinding.expandListView.setLayoutManager(layoutManager)
        val animator: RecyclerView.ItemAnimator? = scanBinding.expandListView.getItemAnimator()
        // With change animations off, item changes rebind in place instead of cross-fading.
        if (animator is DefaultItemAnimator) {
            animator.setSupportsChangeAnimations(false)
        }
        // Every later method casts presenter to ScanPresenter, so assigning any other
        // ScanController would throw ClassCastException.
        presenter = ScanPresenter(this)
        val scanPresenter = presenter as ScanPresenter
        scanBinding.expandListView.setAdapter(scanPresenter.adapter)
        val applicationContext: Context =
            (scanPresenter.view as ScanFragment).requireActivity().applicationContext
        // On API 30 and above a single MANAGE_EXTERNAL_STORAGE permission is checked. Below that,
        // both the read and the write external storage permissions are needed.
        val permissions: Array<String> = if (Build.VERSION.SDK_INT >= 30) {
            arrayOf("android.permission.MANAGE_EXTERNAL_STORAGE")
        } else {
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
        // If the permissions are already held, the scan starts right away. Otherwise the
        // permission dialog is shown, and the granted and denied callbacks are handed the
        // presenter.
        if (PermissionUtils.hasPermissions(applicationContext, 0, permissions)) {
            (scanPresenter.view as ScanFragment).startScan()
        } else {
            val host = scanPresenter.view as ScanFragment
            val arguments = PermissionArguments()
            arguments.message = host.requireActivity().getString(R.string.clean_permission_message)
            arguments.positiveText = host.requireActivity().getString(R.string.clean_permission_allow)
            arguments.negativeText = host.requireActivity().getString(android.R.string.cancel)
            arguments.dialogType = 1
            val requestActivity: Activity = host.requireActivity()
            val granted = PermissionGrantedCallback(scanPresenter)
            val denied = PermissionDeniedCallback(scanPresenter)
            // Fall back to the application context when the activity is going away
            val contextRef = Ref.ObjectRef<Context>()
            contextRef.element = requestActivity
            if (requestActivity.isFinishing || requestActivity.isDestroyed) {
                contextRef.element = requestActivity.applicationContext
            }
            val request: PermissionRequest = PermissionRequests.create(contextRef.element, permissions)
            request.arguments = arguments
            // The same ObjectRef goes to the result callback, so it sees whichever context was
            // picked above, the activity or the application context.
            request.request(PermissionResultCallback(granted, contextRef, permissions, denied))
        }
    }

    /**
     * The view is inflated without being attached. onViewCreated later casts the base class's
     * binding back to FragmentScanBinding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentScanBinding.inflate(inflater, container, false)
    }

    /**
     * The back callback is registered with this fragment as lifecycle owner, so the dispatcher
     * only uses it while the fragment's lifecycle allows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onBackPressedCallback = object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = this@ScanFragment
                // Back presses do nothing while the fragment is not added. isExiting stays true
                // until postResultCheck clears it.
                if (fragment.isAdded()) {
                    fragment.isExiting = true
                    val activity: FragmentActivity = fragment.requireActivity()
                    val persuadeDialog: PersuadeDialog = PersuadeDialog(activity)
                    persuadeDialog.action = "CLEAN"
                    // junkFound picks the dialog. When it is true, the dialog uses state 1 with
                    // the junk confirm and cancel actions. When it is false, it uses state 0,
                    // confirming finishes the activity, and a dismiss action is also set.
                    if (fragment.junkFound) {
                        persuadeDialog.state = 1
                        persuadeDialog.confirmAction = JunkExitConfirmAction(fragment, persuadeDialog)
                        persuadeDialog.cancelAction = JunkExitCancelAction(fragment, activity)
                    } else {
                        persuadeDialog.state = 0
                        persuadeDialog.confirmAction = activity::finish
                        persuadeDialog.cancelAction = ScanExitCancelAction(fragment)
                        // Cancels any adCheckRunnable already posted by postResultCheck while the
                        // no-junk exit dialog is shown.
                        fragment.scanBinding.oneKeyButton.removeCallbacks(fragment.adCheckRunnable)
                        persuadeDialog.dismissAction = ScanExitDismissAction(fragment)
                    }

                    persuadeDialog.show()
                }
            }
        }
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback)
    }

    /**
     * Only oneKeyButton is registered with this listener in onViewCreated, and its click starts
     * cleaning.
     */
    override fun onClick(v: View) {
        if (v.getId() == R.id.oneKeyButton) {
            startClean()
        }
    }

    /**
     * Detaches the presenter from the model's listeners, so scan callbacks stop reaching this
     * fragment, and drops any pending scanCheckRunnable.
     */
    override fun onDestroy() {
        val currentPresenter = presenter
        if (currentPresenter != null) {
            val scanPresenter = currentPresenter as ScanPresenter
            (scanPresenter.model as JunkScanManager).removeListener(scanPresenter)
        }

        scanBinding.topLoadingView.removeCallbacks(scanCheckRunnable)
        super.onDestroy()
    }

    /**
     * Start clean
     */
    fun startClean() {
        // Starts cleaning: it collapses the list, lowers the stored cache size, publishes the
        // checked files and schedules the clean to start.
        StatisticsLogger.logEvent("launcher_clean_click", null, 2)
        val scanPresenter = presenter as ScanPresenter
        (scanPresenter.view as ScanFragment).scanBinding.expandListView.setItemAnimator(null)
        val adapter: ExpandableAdapter = scanPresenter.adapter
        val groups: List<*> = adapter.mList.mGroups
        // Groups are collapsed by their list index, so i must match the group's position in
        // mGroups.
        for (i in 0 until groups.size) {
            val group: Group = groups[i] as JunkGroup
            if (group.isExpand()) {
                adapter.collapseGroup(group, i)
            }
        }
        // The stored cache size is lowered by the selected size and clamped at zero. For example,
        // 500 stored minus 800 selected stores 0, not -300.
        CleanPreferences.putValue(
            "clean_cache_size",
            Math.max(
                0L,
                CleanPreferences.getValue("clean_cache_size", 0L) -
                    (scanPresenter.model as JunkScanManager).selectedSize
            )
        )
        // Collect the checked files of all non-empty groups
        val model = scanPresenter.model as JunkScanManager
        val list = ArrayList<FileSelector>()
        val iterator = model.junkGroups.iterator()
        while (iterator.hasNext()) {
            val group: Group = iterator.next()
            // Groups with no children add nothing and are skipped.
            if (group.getChildCount() <= 0) {
                continue
            }
            for (selector in group.getChildren() as List<FileSelector>) {
                // A file is taken only when it is not ignored and its state is exactly CHECKED, so
                // partly checked or unchecked entries are left out.
                if (selector.isIgnored() || selector.getCheckedState() != CheckedState.CHECKED) {
                    continue
                }
                list.add(selector)
            }
        }
        // The list is put in the shared SelectedFiles holder, where other code can read it after
        // this fragment is gone.
        SelectedFiles.files = list
        val selectedSize: Long = (scanPresenter.model as JunkScanManager).selectedSize
        val fragment = scanPresenter.view as ScanFragment
        fragment.scanBinding.oneKeyButton.isEnabled = false
        // The button is disabled first so that a second tap cannot schedule another clean. The
        // clean itself starts 200 ms later with the size captured here.
        fragment.scanBinding.oneKeyButton.postDelayed(CleanStartRunnable(fragment, selectedSize), 200L)
        // After these two lines, a later back press shows the no-junk dialog.
        CleanPreferences.putValue("has_junk", false)
        junkFound = false
    }

    /**
     * Posts the result check once scanning is finished, at least 3 seconds after the scan started.
     */
    fun postResultCheck() {
        // The result check is posted at least 3 seconds after the scan started. A scan that
        // finished after 1200 ms waits 1800 ms more, and one that took 4000 ms is posted with no
        // delay.
        if (scanCompleted && scanDuration <= 0) {
            val startTime: Long = System.currentTimeMillis() - scanStartTime
            val delay: Long = if (startTime < 3000) 3000 - startTime else 0
            scanBinding.oneKeyButton.postDelayed(adCheckRunnable, delay)
        }
        // isExiting is reset even when nothing is posted.
        isExiting = false
    }

    /**
     * Start scanning file system.
     */
    open fun startScan() {
        // postResultCheck measures its 3-second minimum from this timestamp.
        scanStartTime = System.currentTimeMillis()
        val scanPresenter = presenter as ScanPresenter
        scanPresenter.startTime = System.currentTimeMillis()
        val host = scanPresenter.view as ScanFragment

        // The list is disabled while the scan runs, and the loading animation starts.
        host.scanBinding.expandListView.setEnabled(false)
        host.scanBinding.topLoadingView.start()

        host.scanBinding.junkTotalSize.setText(R.string.clean_size_zero)
        host.scanBinding.junkSizeUnit.setText(R.string.clean_size_unit)
        host.scanBinding.scanningFileDesc.setVisibility(View.VISIBLE)

        val description: String =
            host.getResources().getString(R.string.clean_action_scanning)

        host.scanBinding.scanningFileDesc.setText(description)
        host.scanBinding.oneKeyButton.text = description
        // During the scan the button shows the scanning text in a dimmed colour. It is still
        // disabled from onViewCreated.
        host.scanBinding.oneKeyButton.setTextColor(host.getResources().getColor(R.color.color_white_50))

        (scanPresenter.model as JunkScanManager).startScan()
        val activity = requireActivity()
        // An ad is loaded only if the host activity implements AdLoader2.
        if (activity is AdLoader2) {
            activity.loadAd()
        }
    }

    /**
     * Updates the scan progress.
     */
    open fun updateScanProgress(progress: Long, updateUI: Boolean, totalSize: Long, fileName: String?) {
        // Does nothing once the fragment has no context or is detached, so late callbacks cannot
        // touch the views.
        val context: Context? = getContext()
        if (context == null || isDetached()) {
            return
        }

        run {
            val scanning: String = context.getString(R.string.scan_progress)
            // This flag only controls the button. With progress 0 and updateUI false, the button
            // is disabled even after scanCompleted. With progress 1024, it is enabled only once
            // scanCompleted is true.
            val shouldUpdateTotalSize: Boolean = progress > 0 || updateUI

            if (shouldUpdateTotalSize) {
                // Enable button when scanning is done
                if (scanCompleted) {
                    scanBinding.oneKeyButton.isEnabled = true
                }
            } else {
                scanBinding.oneKeyButton.isEnabled = false
            }

            if (fileName != null) {
                // The current file name is put into the scan_progress format string, and the text
                // is left unchanged when fileName is null.
                scanBinding.scanningFileDesc.text = String.format(scanning, fileName)
            }

            // Update amount of memory
            val memoryInfo: FileSizeFormatter.FileSize = FileSizeFormatter.formatSize(progress)
            scanBinding.junkTotalSize.text = memoryInfo.value
            scanBinding.junkSizeUnit.text = memoryInfo.unit
        }
    }

    /**
     * Opens the clean result page and removes this fragment.
     */
    open fun showCleanResult(size: Long, count: Int) {
        // Before navigating, the shared prefs are marked changed and key_last_time is reset to 0.
        val prefs: ScanJunkPrefs = ScanJunkPrefs.instance
        prefs.changed = true
        prefs.putLong("key_last_time", 0L)
        // CleanResultFragment gets the cleaned size and file count as the "size" and "count"
        // arguments.
        val fragment: Fragment = CleanResultFragment()
        val arguments: Bundle = Bundle()
        arguments.putLong("size", size)
        arguments.putInt("count", count)
        fragment.setArguments(arguments)
        // The result is shown only when this fragment is added and has a navigator. Otherwise
        // nothing happens and this fragment stays in place.
        if (isAdded()) {
            val navigator: FragmentNavigator? = getNavigator()
            if (navigator != null) {
                navigator.showFragment(fragment, true)
                navigator.removeFragment(this)
            }
        }
    }
}
