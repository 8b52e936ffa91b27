/*
 * Shows a screen with two tabs, a hidden-app list and a notification list, each held in its own
 * child fragment that is swapped in one container. onViewCreated wires the click handlers and
 * opens the page named in the arguments, but only when the app is the default launcher. onResume
 * dims and disables the tabs otherwise. The activity-scoped view model drives a red dot and can
 * raise the set-default dialog, whose answer either opens the default-launcher settings or
 * animates a tip that grows together with the top bar.
 */
package com.calculator.velrevel.tornedor.ui

import galbetor.AnalyticsManager
import galbetor.CollectionUtils
import galbetor.TorneDorTracker
import galbetor.LauncherConfig
import com.calculator.velrevel.tornedor.dialog.SetLauncherDialog
import galbetor.RequestFlow
import galbetor.LauncherGuidePrefs
import com.renrafen.velrevel.base.model.utils.isVipSupported
import galbetor.setNeedLock
import galbetor.shouldLock
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.ixrazo.launcher.LauncherReceiver
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.HideFragmentHomeBBinding
import com.calculator.velrevel.tornedor.TorneDorActivity
import com.calculator.velrevel.tornedor.TorneDorSp
import com.calculator.velrevel.tornedor.TorneDorViewModel
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import com.calculator.velrevel.hidenotify.ui.HideNotifyListFragmentB

