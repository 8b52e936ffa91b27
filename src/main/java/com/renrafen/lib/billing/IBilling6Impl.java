/*
 * Implements purchase and product-detail lookups on top of the Play Billing client, with a
 * BillingHost supplying the client, the product type for an id, request execution and result
 * reporting. queryProductDetailAsync fills two caches, one for subscriptions and one for in-app
 * products. The purchase path reads these caches first, so a cached product launches the billing
 * flow without another query. The public initiatePurchaseFlow overloads register the current
 * purchase with the host, hand a find-or-query-then-launch request to executeServiceRequest, and
 * then call startPurchaseFlow. Failed or empty lookups are reported through the host's
 * onPurchasesUpdated.
 */
package com.renrafen.lib.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.params.Props;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: billinglib6.x版本实现类
 */
public class IBilling6Impl implements IBilling6{

    private static final String TAG = "IBilling6";

    /**
     * Supplies the BillingClient, which may be null; in that case every request here quietly does
     * nothing. It also maps product ids to types and receives results.
     */
    private final BillingHost mBillingHost;
    /**
     * Written only by queryProductDetailAsync on an OK response, with each write replacing the
     * previous contents; read by getSkuDetailsFromCache when the type is SUBS.
     */
    private final List<ProductDetails> mSubSkuDetailsList = new ArrayList<>();
    /**
     * Same rules as the subscription cache, but for INAPP ids.
     */
    private final List<ProductDetails> mInAppSkuDetailList = new ArrayList<>();

    public IBilling6Impl(BillingHost billingHost){
        mBillingHost = billingHost;
    }

