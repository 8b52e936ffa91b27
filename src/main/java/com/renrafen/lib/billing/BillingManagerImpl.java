/*
 * Connects to the Play Billing client, loads product details, launches purchases, checks and
 * acknowledges purchases, and keeps a local record in BillingDb of which products and feature
 * types are bought. init builds the client and a connection whose first successful setup starts a
 * six-hour repeating purchase query and loads product details, while a separate thread collects
 * the packages used for cross-app feature checks. Most client requests go through
 * executeServiceRequest, which runs them at once when the client is ready and otherwise reconnects
 * first. Purchase results arrive in onPurchasesUpdated, which verifies signatures, refreshes
 * BillingDb through updatePurchaseInfo, and notifies the per-purchase listener and the registered
 * IBillingCallback list. The product id, type and Props of the purchase in progress sit in fields
 * between launch and result.
 */
package com.renrafen.lib.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.CallBackInfo;
import com.renrafen.lib.billing.callback.IBillingCallback;
import com.renrafen.lib.billing.callback.IBillingUpdateListener;
import com.renrafen.lib.billing.callback.IConsumeResponseListener;
import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseHistoryRespnseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.renrafen.lib.billing.function.BillingFunction;
import com.renrafen.lib.billing.params.Props;
import com.renrafen.lib.billing.params.render.PropsRender;
import com.renrafen.lib.config.GlobalConfig;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.safedk.android.utils.Logger;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The one instance is its own purchases-updated, acknowledgement and connection-state listener, so
 * every client event returns here; the constructor is private and product-details flows are handed
 * to an IBilling6Impl that receives this instance as host.
 */
