/*
 * A purchase screen that loads prices for a yearly subscription, a monthly subscription and a
 * lifetime product, shows them, and starts a purchase when the user picks one. It chooses once
 * between two billing paths: product-details queries when BillingManager supports them, and the
 * older SkuDetails queries otherwise. Query results arrive as EventBus LiveData events and are
 * stored in fields. Each stored result then posts a message to a main-thread Handler, which fills
 * the price views once all three products of the active path are present. A network-type change
 * re-runs the queries. A successful purchase is tracked and the screen is replaced with
 * ProHappyFragment.
 */
package com.calculator.velrevel.pro.ui

import galbetor.AnalyticsManager
import galbetor.showResourceToast
import galbetor.EventBus
import galbetor.ProTracker
import galbetor.ProductDetailsListener
import galbetor.PurchaseResult
import galbetor.SkuDetailsListener
import galbetor.SkuDetailsResponse
import com.renrafen.velrevel.base.model.utils.isVipSupported

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.renrafen.lib.billing.BillingManager
import com.renrafen.lib.billing.callback.IPurchaseResponseListener
import com.renrafen.lib.billing.params.PropsImpl
import com.renrafen.lib.net.NetUtil
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import com.calculator.velrevel.databinding.FragmentProBuyBinding
import com.calculator.velrevel.setting.SettingPrefs

import java.math.BigDecimal

class ProBuyFragment : BaseFragment<FragmentProBuyBinding>() {

    companion object {
        /**
         * Returns "pro" when isVipSupported() is true and "free" otherwise; a successful purchase
         * passes this to AnalyticsManager.setProUserType.
         */
        fun getPlanName(): String {
            if (isVipSupported()) return "pro"
            return "free"
        }
    }

    /**
     * The three SkuDetails fields are filled only on the legacy path, and the PricingPhase and
     * offer fields only on the product-details path. Every reader checks isNewBillingEnabled() to
     * pick the matching set.
     */
    private var yearSkuDetails: SkuDetails? = null
    private var monthSkuDetails: SkuDetails? = null
    private var yearPricingPhase: ProductDetails.PricingPhase? = null
    private var lifetimeSkuDetails: SkuDetails? = null
    private var monthPricingPhase: ProductDetails.PricingPhase? = null
    private var lifetimeOfferDetails: ProductDetails.OneTimePurchaseOfferDetails? = null
    /**
     * Offer position passed to initiatePurchaseFlow for "sub_1_year" only. handleProductDetails
     * sets it to the "annualtrial" offer when one exists, and to the last offer otherwise.
     */
    private var selectedYearOfferIndex = 0
    /**
     * Lazy, so BillingManager is asked once, on first use. After that, the path this fragment uses
     * stays fixed even if support changes.
     */
    private val proSupported by lazy { isBillingSupported() }

    private fun onBackClick(view: View) {
        // Does nothing when getCallbacks() returns null.
        getCallbacks()?.clearBackStack()
    }

    private fun loadProductDetails() {
        // Both subscription ids go in one query; "lifetime" is always queried on its own.
        val monthlyProductIds = arrayListOf("sub_1_year", "sub_1_month")
        if (isNewBillingEnabled()) {
            queryProductDetails(monthlyProductIds)
        } else {
            querySkuDetailsLegacy(monthlyProductIds)
        }
        val networkTypeLiveData = NetworkTypeLiveData(VelreVelApplication.appContext)
        // Tied to viewLifecycleOwner, so re-queries stop when the view is destroyed. Each emitted
        // network type triggers reloadPrices.
        networkTypeLiveData.observe(viewLifecycleOwner) {
            reloadPrices(monthlyProductIds, it)
        }
    }

    private fun querySkuDetailsLegacy(monthlyProductIds: List<String>) {
        println("Qin billing old")
        // Every SkuDetailsResponse posted on the EventBus while the view is alive goes to
        // handleSkuDetails, whichever query produced it.
        EventBus.getLiveData(SkuDetailsResponse::class.java).observe(viewLifecycleOwner) {
            handleSkuDetails(it)
        }
        BillingManager.getInstance().querySkuDetailsAsync(
            BillingClient.SkuType.SUBS, monthlyProductIds, SkuDetailsListener()
        )
        BillingManager.getInstance().querySkuDetailsAsync(
            "lifetime", SkuDetailsListener()
        )
    }

