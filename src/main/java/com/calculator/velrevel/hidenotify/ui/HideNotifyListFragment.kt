/*
 * Shows the list of hidden notifications and a switch that turns notification hiding on or off.
 * Turning it on needs notification-listener access: without it, a dialog opens the system listener
 * settings and the result comes back in onActivityResult. Notification data arrives through the
 * view model's LiveData and is filtered to apps that are still installed before the adapter gets
 * it. Taps, swipes and the clear button each start view-model work on the IO dispatcher through
 * safeLaunchOnIO. hasNewNotifications carries state from one observer run to the next.
 */
package com.calculator.velrevel.hidenotify.ui

import galbetor.TorneDorTracker
import galbetor.NotificationSync
import galbetor.PermissionUtils
import galbetor.SimpleDialog
import galbetor.Invokable2
import galbetor.setNeedLock
import galbetor.showToast
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.renrafen.lib.tools.ToolUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.act.UsageGuideActivity
import com.calculator.velrevel.databinding.FragmentHideNotifyListBinding
import com.calculator.velrevel.tornedor.TorneDorSp
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class HideNotifyListFragment : BackPressDispatcherFragment<FragmentHideNotifyListBinding>() {

    /**
     * Main-looper handler that holds the delayed usage-guide task; onActivityResult and
     * onDestroyView clear it, so the guide cannot appear after the user returns or after the view
     * is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Set when new items were found; the next list update is then skipped once.
    private var hasNewNotifications = false
    private lateinit var adapter: HideNotifyListAdapter

    private val viewModel: HideNotifyListViewModel by viewModels()

    companion object {

        // Both conditions must hold. If the stored setting is on but the listener permission was
        // revoked in system settings, this returns false and the switch starts unchecked.
        fun isEnabled(context: Context): Boolean {
            return TorneDorSp.isHideNotification() && PermissionUtils.hasAllPermissions(
                context, 0, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentHideNotifyListBinding {
        return FragmentHideNotifyListBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TorneDorTracker.trackNotificationBoxPv()
        binding?.backBar?.setOnBackClickListener { onBackPressed() }
        binding?.tvClear?.setOnClickListener {
            TorneDorTracker.trackNotificationClearClick()
            safeLaunchOnIO {
                viewModel.clearAll()
            }
        }

        binding?.llHideNotification?.setOnClickListener {
            if (binding == null) return@setOnClickListener
            // Turning the switch off needs no permission check; turning it on only succeeds when
            // listener access is already granted.
            if (binding?.switchHideNotification?.isChecked == true) {
                binding?.switchHideNotification?.isChecked = false
                TorneDorSp.setHideNotification(false)
                NotificationSync.logOnClose()
            } else {
                if (PermissionUtils.hasAllPermissions(
                        requireContext(), 0, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                    )
                ) {
                    binding?.switchHideNotification?.isChecked = true
                    TorneDorSp.setHideNotification(true)
                    NotificationSync.refreshLauncherIfNeeded()
                } else {
                    showPermissionDialog()
                }
            }
        }

        binding?.switchHideNotification?.isChecked = isEnabled(requireContext())

        adapter = HideNotifyListAdapter(requireContext()).apply {
            listener = Invokable2 {
                safeLaunchOnIO {
                    TorneDorTracker.trackNotificationMessagesClick()
                    // The cast assumes the adapter passes a HideNotificationBean; any other type
                    // throws ClassCastException, which safeLaunchOnIO catches and prints.
                    val bean = it as HideNotificationBean
                    if (!bean.start(requireContext())) {
                        showToast(R.string.error_try_again)
                    }
                    // Runs whether or not start succeeded, so a tapped entry is cleared even when
                    // the toast is shown.
                    viewModel.clearNotificationOrPackage(bean)
                }
            }
        }

        val callBack = HideNotifyListTouchCallback(object : HideNotifyListTouchCallback.SwipeListener {
            override fun isSwipeable(position: Int): Boolean {
                return true
            }

            override fun onSwipe(position: Int) {
                TorneDorTracker.trackNotificationDeleteClick()
                // getOrNull plus the safe cast make a stale or out-of-range position return
                // without deleting anything.
                val item = adapter.items.getOrNull(position) as? HideNotificationBean ?: return
                safeLaunchOnIO {
                    viewModel.clearNotification(item)
                }
            }
        })


        ItemTouchHelper(callBack).attachToRecyclerView(binding?.rv)
        binding?.rv?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapter
        }

        // Each emission first drops entries whose package is no longer installed, checking every
        // item on the main thread.
        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            val installedNotifications = notifications.filter { item ->
                ToolUtils.checkAppInstalled(requireContext(), item.packageName)
            }
            // Called on every emission, including ones whose data is not displayed.
            TorneDorSp.clearNewMessageMap()
            // An emission that arrives while the flag is set is not shown and only resets the
            // flag. Otherwise, selectedPosition gets the count of new items; for example, three
            // new entries in a list of ten gives 3.
            if (!hasNewNotifications) {
                adapter.selectedPosition = installedNotifications.count {
                    it.isNew
                }
                adapter.replaceData(installedNotifications)
                binding?.tvEmpty?.isVisible = installedNotifications.isEmpty()
                binding?.tvClear?.isVisible = installedNotifications.isNotEmpty()
            } else {
                hasNewNotifications = false
            }

            // When new items are present, the flag is set and clearAllHidden is launched, so the
            // next emission is skipped.
            if (installedNotifications.isNotEmpty() && installedNotifications.any { it.isNew }) {
                hasNewNotifications = true
                safeLaunchOnIO {
                    viewModel.clearAllHidden()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun requestNotificationAccess() {
        try {
            // Turned off before leaving for system settings. onResume sets it back to true when
            // this screen returns.
            requireActivity().setNeedLock(false)
            // Request code 50 is matched in onActivityResult.
            startActivityForResult(
                Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 50
            )

            // Show the usage guide if the settings screen has opened over this one
            handler.postDelayed({
                // If the fragment is resumed again after 500 ms, settings did not cover it, so no
                // guide is shown.
                if (isResumed) return@postDelayed
                val context = requireContext()
                val animation = ActivityOptions.makeCustomAnimation(
                    this@HideNotifyListFragment.context, R.anim.up, com.renrafen.velrevel.base.model.R.anim.fade_out
                )
                UsageGuideActivity.start(context, "noti", animation.toBundle())
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPermissionDialog() {
        val dialog: SimpleDialog = SimpleDialog(requireContext(), R.style.NewDialogStyle).apply {
            title = getString(R.string.grant_permission)
            message = getString(R.string.request_notification_listener)
            // The positive button is labelled cancel and only dismisses; the negative button,
            // labelled grant, opens the listener settings.
            positiveText = getString(R.string.cancel)
            negativeText = getString(R.string.grant)
            negativeListener = View.OnClickListener {
                dismiss()
                requestNotificationAccess()
            }
            positiveListener = View.OnClickListener {
                dismiss()
            }
        }

        dialog.show()

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50) {
            // Cancels the pending usage guide, because the user is already back.
            handler.removeCallbacksAndMessages(null)
            // The result code does not show whether access was granted, so the permission is
            // checked again. On success it repeats the same steps as the switch-on path.
            if (PermissionUtils.hasAllPermissions(
                    requireContext(), 0, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                )
            ) {
                TorneDorTracker.trackNotificationGranted()
                binding?.switchHideNotification?.isChecked = true
                TorneDorSp.setHideNotification(true)
                NotificationSync.refreshLauncherIfNeeded()
            }
        }
    }

    /** Runs [block] in the fragment's scope on the IO dispatcher; a failure is printed, not thrown. */
    private fun safeLaunchOnIO(block: suspend CoroutineScope.() -> Unit) = launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Prevents the delayed guide from calling requireContext after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        (activity)?.setNeedLock(true)
        super.onResume()
    }

    private var finishOnBack: Boolean = false

    override fun onBackPressed(): Boolean {
        // When finishOnBack is true, the whole activity finishes; otherwise the host callbacks are
        // asked to hide this fragment.
        if (finishOnBack) requireActivity().finish()
        else getCallbacks()?.hide2(this)

        // Always reports the back press as handled.
        return true
    }

}
