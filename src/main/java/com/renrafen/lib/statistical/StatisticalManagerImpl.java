/*
 * Fans analytics calls out to a set of registered AbsEventAble sinks, and separately drives the
 * AppsFlyer SDK for its own events, ad revenue and pseudo-id. Sinks live in a map keyed by simple
 * class name and guarded by a read-write lock: every send or property update holds the read lock
 * while it iterates, and add/remove take the write lock. Each send carries an int bitmask that the
 * sink's isNeedSend checks. The "All" overloads pass Integer.MAX_VALUE (every bit but the sign
 * bit), and the "Default" overloads pass mDefaultType, built up by addDefaultType and
 * removeDefaultType. AppsFlyer calls only run once initAppsFlyer has set enableAppsFlyer.
 */
package com.renrafen.lib.statistical;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.appusage.AppUseInfo;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.device.DeviceId;
import com.renrafen.lib.statistical.bean.AdRevenueBean;
import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
class StatisticalManagerImpl extends StatisticalManager {
    /**
     * Readers are the send and update loops, which may run at the same time; add/remove take the
     * write lock so the HashMap is never changed during an iteration.
     */
    private ReadWriteLock mReadWriteLock;
    /**
     * Keyed by getClass().getSimpleName(), so at most one sink per simple class name can be
     * registered.
     */
    private Map<String, AbsEventAble> mEvents;
    private Logger mLogger;
    /**
     * Bitmask of sink types used by the sendDefaultEvent overloads, e.g. addDefaultType(1) then
     * addDefaultType(4) gives 5, and removeDefaultType(1) then leaves 4.
     */
    private int mDefaultType = 0;
    /**
     * Gates every AppsFlyerLib call in this class; set only by initAppsFlyer.
     */
    private boolean enableAppsFlyer = false;
    /**
     * In-memory guard so checkSendFirstOpen does its work at most once per instance.
     */
    private boolean checkFirstOpen = false;


    private StatisticalManagerImpl() {
        mReadWriteLock = new ReentrantReadWriteLock();
        mEvents = new HashMap<>();
        // The first-open time is recorded in preferences whenever an instance is built, before any
        // sink is registered.
        StatisticalLibPreference.updateFirstOpenTime();
    }


    /**
     * Maps the bean's integer mediation code to the AppsFlyer enum: 2 gives APPLOVIN_MAX, and any
     * other value, including 1, gives CUSTOM_MEDIATION.
     */
    private static MediationNetwork mapMediationNetwork(AdRevenueBean source) {
        if (source.getMediationNetwork()==2){
            return MediationNetwork.APPLOVIN_MAX;
        }else if (source.getMediationNetwork()==1){
            return MediationNetwork.CUSTOM_MEDIATION;
        }else{
            return MediationNetwork.CUSTOM_MEDIATION;
        }
    }


    @Override
    public void enableAdjust(boolean enable) {
    }

    @Override
    public void enableAdjustAndInit(Application application, String appToken) {

    }

    @Override
    public void initAppsFlyer(Application context, String appsKey, boolean isDebug) {
        // The flag is set before the key check, so it is true even when appsKey is empty and the
        // SDK is not initialised here.
        enableAppsFlyer = true;
        if (TextUtils.isEmpty(appsKey)) {
            return;
        }
        AppsFlyerLib.getInstance().setDebugLog(isDebug);
        // The SDK is configured in order: init, additional data, customer user id, and start last,
        // so the pseudo id and device id are set before the session starts.
        AppsFlyerLib.getInstance().init(appsKey, null, context);
        Map<String, Object> data = new HashMap<>();
        data.put("user_pseudo_id", StatisticalInfo.getUserPseudoId());
        AppsFlyerLib.getInstance().setAdditionalData(data);
        AppsFlyerLib.getInstance().setCustomerUserId(DeviceId.getDeviceId(context));
        AppsFlyerLib.getInstance().start(context);
    }

    @Override
    public void sendAppsFlyerEvent(String eventName) {
        if (enableAppsFlyer) {
            // Uses the application context from GlobalConfig rather than a caller's context, and
            // sends no event values.
            AppsFlyerLib.getInstance().logEvent(GlobalConfig.getInstance().getGlobalContext(), eventName, null);
        }
    }

