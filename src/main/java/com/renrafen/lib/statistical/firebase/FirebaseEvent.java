/*
 * Sends analytics events to Firebase Analytics through one lazily created instance, filtering each
 * event before it is logged. onSendEvent first requires a ready analytics client, a non-empty name
 * and a privacy pass. It then asks the registered controllers in insertion order, and the first
 * one that claims the event decides. If none claims it, the default controller decides, and with
 * no default the event is dropped. A passing event gets its parameter folded into the bundle and
 * long strings shortened, and the first-open user property is set once. The controller list is
 * shared across threads and guarded by locking on itself.
 */
package com.renrafen.lib.statistical.firebase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.device.DeviceId;
import com.renrafen.lib.statistical.AbsEventAble;
import com.renrafen.lib.statistical.FirstOpenCompat;
import com.renrafen.lib.statistical.event.control.extra.DefaultEventController;
import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseEvent extends AbsEventAble {

    private static volatile FirebaseEvent mFirebaseEvent;
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG_LOG = "Statistical_Firebase";
    private final List<EventController> mList = new ArrayList<>();
    private DefaultEventController mDefaultEventController;

    private Context mApplicationContext;

    /**
     * Becomes true only after a positive first-open time has been written, so the property is
     * retried on later calls until that time is known.
     */
    private boolean isDefaultUserPropertySet;

    @SuppressLint("MissingPermission")
    private FirebaseEvent() {
        mApplicationContext = GlobalConfig.getInstance().getGlobalContext();
        FirebaseApp.initializeApp(mApplicationContext);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mApplicationContext);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        try {
            // A failure to read the device id is ignored, leaving the user id unset.
            mFirebaseAnalytics.setUserId(DeviceId.getDeviceId(mApplicationContext));
        } catch (Exception e) {
        }
    }

    @NonNull
    private Bundle getEventBundle(@NonNull Map<String, String> map) {
        Bundle bundle = new Bundle();
        for  (Map.Entry<String, String> entry: map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @NonNull
    private Bundle transformBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Mutates the caller's bundle in place. For example, a 120-character value is replaced by
        // its first 98 characters, while values of 99 characters or fewer and non-string values
        // stay as they are.
        for (String key: bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                String text = (String) value;
                //超过 99 个字符时进行截取
                if (text.length() > 99) {
                    bundle.putString(key, value.toString().substring(0, 98));
                }
            }
        }
        return bundle;
    }

    @RequiresPermission(allOf = "android.permission.INTERNET")
    public static FirebaseEvent getInstance(){
        // Double-checked locking on the volatile field means the constructor runs at most once,
        // even when several threads call this at the same time.
        if(mFirebaseEvent == null){
            synchronized (FirebaseEvent.class){
                if(mFirebaseEvent == null){
                    mFirebaseEvent = new FirebaseEvent();
                }
            }
        }
        return mFirebaseEvent;
    }

    private void setDefaultUserProperty() {
        if (isDefaultUserPropertySet) {
            return;
        }
        long firstOpenTime = FirstOpenCompat.getFirstOpenTime();
        // A non-positive time means the first open is not yet known, so the flag stays false and
        // the next call tries again.
        if (firstOpenTime <= 0) {
            return;
        }
        isDefaultUserPropertySet = true;
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.setUserProperty("lib_first_open_timestamp", String.valueOf(firstOpenTime));
        }
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void logPurchase(Context context, BigDecimal price, Currency currency) {
        logPurchase(context, getDefaultEventSensitivity(), price, currency);
    }

    @Override
    public void logPurchase(Context context, boolean sensitive, BigDecimal price, Currency currency) {
        Bundle bundle = new Bundle();
        // The price goes through floatValue before becoming text, so a value such as 9.99 is sent
        // as "9.99" in the ltv_value parameter of ltv_event.
        bundle.putString("ltv_value", String.valueOf(price.floatValue()));

        onSendEvent(context, "ltv_event", sensitive, null, bundle);
    }

    @Override
    public boolean onSendEvent(Context context, @NonNull String sendName, boolean sensitive, @Nullable String paramName, @Nullable Bundle bundle) {
        if (mFirebaseAnalytics == null) {
            return false;
        }
        if (TextUtils.isEmpty(sendName)) {
            return false;
        }

        boolean canSend = PrivacyManager.getInstance().canSendEvent(context, sensitive);
        if (!canSend) {
            return false;
        }

        // This stays null when no registered controller claims the event, which hands the decision
        // to the default controller.
        Boolean isOk = null;
        synchronized (mList) {
            Iterator<EventController> iterator = mList.iterator();
            while (iterator.hasNext()) {
                EventController eventController = iterator.next();
                if (eventController == null) {
                    continue;
                }
                // Registered controllers receive the application context, while the default
                // controller below receives the caller's context.
                if (eventController.needController(mApplicationContext, sendName)) {
                    if (eventController.needSend(mApplicationContext, sendName)) {
                        // The first-use time is recorded only when a registered controller lets
                        // the event through, never for events passed by the default controller.
                        eventController.updateFirstUseTime(mApplicationContext, sendName);
                        isOk = true;
                    } else {
                        isOk = false;
                    }
                    // The first claiming controller wins, so registration order decides which
                    // controller governs a shared event name.
                    break;
                }
            }
        }
        if (isOk == null) {
            //当前没有需要控制的事件，就走默认的
            if (mDefaultEventController == null) {
                //根本不需要控制
                isOk = false;
            } else {
                if (mDefaultEventController.needController(context, sendName)) {
                    //需要控制
                    if (mDefaultEventController.needSend(context, sendName)) {
                        //通过
                        isOk = true;
                    } else {
                        //不通过
                        isOk = false;
                    }
                } else {
                    //不需要控制
                    isOk = false;
                }
            }
        }
        if (!isOk) {
            return false;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!TextUtils.isEmpty(paramName)) {
            // The parameter is stored under a key equal to the event name. For example, sendName
            // "open" with paramName "home" adds "open" = "home" to the bundle.
            bundle.putString(sendName, paramName);
        }
        setDefaultUserProperty();
        mFirebaseAnalytics.logEvent(sendName, transformBundle(bundle));
        return true;
    }

    public void updateUserProperty(String key, String value){
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.setUserProperty(key, value);
        }
        setDefaultUserProperty();
    }

    public void updateUserPropertys(Context context, Map<String, String> map) {
        if (mFirebaseAnalytics != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                mFirebaseAnalytics.setUserProperty(entry.getKey(), entry.getValue());
            }
        }
        setDefaultUserProperty();
    }

    public FirebaseEvent addEventController(EventController eventController) {
        synchronized (mList) {
            if (eventController == null) {
                return this;
            }
            // Controllers that are equal to one already in the list are ignored, so each
            // controller is asked at most once per event.
            if (!mList.contains(eventController))
                mList.add(eventController);
        }
        return this;
    }

    public FirebaseEvent removeEventController(EventController eventController) {
        synchronized (mList) {
            if (eventController == null) {
                return this;
            }
            mList.remove(eventController);
        }
        return this;
    }

    public FirebaseEvent setDefaultEventController(DefaultEventController defaultEventController) {
        mDefaultEventController = defaultEventController;
        return this;
    }

}
