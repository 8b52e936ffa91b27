/*
 * Hosts the Pro upgrade flow in one container view, showing ProHappyFragment when isVipSupported()
 * is true and ProBuyFragment otherwise. onCreate places the first page, then subscribes to
 * PurchaseEvent through EventBus and asks BillingManager to query purchases. The purchase observer
 * and onResume both compare isVipSupported() with the shown fragment and replace it without a
 * back-stack entry when they disagree. FragmentNavigator calls from the child fragments are routed
 * to the base class helpers on the binding's container.
 */
package com.calculator.velrevel.pro

import galbetor.AnalyticsManager
import galbetor.EventBus
import galbetor.FragmentNavigator
import galbetor.ProTracker
import galbetor.PurchaseEvent
import galbetor.SkuResponseListener
import com.renrafen.velrevel.base.model.utils.isVipSupported
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.renrafen.velrevel.base.model.databinding.ActivityBaseSuperBinding
import com.renrafen.lib.billing.BillingManager
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.pro.ui.ProBuyFragment
import com.calculator.velrevel.pro.ui.ProHappyFragment

/**
 * Pro 升级 Activity
 * Pure View Binding 架构：使用 ViewBinding 直接操作 View
 */
class ProActivity : BaseActivity<ActivityBaseSuperBinding>(), FragmentNavigator {

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent = Intent(context, ProActivity::class.java)

        /**
         * Records the plan name from ProBuyFragment, then swaps pages only when the shown fragment
         * no longer matches isVipSupported(), so an event that changes nothing leaves the current
         * page in place.
         */
        private fun updateFragmentForPro(activity: ProActivity, event: PurchaseEvent) {
            AnalyticsManager.setProUserType(ProBuyFragment.getPlanName())
            if (isVipSupported() && activity.getCurrentFragment() is ProBuyFragment) {
                activity.replace(ProHappyFragment(), false)
            } else if (!isVipSupported() && activity.getCurrentFragment() is ProHappyFragment) {
                activity.replace(ProBuyFragment(), false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the previous page
        // into the container, and adding again would put a second page on top.
        if (savedInstanceState == null) {
            if (isVipSupported()) {
                add2(ProHappyFragment(), false)
            } else {
                add2(ProBuyFragment(), false)
            }
        }
        ProTracker.trackOpen()
        observePurchases()
    }

    override fun onResume() {
        super.onResume()
        // 用户可能在订阅设置页面取消了订阅，不再是 Pro 时切回购买页
        if (!isVipSupported() && getCurrentFragment() is ProHappyFragment) {
            replace(ProBuyFragment(), false)
        }
    }

    /**
     * 监听 billing 事件，替换 fragment
     */
    private fun observePurchases() {
        // Observing with this activity as lifecycle owner delivers events only while it is started
        // and drops the observer when it is destroyed.
        val data: LiveData<PurchaseEvent> = EventBus.of(PurchaseEvent::class.java)
        data.observe(this) { event: PurchaseEvent -> updateFragmentForPro(this, event) }
        BillingManager.getInstance().queryPurchases(SkuResponseListener())
    }

    override fun createBinding(): ActivityBaseSuperBinding = ActivityBaseSuperBinding.inflate(layoutInflater)

    // ==================== FragmentNavigator 实现 ====================

    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(binding.container.id, fragment, addToBackStack)
    }

    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(binding.container.id, fragment, addToBackStack)
    }

    override fun hide2(fragment: Fragment) {
        // no-op
    }

    override fun remove(currentFragment: Fragment) {
        removeFragment(currentFragment)
    }

    override fun clearBackStack() {
        // The back button in ProHappyFragment reaches here, so leaving that page goes through the
        // activity's normal back handling.
        onBackPressed()
    }

}