    private fun queryProductDetails(monthlyProductIds: List<String>) {
        println("Qin billing new")
        // PurchaseResult events carry the productDetails list that handleProductDetails reads.
        EventBus.getLiveData(PurchaseResult::class.java).observe(viewLifecycleOwner) {
            handleProductDetails(it)
        }
        BillingManager.getInstance().queryProductDetailsAsync(
            "lifetime", ProductDetailsListener()
        )
        BillingManager.getInstance().queryProductDetailsAsync(
            BillingClient.ProductType.SUBS, monthlyProductIds, ProductDetailsListener()
        )
    }

    /**
     * Runs on the main looper so views can be touched from billing callbacks. The callback returns
     * updatePriceViews' result, which is always false.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) {
        updatePriceViews(it)
    }

    /**
     * The message's what code is ignored: each message re-renders all three prices, but only when
     * every product of the active path is loaded and obj is non-null. Example: year arrives (what
     * 1), then month (2): nothing is shown yet. Lifetime then arrives (0) with a price, and all
     * three texts are set at once. If the last message carries a null price, the views wait for a
     * later message.
     */
    private fun updatePriceViews(it: Message): Boolean {
        if (isNewBillingEnabled()) {
            if (yearPricingPhase != null && monthPricingPhase != null && lifetimeOfferDetails != null) {
                if (it.obj != null) {
                    binding?.tvMonthlyPrice?.text =
                        getString(R.string.month_price, monthPricingPhase?.formattedPrice ?: "--")
                    binding?.tvYearlyPrice?.text =
                        getString(R.string.year_price, yearPricingPhase?.formattedPrice ?: "--")
                    binding?.tvLifeTimePrice?.text =
                        lifetimeOfferDetails?.formattedPrice ?: "--"
                }
            }
        } else {
            if (yearSkuDetails != null && monthSkuDetails != null && lifetimeSkuDetails != null) {
                if (it.obj != null) {
                    binding?.tvMonthlyPrice?.text =
                        getString(R.string.month_price, monthSkuDetails?.price ?: "--")
                    binding?.tvYearlyPrice?.text =
                        getString(R.string.year_price, yearSkuDetails?.price ?: "--")
                    binding?.tvLifeTimePrice?.text =
                        lifetimeSkuDetails?.price ?: "--"
                }
            }
        }
        return false
    }

    private fun isNewBillingEnabled(): Boolean = proSupported

    /**
     * Ids other than the three known ones return true, so purchase does not block them.
     */
    private fun isProductLoaded(sku: String): Boolean {
        if (isNewBillingEnabled()) {
            if (sku == "sub_1_year") {
                return yearPricingPhase != null
            } else if (sku == "sub_1_month") {
                return monthPricingPhase != null
            } else if (sku == "lifetime") {
                return lifetimeOfferDetails != null
            }
        } else {
            if (sku == "sub_1_year") {
                return yearSkuDetails != null
            } else if (sku == "sub_1_month") {
                return monthSkuDetails != null
            } else if (sku == "lifetime") {
                return lifetimeSkuDetails != null
            }
        }
        return true
    }

    private fun isBillingSupported(): Boolean =
        BillingManager.getInstance().isProductDetailsSupported