class HideHomeFragmentB : BackPressDispatcherFragment<HideFragmentHomeBBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so its LiveData is shared with the
     * activity's other fragments.
     */
    private val viewModel: TorneDorViewModel by activityViewModels()

    /**
     * Created once and reused, so showPage can hide and show the same instances instead of adding
     * a new one on every tab switch.
     */
    private val appListFragment by lazy { createAppListFragment() }
    private val notifyListFragment by lazy { createNotifyListFragment() }
    /**
     * Read on first access from the "open_page" argument that newInstance writes.
     */
    private val openPage by lazy { readOpenPageArg() }
    /**
     * Kept so onPause can dismiss the dialog.
     */
    private var hideDialog: SetLauncherDialog? = null

    companion object {
        const val PAGE_HIDDEN_APPS = "PAGE_HIDDEN_APPS"
        const val PAGE_NOTIFICATIONS = "PAGE_NOTIFICATIONS"

        fun newInstance(openPage: String = PAGE_HIDDEN_APPS) = HideHomeFragmentB().apply {
            arguments = Bundle().apply { putString("open_page", openPage) }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = HideFragmentHomeBBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        activity?.let { it.window?.statusBarColor = ContextCompat.getColor(it, R.color.c_272C36) }

        binding?.apply {
            backBar.setOnBackClickListener(::onBackClick)
            ivSetting.setOnClickListener(::onSettingsClick)
            tvEnable.setOnClickListener(::onSetDefaultClick)
            llRestoreLauncher.setOnClickListener(::onAddAppClick)

            tvHiddenApps.setOnClickListener(::onHiddenAppsTabClick)
            bgNotifications.setOnClickListener(::onNotificationTabClick)

            // When the app is not the default launcher, no child fragment is added and the
            // container stays empty; only the hidden-apps tab is marked selected.
            if (LauncherUtils.isDefaultLauncher(requireContext())) {
                println("Tarn openPage $openPage")
                showPage(openPage)
            } else {
                tvHiddenApps.isSelected = true
                tvNotifications.isSelected = false
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // The emitted list is passed along but not used; the red dot depends only on the count
            // of entries in TorneDorSp's new-message map.
            hiddenAppsResult.observe(viewLifecycleOwner) { updateEmptyView(it.toMutableList()) }
            // onDefaultLauncherStateChanged shows the dialog on false, and on any value, null
            // included, whenever isVipSupported() returns true.
            selectableApps.observe(viewLifecycleOwner) { onDefaultLauncherStateChanged(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The settings-opening handlers clear this flag before leaving the screen, and each resume
        // sets it back to true.
        activity?.let { if(!it.shouldLock()) it.setNeedLock(true) }
        binding?.apply {
            val isDefault = LauncherUtils.isDefaultLauncher(requireContext())
            // When not the default launcher, the tab area drops to 40% alpha and both tabs stop
            // taking clicks. The tip is hidden only in the default case; otherwise its visibility
            // is left as it was.
            clTap.alpha = if (isDefault) 1f else 0.4f
            tvHiddenApps.isEnabled = isDefault
            bgNotifications.isEnabled = isDefault
            if (isDefault) clTip.visibility = View.GONE
        }
    }

    private fun showSetDefaultDialog() {
        val activity = activity ?: return
        // The dialog needs the hidden-app bean from TorneDorActivity and is not shown once the app
        // is already the default launcher.
        if (activity !is TorneDorActivity || LauncherUtils.isDefaultLauncher(activity)) {
            return
        }

        // The dialog reports the user's choice back through onLauncherPermissionChanged.
        hideDialog = SetLauncherDialog(activity, (activity as TorneDorActivity).appHiddenBean, ::onLauncherPermissionChanged)
        TorneDorTracker.trackResetPv()
        hideDialog?.show()
    }

    private fun createAppListFragment(): HideAppListFragment {
        return HideAppListFragment()
    }

    private fun createNotifyListFragment() = HideNotifyListFragmentB()

    private fun readOpenPageArg(): String {
        arguments?.let {
            // The elvis operator covers a key stored with an explicit null value, which getString
            // returns as null despite the default.
            return it.getString("open_page", PAGE_HIDDEN_APPS) ?: PAGE_HIDDEN_APPS
        }
        return PAGE_HIDDEN_APPS
    }

    private fun updateEmptyView(list: MutableList<AppHiddenBean>) {
        val count = TorneDorSp.getNewMessageMap().values.size
        binding?.redPoint?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun onDefaultLauncherStateChanged(success: Boolean?) {
        if (success == false || isVipSupported()) showSetDefaultDialog()
    }

    private fun showPage(page: String) {
        // Any value other than PAGE_HIDDEN_APPS, including an unknown string, selects the
        // notifications page.
        val target =   when (page) {
            PAGE_HIDDEN_APPS -> {
                binding?.apply {
                    tvHiddenApps.isSelected = true
                    tvNotifications.isSelected = false
                    lineLeft.visibility = View.VISIBLE
                    lineRight.visibility = View.GONE
                }
                appListFragment
            }

            else -> {
                binding?.apply {
                    tvHiddenApps.isSelected = false
                    tvNotifications.isSelected = true
                    lineLeft.visibility = View.GONE
                    lineRight.visibility = View.VISIBLE
                }
                notifyListFragment
            }
        }
        val transaction = childFragmentManager.beginTransaction()
        // An already added target only needs a hide/show swap. Otherwise the other page is hidden
        // only if it is added, and the target is added to flContainer, tagged with its class's
        // simple name.
        if (target.isAdded) {
            transaction
                .hide(if (page == PAGE_HIDDEN_APPS) notifyListFragment else appListFragment)
                .show(target)
        } else {
            val other = if (page == PAGE_HIDDEN_APPS) notifyListFragment else appListFragment
            if (other.isAdded) transaction.hide(other)
            transaction.add(R.id.flContainer, target, target::class.java.simpleName)
        }
        // commitAllowingStateLoss lets a tab switch run even after the fragment's state has been
        // saved, though that switch is not restored later.
        transaction.commitAllowingStateLoss()
    }

    private fun onBackClick(view: View) {
        // Leaves the screen by clearing the host's back stack through its callbacks.
        getCallbacks()?.clearBackStack()
    }

    private fun onSetDefaultClick(view: View) {
        activity?.let {
            it.setNeedLock(false)
        }
        TorneDorTracker.trackEnableClick()
        // These flags are recorded before the system default-launcher settings are opened.
        LauncherReceiver.saveFlag(requireContext(), "clickedSetDefaultOther", true)
        LauncherConfig.setDefaultClicked = true
        LauncherGuidePrefs.setNeedShowGuideAlways(true)
        LauncherConfig.openSetDefault(requireContext(), false)
    }

    private fun onSettingsClick(view: View) {
        getCallbacks()?.add2(HideSettingsFragment(), false)
    }

    private fun onAddAppClick(view: View) {
        // The settings open only if the flow reports granted. The restore tracking below runs at
        // once, whatever the outcome.
        RequestFlow.create("tornedor", requireContext()) { granted ->
            if (granted) {
                activity?.let {
                    it.setNeedLock(false)
                }
                LauncherConfig.openSetDefault(requireContext(), false)
            }
        }.show()
        TorneDorTracker.trackHiddenAppRestore()
    }

    private fun onHiddenAppsTabClick(view: View) {
        AnalyticsManager.sendEventDefault("hideapp_tornedor_tab")
        showPage(PAGE_HIDDEN_APPS)
    }

    private fun onNotificationTabClick(view: View) {
        AnalyticsManager.sendEventDefault("hideapp_notification_tab")
        showPage(PAGE_NOTIFICATIONS)
    }

    override fun onPause() {
        super.onPause()

        // Dismissed on every pause. The dialog is shown again only if the selectableApps observer
        // fires once more.
        hideDialog?.dismiss()
    }

    private fun onLauncherPermissionChanged(grand:Boolean) {
        // Granted follows the same path as the enable button, minus its saved flags. Denied shows
        // the animated tip instead.
        if (grand) {
            activity?.let {
                it.setNeedLock(false)
            }
            TorneDorTracker.trackResetSet()
            LauncherConfig.openSetDefault(requireActivity(), false)
        } else {
            showTip()
            TorneDorTracker.trackResetLater()
        }
    }

    // Fades the tip in once it has been laid out, starting from the top bar's current height.
    private fun showTip() {
        binding?.let { homeBinding ->
            val topHeight = homeBinding.flTop.height
            homeBinding.clTip.visibility = View.VISIBLE
            homeBinding.clTip.alpha = 0f
            // Posting defers the animation until clTip has been laid out, so its measured height
            // is real.
            homeBinding.clTip.post { animateTip(homeBinding, topHeight) }
        }
    }

    private fun animateTip(homeBinding: HideFragmentHomeBBinding, startHeight: Int) {
        // The tip's laid-out height is the animation's end value.
        val tipHeight = homeBinding.clTip.height
        homeBinding.clTip.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Runs for 200 ms, with progress going from 0 to 1 and driving both alpha and height.
        animator.duration = 200L
        animator.addUpdateListener { updateTip(homeBinding, startHeight, tipHeight, it) }
        animator.start()
    }

    // Grows the tip and the top bar together from startHeight to endHeight.
    private fun updateTip(
        homeBinding: HideFragmentHomeBBinding,
        startHeight: Int,
        endHeight: Int,
        animator: ValueAnimator
    ) {
        val progress = animator.animatedValue as Float
        homeBinding.clTip.alpha = progress
        val tip = homeBinding.clTip
        val tipParams = tip.layoutParams as FrameLayout.LayoutParams
        // Linear interpolation: with startHeight 100, endHeight 180 and progress 0.5, the height
        // is 100 + 80 × 0.5 = 140.
        tipParams.height = (startHeight + (endHeight - startHeight) * progress).toInt()
        tip.layoutParams = tipParams
        val top = homeBinding.flTop
        val topParams = top.layoutParams as ConstraintLayout.LayoutParams
        // The top bar takes the same height as the tip on every frame, so both grow in step.
        topParams.height = tipParams.height
        top.layoutParams = topParams
        homeBinding.clTip.requestLayout()
        homeBinding.flTop.requestLayout()
    }

}
