/*
 * Screen with a back bar and a title text link: the back bar returns through the parent
 * FragmentNavigator. When the "lifetime" SKU is bought the title is hidden; otherwise it is
 * underlined, and tapping it opens subscription management through BillingManager and logs a
 * cancel click. If BillingManager throws, the screen instead builds a Play Store subscriptions
 * address, adding query parameters for a bought yearly or monthly SKU, and opens it with an
 * ACTION_VIEW intent.
 */
package com.calculator.velrevel.pro.ui;

import galbetor.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import galbetor.ProAnalytics;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.renrafen.lib.billing.BillingManager;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.databinding.FragmentProHappyBinding;
import com.safedk.android.utils.Logger;

public final class ProHappyFragment extends BaseFragment<FragmentProHappyBinding> {

    /**
     * Any exception while building or starting the view intent is swallowed, so a failure, such as
     * no app to handle the address, leaves the screen unchanged.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivitySafely(this, intent);
        } catch (Exception e) {
        }
    }

    /**
     * Writes a fixed line through the SafeDK Logger, returns for a null intent, and otherwise
     * starts the intent from the given fragment.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public FragmentProHappyBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.OooO0o(inflater, "inflater");
        FragmentProHappyBinding binding = FragmentProHappyBinding.inflate(inflater, container, false);
        Intrinsics.OooO0o0(binding, "inflate(inflater, container, false)");
        return binding;
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.OooO0o(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }
    
    private void setupViews() {
        FragmentProHappyBinding binding = getBinding();
        // With no binding, no listeners are set and the title is left as inflated.
        if (binding != null) {
            binding.backBar.setOnBackClickListener(view -> {
                Intrinsics.OooO0o(this, "this$0");
                // The parent callback can be null, in which case the back tap does nothing.
                FragmentNavigator parentCallback = getParentCallback();
                if (parentCallback != null) {
                    parentCallback.goBack();
                }
            });
            // With "lifetime" bought, the title is hidden and gets no click handler or underline.
            if (BillingManager.getInstance().isSkuBought("lifetime")) {
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.titleText.setOnClickListener(view -> {
                    Intrinsics.OooO0o(this, "this$0");
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        try {
                            // This is the first route; any exception from it falls through to the
                            // address built below.
                            BillingManager.getInstance().openPlayStoreSubscriptions(activity);
                        } catch (Exception e) {
                            // 跳转失败Google导航
                            String sku = null;

                            BillingManager billingManager = BillingManager.getInstance();
                            // The yearly SKU is checked before the monthly one, so if both are
                            // bought the yearly one is used; if neither is, sku stays null,
                            // TextUtils.isEmpty treats null as empty, and the plain address is
                            // used.
                            if (billingManager.isSkuBought("sub_1_year")) {
                                sku = "sub_1_year";
                            } else if (billingManager.isSkuBought("sub_1_month")) {
                                sku = "sub_1_month";
                            }

                            String url;
                            if (!TextUtils.isEmpty(sku)) {
                                // For example, with "sub_1_month" bought, the query becomes
                                // sku=sub_1_month plus package set to this app's package name.
                                url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                                        sku, VelreVelApplication.Companion.getAppContext().getPackageName());
                            } else{
                                url = "https://play.google.com/store/account/subscriptions";
                            }
                            openUrl(url);
                        }
                        // Logged after either route, but only when an activity is attached.
                        ProAnalytics.INSTANCE.logCancelClick();
                    }
                });
                // Underlining is applied only when the TextView returns a paint object.
                Paint backflipPaint = binding.titleText.getPaint();
                if (backflipPaint != null) {
                    backflipPaint.setUnderlineText(true);
                }
            }
        }
    }
}
