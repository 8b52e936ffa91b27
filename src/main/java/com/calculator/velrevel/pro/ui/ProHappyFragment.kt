/*
 * Shows the subscription management page for Pro users, with a back button and, unless the
 * lifetime SKU is bought, a link to cancel the subscription. The back button hands control to the
 * host through getCallbacks().clearBackStack(). The cancel link first asks BillingManager to open
 * the Play Store subscription screen. If that throws, it builds a Play subscriptions web URL
 * instead and opens it with an ACTION_VIEW intent through startActivityLogged. When an activity is
 * attached, the click is tracked after either route.
 */
package com.calculator.velrevel.pro.ui

import galbetor.ProTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.renrafen.lib.billing.BillingManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.FragmentProHappyBinding
import com.safedk.android.utils.Logger

/**
 * Pro 订阅管理 Fragment
 * Pure View Binding 架构：使用 ViewBinding 直接操作 View
 */
class ProHappyFragment : BaseFragment<FragmentProHappyBinding>() {

    companion object {
        /**
         * 记录日志后启动 Activity，intent 为 null 时不做任何事
         */
        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // The log line is written before this check, so it appears even when no activity is
            // started.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProHappyBinding =
        FragmentProHappyBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    // ==================== Setup ====================

    private fun setupViews() {
        // binding is nullable here, so no listeners are set when the view binding is absent.
        binding?.apply {
            // Back button
            backBarLayout.setOnBackClickListener { view: View ->
                val callbacks = getCallbacks()
                callbacks?.clearBackStack()
            }

            // Cancel subscription
            if (BillingManager.getInstance().isSkuBought("lifetime")) {
                tvCancelSubscription.visibility = View.GONE
            } else {
                tvCancelSubscription.setOnClickListener { view: View ->
                    openSubscriptionSettings(view)
                }
                // Add underline
                val paint = tvCancelSubscription.paint
                paint?.let { it.isUnderlineText = true }
            }
        }
    }

    // ==================== Actions ====================

    private fun openSubscriptionSettings(view: View?) {
        val activity = activity
        // With no attached activity the click does nothing, and it is not tracked either.
        if (activity != null) {
            try {
                BillingManager.getInstance().openPlayStoreSubscriptions(activity)
            } catch (e: Exception) {
                // Picks the SKU to name in the URL. The yearly SKU wins over the monthly one, and
                // the result is null when neither is bought. For example, with only sub_1_month
                // bought, sku ends as sub_1_month.
                var sku: String? = "sub_1_year"
                if (!BillingManager.getInstance().isSkuBought("sub_1_year")) {
                    sku = "sub_1_month"
                    if (!BillingManager.getInstance().isSkuBought("sub_1_month")) {
                        sku = null
                    }
                }
                var url = "https://play.google.com/store/account/subscriptions"
                // With a SKU the URL points at that subscription for this app's package. Without
                // one the generic subscriptions list URL is kept.
                if (!TextUtils.isEmpty(sku)) {
                    val appContext = VelreVelApplication.instance
                    val packageName = appContext.packageName
                    url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName)
                }
                openUrl(url)
            }
            ProTracker.trackCancelClick()
        }
    }

    private fun openUrl(url: String) {
        // Failures while parsing the URL or starting the intent are swallowed, such as when no
        // installed app can handle ACTION_VIEW for it.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivityLogged(this, intent)
        } catch (e: Exception) {
            // no-op
        }
    }
}
