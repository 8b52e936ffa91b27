/*
 * Shows the shared view model's apps whose isHidden flag is set, and ties the screen to whether
 * this app is the default launcher. onViewCreated calls setupViews first, which wires the buttons
 * to navigator screens, and then observeViewModel, which sets the adapter callbacks and watches
 * three LiveData streams: the app list, the default-launcher state and a badge count. Each path
 * that asks for the default launcher first turns the app lock off and sets needsRefresh. onResume
 * then re-reads the launcher state, clears the flag and turns the lock back on.
 */
package com.calculator.velrevel.tornedor.ui

import galbetor.AppLockHelper
import galbetor.DefaultLauncherHelper
import galbetor.DialogManager
import galbetor.TorneDorEvents
import galbetor.TorneDorSp
import galbetor.LauncherPrefs
import galbetor.SetDefaultConfig
import galbetor.SetDefaultGuideDialog
import galbetor.SetDefaultLauncherDialog
import galbetor.SnackbarUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.ixrazo.launcher.LauncherReceiver
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.databinding.HideFragmentHomeBinding
import com.calculator.velrevel.tornedor.TorneDorViewModel
import com.calculator.velrevel.tornedor.adapter.HideAppHiddenAdapter
import com.calculator.velrevel.hidenotify.ui.HideNotifyListFragment
import com.google.android.material.snackbar.Snackbar

class HideHomeFragment : BackPressDispatcherFragment<HideFragmentHomeBinding>() {
    /**
     * Set before each default-launcher request, so that the next onResume re-reads the launcher
     * state once and then clears it.
     */
    private var needsRefresh = false
    private val viewModel: TorneDorViewModel by activityViewModels()
    /**
     * Evaluated on each read, so it follows the user's changes to the default launcher.
     */
    private val defaultLauncher: Boolean get() = LauncherUtils.isDefaultLauncher(requireContext())
    private fun isDefaultLauncher() = defaultLauncher
    /**
     * Built on first use in setupViews, so it receives the launcher state at that moment; later
     * changes reach it only through refreshDefaultState.
     */
    private val adapter: HideAppHiddenAdapter by lazy { HideAppHiddenAdapter(isDefaultLauncher(), false) }
    /**
     * Read from the arguments written by newInstance; a fragment built without arguments gets
     * false.
     */
    private val openNotifyList: Boolean by lazy {
        arguments?.getBoolean("open_notify_list", false) ?: false
    }

