/*
 * Accumulates reported ad values into two running totals and fires analytics events when they
 * cross fixed thresholds. sendUserACAdValue feeds each bean to both totals under one lock. The
 * AC25 total takes only events from the first day after first open and fires each threshold once.
 * The AC30 total reports and resets whenever it reaches 0.05. Totals and sent flags live in
 * EcpmPreference; they are read once when the singleton is built and written back after every
 * update.
 */
package com.dorroto.sdk.amberadsdk.value;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.utils.TiChiAnalyticsEvent;

import java.util.concurrent.TimeUnit;

/**
 * AC_25: 用户第一次启动后一天内的广告累加价值，每个累计点只上报一次
 * AC_30: 广告累加价值，达到 0.05 时上报并清零
 */
public class EcpmEventSend {

  /**
   * Never reset in this class, so once it passes 0.45 no further AC25 events can fire.
   */
  private double mAC25AdValueMicros;
  /**
   * Always below 0.05 once sendAC30AdValue returns, since reaching 0.05 triggers a report and a
   * reset.
   */
  private double mAC30AdValueMicros;

  /**
   * Built at class load, so EcpmPreference and its context must already be usable when this class
   * is first touched.
   */
  private static final EcpmEventSend sInstance = new EcpmEventSend();

  private EcpmEventSend() {
    mAC25AdValueMicros = EcpmPreference.get().getAC25AdValueMicros();
    mAC30AdValueMicros = EcpmPreference.get().getAC30AdValueMicros();
  }

  public static EcpmEventSend getInstance() {
    return sInstance;
  }

  public static final class AdValueDefine {

    private static final double VALUE_0_02 = 0.02;
    private static final double VALUE_0_03 = 0.03;
    private static final double VALUE_0_05 = 0.05;
    private static final double VALUE_0_08 = 0.08;
    private static final double VALUE_0_1 = 0.1;
    private static final double VALUE_0_15 = 0.15;
    private static final double VALUE_0_2 = 0.2;
    private static final double VALUE_0_25 = 0.25;
    private static final double VALUE_0_3 = 0.3;
    private static final double VALUE_0_35 = 0.35;
    private static final double VALUE_0_4 = 0.4;
    private static final double VALUE_0_45 = 0.45;

    private AdValueDefine() {

    }
  }

  /**
   * Each name is both the analytics event and the boolean preference key that marks it as sent, so
   * changing a string re-arms that threshold for users who already passed it.
   */
  public static final class AC25Define {

    public static final String TYPE_0_02 = "ecpm_user_ad_value_ac25_02";
    public static final String TYPE_0_03 = "ecpm_user_ad_value_ac25_03";
    public static final String TYPE_0_05 = "ecpm_user_ad_value_ac25_05";
    public static final String TYPE_0_08 = "ecpm_user_ad_value_ac25_08";
    public static final String TYPE_0_1 = "ecpm_user_ad_value_ac25_1";
    public static final String TYPE_0_15 = "ecpm_user_ad_value_ac25_15";
    public static final String TYPE_0_2 = "ecpm_user_ad_value_ac25_2";
    public static final String TYPE_0_25 = "ecpm_user_ad_value_ac25_25";
    public static final String TYPE_0_3 = "ecpm_user_ad_value_ac25_3";
    public static final String TYPE_0_35 = "ecpm_user_ad_value_ac25_35";
    public static final String TYPE_0_4 = "ecpm_user_ad_value_ac25_4";
    public static final String TYPE_0_45 = "ecpm_user_ad_value_ac25_45";
  }

  /**
   * True when the event came more than 24 hours (86,400,000 ms) after first open; an event exactly
   * 24 hours later still counts because the comparison is strict.
   */
  public static boolean isInvalidAC25(@NonNull EcpmUploadTask.EcpmEventBean bean) {
    return bean.getAd_event_time() - AmberAdSdk.getInstance().getFirstOpenTime()
        > TimeUnit.DAYS.toMillis(1);
  }

  private void sendAC25AdValue(@NonNull EcpmUploadTask.EcpmEventBean bean) {
    final boolean isInvalidData = isInvalidAC25(bean);
    if (isInvalidData) {
      return;
    }
    // getEcpm already divides by 1000, so an ad with eCPM 20 adds 0.02; the total is persisted
    // before any threshold is checked.
    mAC25AdValueMicros += bean.getEcpm();
    EcpmPreference.get().updateAC25AdValueMicros(mAC25AdValueMicros);
    // Thresholds are tested independently in ascending order, so one call can fire several: 0.01
    // plus 0.05 gives 0.06, which fires 0.02, 0.03 and 0.05 but not 0.08. The flag is stored
    // before the event is sent.
    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_02 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_02)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_02);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_02);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_03 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_03)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_03);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_03);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_05 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_05)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_05);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_05);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_08 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_08)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_08);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_08);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_1 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_1)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_1);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_1);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_15 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_15)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_15);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_15);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_2 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_2)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_2);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_2);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_25 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_25)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_25);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_25);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_3 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_3)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_3);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_3);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_35 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_35)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_35);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_35);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_4 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_4)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_4);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_4);
    }

    if (mAC25AdValueMicros >= AdValueDefine.VALUE_0_45 && !EcpmPreference.get()
        .hasSendAc25Type(AC25Define.TYPE_0_45)) {
      EcpmPreference.get().updateAc25Type(AC25Define.TYPE_0_45);
      TiChiAnalyticsEvent.onAc25Event(AC25Define.TYPE_0_45);
    }
  }

  private void sendAC30AdValue(@NonNull EcpmUploadTask.EcpmEventBean bean) {
    // Every event counts here, with no first-day limit.
    mAC30AdValueMicros += bean.getEcpm();
    if (mAC30AdValueMicros >= AdValueDefine.VALUE_0_05) {
      // Reports the whole accumulated amount, not exactly 0.05: 0.04 then 0.03 gives one 0.07
      // event, and the total restarts at zero without carrying the overshoot.
      TiChiAnalyticsEvent.onValueEvent("ecpm_user_ad_value_ac30_05_new", mAC30AdValueMicros,
          "USD");
      mAC30AdValueMicros = 0;
    }

    // Persisted on both paths, so a reset to zero is stored too.
    EcpmPreference.get().updateAC30AdValueMicros(mAC30AdValueMicros);
  }

  /**
   * Synchronized so concurrent callers cannot interleave the read-add-write of either total or the
   * check-then-mark of a threshold flag.
   */
  public synchronized void sendUserACAdValue(@NonNull EcpmUploadTask.EcpmEventBean bean) {
    sendAC25AdValue(bean);
    sendAC30AdValue(bean);
  }
}
