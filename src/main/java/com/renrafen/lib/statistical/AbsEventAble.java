package com.renrafen.lib.statistical;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/**
 * An analytics sink (Firebase, Facebook...). StatisticalManager sends an event to each sink whose
 * type bit is in the event's type mask; every form of sendEvent ends in onSendEvent.
 */
public abstract class AbsEventAble {

    /** The sink's type bit. */
    public abstract int getType();

    /**
     * Sends one event; {@code paramName} is a single value sent under the event's own name.
     *
     * @param sensitive whether the event may only go out with full privacy consent
     * @return whether it was sent
     */
    public abstract boolean onSendEvent(Context context, @NonNull String eventName, boolean sensitive,
                                        @Nullable String paramName, @Nullable Bundle bundle);

    public abstract void logPurchase(Context context, BigDecimal value, Currency currency);

    public abstract void logPurchase(Context context, boolean sensitive, BigDecimal value, Currency currency);

    public boolean isNeedSend(int type) {
        return (type & getType()) != 0;
    }

    /** Whether events sent without saying count as sensitive. */
    public boolean getDefaultEventSensitivity() {
        return false;
    }

    public void sendEvent(Context context, String eventName) {
        onSendEvent(context, eventName, getDefaultEventSensitivity(), null, null);
    }

    public void sendEvent(Context context, boolean sensitive, String eventName) {
        onSendEvent(context, eventName, sensitive, null, null);
    }

    public void sendEvent(Context context, String eventName, String value) {
        onSendEvent(context, eventName, getDefaultEventSensitivity(), value, null);
    }

    public void sendEvent(Context context, boolean sensitive, String eventName, String value) {
        onSendEvent(context, eventName, sensitive, value, null);
    }

    public void sendEvent(Context context, String eventName, Map<String, String> values) {
        onSendEvent(context, eventName, getDefaultEventSensitivity(), null, Utils.map2Bundle(values));
    }

    public void sendEvent(Context context, String eventName, @Nullable Bundle values) {
        onSendEvent(context, eventName, getDefaultEventSensitivity(), null, values);
    }

    public void sendEvent(Context context, boolean sensitive, String eventName, @Nullable Bundle values) {
        onSendEvent(context, eventName, sensitive, null, values);
    }

    public void updateUserProperty(String key, String value) {
    }

    public void updateUserProperties(Context context, Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            updateUserProperty(entry.getKey(), entry.getValue());
        }
    }

    public void setUserPseudoId(String id) {
    }
}