@Keep
public class BillingManagerImpl extends BillingManager implements BillingHost,
        PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, BillingClientStateListener {
    /**
     * Value of mBillingClientResponseCode until onBillingSetupFinished stores a real code;
     * isBillingCanUse reports false while it holds.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;
    private static final String TAG = "BillingManager";
    /**
     * Interval between automatic purchase queries: 6 hours is 6 × 3,600,000 = 21,600,000
     * milliseconds.
     */
    private static final long TIME = TimeUnit.HOURS.toMillis(6);
    /**
     * Shared by all instances and started in the static block, so the update handler's queries are
     * posted from this background looper rather than the main thread.
     */
    private static final HandlerThread sHandlerThread = new HandlerThread("update_billing_thread");
    private static final int MSG_UPDATE = 1;

    /**
     * Last code from onBillingSetupFinished; isBillingCanUse compares it with OK.
     */
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    private BillingClient mBillingClient;
    private BillingDb mBillingDb;
    /**
     * Key passed to the signature checks in onQueryPurchasesFinished and onPurchasesUpdated; init
     * replaces the empty value.
     */
    private String BASE_64_ENCODED_PUBLIC_KEY = "";

    /**
     * When true, a feature type not bought locally is also looked up in the other packages found
     * by BillingUtils.getBillingPackages.
     */
    private boolean needCrossMatrix = true;
    /**
     * 软件使用到的所有商品功能信息
     */
    private final List<BillingFunction> billingFunctions;
    /**
     * In-app and subscription ids gathered by addFunction; getBillingTypeById searches the in-app
     * list first, so an id present in both lists resolves to INAPP.
     */
    private final List<String> mInAPPSkuIds;
    private final List<String> mSubsSkuIds;
    /**
     * Filled only by querySkuDetailAsync on an OK response and read by getSkuDetailsFromCache to
     * skip a network query at launch.
     */
    private @Nullable
    List<SkuDetails> mSubSkuDetailsList;
    private @Nullable
    List<SkuDetails> mInAppSkuDetailList;
    /**
     * Held for writing while addFunction changes the function and id lists.
     */
    private final ReadWriteLock mFeatureTypeLock = new ReentrantReadWriteLock();

    /**
     * Stays null until the init thread fills it; while null, queryFunctionSupported checks only
     * the local database.
     */
    private List<String> mBillingPackages = null;
    private CountDownLatch mCountDownLatch; // 查询跨矩阵内购时，保证使用跨矩阵内购之前查询所有包完成
    private final List<IBillingCallback> mBillingCallbacks;
    private final List<IBillingUpdateListener> mBillingUpdateListeners;
    /**
     * Lets onFirstQueryResponse fire once, for the first purchase query that completes after
     * construction.
     */
    private boolean isFirstQuery = true;
    private final ReadWriteLock mCallbackLock = new ReentrantReadWriteLock();
    private final ReadWriteLock mBillingUpdateListenerLock = new ReentrantReadWriteLock();
    /**
     * Per-feature cache used by isFeatureSupported: 1 means supported, 2 not supported, 0 or
     * absent unknown.
     */
    private final ConcurrentHashMap<String, Integer> mIsFeatureSupportedMap;
    private boolean queryBillingPkgFinished; // 查询跨矩阵内购时，是否已经查询完成
    private final IBilling6 mBilling6;

    /**
     * 是否已经开启过自动更新
     */
    private boolean mStarted;

    /**
     * State of the purchase in progress, set when a flow starts and read by onPurchasesUpdated to
     * build the CallBackInfo; callbacks are skipped while mCurrentSkuId is empty.
     */
    private String mCurrentSkuId;
    private String mCurrentFunctionType;
    private @Nullable Props mCurrentProps;

    private final BillingUpdateHandle mUpdateHandle;

    /**
     * Receives the client's connection events, passed directly to startConnection, and hands them
     * to the one-shot listeners that startServiceConnection registers.
     */
    private final BillingClientStateCallbackHandler mClientStateCallbackHandler;

    /**
     * Merges SkuDetails, ProductDetails and purchase lists into mCurrentProps at each stage of a
     * purchase.
     */
    private PropsRender mPropsRender;

    private IPurchaseResponseListener mPurchaseResponseListener;

    /**
     * Read from GlobalConfig in the constructor, so GlobalConfig must already hold a context when
     * this class is built.
     */
    private final Context mApplicationContext;

    static {
        // Started once when the class loads, so every constructor can take a running looper from
        // it.
        sHandlerThread.start();
    }

    /**
     * Self-rescheduling handler: each MSG_UPDATE runs a purchase query with no listener and posts
     * the next one TIME later.
     */
    private class BillingUpdateHandle extends Handler {

        private BillingUpdateHandle(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == MSG_UPDATE) {
                queryPurchases(null);
                // Removing pending updates before posting keeps at most one delayed update queued;
                // two quick startQuery calls give two immediate queries but still one message six
                // hours out.
                removeMessages(MSG_UPDATE);
                sendEmptyMessageDelayed(MSG_UPDATE, TIME);
            }
        }

        public void startAuto() {
            startQuery();
        }

        /**
         * Posts an immediate message so the first query runs as soon as the handler thread takes
         * it, and the delay applies only from then on.
         */
        void startQuery() {
            Message msg = new Message();
            msg.what = MSG_UPDATE;
            sendMessage(msg);
        }

        /**
         * Drops the queued update; a query already handed to the client still finishes.
         */
        public void stopAuto() {
            removeMessages(MSG_UPDATE);
        }
    }

    /**
     * Starts with empty lists and no client; the client, database and key stay unset until init
     * runs.
     */
    private BillingManagerImpl() {
        mInAPPSkuIds = new ArrayList<>();
        mSubsSkuIds = new ArrayList<>();
        mSubSkuDetailsList = new ArrayList<>();
        mInAppSkuDetailList = new ArrayList<>();
        billingFunctions = new ArrayList<>();
        mBillingCallbacks = new ArrayList<>();
        mBillingUpdateListeners = new ArrayList<>();
        mIsFeatureSupportedMap = new ConcurrentHashMap<>();
        mBilling6 = new IBilling6Impl(this);
        mClientStateCallbackHandler = new BillingClientStateCallbackHandler();
        mStarted = false;
        mUpdateHandle = new BillingUpdateHandle(sHandlerThread.getLooper());
        mPropsRender = new DefaultPropsRender();
        mApplicationContext = GlobalConfig.getInstance().getGlobalContext();
    }

    /**
     * Returns the bound function types of the first registered function whose type equals
     * featureType, or null when none matches.
     */
    private String[] getBindFunction(String featureType) {
        for (BillingFunction function : billingFunctions) {
            if (function.getFunctionType().equals(featureType)) {
                return function.getBindFunctions();
            }
        }

        return null;
    }

    /**
     * Same lookup as getBindFunction, keyed by the type string given.
     */
    private String[] getBindFunctions(String productType) {
        for (BillingFunction function : billingFunctions) {
            if (function.getFunctionType().equals(productType)) {
                return function.getBindFunctions();
            }
        }
        return null;
    }

    /**
     * Linear search of the cached list for the given type; returns null when the type is neither
     * SUBS nor INAPP, the list is empty, or no entry has this id.
     */
    private SkuDetails getSkuDetailsFromCache(String skuType, String productId) {
        SkuDetails details = null;
        if (Objects.equals(skuType, BillingClient.SkuType.SUBS)) {
            if (mSubSkuDetailsList == null || mSubSkuDetailsList.size() == 0) {
                return null;
            }
            for (SkuDetails skuDetails : mSubSkuDetailsList) {
                if (skuDetails.getSku().equals(productId)) {
                    details = skuDetails;
                    break;
                }
            }
        } else if (Objects.equals(skuType, BillingClient.SkuType.INAPP)) {
            if (mInAppSkuDetailList == null || mInAppSkuDetailList.size() == 0) {
                return null;
            }
            for (SkuDetails skuDetails : mInAppSkuDetailList) {
                if (skuDetails.getSku().equals(productId)) {
                    details = skuDetails;
                    break;
                }
            }
        }

        return details;
    }

    /**
     * 确认订单
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }

        // A purchase already acknowledged needs no second acknowledgement call.
        if (purchase.isAcknowledged()) {
            return;
        }

        // Only PURCHASED purchases are acknowledged; pending ones are left until a later query
        // sees them completed, and the answer goes to onAcknowledgePurchaseResponse.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
        }
    }

    /**
     * 判断google billing是否可用
     */
    private boolean isBillingCanUse() {
        return mBillingClientResponseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Joins the chosen SkuDetails into mCurrentProps before launching, so the CallBackInfo built
     * later in onPurchasesUpdated includes it.
     */
    private void launchBillingFlow(Activity activity, SkuDetails skuDetails,
            @Nullable String obfuscatedAccountId) {
        mCurrentProps = mPropsRender.join(mCurrentProps, skuDetails);

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(
                skuDetails);
        // The account id is optional; without it the flow is launched with product details alone.
        if (obfuscatedAccountId != null) {
            builder.setObfuscatedAccountId(obfuscatedAccountId);
        }
        BillingFlowParams flowParams = builder.build();

        if (mBillingClient != null) {
            mBillingClient.launchBillingFlow(activity, flowParams);
        }
    }

    /**
     * Keeps purchases that pass BillingUtils.isValidPurchase with the stored key, acknowledges
     * them and updates function state, then tells the listener and, on the first query only, the
     * callbacks; returns null without the client.
     */
    private List<Purchase> onQueryPurchasesFinished(@NonNull PurchasesResult result,
            IQueryResponseListener listener) {
        if (mBillingClient == null) {
            return null;
        }
        List<Purchase> validPurchases = new ArrayList<>();
        List<Purchase> purchases = result.getPurchasesList();

        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (BillingUtils.isValidPurchase(purchase, BASE_64_ENCODED_PUBLIC_KEY)) {
                    validPurchases.add(purchase);
                }
            }
        }

        // State is written before the listener runs, so a listener reading BillingDb sees this
        // query's result.
        updatePurchaseInfo(validPurchases);

        if (listener != null) {
            listener.onSkuListResponse(result.getResponseCode(), validPurchases);
        }
        if (isFirstQuery) {
            isFirstQuery = false;
            onFirstQueryResponse(result.getResponseCode(), validPurchases);
        }

        return validPurchases;
    }

    private boolean queryFunctionSupported(String functionType) {
        boolean isFunctionSupported = mBillingDb.isFunctionSpport(functionType);
        if (needCrossMatrix && !isFunctionSupported) {
            String[] selectKeys = {functionType};
            if (mBillingPackages != null) {
                for (String pkg : mBillingPackages) {
                    if (pkg.equals(mApplicationContext.getPackageName())) {//不查询本包
                        continue;
                    }
                    Cursor cursor = null;
                    try {
                        cursor = mApplicationContext.getContentResolver().query(
                                Uri.parse("content://" + pkg + ".billing"), // 对应其他App 提供 Uri
                                selectKeys,   // 查询的字段
                                null,
                                null,
                                null);
                    } catch (Exception e) {
                        // A failed query leaves the cursor null, which sends this package to the
                        // BillingHelper fallback below.
                        e.printStackTrace();
                    }
                    if (cursor != null) {
                        // Each row resets the answer and rereads the column, so the last row
                        // decides; a row without that column counts as false.
                        while (cursor.moveToNext()) {
                            isFunctionSupported = false;
                            int index = cursor.getColumnIndex(functionType);

                            if (index > -1) {
                                // parseBoolean gives true only for the text "true" in any case;
                                // null or other text gives false.
                                isFunctionSupported = Boolean.parseBoolean(cursor.getString(index));
                            }
                        }
                        cursor.close();
                    } else {
                        isFunctionSupported = BillingHelper.isFunctionSupported(mApplicationContext,
                                pkg, functionType);
                    }

                    // One package reporting support is enough, so the remaining packages are not
                    // asked.
                    if (isFunctionSupported) {
                        break;
                    }
                }
            }
        }

        return isFunctionSupported;
    }

    /**
     * Logs a fixed debug line, ignores a null intent, and otherwise starts the activity from the
     * given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Guarded by mStarted, so repeated connection successes do not queue extra update loops.
     */
    private void startAutoUpdate() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mUpdateHandle.startAuto();
    }

    /**
     * Builds the client if it is missing, registers a listener that runs executeOnSuccess once
     * setup reports OK and then unregisters itself, and starts the connection with the state
     * handler as the listener; a non-OK setup leaves the request waiting for a later OK.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        if (mBillingClient == null) {
            // 连接需要时再创建
            mBillingClient = BillingClient.newBuilder(mApplicationContext)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                            .enableOneTimeProducts()
                            .build())
                    .setListener(this).build();
        }
        mClientStateCallbackHandler.registerBillingClientStateListener(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {

                    }

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode()
                                == BillingClient.BillingResponseCode.OK) {
                            // Only a listener carrying a runnable unregisters itself after
                            // running.
                            if (executeOnSuccess != null) {
                                executeOnSuccess.run();
                                mClientStateCallbackHandler.unregisterBillingClientStateListener(
                                        this);
                            }
                        }
                    }
                });
        mBillingClient.startConnection(mClientStateCallbackHandler);
    }

    /**
     * Mirrors startAutoUpdate so the flag and queued messages stay in step.
     */
    private void stopAutoUpdate() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mUpdateHandle.stopAuto();
    }

    /**
     * For one function, each of its sku ids is written to BillingDb as bought when any purchase
     * lists it, and the function is supported when at least one is bought. Example: ids [a, b]
     * with purchases holding b give a false, b true, function true; null purchases or ids write
     * nothing, leaving earlier state.
     */
    private void updateFunctionState(List<Purchase> purchases, BillingFunction billingFunction) {
        String featureName = billingFunction.getFunctionType();
        List<String> skuIds = billingFunction.getSkuIds();
        if (Objects.nonNull(purchases) && Objects.nonNull(skuIds)) {
            boolean isFeatureSupport = false;
            for (String skuId : skuIds) {
                boolean isSkuBought = false;

                // The labelled break stops scanning purchases at the first match for this sku id.
                loop: for (Purchase purchase : purchases) {
                    List<String> skus = purchase.getSkus();
                    for (String sku : skus) {
                        if (sku.equals(skuId)) {
                            isFeatureSupport = true;
                            isSkuBought = true;
                            break loop;
                        }
                    }
                }

                // 更新商品购买状态
                mBillingDb.setSkuBought(skuId, isSkuBought);
            }
            // 更新功能状态
            mBillingDb.setFunctionSupport(featureName, isFeatureSupport);
        }
    }

    /**
     * Acknowledges each purchase first, then recomputes every registered function from this same
     * list, so ids missing from it are written as not bought.
     */
    private void updatePurchaseInfo(List<Purchase> purchases) {

        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }

        for (BillingFunction billingFunction : billingFunctions) {
            updateFunctionState(purchases, billingFunction);
        }
    }

    /**
     * Adds the function once but appends its ids to the in-app and subscription lists on each
     * call; ids added after the connection runnable in init has run are not in the initial detail
     * query.
     */
    @Override
    public BillingManager addFunction(BillingFunction billingFunction) {
        mFeatureTypeLock.writeLock().lock();

        if (!billingFunctions.contains(billingFunction)) {
            billingFunctions.add(billingFunction);
        }

        if (billingFunction.getInAppSkuIds() != null) {
            mInAPPSkuIds.addAll(billingFunction.getInAppSkuIds());
        }

        if (billingFunction.getSubsSkuIds() != null) {
            mSubsSkuIds.addAll(billingFunction.getSubsSkuIds());
        }

        mFeatureTypeLock.writeLock().unlock();

        return this;
    }

    /**
     * Duplicate callbacks are ignored; the write lock keeps iteration in the notify methods from
     * seeing a half-added list.
     */
    @Override
    public BillingManager addProcessCallback(@NonNull IBillingCallback callback) {
        mCallbackLock.writeLock().lock();
        if (!mBillingCallbacks.contains(callback)) {
            mBillingCallbacks.add(callback);
        }
        mCallbackLock.writeLock().unlock();

        return this;
    }

    /**
     * The consume runs once the client is ready, and the listener receives the client's result
     * directly.
     */
    @Override
    public void consumePurchases(final String purchaseToken, IConsumeResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build();

                mBillingClient.consumeAsync(consumeParams, listener);
            }
        });
    }

    /**
     * Runs the request at once when the client is connected; otherwise notifies callbacks of a
     * retry and reconnects, running the request only after setup reports OK.
     */
    @Override
    public void executeServiceRequest(@NonNull Runnable runnable) {
        if (mBillingClient != null && mBillingClient.isReady()) {
            runnable.run();
        } else {
            onRetrySetUp();
            startServiceConnection(runnable);
        }
    }

    /**
     * Resolves an id by membership in the configured lists, in-app first; an empty or unconfigured
     * id logs an error and returns null.
     */
    @Override
    public String getBillingTypeById(@NonNull String productId) {
        if (TextUtils.isEmpty(productId)) {
            return null;
        }
        for (String skuId : mInAPPSkuIds) {
            if (productId.equals(skuId)) {
                return BillingClient.SkuType.INAPP;
            }
        }
        for (String subid : mSubsSkuIds) {
            if (productId.equals(subid)) {
                return BillingClient.SkuType.SUBS;
            }
        }
        Log.e(TAG, "商品Id配置错误");
        return null;
    }

    @Override
    @Nullable
    public BillingClient getClient() {
        return mBillingClient;
    }

    /**
     * Returns a copy made under the read lock, so callers can iterate while callbacks are added.
     */
    @Override
    public List<IBillingCallback> getProcessCallback() {
        mCallbackLock.readLock().lock();
        List<IBillingCallback> callbacks = new ArrayList<>(mBillingCallbacks);
        mCallbackLock.readLock().unlock();
        return callbacks;
    }

    /**
     * Uses the client without a connection check, so it expects init to have built it.
     */
    @Override
    public void handlePaymentDeclines(Activity activity, final InAppMessageResponseListener listener) {
        InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build();
        mBillingClient.showInAppMessages(activity, inAppMessageParams,  listener);
    }

    /**
     * Defaults to cross-app checks on.
     */
    @Override
    public BillingManager init(String base64Key) {
        init(base64Key, true);
        return this;
    }

    /**
     * Defaults to DefaultPropsRender.
     */
    @Override
    public BillingManager init(String base64Key, boolean needCrossMatrix) {
        init(base64Key, needCrossMatrix, new DefaultPropsRender());
        return this;
    }

    /**
     * Stores the key and options, builds a new client and the database, creates the latch,
     * notifies callbacks of setup start, then connects; the connection runnable and the package
     * thread run independently of each other.
     */
    @Override
    public BillingManager init(String base64Key, boolean needCrossMatrix,
            PropsRender propsRender) {
        this.BASE_64_ENCODED_PUBLIC_KEY = base64Key;
        this.needCrossMatrix = needCrossMatrix;
        mPropsRender = propsRender;

        mBillingClient = BillingClient.newBuilder(mApplicationContext)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .setListener(this).build();
        mBillingDb = new BillingDb(mApplicationContext);
        // Created before the thread starts, so isFunctionSupport always has a latch to wait on
        // once init has run.
        mCountDownLatch = new CountDownLatch(1);
        onBeginSetUp();

        // On the first OK setup, starts the periodic purchase query and loads details through the
        // product-details API when the device supports it, or through the SkuDetails API
        // otherwise.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                startAutoUpdate();
                if (isProductDetailsSupported()) {
                    queryProductDetailAsync(mSubsSkuIds, mInAPPSkuIds);
                } else {
                    querySkuDetailAsync();
                }
            }
        });

        //查询跨矩阵内购
        if (needCrossMatrix) {
            // The package lookup runs on a plain thread; countDown releases any caller blocked in
            // isFunctionSupport, and the flag lets later callers skip waiting.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mBillingPackages = BillingUtils.getBillingPackages(mApplicationContext);
                    mCountDownLatch.countDown(); // 通知有结果
                    queryBillingPkgFinished = true;
                }
            }).start();
        }

        return this;
    }

    /**
     * With a billing type given, the whole flow is handled by mBilling6.
     */
    @Override
    public void initiatePurchaseFlow(Activity activity,
            String productId, int billingType,
            @NonNull Props props,
            IPurchaseResponseListener listener) {
        mBilling6.initiatePurchaseFlow(activity, productId, billingType, props, listener);
    }

    /**
     * Records the listener, type and props for onPurchasesUpdated, schedules the launch through
     * the type-based overload, then tells callbacks a flow has started.
     */
    @Override
    public void initiatePurchaseFlow(Activity activity, String productId, @NonNull Props props,
            IPurchaseResponseListener listener) {
        mPurchaseResponseListener = listener;

        String productType = getBillingTypeById(productId);
        mCurrentSkuId = productId;
        mCurrentFunctionType = productType;
        mCurrentProps = props;

        initiatePurchaseFlow(activity, productId, null, null, productType);

        CallBackInfo callInfo = new CallBackInfo(mCurrentProps.copy());
        callInfo.setSkuId(productId);

        startPurchaseFlow(callInfo);
    }

    @Override
    public void initiatePurchaseFlow(Activity activity, String productId, String accountId,
            int billingType,
            @NonNull Props props,
            IPurchaseResponseListener listener) {
        mBilling6.initiatePurchaseFlow(activity, productId, accountId, billingType, props, listener);
    }

    /**
     * Unlike the overload without an account id, this one leaves mCurrentProps as it was and gives
     * props to the CallBackInfo directly.
     */
    @Override
    public void initiatePurchaseFlow(Activity activity, String productId, String accountId,
            @NonNull Props props, IPurchaseResponseListener listener){
        mPurchaseResponseListener = listener;

        String productType = getBillingTypeById(productId);
        mCurrentSkuId = productId;
        mCurrentFunctionType = productType;

        initiatePurchaseFlow(activity, productId, null, accountId, productType);

        CallBackInfo callInfo = new CallBackInfo(props);
        callInfo.setSkuId(productId);

        startPurchaseFlow(callInfo);
    }

    /**
     * Launches from cached details when present; otherwise queries this one id and launches the
     * first result. An OK reply with no details is reported as code -4 with the reply's debug
     * text, and any other reply code is passed on, both through onPurchasesUpdated so listeners
     * and callbacks hear of the failure.
     */
    public void initiatePurchaseFlow(final Activity activity, final String productId, String extra,
            @Nullable final String accountId, final String skuType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetails skuDetails = getSkuDetailsFromCache(skuType, productId);
                if (skuDetails != null) {
                    launchBillingFlow(activity, skuDetails, accountId);
                } else {
                    List<String> skuIds = new ArrayList<>();
                    skuIds.add(productId);
                    SkuDetailsParams params = SkuDetailsParams.newBuilder()
                            .setSkusList(skuIds)
                            .setType(skuType)
                            .build();

                    mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@NonNull BillingResult responseCode,
                                @Nullable List<SkuDetails> skuDetailsList) {
                            if (responseCode.getResponseCode()
                                    == BillingClient.BillingResponseCode.OK) {
                                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                    launchBillingFlow(activity, skuDetailsList.get(0), accountId);
                                } else {
                                    // 商品不存在
                                    BillingResult billingResult = BillingResult.newBuilder()
                                            .setResponseCode(-4)
                                            .setDebugMessage(responseCode.getDebugMessage())
                                            .build();
                                    // The single-argument form sends this code as both codes and
                                    // no purchases, so it takes the failure path.
                                    onPurchasesUpdated(billingResult);
                                }
                            } else {
                                onPurchasesUpdated(responseCode);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the client each time: OK stores 1, BILLING_UNAVAILABLE or FEATURE_NOT_SUPPORTED stores
     * 2, in both database and cache. Other codes read the cache, then the database when the cache
     * has nothing, treating unknown as unsupported without storing. Example: SERVICE_DISCONNECTED,
     * empty cache, database 1 returns true.
     */
    @Override
    public boolean isFeatureSupported(String featureType) {
        if (mBillingClient == null) {
            return false;
        }
        Integer isSupported = mIsFeatureSupportedMap.get(featureType);

        BillingResult billingResult = mBillingClient.isFeatureSupported(featureType);
        int responseCode = billingResult.getResponseCode();

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            isSupported = 1;
        } else if (responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                || responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
            isSupported = 2;
        } else {
            if (isSupported == null || isSupported == 0) {
                isSupported = mBillingDb.getFeatureSupported(featureType);
                if (isSupported == 0) {
                    // 未查询到该功能支持情况
                    isSupported = 2;
                }
            }
            return isSupported == 1;
        }
        mBillingDb.updateFeatureSupported(featureType, isSupported);
        mIsFeatureSupportedMap.put(featureType, isSupported);
        return isSupported == 1;
    }

    /**
     * Reads only the local database, creating it from the given context if needed; other packages
     * are not asked.
     */
    @Override
    protected boolean isFunctionSupport(Context context, String functionType) {
        if (mBillingDb == null) {
            mBillingDb = new BillingDb(context);
        }
        return mBillingDb.isFunctionSpport(functionType);
    }

    /**
     * Returns false without a context, or when cross-app checks are on but init has not created
     * the latch. Otherwise checks the function itself, then each bound function in order, stopping
     * at the first true. Example: "pro" not bought, bound ["vip", "all"] with "vip" supported,
     * gives true.
     */
    @Override
    public boolean isFunctionSupport(String functionType) {
        if (mApplicationContext == null) {
            return false;
        }

        if (needCrossMatrix && !queryBillingPkgFinished && mCountDownLatch == null) {
            return false;
        }

        if (mBillingDb == null) {
            mBillingDb = new BillingDb(mApplicationContext);
        }

        if (needCrossMatrix && !queryBillingPkgFinished) {
            try {
                // The wait has no timeout, so the calling thread blocks until the init thread has
                // listed the packages.
                mCountDownLatch.await(); // 保证使用跨矩阵内购之前查询完成
            } catch (InterruptedException e) {
                // After an interrupt the check goes on, and with mBillingPackages still null only
                // the local database is used.
                e.printStackTrace();
            }
        }

        boolean isFunctionSupported = queryFunctionSupported(functionType);

        if (!isFunctionSupported) {
            String[] bindFunctions = getBindFunction(functionType);

            if (bindFunctions != null) {
                for (String bindFunction : bindFunctions) {
                    isFunctionSupported = queryFunctionSupported(bindFunction);
                    if (isFunctionSupported) {
                        break;
                    }
                }
            }
        }

        return isFunctionSupported;
    }

    @Override
    public boolean isProductDetailsSupported() {
        return isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS);
    }

    @Override
    public boolean isSkuBought(String... skuId) {
        if (skuId == null) {
            return false;
        }

        for (String sku : skuId) {
            if (mBillingDb != null) {
                return mBillingDb.isSkuBought(sku);
            }
        }

        return false;
    }

    @Override
    public boolean isSubscriptionSupported() {
        return isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
    }

    /**
     * The acknowledgement result is read but no state depends on it.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        billingResult.getResponseCode();
    }

    /**
     * Each notify method walks the list under the read lock and skips null entries.
     */
    @Override
    void onBeginSetUp() {
        mCallbackLock.readLock().lock();
        for (IBillingCallback callback : mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onBeginSetUp();
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    public void onBillingServiceDisconnected() {
        mClientStateCallbackHandler.onBillingServiceDisconnected();
    }

    /**
     * Stores the code for isBillingCanUse, hands the result to the state handler so waiting
     * requests can run, then reports setup with subscription support unless the code is
     * DEVELOPER_ERROR.
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        billingResult.getDebugMessage();

        mBillingClientResponseCode = responseCode;
        mClientStateCallbackHandler.onBillingSetupFinished(billingResult);
        if (mBillingClientResponseCode != BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            onSetUpFinished(isSubscriptionSupported(), billingResult);
        }
    }

    @Override
    void onFirstQueryResponse(int responseCode, List<Purchase> purchases) {
        mCallbackLock.readLock().lock();
        for (IBillingCallback callback : mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onFirstQueryResponse(responseCode, purchases);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * 每次查询商品信息，都同步Props信息
     */
    @Override
    public void onProductQueried(@Nullable ProductDetails productDetails) {
        mCurrentProps = mPropsRender.join(mCurrentProps, productDetails);
    }

    @Override
    void onPurchaseFailure(CallBackInfo callBackInfo) {
        mCallbackLock.readLock().lock();
        for (IBillingCallback callback : mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onPurchaseFailure(callBackInfo);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onPurchaseSuccess(CallBackInfo callBackInfo) {
        mCallbackLock.readLock().lock();
        for (IBillingCallback callback : mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onPurchaseSuccess(callBackInfo);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Central result handler shared by both client callbacks and the local failure paths. The
     * callback info is built from the joined props before any branch, so success and failure
     * callbacks carry the same data; callbacks fire only while a current sku id is set.
     */
    public void onPurchasesUpdated(int responseCodeFromBillingInterface, @NonNull BillingResult billingResult, @Nullable List<Purchase> purchasesGot) {
        int responseCode = billingResult.getResponseCode();
        billingResult.getDebugMessage();

        mCurrentProps = mPropsRender.join(mCurrentProps, purchasesGot);
        CallBackInfo callInfo = new CallBackInfo(mCurrentProps.copy());
        callInfo.setSkuId(mCurrentSkuId);
        callInfo.setResponseCode(responseCode);
        callInfo.setFunctionType(mCurrentFunctionType);

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purchases = new ArrayList<>(); // 通过校验的订单信息列表，一次性可能多个
            if (purchasesGot == null) {
                // An OK reply with no purchase list is reported to the listener as -5 with the OK
                // code.
                if (mPurchaseResponseListener != null){
                    mPurchaseResponseListener.onFailure(-5, responseCode);
                }

                if (!TextUtils.isEmpty(mCurrentSkuId)) {
                    onPurchaseFailure(callInfo);
                }

                // This early return leaves the listener, sku id and props in place, so the next
                // result is still attributed to this purchase.
                return;
            }
            for (Purchase pur : purchasesGot) {
                // Each purchase's original JSON is checked against its signature with the stored
                // key; failures are dropped without a report.
                boolean isSuccess = BillingUtils.verifyValidSignature(BASE_64_ENCODED_PUBLIC_KEY, pur.getOriginalJson(), pur.getSignature());
                if (isSuccess) {
                    purchases.add(pur);
                }
            }

            // Success callbacks depend on the OK code alone, not on how many purchases passed the
            // signature check.
            if (!TextUtils.isEmpty(mCurrentSkuId)) {
                onPurchaseSuccess(callInfo);
            }

            // 订单确认及功能状态更新
            updatePurchaseInfo(purchases);

            if (!purchases.isEmpty()) {
                // The first verified purchase is handed to BillingChecker.
                BillingChecker.setLastPurchase(purchases.get(0));
            }

            // 回调
            if (mPurchaseResponseListener != null){
                mPurchaseResponseListener.onSuccess(responseCode, purchases);
            }

        } else {
            if (mPurchaseResponseListener != null){
                // The listener gets the failing reply code and the code passed in as
                // responseCodeFromBillingInterface.
                mPurchaseResponseListener.onFailure(responseCode, responseCodeFromBillingInterface);
            }

            if (!TextUtils.isEmpty(mCurrentSkuId)) {
                onPurchaseFailure(callInfo);
            }
        }

        // Clearing the current state means later updates not tied to a launch, such as pending
        // purchases completing, skip the purchase callbacks.
        mPurchaseResponseListener = null;
        mCurrentSkuId =null;
        mCurrentFunctionType = null;
        mCurrentProps.clearAll();
        mCurrentProps = null;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult) {
        onPurchasesUpdated(billingResult.getResponseCode(), billingResult, null);
    }

    /**
     * The client's own callback passes OK as the interface code, so on failure the listener sees
     * the real code first and OK second.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        onPurchasesUpdated(BillingClient.BillingResponseCode.OK, billingResult, purchases);
    }

    @Override
    void onRetrySetUp() {
        mCallbackLock.readLock().lock();
        for (IBillingCallback callback : mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRetrySetUp();
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onSetUpFinished(boolean isSubscriptionsSupported, BillingResult billingResult) {
        mCallbackLock.readLock().lock();
        for (IBillingCallback callback : mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onSetUpFinished(isSubscriptionsSupported, billingResult.getResponseCode());
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Finds the first subscription id marked bought and opens the store's subscription page for
     * that id and this package, or the general subscription page when none is bought; NEW_TASK
     * lets a non-activity context start it.
     */
    @Override
    public void openPlayStoreSubscriptions(Context context) {
        String productId = null;
        if (mSubsSkuIds.size() > 0) {
            for (String skuId : mSubsSkuIds) {
                if (isSkuBought(skuId)) {
                    productId = skuId;
                    break;
                }
            }
        }

        String url = !TextUtils.isEmpty(productId)
                ? String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", productId,
                context.getApplicationContext().getPackageName())
                : "https://play.google.com/store/account/subscriptions";

        Intent sub_store = new Intent(Intent.ACTION_VIEW);
        sub_store.setData(Uri.parse(url));
        sub_store.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, sub_store);
    }

    /**
     * Product-details queries are handled by mBilling6, which reports back through
     * onProductQueried.
     */
    @Override
    public void queryProductDetailAsync(List<String> subs, List<String> inapp) {
        mBilling6.queryProductDetailAsync(subs, inapp);
    }

    @Override
    public void queryProductDetailsAsync(String productId, IProductDetailsResponseListener listener) {
        mBilling6.queryProductDetailsAsync(productId, listener);
    }

    @Override
    public void queryProductDetailsAsync(String productType, List<String> productIds, IProductDetailsResponseListener listener) {
        mBilling6.queryProductDetailsAsync(productType, productIds, listener);
    }

    /**
     * Runs once the client is ready; the listener receives the history result directly.
     */
    @Override
    public void queryPurchaseHistoryAsync(final String productType, IPurchaseHistoryRespnseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                QueryPurchaseHistoryParams purchaseHistoryParams =
                        QueryPurchaseHistoryParams.newBuilder()
                                .setProductType(productType).build();

                mBillingClient.queryPurchaseHistoryAsync(purchaseHistoryParams, listener);
            }
        });
    }

    /**
     * Queries in-app purchases, then subscriptions when supported, merging both lists; a part that
     * fails adds nothing. The final result carries the subscription query's code when it ran,
     * otherwise the in-app code. Example: in-app OK with 2 purchases and a failed subscription
     * query gives 2 purchases with the failure code.
     */
    @Override
    public void queryPurchases(final IQueryResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                QueryPurchasesParams inAppPurchaseParam = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build();

                mBillingClient.queryPurchasesAsync(inAppPurchaseParam,
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                    @NonNull List<Purchase> purchases) {

                                List<Purchase> purchasesResult = new ArrayList<>();
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    purchasesResult.addAll(purchases);
                                }

                                // This asks the client again and refreshes the cached support
                                // value before choosing the branch.
                                if (isSubscriptionSupported()) {
                                    QueryPurchasesParams subPurchaseParam = QueryPurchasesParams.newBuilder()
                                            .setProductType(BillingClient.ProductType.SUBS).build();

                                    mBillingClient.queryPurchasesAsync(subPurchaseParam,
                                            (billingResult1, purchaseList) -> {
                                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                    purchasesResult.addAll(purchaseList);
                                                }

                                                PurchasesResult purchasesResultFinal = new PurchasesResult(billingResult1, purchasesResult);
                                                onQueryPurchasesFinished(purchasesResultFinal, listener);
                                            });
                                } else {
                                    PurchasesResult result = new PurchasesResult(billingResult, purchasesResult);
                                    onQueryPurchasesFinished(result, listener);
                                }
                            }
                        });
            }
        });
    }


    /**
     * Sends separate queries for subscription and in-app ids; each OK reply replaces its cache,
     * while a failed reply keeps the previous entries.
     */
    @Override
    void querySkuDetailAsync() {
        if (mSubsSkuIds.size() > 0) {
            SkuDetailsParams.Builder subSkuDetailsParams = SkuDetailsParams.newBuilder();
            subSkuDetailsParams.setSkusList(mSubsSkuIds).setType(BillingClient.SkuType.SUBS);

            mBillingClient.querySkuDetailsAsync(subSkuDetailsParams.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                List<SkuDetails> skuDetailsList) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode != BillingClient.BillingResponseCode.OK) {
                                return;
                            }
                            if (mSubSkuDetailsList == null) {
                                mSubSkuDetailsList = new ArrayList<>();
                            }
                            // Clearing before adding keeps the cache equal to the latest reply
                            // rather than growing with each query.
                            mSubSkuDetailsList.clear();
                            mSubSkuDetailsList.addAll(skuDetailsList);
                            skuDetailsList.size();
                        }
                    });
        }

        if (mInAPPSkuIds.size() > 0) {
            SkuDetailsParams.Builder inAppSkuDetailsParams = SkuDetailsParams.newBuilder();
            inAppSkuDetailsParams.setSkusList(mInAPPSkuIds).setType(BillingClient.SkuType.INAPP);

            mBillingClient.querySkuDetailsAsync(inAppSkuDetailsParams.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                List<SkuDetails> skuDetailsList) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode != BillingClient.BillingResponseCode.OK) {
                                return;
                            }

                            if (mInAppSkuDetailList == null) {
                                mInAppSkuDetailList = new ArrayList<>();
                            }
                            mInAppSkuDetailList.clear();
                            mInAppSkuDetailList.addAll(skuDetailsList);
                            skuDetailsList.size();
                        }
                    });
        }
    }

    /**
     * The type comes from the configured lists, so an unconfigured id is queried with a null type.
     */
    @Override
    public void querySkuDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        List<String> skuIds = new ArrayList<>();
        skuIds.add(productId);

        String skuType = getBillingTypeById(productId);

        querySkuDetailsAsync(skuType, skuIds, listener);
    }

    /**
     * Runs once the client is ready and relays the client's reply to the listener unchanged.
     */
    @Override
    public void querySkuDetailsAsync(final String skuType, final List<String> skuList,
            final ISkuDetailsResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
                skuDetailsParams.setSkusList(skuList).setType(skuType);

                mBillingClient.querySkuDetailsAsync(skuDetailsParams.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                    List<SkuDetails> skuDetailsList) {
                                listener.onSkuDetailsResponse(billingResult,
                                        skuDetailsList);
                            }
                        });
            }
        });
    }

    /**
     * Duplicates are ignored; the list is guarded by its own lock, separate from the callback
     * list.
     */
    @Override
    public void registerBillingUpdatesListener(IBillingUpdateListener responseListener) {
        mBillingUpdateListenerLock.writeLock().lock();

        if (!mBillingUpdateListeners.contains(responseListener)) {
            mBillingUpdateListeners.add(responseListener);
        }

        mBillingUpdateListenerLock.writeLock().unlock();
    }

    /**
     * Lets a flow started elsewhere, such as through mBilling6, set the state that
     * onPurchasesUpdated reads to attribute its result.
     */
    @Override
    public void setCurrentPurchase(@Nullable IPurchaseResponseListener listener,
            @NonNull String productId,
            String functionType,
            @NonNull Props props) {
        mPurchaseResponseListener = listener;
        mCurrentSkuId = productId;
        mCurrentFunctionType = functionType;
        mCurrentProps = props;
    }

    @Override
    public void startPurchaseFlow(@NonNull CallBackInfo callInfo) {
        mCallbackLock.readLock().lock();
        for (IBillingCallback callback : mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.startPurchaseFlow(callInfo);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Copies the current props when present; with no props the callback info holds null.
     */
    @Override
    public void startPurchaseFlow(String skuId) {
        Props props = mCurrentProps != null ? mCurrentProps.copy() : mCurrentProps;
        CallBackInfo callInfo = new CallBackInfo(props);
        callInfo.setSkuId(skuId);
        startPurchaseFlow(callInfo);
    }

    @Override
    public void unregisterBillingUpdatesListener(IBillingUpdateListener responseListener) {
        mBillingUpdateListenerLock.writeLock().lock();

        mBillingUpdateListeners.remove(responseListener);

        mBillingUpdateListenerLock.writeLock().unlock();
    }
}