    @Override
    public StatisticalManager addDefaultType(int defaultType) {
        // Bitwise OR, so adding a bit that is already set changes nothing.
        mDefaultType |= defaultType;
        return this;
    }

    @Override
    public StatisticalManager clearDefaultType() {
        return this;
    }

    @Override
    public int getDefaultType() {
        return mDefaultType;
    }

    @Override
    public void setLogger(Logger logger) {
        mLogger = logger;
    }

    @Override
    public Logger getLogger() {
        return mLogger;
    }

    @Override
    public void checkSendFirstOpen(Context context) {
        // Returns at once on every call after the first, even if the first call returned early.
        if (checkFirstOpen) {
            return;
        }

        checkFirstOpen = true;
        if (!StatisticalLibPreference.hasSendFirstOpen()) {
            // The persisted flag is written before the update check, so an updated install is
            // marked as sent and never reports a first open later.
            StatisticalLibPreference.setSendFirstOpen();

            // Only a fresh install counts as a first open, not an app update
            boolean isUpdate = AppUseInfo.getInstance().hasUpdate(context);
            if (isUpdate) {
                return;
            }
            String version = AppUseInfo.getInstance().getVersionName();
            Map<String, String> params = new HashMap<>();
            params.put("fo_version", version);
            // Goes to every sink via the all-types mask, with the current version name as
            // "fo_version".
            sendAllEvent(context, false, "lib_app_first_open", params);
        }
    }

    @Override
    public void setDoNotSellRegion(int doNotSellRegion) {
        // Do-not-sell settings are only stored in preferences through the global application
        // context; nothing here pushes them to the sinks.
        StatisticalLibPreference.setUserDoNotSellRegion(GlobalConfig.getInstance().getGlobalContext(), doNotSellRegion);
    }

    @Override
    public void setDoNotSellState(boolean isDoNotSell) {
        StatisticalLibPreference.setUserDoNotSellState(GlobalConfig.getInstance().getGlobalContext(), isDoNotSell);
    }

    @Override
    public boolean isUserDoNotSell() {
        return StatisticalLibPreference.isUserDoNotSellState(GlobalConfig.getInstance().getGlobalContext());
    }

    @Override
    public int getDoNotSellRegion() {
        return StatisticalLibPreference.getUserDoNotSellRegion(GlobalConfig.getInstance().getGlobalContext());
    }

    @Override
    public StatisticalManager removeDefaultType(int removeType) {
        // Clears only the given bits, e.g. mDefaultType 5 with removeType 4 leaves 1.
        mDefaultType &= ~removeType;
        return this;
    }

    @Override
    public void sendAdJustEvent(String eventType) {
    }

    @Override
    public void sendAllEvent(Context context, String name) {
        // Integer.MAX_VALUE has every bit set except the sign bit, so any sink whose type bits lie
        // below bit 31 passes the mask check.
        sendEvent(context, Integer.MAX_VALUE, name);
    }

    @Override
    public void sendAllEvent(Context context, boolean isHighVersionCompatibility, String name) {
        sendEvent(context, Integer.MAX_VALUE, isHighVersionCompatibility, name);
    }

    @Override
    public void sendAllEvent(Context context, String name, String subName) {
        sendEvent(context, Integer.MAX_VALUE, name, subName);
    }

    @Override
    public void sendAllEvent(Context context, String name, Map<String, String> params) {
        sendEvent(context, Integer.MAX_VALUE, name, params);
    }

    @Override
    public void sendAllEvent(Context context, boolean isHighVersionCompatibility, String name, String subName) {
        sendEvent(context, Integer.MAX_VALUE, isHighVersionCompatibility, name, subName);
    }


    @Override
    public void sendAllEvent(Context context, boolean isHighVersionCompatibility, String name, Map<String, String> params) {
        sendEvent(context, Integer.MAX_VALUE, isHighVersionCompatibility, name, params);
    }

    @Override
    public void sendAllLtvEvent(Context context, BigDecimal revenue, Currency currency) {
        sendLtvEvent(context, Integer.MAX_VALUE, revenue, currency);
    }