    companion object {
        fun newInstance(openNotifyList: Boolean = false): HideHomeFragment {
            return HideHomeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("open_notify_list", openNotifyList)
                }
            }
        }
    }

    private var dialog: SetDefaultLauncherDialog? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HideFragmentHomeBinding =
        HideFragmentHomeBinding.inflate(inflater, container, false)

    private fun setupViews() {
        activity?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), 2131099910)
        binding?.apply {
            backBarLayout.setOnBackClickListener { finish() }
            recyclerView.adapter = adapter
            // While this app is not the default launcher, the add button is dimmed to 0.3 and
            // disabled; onResume repeats this after a launcher request.
            firstText.alpha = if (isDefaultLauncher()) 1f else 0.3f
            firstText.isEnabled = isDefaultLauncher()
            firstText.setOnClickListener { onAddClick(it) }
            secondImage.setOnClickListener { openSettings(it) }
            firstImage.setOnClickListener { onNotifyClick(it) }
            // When open_notify_list is true, the notify list is pushed on top of this screen every
            // time the view is set up.
            if (openNotifyList) showNotifyList()
        }
    }

    private fun onAddClick(it: View) {
        // Checked again at click time, because the enabled state set in setupViews can be out of
        // date.
        if (isDefaultLauncher()) {
            TorneDorEvents.logAddClick()
            // Any undo snackbar still shown from an unhide is dismissed before the guide screen
            // opens.
            snackbar?.dismiss()
            navigator?.addFragment(HideGuideFragment.newInstance("fromAdd"))
        }
    }

    private fun openSettings(it: View) {
        navigator?.addFragment(HideSettingsFragment())
    }

    private fun onNotifyClick(it: View) {
        showNotifyList()
    }

    private fun showNotifyList() {
        navigator?.addFragment(HideNotifyListFragment(openNotifyList))
    }

    private fun finish() {
        navigator?.goBack()
    }

    private var snackbar: Snackbar? = null

    private fun observeViewModel() {
        // The loading view stays visible until the first list reaches the apps observer below.
        binding?.loadingView?.show()
        adapter.setOnGuideClickListener { _ ->
            if (DialogManager.show(
                    SetDefaultGuideDialog.create("tornedor", requireContext()) { isGranted ->
                        if (isGranted) {
                            activity?.let { AppLockHelper.setLockEnabled(it, false) }
                            needsRefresh = true
                            DefaultLauncherHelper.requestSetDefault(requireContext(), false)
                        }
                    }
                ))
                // The show event is logged only when DialogManager.show returns true.
                TorneDorEvents.logGuideDialogShow()
        }
        adapter.setOnUnhideClickListener { _, item ->
            TorneDorEvents.logUnhideClick()
            // The item is unhidden at once; its undo action hides it again by passing the same
            // one-item list to torneDor.
            viewModel.unhideApps(listOf(item))
            binding?.let {
                val hide = getString(2131953035, item.appName)
                // Kept in a field so that onAddClick can dismiss it.
                snackbar = SnackbarUtils.showUndoSnackbar(it.root, it.snackBarPlaceHolder, hide, 2131954633) {
                    TorneDorEvents.logUndoClick()
                    viewModel.torneDor(listOf(item))
                }
            }
        }
        adapter.setOnSetDefaultClickListener {
            activity?.let { AppLockHelper.setLockEnabled(it, false) }
            needsRefresh = true
            TorneDorEvents.logSetDefaultClick()
            // This path turns the lock off and sets needsRefresh like the others, and it also
            // records the click in three places before the request.
            LauncherReceiver.putBoolean(requireContext(), "clickedSetDefaultOther", true)
            DefaultLauncherHelper.isSettingDefault = true
            LauncherPrefs.setClickedSetDefault(true)
            DefaultLauncherHelper.requestSetDefault(requireContext(), false)
        }
        viewModel.appsLiveData().observe(viewLifecycleOwner) { result ->
            val torneDor = result.filter { it.isHidden }
            binding?.loadingView?.hide()
            // Example: five apps with two flagged isHidden give the adapter two rows and hide the
            // empty text; with none flagged, the empty text shows.
            adapter.setData(torneDor)
            binding?.secondText?.visibility = if (torneDor.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.defaultLauncherLiveData().observe(viewLifecycleOwner) {
            // A false value, or SetDefaultConfig forcing it, calls showSetDefaultDialog, which
            // still returns early if the app is already the default launcher.
            if (it == false || SetDefaultConfig.shouldForceShow()) {
                showSetDefaultDialog()
            }
        }
        // 观察 badge counts
        viewModel.notificationsLiveData().observe(viewLifecycleOwner) { _ ->
            // 所有新消息数量总和
            val sum = TorneDorSp.getNewMessageMap().values.sum()
            // The badge uses the sum of TorneDorSp's map and not the observed value: counts 60 and
            // 45 give 105, shown as 99+, and a sum of 0 hides the badge.
            binding?.apply {
                // notify图标增加小红点
                thirdText.text = if (sum < 100) sum.toString() else "99+"
                thirdText.visibility = if (sum == 0) View.GONE else View.VISIBLE
            }
        }
    }

    private fun showSetDefaultDialog() {
        val act = activity
        // Skipped when detached or when the app is already the default launcher.
        if (act == null || isDefaultLauncher()) {
            return
        }
        // On true, the launcher is requested the same way as the other paths; on false, the event
        // is only logged and the adapter's default state refreshed.
        dialog = SetDefaultLauncherDialog(act, null) {
            if (it) {
                activity?.let { current -> AppLockHelper.setLockEnabled(current, false) }
                needsRefresh = true
                TorneDorEvents.logSetDefaultDialogConfirm()
                DefaultLauncherHelper.requestSetDefault(act, false)
            } else {
                TorneDorEvents.logSetDefaultDialogCancel()
                adapter.refreshDefaultState()
            }
        }
        TorneDorEvents.logSetDefaultDialogShow()
        dialog?.show()
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause so that the dialog does not stay open while the fragment is not in
        // the foreground.
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            binding?.firstText?.apply {
                alpha = if (isDefaultLauncher()) 1f else 0.3f
                isEnabled = isDefaultLauncher()
            }
            adapter.refreshDefaultState()
        }
        // Runs on every resume and turns back on the lock that was switched off before each
        // launcher request.
        activity?.let {
            if (!AppLockHelper.isLockEnabled(it)) {
                AppLockHelper.setLockEnabled(it, true)
            }
        }
        // With a null dialog the comparison is false, so this refresh only happens once a dialog
        // has been created and is no longer showing.
        if (dialog?.isShowing == false && !LauncherUtils.isDefaultLauncher(context)) adapter.refreshDefaultState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
