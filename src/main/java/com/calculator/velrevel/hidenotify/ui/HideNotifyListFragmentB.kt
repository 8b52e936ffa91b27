/*
 * Shows hidden notifications collected for hidden apps, with an on/off switch and a flow for
 * getting the notification listener permission. The view model's notifications LiveData feeds
 * onListChanged and updateNotifyList, which show the list and then mark new items as read. Turning
 * the box on needs both the stored flag in TorneDorSp and the listener permission. The permission
 * flow opens system settings and then either permissionPoller or onActivityResult records the
 * grant. mainHandler callbacks are cleared on result and in onDestroyView.
 */
package com.calculator.velrevel.hidenotify.ui

import galbetor.AnalyticsManager
import galbetor.AppComponents
import galbetor.AppUtils2
import galbetor.CenterCropTransform
import galbetor.Invokable2
import galbetor.LauncherItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.TorneDorTracker
import galbetor.NotificationExposeDialog
import galbetor.NotificationSync
import galbetor.PackageNameModel
import galbetor.PermissionUtils
import galbetor.ViewRequestUtils
import galbetor.setNeedLock

import android.Manifest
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
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.act.UsageGuideActivity
import com.calculator.velrevel.databinding.FragmentHideNotifyListBBinding
import com.calculator.velrevel.tornedor.TorneDorActivity
import com.calculator.velrevel.tornedor.TorneDorSp
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean

class HideNotifyListFragmentB : BackPressDispatcherFragment<FragmentHideNotifyListBBinding>() {