    /**
     * Looks up a cached product by exact id in the list chosen by itemType. A type other than SUBS
     * or INAPP, a null type, an empty cache or no matching id each give null, which makes the
     * caller query the store instead.
     */
    private ProductDetails getSkuDetailsFromCache(final String itemType, final String skuId){
        if(Objects.equals(itemType, BillingClient.SkuType.SUBS)){
            if(mSubSkuDetailsList.size() == 0){
                return null;
            }else{
                for(ProductDetails skuDetails : mSubSkuDetailsList){
                    if(skuDetails.getProductId().equals(skuId)){
                        return skuDetails;
                    }
                }
            }
        } else if(Objects.equals(itemType, BillingClient.SkuType.INAPP)){
            if(mInAppSkuDetailList.size() == 0){
                return null;
            }else{
                for(ProductDetails skuDetails : mInAppSkuDetailList){
                    if(skuDetails.getProductId().equals(skuId)){
                        return skuDetails;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds flow params for a single product and launches the billing UI. The host is told of the
     * product before the client check, so onProductQueried fires even when no client is available.
     */
    private void launchBillingFlow(final Activity activity, final ProductDetails skuDetails, final int offerIndex, @Nullable final String obfuscatedAccountId){

        mBillingHost.onProductQueried(skuDetails);

        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productParamsBuilder.setProductDetails(skuDetails);
        // Only products with subscription offers get an offer token. offerIndex must lie between 0
        // and size-1: with two offers, index 1 picks the second, while index 2 makes get throw.
        if(subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails offerDetails = subscriptionOfferDetails.get(offerIndex);
            if(offerDetails != null) {
                productParamsBuilder.setOfferToken(offerDetails.getOfferToken());
            }
        }
        BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
        // The account id is set only when one is given; the overload without one passes null, so
        // the field stays unset.
        if (obfuscatedAccountId != null) {
            billingFlowParamsBuilder.setObfuscatedAccountId(obfuscatedAccountId);
        }
        List<BillingFlowParams.ProductDetailsParams> paramList = new ArrayList<>();
        paramList.add(productParamsBuilder.build());

        BillingFlowParams billingFlowParams = billingFlowParamsBuilder.setProductDetailsParamsList(paramList).build();
        BillingClient client = mBillingHost.getClient();
        if(client != null){
            client.launchBillingFlow(activity, billingFlowParams);
        }
    }


    @Override
    public void initiatePurchaseFlow(final Activity activity, final String skuId, final int offerIndex, @NonNull final Props props, IPurchaseResponseListener listener){
        // The type comes from the host's mapping for this id, and it decides both which cache is
        // searched and the product type sent in any query.
        final String itemType = mBillingHost.getBillingTypeById(skuId);
        // Recorded before the request is handed to the host, so the purchase state is in place
        // before any path here can report a result.
        mBillingHost.setCurrentPurchase(listener, skuId, itemType, props);
        initiatePurchaseFlow(activity, skuId, offerIndex, null, itemType);
        mBillingHost.startPurchaseFlow(skuId);
    }

    /**
     * Wraps the lookup and launch in a Runnable run through the host's executeServiceRequest.
     * Unlike the overloads beside it, this one registers no current purchase with the host.
     */
    public void initiatePurchaseFlow(final Activity activity, final String skuId, final int offerIndex, @Nullable final String obfuscatedAccountId, final String billingType){
        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                // If we've already scanned the sku-details and they're cached, don't need to re-query.
                ProductDetails skuDetails = getSkuDetailsFromCache(billingType, skuId);
                if(skuDetails != null){
                    launchBillingFlow(activity, skuDetails, offerIndex, obfuscatedAccountId);
                    return;
                }
                // On a cache miss, queries only this id with the given type. The response is not
                // added to the cache, so the next purchase of the same id queries again.
                List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(skuId).setProductType(billingType).build());
                final QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();
                BillingClient client = mBillingHost.getClient();
                if(client != null){
                    client.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        // Only the first returned product is used, since the query
                                        // asked for one id.
                                        if (list.size() > 0) {
                                            launchBillingFlow(activity, list.get(0), offerIndex, obfuscatedAccountId);
                                        } else {
                                            // Item not found.
                                            BillingResult billingResultFailed = BillingResult.newBuilder()
                                                    .setResponseCode(-4)
                                                    .setDebugMessage(billingResult.getDebugMessage())
                                                    .build();
                                            mBillingHost.onPurchasesUpdated(billingResultFailed);

                                        }
                                    }else{
                                        // Any non-OK query result is passed to the host unchanged.
                                        mBillingHost.onPurchasesUpdated(billingResult);
                                    }
                                }
                            }
                    );
                }
            }
        };

        mBillingHost.executeServiceRequest(purchaseFlowRequest);
    }

    @Override
    public void initiatePurchaseFlow(final Activity activity, final String skuId, final String obfuscatedAccountId, final int offerIndex, @NonNull final Props props, IPurchaseResponseListener listener){
        final String itemType = mBillingHost.getBillingTypeById(skuId);
        mBillingHost.setCurrentPurchase(listener, skuId, itemType, props);
        // Same sequence as the first overload, except that the account id reaches
        // launchBillingFlow.
        initiatePurchaseFlow(activity, skuId, offerIndex, obfuscatedAccountId, itemType);
        mBillingHost.startPurchaseFlow(skuId);
    }

    @Override
    public void queryProductDetailAsync(List<String> subscriptionList, List<String> inappList) {
        // An empty list skips its query and leaves that cache as it was. The two queries are
        // independent, so one may succeed while the other fails.
        if(subscriptionList.size() > 0){

            QueryProductDetailsParams.Builder productDetailsParamsList = QueryProductDetailsParams.newBuilder();
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for(String sku : subscriptionList){
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(BillingClient.SkuType.SUBS).build());
            }
            productDetailsParamsList.setProductList(products);

            BillingClient client = mBillingHost.getClient();
            if(client != null){
                client.queryProductDetailsAsync(productDetailsParamsList.build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                        final int responseCode =  billingResult.getResponseCode();
                        // On a failed response the old cache is kept rather than cleared.
                        if(responseCode != BillingClient.BillingResponseCode.OK){
                            return;
                        }
                        // Clear followed by addAll replaces the cache with exactly the returned
                        // products, so an id the store does not return drops out of it.
                        mSubSkuDetailsList.clear();
                        mSubSkuDetailsList.addAll(list);
                    }
                });
            }
        }
        if(inappList.size() > 0){
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for(String sku : inappList){
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(BillingClient.SkuType.INAPP).build());
            }
            QueryProductDetailsParams.Builder productDetailsParamsList = QueryProductDetailsParams.newBuilder();
            productDetailsParamsList.setProductList(products);
            BillingClient client = mBillingHost.getClient();
            if(client != null){
                client.queryProductDetailsAsync(productDetailsParamsList.build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult,@NonNull List<ProductDetails> list) {
                        final int responseCode = billingResult.getResponseCode();
                        if(responseCode != BillingClient.BillingResponseCode.OK){
                            return;
                        }
                        mInAppSkuDetailList.clear();
                        mInAppSkuDetailList.addAll(list);
                    }
                });
            }
        }
    }
    @Override
    public void queryProductDetailsAsync(String skuId,IProductDetailsResponseListener listener) {
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        // The type is taken from the host's mapping for the id, and the result goes straight to
        // the listener.
        queryProductDetailsAsync(mBillingHost.getBillingTypeById(skuId),skuList,listener);
    }

    /**
     * Runs through executeServiceRequest like the purchase path. Every id is queried with the one
     * shared type, and responses are forwarded to the listener as they are, never cached. If the
     * client is null, the listener is never called.
     */
    @Override
    public void queryProductDetailsAsync(final String itemType, final List<String> skuList, final IProductDetailsResponseListener listener) {
        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>(skuList.size());
                for(String skuId: skuList){
                    products.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductType(itemType)
                            .setProductId(skuId).build());
                }
                QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
                builder.setProductList(products);
                BillingClient client = mBillingHost.getClient();
                if(client != null){
                    client.queryProductDetailsAsync(builder.build(),new ProductDetailsResponseListener(){
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult billingResult,@NonNull List<ProductDetails> productDetails) {
                            listener.onProductDetailsResponse(billingResult,productDetails);
                        }
                    });
                }
            }
        };

        mBillingHost.executeServiceRequest(purchaseFlowRequest);
    }
}
