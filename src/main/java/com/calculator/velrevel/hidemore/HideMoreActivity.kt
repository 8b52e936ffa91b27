/*
 * Shows a list of apps that the user can install, hide or open, if the launcher's hide-more flag
 * is on; otherwise the activity finishes at once. On start a loading overlay is shown and
 * HideMoreViewModel loads the list, with TorneDorViewModel passed in. Each list result removes the
 * loading overlay and then shows either the list or a refresh overlay whose retry runs the same
 * load again. Row clicks come back from the adapter into onItemClicked, and a local broadcast
 * naming a package sets that app's rows to state "2".
 */
package com.calculator.velrevel.hidemore

import galbetor.ActionCallback
import galbetor.AppUtils2
import galbetor.HideMoreReporter
import galbetor.NetworkErrorView
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityHideMoreBinding
import com.calculator.velrevel.tornedor.TorneDorViewModel
import com.calculator.velrevel.views.LoadingView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Screen of the "Hide More" feature: lists apps and lets the user install,
 * hide or open each of them.
 */
class HideMoreActivity : BaseInnerAppActivity<ActivityHideMoreBinding>() {

    /**
     * Both view models are scoped to this activity, and torneDorViewModel is passed into the
     * loading and hiding calls on hideMoreViewModel.
     */
    private val torneDorViewModel: TorneDorViewModel by viewModels()
    private val hideMoreViewModel: HideMoreViewModel by viewModels()

    override val titleRes: Int
        get() = R.string.hide_more

    override val iconRes: Int
        get() = R.mipmap.ic_hide_more

    override fun onLocalBroadcastReceived(context: Context, intent: Intent) {
        when (intent.action) {
            "action_refresh_hide_more_ui" -> {
                val pkg = intent.getStringExtra("data")
                // A null or empty package extra is ignored. Every item whose pkg matches,
                // duplicates included, gets state "2", and only those rows are redrawn.
                if (!pkg.isNullOrEmpty()) {
                    // If the adapter is missing or of another type, the safe cast yields null and
                    // the broadcast changes nothing.
                    val adapter = binding.recyclerView.adapter as? HideMoreAdapter
                    adapter?.items?.forEachIndexed { i, hideMoreBean ->
                        if (pkg == hideMoreBean.pkg) {
                            hideMoreBean.state = "2"
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
            else -> { /* no-op */ }
        }
    }

    override fun getBroadcastActions(): Array<String> {
        // This is the only action registered here, and it matches the single branch handled above.
        return arrayOf("action_refresh_hide_more_ui")
    }

    /**
     * Both overlays are built lazily on first use, and both read the lazy backgroundColor, so the
     * color is resolved once.
     */
    private val refreshLayout by lazy { createRefreshLayout(this) }
    private val loadingView by lazy { createLoadingView(this) }

    private val backgroundColor by lazy {
        resolveBackgroundColor(this)
    }

    override fun createBinding(): ActivityHideMoreBinding =
        ActivityHideMoreBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity finishes before reporting or building views, and the return keeps
        // setupViews from running on a finishing activity.
        if (!LauncherUtils.isHideMoreEnabled(this)) {
            finish()
            return
        }
        HideMoreReporter.reportOpen()
        setupViews()
        observeViewModels()
    }

    private fun setupViews() {
        // The loading overlay goes in first so that it covers the screen until the first list
        // result arrives.
        addOverlayView(loadingView)
        binding.backLayout.setOnBackClickListener(::closeActivity)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter calls back with the clicked position and its own items list, so changes made
        // here land in the adapter's data.
        binding.recyclerView.adapter = HideMoreAdapter(::onItemClicked)
    }

    private fun observeViewModels() {
        hideMoreViewModel.beans.observe(this) { beans ->
            handleListResult(beans)
        }
        // The beans observer is registered before the load starts, and reloadData repeats this
        // same call.
        hideMoreViewModel.loadHideMoreList(this, torneDorViewModel)

        hideMoreViewModel.result.observe(this) { result ->
            showHideResultToast(result)
        }
    }

    /**
     * Only codes 1 and 2 show a toast; any other code is ignored. The second half of the pair is
     * not used here.
     */
    private fun showHideResultToast(result: Pair<Int, Boolean>) {
        when (result.first) {
            1 -> {
                AppUtils2.showToast(R.string.hidden_successfully)
            }
            2 -> {
                AppUtils2.showToast(R.string.toast_no_gp)
            }
        }
    }

    /**
     * It takes a View so it fits the back click listener; the view is not used.
     */
    private fun closeActivity(v: View) {
        finish()
    }

    private fun onItemClicked(position: Int, data: List<HideMoreBean>) {
        val bean = data[position]
        // The install state is checked first, then the hide state. Any other state only logs the
        // click.
        when {
            bean.isInstallState() -> {
                hideMoreViewModel.confirmHide(this, bean)
            }
            bean.isHideState() -> {
                hideMoreViewModel.hideApp(this, bean, torneDorViewModel)
                // The bean is changed in place inside the adapter's list, so rebinding just this
                // position shows its new state.
                bean.changeToOpenState()
                binding.recyclerView.adapter?.notifyItemChanged(position)
            }
            else -> {
                hideMoreViewModel.logClick(bean)
            }
        }
    }

    private fun handleListResult(beans: List<HideMoreBean>) {
        // The loading overlay is removed for every result, whether the list is empty or not.
        removeOverlayView(loadingView)
        if (beans.isNotEmpty()) {
            HideMoreReporter.reportListView()
            removeOverlayView(refreshLayout)
            binding.recyclerView.visibility = View.VISIBLE
            (binding.recyclerView.adapter as? HideMoreAdapter?)?.updateItems(beans)
        } else {
            // For an empty list the list is hidden and the retry overlay takes its place.
            binding.recyclerView.visibility = View.GONE
            addOverlayView(refreshLayout)
        }
    }

    private fun addOverlayView(view: View) {
        // This check stops the same view from being added twice, because adding a view that
        // already has a parent throws.
        if (binding.root.indexOfChild(view) != -1) return
        // The overlay fills the root. Index 0 puts it first
        // among the root's children.
        binding.root.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun removeOverlayView(view: View) {
        // Removing only when present means the method can be called when the view is not shown.
        if (binding.root.indexOfChild(view) != -1) {
            binding.root.removeView(view)
        }
    }

    private fun resolveBackgroundColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.c_272C35)
    }

    private fun createRefreshLayout(context: Context): NetworkErrorView {
        return NetworkErrorView(context).apply {
            setBackgroundColor(backgroundColor)
            // If the view has a child, its first child gets the same background too.
            if (childCount > 0) {
                getChildAt(0).setBackgroundColor(backgroundColor)
            }
            // The retry runs the same load as onCreate, but the loading overlay is not added
            // again.
            refreshAction = ActionCallback {
                reloadData(context)
            }
        }
    }

    private fun createLoadingView(context: Context): LoadingView {
        return LoadingView(context).apply {
            setBackgroundColor(backgroundColor)
        }
    }

    private fun reloadData(context: Context) {
        hideMoreViewModel.loadHideMoreList(context, torneDorViewModel)
    }

    /**
     * No ad is shown on this screen.
     */
    override fun shouldShowAd(): Boolean = false

    /**
     * Callers start this screen with the intent built here.
     */
    companion object IntentFactory {
        fun createIntent(context: Context): Intent =
            Intent(context, HideMoreActivity::class.java)
    }
}
