/*
 * Shows the apps that are currently hidden and lets the user unhide them or go on to hide more.
 * The list comes from the activity-scoped TorneDorViewModel's hiddenAppsResult and is filtered to
 * entries still flagged hidden. Tapping an entry calls restoreApps for that one app, then offers a
 * snackbar whose undo hides it again through torneDor. The add button works only when the
 * launcher-support check passes, and it opens HideGuideFragment.
 */
package com.calculator.velrevel.tornedor.ui

import galbetor.AppUtils2
import galbetor.TorneDorTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.R
import com.calculator.hideu.databinding.FragmentHideAppListBinding
import com.calculator.velrevel.tornedor.TorneDorViewModel
import com.calculator.velrevel.tornedor.adapter.HideAppHiddenAdapter
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import com.google.android.material.snackbar.Snackbar

class HideAppListFragment : BackPressDispatcherFragment<FragmentHideAppListBinding>() {
    private val viewModel: TorneDorViewModel by activityViewModels()
    /**
     * Needs a context, so the first read must happen after the fragment is attached. It is
     * computed once and shared by the adapter, the button's look and the click guard.
     */
    private val isEnabled by lazy {
        LauncherUtils.isLauncherSupported(requireContext())
    }
    private val adapter by lazy {
        HideAppHiddenAdapter(isEnabled, true)
    }

    /**
     * Kept so the add button can dismiss a pending undo snackbar before leaving this screen.
     */
    private var snackbar: Snackbar? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHideAppListBinding {
        return FragmentHideAppListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        observeData()
    }

    private fun setupViews() {
        activity?.let { activity ->
            activity.window?.let {
                it.statusBarColor = ContextCompat.getColor(activity, R.color.c_272C36)
            }
        }
        binding?.apply {
            recyclerView.adapter = adapter
            // The button is dimmed to 0.3 alpha when unsupported, and the click guard below
            // repeats the isEnabled check.
            tvAdd.alpha = if (isEnabled) 1f else 0.3f
            tvAdd.isEnabled = isEnabled
            tvAdd.setOnClickListener {
                if (!isEnabled) {
                    return@setOnClickListener
                }
                TorneDorTracker.trackHiddenAppAdd()
                snackbar?.dismiss()
                getCallbacks()?.hide2(HideGuideFragment.newInstance("fromAdd"))
            }
        }
    }

    private fun observeData() {
        // The loading view stays up until the first emission of hiddenAppsResult hides it.
        binding?.apply { loadingView.show() }
        // Each tap restores only the tapped app, and undo hides that same single app again.
        adapter.itemClickListener = { _, item: AppHiddenBean ->
            TorneDorTracker.trackHiddenAppUnhide(item.packageName)
            viewModel.restoreApps(mutableListOf(item))
            binding?.apply {
                val message =
                    getString(R.string.hide_apps_no_longer_hidden, item.appName)
                snackbar = AppUtils2.showSnackbar(
                    root, snackBarPlaceHolder, message, R.string.undo
                ) {
                    TorneDorTracker.trackUnhideUndo()
                    viewModel.torneDor(listOf(item))
                }
            }
        }
        viewModel.hiddenAppsResult.observe(viewLifecycleOwner) { list ->
            val hiddenValid = list.filter { it.isHidden }
            binding?.apply { loadingView.hide() }
            adapter.setItems(hiddenValid)
            // When the filtered list is empty, the empty-state text is shown instead.
            if (hiddenValid.isEmpty()) {
                binding?.apply { tvNoRelatedApps.isVisible = true }
            } else {
                binding?.apply { tvNoRelatedApps.isVisible = false }
            }
        }
    }
}