    @Override
    public void sendAllLtvEvent(Context context, boolean isHighVersionCompatibility, BigDecimal revenue, Currency currency) {
        sendLtvEvent(context, Integer.MAX_VALUE, isHighVersionCompatibility, revenue, currency);
    }


    @Override
    public void sendDefaultEvent(Context context, String eventName) {
        sendEvent(context, mDefaultType, eventName);
    }

    @Override
    public void sendDefaultEvent(Context context, boolean isHighVersionCompatibility, String name) {
        sendEvent(context, mDefaultType, isHighVersionCompatibility, name);
    }

    @Override
    public void sendDefaultEvent(Context context, String eventName, String value) {
        sendEvent(context, mDefaultType, eventName, value);
    }


    @Override
    public void sendDefaultEvent(Context context, String eventName, Map<String, String> params) {
        sendEvent(context, mDefaultType, eventName, params);
    }

    @Override
    public void sendDefaultEvent(Context context, boolean isHighVersionCompatibility, String name, String value) {
        sendEvent(context, mDefaultType, isHighVersionCompatibility, name, value);
    }

    @Override
    public void sendDefaultEvent(Context context, boolean isHighVersionCompatibility, String name, Map<String, String> params) {
        sendEvent(context, mDefaultType, isHighVersionCompatibility, name, params);
    }

