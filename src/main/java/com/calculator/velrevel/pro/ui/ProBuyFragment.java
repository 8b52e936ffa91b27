/*
 * Builds the purchase screen and starts buying a chosen plan. When the view is created, it wires
 * the back button and three plan buttons to listeners and fits the title size to the language. It
 * turns the privacy/terms string into two clickable, colored links and shows "--" where prices go.
 * It then asynchronously queries details for the two subscriptions and the lifetime product. The
 * three SKU fields start null, and startPurchase refuses any plan whose field is still null.
 * PurchaseResultListener reads these fields again when the purchase result arrives.
 */
package com.calculator.velrevel.pro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.device.util.AppUtils;
import app.launcher.util.LauncherUtils;
import app.pro.ui.LifetimeClickListener;
import app.pro.ui.LifetimeSkuDetailsListener;
import app.pro.ui.MonthlyClickListener;
import app.pro.ui.PrivacyPolicySpan;
import app.pro.ui.ProBuyBackClickListener;
import app.pro.ui.ProSkuMessageHandler;
import app.pro.ui.SubSkuDetailsListener;
import app.pro.ui.TermsOfServiceSpan;
import app.pro.ui.YearlyClickListener;
import app.settings.SettingsPrefs;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.renrafen.lib.billing.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FragmentProBuyBinding;

import java.util.ArrayList;

public final class ProBuyFragment extends BaseFragment {

  public static final int defaultFlag = 0;
  public SkuDetails monthlySku;
  public SkuDetails yearlySku;
  public SkuDetails lifetimeSku;
  /**
   * Bound to the main looper, so ProSkuMessageHandler processes its messages on the UI thread
   * whatever thread posts them.
   */
  public final Handler handler = new Handler(Looper.getMainLooper(), new ProSkuMessageHandler(this));

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
    super.onViewCreated(view, bundle);
    FragmentProBuyBinding binding = (FragmentProBuyBinding) this.binding;
    // With no binding, the view setup is skipped but the SKU queries below still run.
    if (binding != null) {
      binding.b.setOnBackClickListener(new ProBuyBackClickListener(this));
      binding.b.setBackViewBackgroundRes(R.drawable.pro_back);
      // Russian gets 14sp text here; every other language, including an unset one, gets 18sp.
      if ("ru".equals(SettingsPrefs.getSelectedLanguage())) {
        binding.c.setTextSize(14.0f);
      } else {
        binding.c.setTextSize(18.0f);
      }
      binding.l.setOnClickListener(new YearlyClickListener(this));
      binding.k.setOnClickListener(new MonthlyClickListener(this));
      binding.j.setOnClickListener(new LifetimeClickListener(this));
      String privacyTerm = getString(R.string.privacy_terms);
      try {
        int color = ContextCompat.getColor(requireActivity(), R.color.text_gray_1);
        SpannableStringBuilder builder = new SpannableStringBuilder(privacyTerm);
        // For a text like "Privacy Policy & Terms", index is 15: the first span covers 0 to 14,
        // "Privacy Policy" without the trailing space, and the second starts at 17, skipping "& ".
        // If "&" is missing or first, index - 1 is negative, setSpan throws, and the catch shows
        // plain text.
        int index = privacyTerm.indexOf("&");

        // The text before "&" links to the privacy policy, the text after it to the terms.
        builder.setSpan(new PrivacyPolicySpan(this), 0, index - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), 0, index - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new TermsOfServiceSpan(this), index + 2, privacyTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), index + 2, privacyTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        FragmentProBuyBinding binding1 = (FragmentProBuyBinding) this.binding;
        TextView textView = null;
        // The binding field is read again and null-checked before each use of the link text view.
        TextView textView2 = binding1 == null ? null : binding1.f;
        if (textView2 != null) {
          textView2.setText(builder);
        }
        FragmentProBuyBinding binding2 = (FragmentProBuyBinding) this.binding;
        TextView textView3 = binding2 == null ? null : binding2.f;
        if (textView3 != null) {
          textView3.setMovementMethod(LinkMovementMethod.getInstance());
        }
        FragmentProBuyBinding binding3 = (FragmentProBuyBinding) this.binding;
        if (binding3 != null) {
          textView = binding3.f;
        }
        if (textView != null) {
          // A transparent highlight keeps the link text from showing a colored background when
          // tapped.
          textView.setHighlightColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
        }
      } catch (Exception e) {
        // Any failure while building the spans leaves the text readable but without links.
        FragmentProBuyBinding binding4 = (FragmentProBuyBinding) this.binding;
        TextView textView4 = binding4 == null ? null : binding4.f;
        if (textView4 != null) {
          textView4.setText(privacyTerm);
        }
      }
      // "--" fills the price placeholders at this point in view creation.
      binding.g.setText(getString(R.string.pro_buy_sale, "--"));
      binding.e.setText(getString(R.string.pro_buy_lifetime, "--"));
    }
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add("sub_1_year");
    arrayList.add("sub_1_month");
    // Both subscription ids go in one query, while the lifetime product uses a separate call with
    // its own listener.
    BillingManager.getInstance().querySkuDetailsAsync(BillingClient.SkuType.SUBS, arrayList, new SubSkuDetailsListener(this));
    BillingManager.getInstance().querySkuDetailsAsync("lifetime", new LifetimeSkuDetailsListener(this));
  }

  @Override
  public @NonNull ViewBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
    FragmentProBuyBinding inflate = FragmentProBuyBinding.inflate(layoutInflater, viewGroup, false);
    return inflate;
  }

  /**
   * For example, tapping monthly while monthlySku is still null shows the invalid-purchase toast
   * and starts no flow; an sku other than the three names passes this check.
   */
  public final void startPurchase(String sku){
    if (("sub_1_year".equals(sku) && yearlySku == null)
        || ("sub_1_month".equals(sku) && monthlySku == null)
        || ("lifetime".equals(sku) && lifetimeSku == null)){
      AppUtils.showResToastDefault(R.string.pro_buy_invalid, 0, 2);
      return;
    }

    FragmentActivity activity = getActivity();
    // When the fragment has no activity, nothing happens and no message is shown.
    if (activity != null) {
      // The listener keeps the requested sku and this fragment so the result can be reported and
      // the screen changed.
      BillingManager.getInstance().initiatePurchaseFlow(
          activity,
          sku,
          new PurchaseResultListener(sku, this)
      );
    }
  }


  public static final class ProStatus {

    public static final String getStatus(){
      // Used as the value for Statistics.setProUser after a successful purchase.
      return LauncherUtils.isVipSupported() ? "pro" : "free";
    }

  }


}