    /**
     * When the chosen product has no price yet, the user sees a toast and no flow starts. The
     * toast says "no network" when offline and "loading prices" when online.
     */
    private fun purchase(sku: String) {
        if (!isProductLoaded(sku)) {
            if (!NetUtil.isNetAvailable(requireContext())) {
                showResourceToast(com.calculator.velrevel.R.string.no_network_try_again)
            } else {
                showResourceToast(com.calculator.velrevel.R.string.loading_prices)
            }
            return
        }
        // With no attached activity, nothing happens, including the trackRealBuy call.
        activity?.let {
            BillingManager.getInstance()
                .apply {
                    val propsT = PropsImpl.with(sku, "name", "scene")
                    val iPurchaseResponseListener =
                        object : IPurchaseResponseListener {
                            // Reads the fields when the callback runs, not when purchase was
                            // called. Returns (currency, micros, sku), with nulls when the sku's
                            // data for the active path is missing.
                            private fun priceInfo(): Triple<String?, Long?, String?> {
                                var gotPriceAmountMicros: Long? = null
                                var gotPriceCurrencyCode: String? = null
                                if (!isNewBillingEnabled()) {
                                    if (sku == "lifetime" && lifetimeSkuDetails != null){
                                        gotPriceAmountMicros = lifetimeSkuDetails?.priceAmountMicros
                                        gotPriceCurrencyCode = lifetimeSkuDetails?.priceCurrencyCode
                                    } else if (sku == "sub_1_year"
                                        && yearSkuDetails != null
                                    ) {
                                        gotPriceAmountMicros = yearSkuDetails?.priceAmountMicros
                                        gotPriceCurrencyCode = yearSkuDetails?.priceCurrencyCode
                                    } else if (sku == "sub_1_month"
                                        && monthSkuDetails != null
                                    ) {
                                        gotPriceAmountMicros = monthSkuDetails?.priceAmountMicros
                                        gotPriceCurrencyCode = monthSkuDetails?.priceCurrencyCode
                                    }
                                } else {
                                    if (sku == "lifetime" && lifetimeOfferDetails != null){
                                        gotPriceAmountMicros = lifetimeOfferDetails?.priceAmountMicros
                                        gotPriceCurrencyCode = lifetimeOfferDetails?.priceCurrencyCode
                                    } else if (sku == "sub_1_year"
                                        && yearPricingPhase != null
                                    ) {
                                        gotPriceAmountMicros = yearPricingPhase?.priceAmountMicros
                                        gotPriceCurrencyCode = yearPricingPhase?.priceCurrencyCode
                                    } else if (sku == "sub_1_month"
                                        && monthPricingPhase != null
                                    ) {
                                        gotPriceAmountMicros = monthPricingPhase?.priceAmountMicros
                                        gotPriceCurrencyCode = monthPricingPhase?.priceCurrencyCode
                                    }
                                }
                                return Triple(gotPriceCurrencyCode, gotPriceAmountMicros, sku)
                            }

                            // A toast appears only when there is no network, but every failure is
                            // tracked with both codes.
                            override fun onFailure(errorCode: Int, subCode: Int) {
                                if (!NetUtil.isNetAvailable(VelreVelApplication.appContext)) {
                                    showResourceToast(com.calculator.velrevel.R.string.no_network_try_again)
                                }
                                ProTracker.trackBuyFailed(
                                    sku,
                                    errorCode,
                                    subCode,
                                    isNewBillingEnabled()
                                )
                            }

                            // Only the first purchase's orderId is used. The user type is set and
                            // the screen is replaced even when the list is empty or the price is
                            // unknown.
                            override fun onSuccess(responseCode: Int, purchases: List<Purchase>) {
                                if (purchases.isNotEmpty()) {
                                    val orderId = purchases[0].orderId
                                    val (gotPriceCurrencyCode, gotPriceAmountMicros, sku) = priceInfo()
                                    gotPriceAmountMicros?.let {
                                        // Converts micros to a currency amount, rounded half-up to
                                        // two decimals. For example, 12990000 becomes "12.99" and
                                        // 1235000 becomes "1.24".
                                        val formattedAmount =
                                            BigDecimal(it).divide(
                                                BigDecimal(1000000),
                                                2,
                                                BigDecimal.ROUND_HALF_UP
                                            ).toString()
                                        ProTracker.trackBuySuccess(
                                            sku,
                                            orderId,
                                            formattedAmount,
                                            gotPriceCurrencyCode,
                                            isNewBillingEnabled()
                                        )
                                    }
                                }
                                AnalyticsManager.setProUserType(getPlanName())
                                getCallbacks()?.replace(
                                    ProHappyFragment(),
                                    false
                                )
                            }
                        }
                    // isProductDetailsSupported is read on the BillingManager receiver of apply.
                    // Only the yearly product gets the chosen offer index; others use 0.
                    if (isProductDetailsSupported) {
                        initiatePurchaseFlow(
                            it,
                            sku,
                            if (sku == "sub_1_year") selectedYearOfferIndex else 0,
                            propsT,
                            iPurchaseResponseListener
                        )
                    } else {
                        initiatePurchaseFlow(
                            it,
                            sku,
                            propsT,
                            iPurchaseResponseListener
                        )
                    }
                    // Tracked right after the flow starts, before any success or failure result.
                    ProTracker.trackRealBuy(
                        sku,
                        isNewBillingEnabled()
                    )
                }
        }
    }

