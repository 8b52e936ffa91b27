package galbetor

import android.content.Context
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.renrafen.lib.billing.BillingManager
import com.renrafen.lib.billing.callback.IBillingUpdateListener

/**
 * Follows the user's pro plan: listens to billing's purchase updates and keeps ProStore in step
 * with them.
 */
object ProManager {

    /** The plan name last reported ("pro" or "free"). */
    @Volatile
    var planName: String = "free"
        private set

    private val billingListener = object : IBillingUpdateListener {
        override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) = ProStore.refresh()

        override fun onQueryPurchasesFinished(result: BillingResult, list: List<Purchase>?) = ProStore.refresh()

        override fun onConsumeFinished(result: BillingResult, purchaseToken: String?) = ProStore.refresh()
    }

    @JvmStatic
    fun init(context: Context) {
        BillingManager.getInstance().registerBillingUpdatesListener(billingListener)
    }

    @JvmStatic
    fun refreshPro(planName: String) {
        this.planName = planName
    }

    /** Asks billing for the purchases again; ProStore takes the answer. */
    @JvmStatic
    fun sync() {
        BillingManager.getInstance().queryPurchases { _, _ -> ProStore.refresh() }
    }
}
