/*
 * Handles the billing result for one requested plan. Failure is ignored. On success, it looks up
 * the price and currency in the fragment's SKU field for that plan. It logs "pro_buy_success" with
 * product, order, price and currency only when all four are present. Whether or not the event is
 * logged, it then updates the pro-user property and asks the fragment's navigator to show the
 * thank-you fragment.
 */
package com.calculator.velrevel.pro.ui;

import androidx.annotation.NonNull;

import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.android.billingclient.api.Purchase;

import app.analytics.Statistics;
import app.fragment.FragmentNavigator;
import app.text.TextHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public final class PurchaseResultListener implements IPurchaseResponseListener {

  public final String sku;
  public final ProBuyFragment fragment;

  public PurchaseResultListener(String sku, ProBuyFragment fragment) {
    this.sku = sku;
    this.fragment = fragment;
  }

  @Override // com.renrafen.lib.billing.callback.IPurchaseResponseListener
  public void onFailure(int i) {
  }

  @Override // com.renrafen.lib.billing.callback.IPurchaseResponseListener
  public void onSuccess(int i, @NonNull List<? extends Purchase> purchases) {
    // An empty list skips the event, but the status update and navigation below still happen.
    if (!purchases.isEmpty()) {
      // Only the first purchase's order id is used.
      String orderId = purchases.get(0).c.optString("orderId");

      Long priceMicros = null;
      String productId = null;
      String currencyType = null;
      // The branch is chosen by the requested sku, not by the purchase data; if that plan's field
      // is null, priceMicros stays null and no event is logged.
      if ("lifetime".equals(sku) && fragment.lifetimeSku != null) {
        productId = "lifetime";
        priceMicros = fragment.lifetimeSku.b();
        currencyType = fragment.lifetimeSku.c();
      } else if ("sub_1_year".equals(sku) && fragment.yearlySku != null) {
        productId = "sub_1_year";
        priceMicros = fragment.yearlySku.b();
        currencyType = fragment.yearlySku.c();
      } else if ("sub_1_month".equals(sku) && fragment.monthlySku != null) {
        productId = "sub_1_month";
        priceMicros = fragment.monthlySku.b();
        currencyType = fragment.monthlySku.c();
      }

      if (priceMicros != null) {
        // Divides by 1,000,000 to two decimals, rounding half up, so 4990000 gives "4.99" and
        // 1234567 gives "1.23".
        String purchasePrice = (new BigDecimal(priceMicros).divide(new BigDecimal(1_000_000), 2, BigDecimal.ROUND_HALF_UP)).toString();

        String currency = currencyType;
        String productIdValue = productId;
        String orderIdValue = orderId;

        // The purchase is only reported when every value is present.
        boolean illegal = false;
        // The checks run in order, and once one fails the remaining ones are skipped.
        if (productIdValue == null || productIdValue.length() == 0) {
          illegal = true;
        }
        if(!illegal) {
          if (orderIdValue.length() == 0) {
            illegal = true;
          }
        }
        if(!illegal) {
          if (purchasePrice.length() == 0) {
            illegal = true;
          }
        }
        if(!illegal) {
          if (currency == null || currency.length() == 0) {
            illegal = true;
          }
        }

        if( !illegal ){
          // The event carries four keys: product_id, order_id, price and currency.
          HashMap<String, String> eventParams = TextHelper.createTwoEntryMap("product_id", productIdValue, "order_id", orderIdValue);
          eventParams.put("price", purchasePrice);
          eventParams.put("currency", currency);
          Statistics.logEvent("pro_buy_success", eventParams);
        }
      }
    }
    Statistics.setProUser(ProBuyFragment.ProStatus.getStatus());

    // When getCallbacks returns null, the current screen stays as it is.
    FragmentNavigator callbacks = fragment.getCallbacks();
    if (callbacks != null) {
      callbacks.replaceFragment(new ProHappyFragment(), false);
    }
  }
}