    @Override
    public void sendEvent(Context context, int type, String name) {
        // Empty or null names are dropped before logging or dispatch.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (mLogger != null) {
            // The logger sees each event once, before any sink, whether or not a sink accepts it.
            mLogger.onLog(type, name, null);
        }
        // The read lock is held for the whole loop, so no sink can be added or removed while one
        // is being called.
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble eventAble = entry.getValue();
            if (eventAble != null && eventAble.isNeedSend(type)) {
                eventAble.sendEvent(context, name);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void sendEvent(Context context, int type, boolean isHighVersionCompatibility, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (mLogger != null) {
            mLogger.onLog(type, name, null);
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble eventAble = entry.getValue();
            if (eventAble != null && eventAble.isNeedSend(type)) {
                eventAble.sendEvent(context, isHighVersionCompatibility, name);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Unlike the other name overloads, this one reports nothing to mLogger.
     */
    @Override
    public void sendEvent(Context context, int type, String name, String subName) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null && absEventAble.isNeedSend(type)) {
                absEventAble.sendEvent(context, name, subName);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void sendEvent(Context context, int type, String name, Map<String, String> params) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (mLogger != null) {
            // The map is turned into a Bundle only for the logger; sinks receive the original map.
            mLogger.onLog(type, name, Utils.map2Bundle(params));
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null && absEventAble.isNeedSend(type)) {
                absEventAble.sendEvent(context, name, params);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void sendEvent(Context context, int type, boolean isHighVersionCompatibility, String name, @Nullable final Bundle params) {
        // Binds the context, flag and Bundle into an executor, so the shared helper below can run
        // the empty-name check, logging, locking and type filter.
        sendEvent(type, name, params, new EventAbleExecutor() {
            @Override
            public void execute(AbsEventAble absEventAble) {
                absEventAble.sendEvent(context, isHighVersionCompatibility, name, params);
            }
        });
    }

    @Override
    public void sendEvent(Context context, int type, boolean isHighVersionCompatibility, String name, String subName) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null && absEventAble.isNeedSend(type)) {
                absEventAble.sendEvent(context, isHighVersionCompatibility, name, subName);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void sendEvent(Context context, int type, final String name, @Nullable final Bundle params) {
        sendEvent(type, name, params, new EventAbleExecutor() {
            @Override
            public void execute(AbsEventAble absEventAble) {
                absEventAble.sendEvent(context, name, params);
            }
        });
    }

    /**
     * Common body for the Bundle overloads: after the same checks as the other overloads, the
     * executor chooses which sink method to call.
     */
    private void sendEvent(int type, String name, @Nullable Bundle params, @NonNull EventAbleExecutor executor) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (mLogger != null) {
            mLogger.onLog(type, name, params);
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null && absEventAble.isNeedSend(type)) {
                executor.execute(absEventAble);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void sendEvent(Context context, int type, boolean isHighVersionCompatibility, String name, Map<String, String> params) {
        // Converts the map to a Bundle and reuses the Bundle overload, so sinks get a Bundle here,
        // not the map.
        sendEvent(context, type, isHighVersionCompatibility, name, Utils.map2Bundle(params));
    }

    /**
     * Single callback that tells the shared send helper how to call one sink.
     */
    private abstract static class EventAbleExecutor {
        public abstract void execute(AbsEventAble absEventAble);
    }

    @Override
    public void sendEventCustom(Context context, @NonNull EventCustom eventCustom, Bundle params) {
        // The custom event supplies its own type mask and decides per sink how to send; there is
        // no name check or logger call on this path.
        if (eventCustom == null) {
            return;
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null && absEventAble.isNeedSend(eventCustom.getTypes())) {
                eventCustom.onSendEvent(context, absEventAble, params);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void sendLtvEvent(Context context, int types, BigDecimal valueToSum, Currency currency) {
        // Revenue goes to each accepted sink as logPurchase; no logger call is made and the amount
        // is not checked.
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble desc = entry.getValue();
            if (desc != null && desc.isNeedSend(types)) {
                desc.logPurchase(context, valueToSum, currency);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void sendLtvEvent(Context context, int types, boolean isHighVersionCompatibility, BigDecimal valueToSum,
                             Currency currency) {

        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble desc = entry.getValue();
            if (desc != null && desc.isNeedSend(types)) {
                desc.logPurchase(context, isHighVersionCompatibility, valueToSum, currency);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void trackAdRevenue(AdRevenueBean bean) {
        if (enableAppsFlyer) {
            AFAdRevenueData adRevenueData = new AFAdRevenueData(
                    bean.getAdRevenueNetwork(),
                    mapMediationNetwork(bean),
                    bean.getCurrency(),
                    bean.getRevenue());
            Map<String, Object> customParams = new HashMap<>();
            // Ad unit and placement go as custom parameters next to the revenue record.
            customParams.put("ad_unit", bean.getAdRevenueUnit());
            customParams.put("placement", bean.getAdRevenuePlacement());
            AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, customParams);
        }
    }

    @Override
    public synchronized boolean addEventAble(AbsEventAble eventAble) {
        boolean ret = false;
        mReadWriteLock.writeLock().lock();
        // A second sink of the same simple class name is refused and returns false, and the one
        // already registered stays in place.
        if (!mEvents.containsKey(eventAble.getClass().getSimpleName())) {
            mEvents.put(eventAble.getClass().getSimpleName(), eventAble);
            ret = true;
        }
        mReadWriteLock.writeLock().unlock();
        return ret;
    }

    @Override
    public synchronized boolean removeEventAble(Context context, AbsEventAble eventAble) {
        boolean ret = false;
        mReadWriteLock.writeLock().lock();
        // Removal matches by simple class name only, so any instance of the same class removes the
        // registered sink; the context is not used.
        if (mEvents.containsKey(eventAble.getClass().getSimpleName())) {
            mEvents.remove(eventAble.getClass().getSimpleName());
            ret = true;
        }
        mReadWriteLock.writeLock().unlock();
        return ret;
    }

    @Override
    public void updateUserProperty(String key, String value) {
        mReadWriteLock.readLock().lock();
        // User properties go to every registered sink without any type mask filter.
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null) {
                absEventAble.updateUserProperty(key, value);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void updateUserProperties(Context context, Map<String, String> params) {
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null) {
                absEventAble.updateUserProperties(context, params);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void setUserPseudoId(String userPseudoId) {
        if (enableAppsFlyer) {
            Map<String, Object> data = new HashMap<>();
            // A new map holding only the pseudo id is handed to AppsFlyer, the same key that
            // initAppsFlyer sets at startup.
            data.put("user_pseudo_id", userPseudoId);
            AppsFlyerLib.getInstance().setAdditionalData(data);
        }
        mReadWriteLock.readLock().lock();
        // The pseudo id then goes to every sink, whether or not AppsFlyer is enabled.
        for (Map.Entry<String, AbsEventAble> entry : mEvents.entrySet()) {
            AbsEventAble absEventAble = entry.getValue();
            if (absEventAble != null) {
                absEventAble.setUserPseudoId(userPseudoId);
            }
        }
        mReadWriteLock.readLock().unlock();
    }
}
