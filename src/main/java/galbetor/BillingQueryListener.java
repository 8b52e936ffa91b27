/*
 * Handles a billing query response in three steps. It logs the response code and the purchase
 * count, which is zero for a null list. It then marks the user as pro under ProBuyFragment's
 * current plan name and posts a new PurchaseEvent on the event bus for any subscribers.
 */
package galbetor;

import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.android.billingclient.api.Purchase;
import com.calculator.velrevel.pro.ui.ProBuyFragment;

import java.util.List;

public final class BillingQueryListener implements IQueryResponseListener {
    @Override
    public void onSkuListResponse(int responseCode, List<Purchase> purchaseList) {
        AppLogger2.logInfo("Qin billing responseCode: " + responseCode + " purchaseCount: " + (purchaseList != null ? purchaseList.size() : 0), null, 2, null);
        Analytics.setProUser(ProBuyFragment.Companion.getPlanName());
        EventBus.INSTANCE.with(PurchaseEvent.class).post(new PurchaseEvent());
    }
}
