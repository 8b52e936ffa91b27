/*
 * Accumulates the value of each ad event for the current user and fires analytics events when
 * running totals cross fixed amounts. Every event enters through recordEvent, which under one lock
 * feeds two separate totals. The first counts only events within a day of the app's first open and
 * reports each threshold once, with the flags kept in AdValueStorage. The second is reported and
 * reset to zero each time it reaches 0.05. Both totals are loaded from AdValueStorage when the
 * singleton is built and written back after each event, so they carry across restarts.
 */
package com.lanbelor.ads.value;

import galbetor.EcpmEventTracker;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;

import java.util.concurrent.TimeUnit;

/**
 * for new ad value report
 */

public class AdValueReporter {

    /**
     * Sum of event values from the first day after first open; nothing in this class ever lowers
     * it.
     */
    private double totalValue25;

    /**
     * Running sum toward the next 0.05 report; it returns to zero after each report.
     */
    private double totalValue30;

    public void recordEvent(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        // The lock keeps both totals and their stored copies in step, because events arrive both
        // on the thread that calls resolveEcpm and on the EcpmUploadTask worker thread.
        synchronized (this) {
            trackAc25(bean);
            trackAc30(bean);
        }
    }

    /**
     * Measures from AmberAdSdk's first open time, not from now: an event 86,400,001 ms after first
     * open counts as older, and one exactly 86,400,000 ms after does not.
     */
    public static boolean isOlderThanOneDay(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        long actual = bean.getAd_event_time() - AmberAdSdk.getInstance().getFirstOpenTime();
        long normal = TimeUnit.DAYS.toMillis(1);
        return actual > normal;
    }

    private void trackAc25(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        if (isOlderThanOneDay(bean)) {
            return;
        }

        // getEcpm is already divided by 1000, so a raw ecpm of 5.0 adds 0.005.
        totalValue25 += bean.getEcpm();

        AdValueStorage.getInstance().setValue25(totalValue25);

        // each threshold is reported once
        if (totalValue25 >= 0.02 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_02")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_02");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_02");
        }
        // The checks are independent, not else-if, so one large event can fire several thresholds
        // in one call: going from 0.01 to 0.06 logs the 02, 03 and 05 events together.
        if (totalValue25 >= 0.03 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_03")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_03");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_03");
        }
        if (totalValue25 >= 0.05 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_05")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_05");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_05");
        }
        if (totalValue25 >= 0.08 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_08")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_08");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_08");
        }
        if (totalValue25 >= 0.1 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_1")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_1");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_1");
        }
        if (totalValue25 >= 0.15 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_15")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_15");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_15");
        }
        if (totalValue25 >= 0.2 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_2")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_2");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_2");
        }
        if (totalValue25 >= 0.25 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_25")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_25");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_25");
        }
        if (totalValue25 >= 0.3 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_3")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_3");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_3");
        }
        if (totalValue25 >= 0.35 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_35")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_35");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_35");
        }
        if (totalValue25 >= 0.4 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_4")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_4");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_4");
        }
        if (totalValue25 >= 0.45 && !AdValueStorage.getInstance().isFlagSet("ecpm_user_ad_value_ac25_45")) {
            AdValueStorage.getInstance().markFlag("ecpm_user_ad_value_ac25_45");
            EcpmEventTracker.logEvent("ecpm_user_ad_value_ac25_45");
        }
    }

    private AdValueReporter() {
        // Restores totals saved by earlier runs; both are 0 when nothing is stored.
        totalValue25 = AdValueStorage.getInstance().getValue25();
        totalValue30 = AdValueStorage.getInstance().getValue30();
    }

    private static final AdValueReporter INSTANCE = new AdValueReporter();

    public static AdValueReporter getInstance() {
        return INSTANCE;
    }

    private void trackAc30(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        // Unlike trackAc25 this has no one-day limit. For example, 0.03 followed by 0.04 gives
        // 0.07, which is logged as 0.07 USD; the sum then restarts at 0 with no overshoot carried
        // forward.
        double baseValue = 0.05;
        totalValue30 += bean.getEcpm();
        if (totalValue30 >= baseValue) {
            EcpmEventTracker.logEcpmValue("ecpm_user_ad_value_ac30_05_new", totalValue30, "USD");
            totalValue30 = 0;
        }
        // Saved after the possible reset, so a restart resumes from 0 instead of reporting the
        // same sum again.
        AdValueStorage.getInstance().setValue30(totalValue30);
    }
}