    /**
     * Skipped when offline; otherwise re-runs the query for the path fixed by proSupported.
     */
    private fun reloadPrices(monthlyProductIds: List<String>, integer: Int?) {
        if (!NetUtil.isNetAvailable(requireContext())) {
            return
        }
        if (isNewBillingEnabled()) {
            queryProductDetails(monthlyProductIds)
        } else {
            querySkuDetailsLegacy(monthlyProductIds)
        }
    }

    override fun onDestroy() {
        // Drops pending price messages so no view update runs for a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Walks the yearly product's offers, storing each offer's index and its phase, until the
     * "annualtrial" offer stops the loop. Example: offers [a, annualtrial, b] leave index 1 and
     * annualtrial's phase. Offers [a, b] leave index 1 and b's phase. With no offers, the previous
     * index and phase are kept, and a message is still posted.
     */
    private fun handleProductDetails(it: PurchaseResult) {
        it.productDetails.forEach { productDetails ->
            if (productDetails.productId == "sub_1_year") {
                val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                if (!subscriptionOfferDetails.isNullOrEmpty()) {
                    for ((index, offer) in subscriptionOfferDetails.withIndex()) {
                        selectedYearOfferIndex = index
                        // "P1Y" is an ISO-8601 one-year period. An infinitely recurring phase is
                        // the regular renewal price, not a limited intro phase. If no phase
                        // matches, the offer's phase is stored as null.
                        val pricingPhase = offer.pricingPhases.pricingPhaseList.firstOrNull {
                            it.billingPeriod == "P1Y" && it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
                        }
                        yearPricingPhase = pricingPhase
                        if (offer.offerId == "annualtrial") {//默认取这个
                            break
                        }
                    }
                }
                handler.obtainMessage(
                    1,
                    yearPricingPhase?.formattedPrice
                ).sendToTarget()
            } else if (productDetails.productId == "sub_1_month") {
                // Takes the first phase of the first offer, or null when there are no offers or
                // phases.
                val firstOffer = productDetails.subscriptionOfferDetails?.firstOrNull()
                monthPricingPhase = firstOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                handler.obtainMessage(
                    2,
                    monthPricingPhase?.formattedPrice
                ).sendToTarget()
            } else if (productDetails.productId == "lifetime") {
                // One-time-purchase details for the lifetime product; a null value keeps
                // isProductLoaded("lifetime") false.
                lifetimeOfferDetails = productDetails.oneTimePurchaseOfferDetails
                handler.obtainMessage(
                    0,
                    lifetimeOfferDetails?.formattedPrice
                ).sendToTarget()
            }
        }
    }

    private fun handleSkuDetails(it: SkuDetailsResponse) {
        // The legacy path stores each matching SkuDetails whole, and its price string is displayed
        // as-is.
        it.skuDetailsList.forEach { sku ->
            if (sku.sku == "sub_1_year") {
                yearSkuDetails = sku
                handler.obtainMessage(
                    1,
                    yearSkuDetails?.price
                ).sendToTarget()
            } else if (sku.sku == "sub_1_month") {
                monthSkuDetails = sku
                handler.obtainMessage(
                    2,
                    monthSkuDetails?.price
                ).sendToTarget()
            } else if (sku.sku == "lifetime") {
                lifetimeSkuDetails = sku
                handler.obtainMessage(
                    0,
                    lifetimeSkuDetails?.price
                ).sendToTarget()
            }
        }
    }

    private fun onYearClick(view: View) {
        // The click is tracked after purchase returns, even when purchase stopped early because
        // prices were not loaded.
        purchase("sub_1_year")
        ProTracker.trackBuyClick("sub_1_year", isNewBillingEnabled())
    }

    private fun onMonthClick(view: View) {
        purchase("sub_1_month")
        ProTracker.trackBuyClick("sub_1_month", isNewBillingEnabled())
    }

    private fun onLifetimeClick(view: View) {
        purchase("lifetime")
        ProTracker.trackBuyClick("lifetime", isNewBillingEnabled())
    }

    private fun initViews() {
        binding?.apply {
            backBarLayout.setOnBackClickListener { onBackClick(it) }
            backBarLayout.setBackViewBackgroundRes(R.drawable.select_back_view_bg)
            val language = SettingPrefs.getSelectedLanguage()
            // Russian uses the smaller 14 size; every other language uses 18.
            tvFreeTrail.textSize = if (language == "ru") 14f else 18f
            //clickable
            viewYearBg.setOnClickListener { onYearClick(it) }
            viewMonthBg.setOnClickListener { onMonthClick(it) }
            viewLifeTimeBg.setOnClickListener { onLifetimeClick(it) }

            setupPrivacyText()

            // Placeholders shown until updatePriceViews replaces them; the lifetime text keeps its
            // layout value until then.
            tvYearlyPrice.text = getString(R.string.year_price, "--")
            tvMonthlyPrice.text = getString(R.string.month_price, "--")
        }
    }

    /**
     * Splits the string at its first "&". The first link covers the start up to one character
     * before it, and the second starts two characters after it. Example: in "Privacy Policy &
     * Terms of Use", "&" is at 15, so the links cover 0–14 ("Privacy Policy") and 17–end ("Terms
     * of Use"). With no "&", indexOf gives -1, setSpan throws, and the catch shows plain text.
     */
    private fun setupPrivacyText() {
        val texts = getString(R.string.privacy_terms)
        try {
            val spanClickColor: Int = ContextCompat.getColor(requireActivity(), R.color.c_3670F9)
            val ss = SpannableStringBuilder(texts)
            val startsWith = texts.indexOf("&")
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    showPrivacyDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }, 0, startsWith - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(spanClickColor),
                0,
                startsWith - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    PrivacyManager.getInstance().showDescOfTermsDialog(requireActivity(), null)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }, startsWith + 2, texts.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(spanClickColor),
                startsWith + 2,
                texts.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.tvPrivacyTerms?.text = ss
            // ClickableSpan clicks reach onClick only with LinkMovementMethod set. A transparent
            // highlight hides the press highlight.
            binding?.tvPrivacyTerms?.movementMethod = LinkMovementMethod.getInstance()
            binding?.tvPrivacyTerms?.highlightColor =
                ContextCompat.getColor(requireActivity(), android.R.color.transparent)
        } catch (e: Exception) {
            binding?.tvPrivacyTerms?.text = texts
        }
    }

    private fun showPrivacyDialog() {
        // Does nothing when the fragment is not attached.
        val activity = activity ?: return
        PrivacyManager.getInstance().showDescOfPrivacyDialog(
            activity,
            object : PrivacyManager.IPrivacyDialogListener {
                override fun onDismissed(result: Int, p1: Int) {
                    // For results of 2 or more, consent is recorded only if the user has not
                    // refused data collection; smaller results always record consent.
                    if (result >= 2) {
                        if (!PrivacyManager.getInstance()
                                .isUserRefusedAuthorizeDataCollection(activity)
                        ) {
                            PrivacyManager.getInstance()
                                .setUserAgreeAuthorizeDataCollection(activity, true)
                        }
                    } else {
                        PrivacyManager.getInstance()
                            .setUserAgreeAuthorizeDataCollection(activity, true)
                    }
                }

                override fun onShow() {
                    // Sends an analytics event each time the privacy dialog is shown from this
                    // screen.
                    AnalyticsManager.sendEvent("privacy_pro_click")
                }
            }
        )
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentProBuyBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views get their listeners and placeholders before loading starts. loadProductDetails
        // needs viewLifecycleOwner, which exists only once the view is created.
        initViews()
        loadProductDetails()
    }
}
