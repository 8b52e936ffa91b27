/*
 * Persists per-app usage statistics in a preference table. These cover the open count, total and
 * consecutive days of use, ad show and click counts with their LTV sums, the install referrer, the
 * version history and alive-report day counts. The constructor resolves the install time first and
 * then records any version change, so later day calculations measure from mInstallTime. Each add
 * method reads the stored value, writes the new one through setConfig, then passes the old and new
 * values to the AdCallBack or UseCallback supplied at construction. The install time and referrer
 * can fall back to legacy preference files, and a value found there is copied into this table.
 */
package com.renrafen.lib.appusage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renrafen.lib.storage.impl.AbsConfigSharedPreference;

import androidx.annotation.NonNull;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class AppUseInfoDB extends AbsConfigSharedPreference {

  /**
   * One day in milliseconds (86,400,000). addUseDay and getInstallDay divide elapsed time by it to
   * get whole-day indices counted from the install time, not calendar dates.
   */
  final static long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
  // 打开次数
  private final String OPEN_COUNT = "open_time";
  // 应用安装时间
  private final String INSTALL_TIME = "install_time";
  // 应用最后的有变动的版本号
  private final String LAST_VERSION_CODE = "last_version_code";
  /**
   * Highest version code seen so far. initUpdateVersion moves it into LAST_VERSION_CODE when a
   * newer code appears.
   */
  private final String NOW_VERSION_CODE = "now_version_code";
  // 是否需要统计天数
  private final String NEED_STATISTICAL_DAY = "need_statistical_day";
  // 使用天数的变更时间
  private final String STATISTICAL_DAY_USE_CHANGE_TIME = "statistical_day_use_change_time";
  // 使用总天数
  private final String STATISTICAL_DAY_USE = "statistical_day_use";
  // 最后一次安装天数
  private final String STATISTICAL_DAY_INSTALL = "statistical_day_install";
  // 历史最大连续启用天数的开始时间
  private final String STATISTICAL_DAY_CONTINUOUS_MAX_START_TIME =
      "statistical_day_continuous_max_start_time";
  // 历史最大连续启用天数
  private final String STATISTICAL_DAY_CONTINUOUS_MAX = "statistical_day_continuous_max";
  // 本次连续启用天数的开始时间
  private final String STATISTICAL_DAY_CONTINUOUS_NOW_START_TIME =
      "statistical_day_continuous_now_start_time";
  // 本次连续启用天数
  private final String STATISTICAL_DAY_CONTINUOUS_NOW = "statistical_day_continuous_now";
  // 广告展示数
  private final String AD_SHOW_COUNT = "ad_show_count";
  // 广告展示 LTV
  private final String AD_SHOW_LTV = "ad_show_ltv";
  // 广告点击数
  private final String AD_CLICK_COUNT = "ad_click_count";
  // 广告点击 LTV
  private final String AD_CLICK_LTV = "ad_click_ltv";
  // 应用的引荐来源
  private final String REFERRER = "app_referrer";
  // 是否请求过引荐来源
  private final String REFERRER_REQUESTED = "app_referrer_requested_by_library";
  // 引荐来源是否已经被用户成功上报
  private final String REFERRER_HAS_SEND = "app_referrer_send_by_user";
  // 最后一次存活上报时间
  private final String LAST_SEND_ALIVE_REPORT_TIME = "last_send_active_time";
  // 最后一次存活上报日期，以 yyyyMMDD（UTC+Any ）来格式化
  private final String LAST_SEND_ALIVE_REPORT_DAY = "last_send_active_day";
  // 最后一次存活上报日期的连续存活次数
  private final String LAST_SEND_ALIVE_REPORT_COUNT = "last_send_active_count";
  // 最后一次功能上报时间
  private final String LAST_SEND_ACTIVE_REPORT_TIME = "last_send_active_report_time";
  // 最后一次功能上报日期，以 yyyyMMDD（UTC+Any ）来格式化
  private final String LAST_SEND_ACTIVE_REPORT_DAY = "last_send_active_report_day";
  // 最后一次功能上报日期的连续存活次数
  private final String LAST_SEND_ACTIVE_REPORT_COUNT = "last_send_active_report_count";
  // 广告回调
  private AppUseInfo.AdCallBack mAdCallBack;
  // 安装时间缓存
  private long mInstallTime = 0;
  // 更新时间缓存
  private long mUpdateTime = 0;
  // 使用回调
  private AppUseInfo.UseCallback mUseCallBack;

  /**
   * initInstallTime runs here so mInstallTime is resolved before addUseDay or getInstallDay read
   * it. initUpdateVersion then records any version change once per construction.
   */
  AppUseInfoDB(Context context, @NonNull AppUseInfo.AdCallBack adCallBack,
      @NonNull AppUseInfo.UseCallback useCallback) {
    super(context);
    mAdCallBack = adCallBack;
    mUseCallBack = useCallback;
    initInstallTime(context);
    initUpdateVersion(context);
  }

  /**
   * Runs only when hasUpdate reports an update, or when its lookup failed. Version codes only move
   * forward: with a stored now of 5 and an app code of 7, last becomes 5 and now becomes 7, while
   * a same or lower code changes nothing. On the first run after an update with nothing stored,
   * now reads as 0, so last becomes 0.
   */
  private void initUpdateVersion(@NonNull Context context) {
    boolean hasUpdate = hasUpdate(context);
    if (hasUpdate) {
      int appVersionCode = getVersionCode(context);
      // -1 means the package lookup failed, so nothing is stored.
      if (appVersionCode == -1) return;
      int nowVersionCode = getConfig(context, NOW_VERSION_CODE, 0);
      if (appVersionCode > nowVersionCode) {
        setConfig(context, LAST_VERSION_CODE, nowVersionCode);
        setConfig(context, NOW_VERSION_CODE, appVersionCode);
      }
    }
  }

  /**
   * 记录最后一次上报的日期，日期变化时次数加一
   *
   * @param context
   * @param dayKey yyyyMMDD 格式化的日期的 Key
   * @param countKey 次数的 Key
   * @param timeZone 时区
   */
  @SuppressLint("SimpleDateFormat")
  private void setSomeLastSendDay(Context context, String dayKey,
      String countKey, long timeZone) {
    // 更新数据
    long lastSendDay = getConfig(context, dayKey, 0L);

    // The formatted digits are only parsed to a long and compared for inequality with the stored
    // value, so any change in the formatted text counts as a new day.
    DateFormat format = new SimpleDateFormat("yyyyMMDD");
    // timeZone is cast to int and used as a raw UTC offset in milliseconds. The first zone ID with
    // that offset is used, and if none matches the formatter keeps the device default zone.
    String[] ids = TimeZone.getAvailableIDs((int) timeZone);
    if (ids != null && ids.length > 0) {
      format.setTimeZone(TimeZone.getTimeZone(ids[0]));
    }
    long day = Long.parseLong(format.format(new Date()));
    // The count grows once per distinct day value. Repeated calls on the same day leave it
    // unchanged, and a first-ever call (stored day 0) records a count of 1.
    if (lastSendDay != day) {
      setConfig(context, dayKey, day);
      long lastSendCount = getConfig(context, countKey, 0L);
      setConfig(context, countKey, lastSendCount + 1);
    }
  }

  /**
   * 添加广告点击次数
   */
  void addAdClickCount(Context context, int ltv) {
    // The count always rises by one, and its callback fires before any LTV work. LTV is only
    // touched when ltv is non-zero, and negative values are added too.
    long lastClickCount = getAdClickCount(context);
    long nowClickCount = lastClickCount + 1;
    setConfig(context, AD_CLICK_COUNT, nowClickCount);
    mAdCallBack.onAdClickCountChange(context, lastClickCount, nowClickCount);

    if (ltv != 0) {
      // 更新 Click LTV
      int lastClickLtv = getAdClickLtv(context);
      int nowClickLtv = lastClickLtv + ltv;
      // 当前的总 ltv
      int lastAllAdLtv = getAdAllLtv(context);
      setConfig(context, AD_CLICK_LTV, nowClickLtv);
      // 现在的总 ltv
      int nowAllAdLtv = getAdAllLtv(context); // 计算新的值
      mAdCallBack.onAdClickLtvChange(context, lastClickLtv, nowClickLtv);
      mAdCallBack.onAdAllLtvChange(context, lastAllAdLtv, nowAllAdLtv);
    }
  }

  /**
   * 添加广告展示次数
   */
  void addAdShowCount(Context context, int ltv) {
    long lastShowCount = getAdShowCount(context);
    long nowShowCount = lastShowCount + 1;
    setConfig(context, AD_SHOW_COUNT, nowShowCount);
    mAdCallBack.onAdShowCountChange(context, lastShowCount, nowShowCount);

    if (ltv != 0) {
      // 更新 Show LTV
      int lastShowLtv = getAdShowLtv(context);
      int nowShowLtv = lastShowLtv + ltv;
      // 当前的总 ltv
      int lastAllAdLtv = getAdAllLtv(context);
      setConfig(context, AD_SHOW_LTV, nowShowLtv);
      // 现在的总 ltv
      int nowAllAdLtv = getAdAllLtv(context); // 计算新的值
      mAdCallBack.onAdShowLtvChange(context, lastShowLtv, nowShowLtv);
      mAdCallBack.onAdAllLtvChange(context, lastAllAdLtv, nowAllAdLtv);
    }
  }

  /**
   * 增加一次打开次数
   */
  void addOpenCount(Context context) {
    int openCount = getOpenCount(context);
    setConfig(context, OPEN_COUNT, openCount + 1);
  }

  /**
   * 增加使用天数
   */
  void addUseDay(Context context) {
    // 0 means no day has been recorded yet. The else branch then treats the call as a one-day
    // step, so the first call sets use days to 1 and starts a streak.
    long lastUseDayChangeTime = getConfig(context, STATISTICAL_DAY_USE_CHANGE_TIME, 0L);
    long now = System.currentTimeMillis();
    int betweenDay;
    if (lastUseDayChangeTime > 0) { // 有上次的使用记录
      // This is the difference of whole-day indices counted from the install time, not calendar
      // days. Example: install at T, last change at T+1.5 days (index 1) and now at T+2.2 days
      // (index 2) give 1, while now at T+3.9 days (index 3) gives 2. A result of 0 or below
      // changes nothing.
      betweenDay = (int) (((now - mInstallTime) / ONE_DAY_MILLIS)
          - ((lastUseDayChangeTime - mInstallTime) / ONE_DAY_MILLIS));
    } else {
      betweenDay = 1;
    }
    // 有天数的变化
    if (betweenDay > 0) {
      // 变更天数
      long lastUseDay = getUseDay(context);
      long useDay = lastUseDay + 1;
      setConfig(context, STATISTICAL_DAY_USE, useDay);
      // 变更使用记录时间
      setConfig(context, STATISTICAL_DAY_USE_CHANGE_TIME, now);
      // 回调
      mUseCallBack.onUseDayCountChange(context, lastUseDay, useDay);
    }
    // 处理连续使用天数
    // 连续进行 1 天
    if (betweenDay == 1) {
      // A count of 0 means no streak yet, so the start time is set only then, and later steps keep
      // the original start.
      long nowContinuousUseDay = getConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW, 0L);
      if (nowContinuousUseDay == 0) {
        // 设置开始时间
        setConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW_START_TIME, now);
      }
      setConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW, nowContinuousUseDay + 1);
      // 回调
      mUseCallBack.onNowMaxContinuousUseDayCountChange(context,
          nowContinuousUseDay, nowContinuousUseDay + 1);
      // 判断进行的天数是不是最大连续天数
      long historyMaxContinuousUseDay =
          getConfig(context, STATISTICAL_DAY_CONTINUOUS_MAX, 0L);
      // The test is strictly greater, so a streak that only ties the record keeps the older start
      // time in STATISTICAL_DAY_CONTINUOUS_MAX_START_TIME.
      if (historyMaxContinuousUseDay < nowContinuousUseDay + 1) {
        // 本次连续使用天数大于最大之前使用天数，更新最大
        setConfig(context, STATISTICAL_DAY_CONTINUOUS_MAX, nowContinuousUseDay + 1);
        // 更新最大连续天数时间
        long startTime = getConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW_START_TIME, 0L);
        // Copies the current streak's start, so the stored max count and its start time describe
        // the same streak.
        setConfig(context, STATISTICAL_DAY_CONTINUOUS_MAX_START_TIME, startTime);
        // 回调
        mUseCallBack.onHistoryMaxContinuousUseDayCountChange(context,
            historyMaxContinuousUseDay, nowContinuousUseDay + 1);
      }
    } else if (betweenDay > 1) {
      // 断连
      long nowContinuousUseDay = getConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW, 0L);
      // A gap of two or more day indices restarts the streak at 1 from now. The history max is not
      // compared in this branch.
      setConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW_START_TIME, now);
      setConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW, 1L);
      // 回调
      mUseCallBack.onNowMaxContinuousUseDayCountChange(context, nowContinuousUseDay, 1L);
    }
  }

  /**
   * @return 获取广告展示和点击总 LTV
   */
  int getAdAllLtv(Context context) {
    // Sum of the two stored int LTV values. The add methods call it before and after a write to
    // report the old and new totals.
    int showLtv = getAdShowLtv(context);
    int clickLtv = getAdClickLtv(context);
    return showLtv + clickLtv;
  }

  /**
   * @return 广告点击次数
   */
  long getAdClickCount(Context context) {
    return getConfig(context, AD_CLICK_COUNT, 0L);
  }

  /**
   * @return 广告点击 LTV
   */
  int getAdClickLtv(Context context) {
    return getConfig(context, AD_CLICK_LTV, 0);
  }

  /**
   * @return 广告展示次数
   */
  long getAdShowCount(Context context) {
    return getConfig(context, AD_SHOW_COUNT, 0L);
  }

  /**
   * @return 广告展示 LTV
   */
  int getAdShowLtv(Context context) {
    return getConfig(context, AD_SHOW_LTV, 0);
  }

  /**
   * @return 活跃度
   */
  synchronized long getAliveCount(Context context) {
    // Defaults to 1, not 0, when no alive report has been recorded.
    return getConfig(context, LAST_SEND_ALIVE_REPORT_COUNT, 1L);
  }

  /**
   * @return 历史最大连续启用天数
   */
  long getHistoryMaxContinuousUseDayCount(Context context) {
    return getConfig(context, STATISTICAL_DAY_CONTINUOUS_MAX, 0L);
  }

  /**
   * @return 历史最大连续启用天数的开始时间
   */
  public long getHistoryMaxContinuousUseDayStartTime(Context context) {
    return getConfig(context, STATISTICAL_DAY_CONTINUOUS_MAX_START_TIME, 0L);
  }

  /**
   * @return 应用安装天数
   */
  long getInstallDay(Context context) {
    // Whole days since install plus one, so the install day is day 1. Example: 36 hours after
    // install gives 1 + 1 = 2.
    return (System.currentTimeMillis() - mInstallTime) / ONE_DAY_MILLIS + 1;
  }

  /**
   * @return 应用的安装时间
   */
  long getInstallTime(Context context) {
    return mInstallTime;
  }

  /**
   * 上次的安装天数
   */
  long getLastInstallDay(Context context) {
    return getConfig(context, STATISTICAL_DAY_INSTALL, 0L);
  }

  /**
   * @return 上次存活上报的时间
   */
  synchronized long getLastSendAliveTime(Context context) {
    // Defaults to 1 when nothing is stored, so a never-sent state reads as 1, not 0.
    return getConfig(context, LAST_SEND_ALIVE_REPORT_TIME, 1L);
  }

  /**
   * @return 现在连续启用天数
   */
  public long getNowMaxContinuousUseDayCount(Context context) {
    return getConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW, 0L);
  }

  /**
   * @return 现在连续启用天数的开始时间
   */
  public long getNowMaxContinuousUseDayStartTime(Context context) {
    return getConfig(context, STATISTICAL_DAY_CONTINUOUS_NOW_START_TIME, 0L);
  }

  /**
   * 获取打开次数
   */
  int getOpenCount(Context context) {
    return getConfig(context, OPEN_COUNT, 0);
  }

  /**
   * 获取引用来源
   */
  String getReferrer(Context context) {
    // The legacy lookup runs until the app_referrer_compat flag is cleared at the end of the first
    // attempt, whether or not anything is found. After that, an empty stored referrer is returned
    // as it is.
    String referrer = getConfig(context, REFERRER, "");
    if (TextUtils.isEmpty(referrer) && getConfig(context, "app_referrer_compat", true)) {
      // 兼容老版本存储做点兼容
      // new_user
      {
        // Legacy stores are tried in order and the first non-empty value wins. Each later store is
        // only read while referrer is still empty.
        SharedPreferences sp = context.getSharedPreferences("__lib_aws_new_user_event", Context.MODE_PRIVATE);
        if (sp != null && sp.contains("install_referrer")) {
          referrer = sp.getString("install_referrer", "");
        }
      }
      // launcher
      if (TextUtils.isEmpty(referrer)) {
        SharedPreferences sp = context.getSharedPreferences("launcher_sp", Context.MODE_PRIVATE);
        if (sp != null && sp.contains("install_referrer")) {
          referrer = sp.getString("install_referrer", "");
        }
      }
      // locker
      if (TextUtils.isEmpty(referrer)) {
        SharedPreferences sp = context.getSharedPreferences("locker_pro", Context.MODE_PRIVATE);
        if (sp != null && sp.contains("app_referrer")) {
          referrer = sp.getString("app_referrer", "");
        }
      }
      // caller
      if (TextUtils.isEmpty(referrer)) {
        SharedPreferences sp = context.getSharedPreferences("callerlive", Context.MODE_PRIVATE);
        if (sp != null && sp.contains("GOOGLE_PLAY_REFERRER")) {
          referrer = sp.getString("GOOGLE_PLAY_REFERRER", "");
        }
      }
      // Only a non-empty legacy value is copied into REFERRER, so the next call returns it from
      // this table.
      if (!TextUtils.isEmpty(referrer)) {
        setConfig(context, REFERRER, referrer);
      }
      setConfig(context, "app_referrer_compat", false);
    }
    return referrer;
  }

  @Override
  protected int getTabMode(Context context) {
    return Context.MODE_PRIVATE;
  }

  @Override
  protected String getTabName(Context context) {
    // Fixed table name, separate from the legacy preference files read in getReferrer and
    // initInstallTime.
    return "__toollib_appuse";
  }

  /**
   * @return 应用更新时间
   */
  long getUpdateTime(Context context) {
    // 0 means not loaded yet and -1 means the last lookup failed. Both are <= 0, so a failed
    // lookup is retried on the next call.
    if (mUpdateTime <= 0) {
      try {
        mUpdateTime =
            context.getPackageManager().
                getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
      } catch (Exception e) {
        e.printStackTrace();
        mUpdateTime = -1;
      }
    }
    return mUpdateTime;
  }

  int getUpdateVersion(Context context) {
    // The version code before the most recent upgrade recorded by initUpdateVersion, or -1 if none
    // has been recorded.
    return getConfig(context, LAST_VERSION_CODE, -1);
  }

  /**
   * @return 总使用天数
   */
  long getUseDay(Context context) {
    return getConfig(context, STATISTICAL_DAY_USE, 0L);
  }

  /**
   * @return 当前版本号
   */
  int getVersionCode(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      if (pm == null) return -1;
      PackageInfo pi =
          pm.getPackageInfo(context.getPackageName(), 0);
      if (pi == null) return -1;
      return pi.versionCode;
    } catch (Exception e) {
      // -1 signals failure, and initUpdateVersion checks for it before storing anything.
      return -1;
    }
  }

  /**
   * @return 当前版本名
   */
  String getVersionName(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      if (pm == null) return "";
      PackageInfo pi =
          pm.getPackageInfo(context.getPackageName(), 0);
      if (pi == null) return "";
      return pi.versionName;
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * @return 是否有更新
   */
  boolean hasUpdate(Context context) {
    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // Equal times mean the package has not been updated since install. A failed lookup counts as
      // updated.
      return packageInfo.firstInstallTime != packageInfo.lastUpdateTime;
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    }
  }

  /**
   * 初始化初次安装时间
   */
  void initInstallTime(Context context) {
    // 初次安装时间
    if (mInstallTime == 0) {
      // 1、通过 PackageInfo 获取到的第一次安装时间
      try {
        // A time obtained in step 1 falls through to the final write below, so the package install
        // time is also saved to INSTALL_TIME as a later fallback.
        mInstallTime =
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                .firstInstallTime;
      } catch (Exception e) {
        e.printStackTrace();
      }
      // 2、本地记录的第一次安装时间
      if (mInstallTime == 0) {
        // If the package time is unavailable, a stored INSTALL_TIME is used as it is, and the
        // method returns here when one exists.
        mInstallTime =
            getConfig(context, INSTALL_TIME, 0L);
        if (mInstallTime != 0) return;
      }
      if (mInstallTime == 0) {
        // 3、base_share_preference 中记录的第一次打开时间
        SharedPreferences sp =
            context.getSharedPreferences("base_share_preference", Context.MODE_PRIVATE);
        // Steps 3 and 4 copy a found legacy first-open time into INSTALL_TIME and return, skipping
        // the later steps.
        mInstallTime = sp.getLong("widget_base_first_open_time", 0);
        if (mInstallTime != 0) {
          setConfig(context, INSTALL_TIME, mInstallTime);
          return;
        }
      }
      if (mInstallTime == 0) {
        // 4、mul_world 中记录的第一次打开时间
        SharedPreferences sp =
            context.getSharedPreferences("mul_world", Context.MODE_PRIVATE);
        mInstallTime = sp.getLong("first_open_time", 0);
        if (mInstallTime != 0) {
          setConfig(context, INSTALL_TIME, mInstallTime);
          return;
        }
      }
      // As a last resort the current time becomes the install time and is stored, so later runs
      // reuse it through step 2 when the package time is unavailable.
      if (mInstallTime == 0) {
        // 5、获取不到时间，那就当前时间
        mInstallTime = System.currentTimeMillis();
      }
      if (mInstallTime != 0) {
        setConfig(context, INSTALL_TIME, mInstallTime);
      }
    }
  }

  /**
   * @return 是否请求过引荐来源了
   */
  boolean isRequestedReferrer(Context context) {
    return getConfig(context, REFERRER_REQUESTED, false);
  }

  /**
   * @return 引荐来源是否已经被上报
   */
  boolean isSendReferrer(Context context) {
    return getConfig(context, REFERRER_HAS_SEND, false);
  }

  /**
   * @return 是否需要统计使用天数
   */
  boolean needStatisticalDay(Context context) {
    // Sticky flag: once an install with no update is seen, true is stored and never cleared here,
    // so later updates still return true. An app first checked after an update returns false
    // unless the flag was set earlier.
    boolean needStatisticalDay = getConfig(context, NEED_STATISTICAL_DAY, false);
    if (needStatisticalDay) return true;
    boolean hasUpdate = hasUpdate(context);
    // 没有更新操作，需要统计安装天数了
    if (!hasUpdate) {
      setConfig(context, NEED_STATISTICAL_DAY, true);
      return true;
    }
    return false;
  }

  /**
   * 记录存活上报
   *
   * @param timeMillis 存活上报的时间
   */
  synchronized void onSendAlive(Context context, long timeMillis, long timeZone) {
    // 设置存活上报日和活跃度
    setConfig(context, LAST_SEND_ALIVE_REPORT_TIME, timeMillis);
    // Synchronized with getAliveCount and getLastSendAliveTime, so the time, day and count are
    // written together before either can read them.
    setSomeLastSendDay(context, LAST_SEND_ALIVE_REPORT_DAY, LAST_SEND_ALIVE_REPORT_COUNT,
        timeZone);
  }

  void requestedReferrer(Context context) {
    setConfig(context, REFERRER_REQUESTED, true);
  }

  void sendReferrer(Context context) {
    setConfig(context, REFERRER_HAS_SEND, true);
  }

  /**
   * 保存最后一次的安装天数
   */
  void setLastInstallDay(Context context, long installDay) {
    setConfig(context, STATISTICAL_DAY_INSTALL, installDay);
  }

  void setReferrer(Context context, String referrer) {
    setConfig(context, REFERRER, referrer);
  }
}
