/*
 * On every SKU list response, whatever its code or list, it records the current pro plan name in
 * analytics and then posts a PurchaseEvent on the event bus.
 */
package galbetor;

import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.calculator.velrevel.pro.ui.ProBuyFragment;

import java.util.List;

public final class SkuResponseListener implements IQueryResponseListener {

    @Override
    public void onSkuListResponse(int i, List list) {
        Analytics.setProUser(ProBuyFragment.Companion.getPlanName());
        EventBus.INSTANCE.channel(PurchaseEvent.class).post(new PurchaseEvent());
    }
}