    /**
     * Shared by the load, clear and swipe calls; its notifications LiveData drives the visible
     * list.
     */
    private val viewModelDelegate by viewModels<HideNotifyListViewModel>()
    /**
     * Created in onViewCreated before the observer is attached, so updateNotifyList can use it
     * safely after that.
     */
    private lateinit var mAdapter: HideNotifyListAdapter
    // Set once new messages are being marked as read, so the list update that follows is skipped
    private var pendingNewNotification: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private val permissionPoller = object : Runnable {
        override fun run() {
            // Removing itself first keeps a single pending poll. It checks every 500 ms until the
            // listener permission is granted, then opens TorneDorActivity and stops.
            mainHandler.removeCallbacks(this)
            if (PermissionUtils.hasAllPermissions(requireContext(), 0, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                onAccessGranted()
                startActivity(Intent(requireContext(), TorneDorActivity::class.java))
                return
            }
            mainHandler.postDelayed(this, 500L)
        }
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHideNotifyListBBinding {
       return FragmentHideNotifyListBBinding.inflate(inflater, container, false)
    }

    /**
     * Greys out the switch row at 40% opacity and blocks clicks when the box is unusable.
     */
    private fun setEnableViewState(enable: Boolean) {
        binding?.llHideNotification?.isEnabled = enable
        binding?.llHideNotification?.alpha = if (enable) 1f else 0.4f
    }

    /**
     * Shows only beans whose app is still installed, then marks any new ones as read. With 5
     * installed beans of which 2 are new, selectedPosition becomes 2, all 5 are shown,
     * pendingNewNotification is set and clearAllHidden runs. The next call only resets the flag
     * and leaves the shown list untouched.
     */
    private fun updateNotifyList(list: List<HideNotificationBean>) {
        //判断 app 是否安装了
        val newList = ArrayList<HideNotificationBean>()
        list.forEach {
            if (ToolUtils.checkAppInstalled(requireContext(), it.packageName)) {
                newList.add(it)
            }
        }

        // Cleared on every call, including the call that skips the display.
        TorneDorSp.clearNewMessageMap()
        if (pendingNewNotification) {
            pendingNewNotification = false
        } else {
            val newMsgCount = newList.count { it.isNew }
            mAdapter.selectedPosition = newMsgCount
            mAdapter.replaceData(newList)
            binding?.tvEmpty?.isVisible = newList.isEmpty()
            binding?.tvClear?.isVisible = newList.isNotEmpty()
        }
        val newMsg = newList.any { it.isNew }
        if (newMsg) {
            pendingNewNotification = true
            launch {
                viewModelDelegate.clearAllHidden()
            }
        }
    }

    private fun onEmptyClick(view: View) {

    }

    /**
     * A grant alone is not enough: isAccessGranted also needs the stored hide flag. Without
     * access, the tip with app icons is shown.
     */
    private fun refreshPermissionState() {
        val hasPermission = isAccessGranted(requireContext())
        if (!hasPermission) {
            showAppIcons()
        } else {
            binding?.clTip?.isVisible = false
        }
        setEnableViewState(hasPermission)
    }

    /**
     * The bean is cleared through the view model even when start fails and a toast is shown.
     */
    private fun onNotificationItemClick(bean: HideNotificationBean) {
        launch {
            TorneDorTracker.trackNotificationMessagesClick()
            if (!bean.start(requireContext())) {
                AppUtils2.showToast(R.string.error_try_again)
            }
            viewModelDelegate.clearNotificationOrPackage(bean)
        }
    }

    /**
     * Turning on happens at once. Turning off needs confirmation in NotificationExposeDialog,
     * whose answer goes to onSwitchChanged.
     */
    private fun onNotifySwitchClick(view: View) {
        val localBinding = binding ?: return
        if (!localBinding.switchHideNotification.isChecked) {
            AnalyticsManager.sendEventNoFlag("hideapp_notification_switch_click", mapOf("status" to "on"))
            binding?.switchHideNotification?.isChecked = true
            TorneDorSp.setHideNotification(true)
            NotificationSync.refreshLauncherIfNeeded()
        } else {
            NotificationExposeDialog(requireContext()) { confirmed ->
                onSwitchChanged(confirmed)
            }.show()
        }
    }

    /**
     * A declined dialog leaves the switch checked and the flag on, so the event is sent with
     * status on.
     */
    private fun onSwitchChanged(confirmed: Boolean) {
        if (confirmed) {
            AnalyticsManager.sendEventNoFlag("hideapp_notification_switch_click", mapOf("status" to "off"))
            binding?.switchHideNotification?.isChecked = false
            TorneDorSp.setHideNotification(false)
            NotificationSync.logOnClose()
        } else {
            AnalyticsManager.sendEventNoFlag("hideapp_notification_switch_click", mapOf("status" to "on"))
        }
    }

    private fun onClearClick(view: View) {
        TorneDorTracker.trackNotificationClearClick()
        launch {
            viewModelDelegate.clearAll()
        }
    }

    /**
     * Hide-lock is turned off before leaving for system settings and is turned back on in
     * onResume. Request code 50 must match the check in onActivityResult. Any exception is only
     * printed, and no poll is posted.
     */
    @Suppress("DEPRECATION")
    private fun requestNotificationAccess() {
        try {
            requireActivity().setNeedLock(false)
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            this.startActivityForResult(intent, 50)

            // showTip runs after the settings screen has had time to cover this fragment; it does
            // nothing if the fragment is still resumed.
            mainHandler.postDelayed({
                showTip()
            }, 500)
            // The poller and onActivityResult both store a grant; the poller also opens the box
            // while the settings screen is still in front.
            mainHandler.postDelayed(permissionPoller, 500)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills up to four icon slots from the theme provider's launcher items. With 6 items, slots 1
     * to 4 get icons, then index 4 shows ivAppElse and returns. With 3 items, three slots are
     * filled and ivAppElse is not touched. Nothing is shown when there are no items or no binding.
     */
    private fun showAppIcons() {
        val s = AppComponents.getInstance().getThemeProvider()
        val items = s.getAllItems().filterIsInstance<LauncherItem>()
        if(items.isEmpty()) return
        val home_card_rv_item2_iv = binding ?: return
        home_card_rv_item2_iv.clTip.isVisible = true
        val iv = listOf(home_card_rv_item2_iv.ivApp1, home_card_rv_item2_iv.ivApp2, home_card_rv_item2_iv.ivApp3, home_card_rv_item2_iv.ivApp4)
        items.forEachIndexed { index, item ->
            if(index < 4){
                iv[index].isVisible = true
                // Each icon is loaded by package name with center crop and 16 px rounded corners.
                ViewRequestUtils.getRequestManagerFromView(iv[index])
                    .load(PackageNameModel(item.packageName))
                    .apply(RequestOptions().transform(CenterCropTransform(), RoundedCorners(16)))
                    .into(iv[index])
            }else{
                if(items.size >= 4){
                    home_card_rv_item2_iv.ivAppElse.isVisible = true
                }
                return
            }
        }
    }
    /**
     * isResumed is false only while another screen, here the settings page, is in front. The guide
     * then opens over it with the "noti" key.
     */
    private fun showTip() {
        if(!isResumed){
            UsageGuideActivity.start(
                requireContext(),
                "noti",
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.up,
                    com.renrafen.velrevel.base.model.R.anim.fade_out
                ).toBundle()
            )
        }
    }
    /**
     * When the permission is already there, this turns the box on directly without going to
     * settings.
     */
    private fun onEnableClick(view: View) {
        AnalyticsManager.sendEventDefault("hideapp_noti_enable_click")
        val hasPermission = PermissionUtils.hasAllPermissions(requireContext(), 0, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
        if (!hasPermission) {
            requestNotificationAccess()
        } else {
            binding?.clTip?.isVisible = false
            binding?.switchHideNotification?.isChecked = true
            setEnableViewState(true)
            TorneDorSp.setHideNotification(true)
            NotificationSync.refreshLauncherIfNeeded()
        }
    }

    /**
     * Updates that arrive while hidden are dropped; onHiddenChanged reloads the list when the
     * fragment is shown again.
     */
    private fun onListChanged(it: List<HideNotificationBean>?) {
        if (isHidden) return
        updateNotifyList(it!!)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50) {
            // Stops both the pending showTip and permissionPoller, so the grant is not handled
            // twice.
            mainHandler.removeCallbacksAndMessages(null)
            if (PermissionUtils.hasAllPermissions(requireContext(), 0, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                onAccessGranted()
            }
        }
    }

    /**
     * Shared by permissionPoller and onActivityResult; it stores the hide flag, so isAccessGranted
     * turns true.
     */
    private fun onAccessGranted() {
        TorneDorTracker.trackNotificationGranted()
        binding?.switchHideNotification?.isChecked = true
        TorneDorSp.setHideNotification(true)
        NotificationSync.refreshLauncherIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TorneDorTracker.trackNotificationBoxPv()
        bindClickListeners()
        val hasPermission = isAccessGranted(requireContext())
        // The switch reflects the flag and the permission together, not the permission alone.
        binding?.switchHideNotification?.isChecked = hasPermission
        if(!hasPermission) {
            AnalyticsManager.sendEventDefault("hideapp_noti_intro_pv")
        }
        mAdapter = HideNotifyListAdapter(requireContext())
        mAdapter.listener = Invokable2 {
            onNotificationItemClick(it as HideNotificationBean)
        }
        val swipeHandler = HideNotifyListTouchCallback(object : HideNotifyListTouchCallback.SwipeListener {
            // Every row can be swiped away.
            override fun isSwipeable(position: Int): Boolean {
                return true
            }

            override fun onSwipe(position: Int) {
                TorneDorTracker.trackNotificationDeleteClick()
                // The swiped position indexes the adapter's current items and is read at once; the
                // list on screen is replaced through the observer after the view model clears the bean.
                val bean = mAdapter.items.getOrNull(position) as? HideNotificationBean ?: return
                launch {
                    viewModelDelegate.clearNotification(bean)
                }
            }

        })
        val touchHelper = ItemTouchHelper(swipeHandler)
        // binding is non-null here, since onViewCreated runs with a live view.
        touchHelper.attachToRecyclerView(binding?.rv)
        binding?.rv?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HideNotifyListFragmentB.mAdapter
        }
        viewModelDelegate.notifications.observe(viewLifecycleOwner) {
            onListChanged(it)
        }
        // When the host was opened with from equal to "notify_guide", the permission request
        // starts by itself after 500 ms.
        if (requireActivity() is TorneDorActivity
            && (requireActivity() as TorneDorActivity).from == "notify_guide") {
            mainHandler.postDelayed({
                requestNotificationAccess()
            }, 500)
        }
    }

    companion object {
        /**
         * True only when the user has turned hiding on and the listener permission is still
         * granted. Revoking the permission in settings makes it false even with the flag set.
         */
        fun isAccessGranted(context: Context): Boolean {
            return TorneDorSp.isHideNotification()
                        && PermissionUtils.hasAllPermissions(context, 0, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
        }
    }

    private fun bindClickListeners() {
        binding?.tvClear?.setOnClickListener(::onClearClick)
        binding?.clTip?.setOnClickListener(::onEmptyClick)
        binding?.llHideNotification?.setOnClickListener(::onNotifySwitchClick)
        binding?.tvEnable?.setOnClickListener(::onEnableClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending poll or tip so they do not run after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the shown transition does work: it refreshes the permission views and loads the full
     * list directly, because onListChanged ignored updates while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        println("Rowan hidden $hidden")
        if (!hidden) {
            refreshPermissionState()
            launch {
                val notifications = viewModelDelegate.loadAll()
                println("Rowan onHiddenChanged $notifications")
                updateNotifyList(notifications)
            }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        println("Rowan onPause")
        super.onPause()
    }

    override fun onResume() {
        // Turns hide-lock back on after requestNotificationAccess turned it off, before the base
        // class resumes.
        activity?.let { it.setNeedLock(true) }
        super.onResume()
        // Runs on every return from settings, so a permission granted or revoked there is shown at
        // once.
        refreshPermissionState()
    }
}
