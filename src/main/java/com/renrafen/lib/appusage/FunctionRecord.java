/*
 * Records per-function usage in its own preference file: the days on which a function was used,
 * its uses on the current day and its lifetime uses. Each count is stored under a key made from
 * the function name plus a fixed suffix. useFunction computes the day value with the function's
 * configured UTC offset and updates all counts in one editor. It then posts the old and new values
 * to the main thread, where listeners registered for that function are called. The time-zone map
 * and the listener map each have their own read-write lock, and useFunction is synchronized on the
 * single shared instance.
 */
package com.renrafen.lib.appusage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 功能使用记录实现
 *
 */
public final class FunctionRecord {


  /**
   * Created when the class loads, so GlobalConfig must already hold a non-null global context by
   * then, since the constructor calls getSharedPreferences on it.
   */
  private static FunctionRecord sInstance = new FunctionRecord();

  private final static String TAB_NAME = "_lib_function_record";

  private final Context mApplicationContext;

  private final SharedPreferences mSharedPreferences;

  // 记录每个功能的时区，如果没有就是 0
  private final Map<String, Long> mTimeZoneMap = new HashMap<>();

  private final ReadWriteLock mTimeZoneLock = new ReentrantReadWriteLock();

  private final Map<String, List<OnFunctionRecordChange>> mChangeMap = new HashMap<>();

  private final ReadWriteLock mChangeLock = new ReentrantReadWriteLock();

  private final Handler mHandler;

  private FunctionRecord() {
    mHandler = new Handler(Looper.getMainLooper());
    mApplicationContext = GlobalConfig.getInstance().getGlobalContext();
    mSharedPreferences = mApplicationContext.getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE);
  }

  private String getDayTime(String function) {
    // Key suffixes are appended to the raw function name, e.g. a function named share gives
    // share_lastSendDay.
    return function + "_lastSendDay";
  }

  public static FunctionRecord getInstance() {
    return sInstance;
  }

  private String getLifeUseCountKey(String function) {
    return function + "_lastLifeUseCount";
  }

  private String getTodayUseCountKey(String function) {
    return function + "_lastTodayUseCount";
  }

  private String getUseDayCountKey(String function) {
    return function + "_lastUseDayCount";
  }

  private void notifyChange(String function, long lastUseDayCount,
      long nowUseDayCount, long lastTodayUseCount, long nowTodayUseCount, long lastLifeUseCount,
      long nowLifeUseCount) {
    // Runs on the main looper, so onChange is called on the main thread with the values computed
    // by the useFunction call that posted it.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        // The listeners are copied under the read lock and run after it is released, so a
        // listener may register or unregister inside onChange.
        List<OnFunctionRecordChange> recordChanges = null;
        mChangeLock.readLock().lock();
        try {
          List<OnFunctionRecordChange> list = mChangeMap.get(function);
          if (list != null) {
            recordChanges = new ArrayList<>(list);
          }
        } finally {
          mChangeLock.readLock().unlock();
        }
        if (recordChanges != null) {
          for (OnFunctionRecordChange change : recordChanges) {
            if (change != null) {
              change.onChange(function, lastUseDayCount, nowUseDayCount,
                  lastTodayUseCount, nowTodayUseCount, lastLifeUseCount, nowLifeUseCount);
            }
          }
        }
      }
    });
  }

  public long getFunctionTimeZone(String function) {
    mTimeZoneLock.readLock().lock();
    try {
      Long timeZone = mTimeZoneMap.get(function);
      // An unset function reads as 0, which useFunction passes to TimeZone.getAvailableIDs as a
      // zero raw offset.
      return timeZone == null ? 0 : timeZone;
    } finally {
      mTimeZoneLock.readLock().unlock();
    }
  }

  /**
   * 获取功能的生命周期使用次数
   *
   * @param function 功能名
   * @return 生命周期使用次数
   */
  public long getLifeUseCount(String function) {
    return mSharedPreferences.getLong(getLifeUseCountKey(function), 0);
  }

  /**
   * 获取功能的当天的使用次数
   *
   * @param function 功能名
   * @return 当天的使用次数
   */
  public long getTodayUseCount(String function) {
    return mSharedPreferences.getLong(getTodayUseCountKey(function), 0);
  }

  /**
   * 获取功能的总使用天数
   *
   * @param function 功能名
   * @return 总使用天数
   */
  public long getUseDay(String function) {
    return mSharedPreferences.getLong(getUseDayCountKey(function), 0);
  }

  /**
   * 注册某个功能记录数值变化的回调
   *
   * @param function 功能
   * @param onChange 回调
   */
  public void registerFunctionRecordChange(String function, OnFunctionRecordChange onChange) {
    mChangeLock.writeLock().lock();
    try {
      // This check sits inside try, so the finally still releases the write lock on these early
      // returns. Empty names and null listeners are ignored.
      if (TextUtils.isEmpty(function) || onChange == null) return;
      List<OnFunctionRecordChange> list = mChangeMap.get(function);
      if (list == null) {
        list = new ArrayList<>();
        mChangeMap.put(function, list);
      }
      // A listener already in the list (by equals) is not added twice, so each registration is
      // notified once per change.
      if (list.contains(onChange)) return;
      list.add(onChange);
    } finally {
      mChangeLock.writeLock().unlock();
    }
  }

  /**
   * 设置功能的适配器
   */
  void setFunctionAdapter() {

  }

  /**
   * 设置功能使用的时区，用于计算该功能的使用日期
   *
   * @param function 功能
   * @param timeZone 该功能的时区，默认值是 0
   */
  public void setFunctionTimeZone(String function, long timeZone) {
    mTimeZoneLock.writeLock().lock();
    try {
      if (TextUtils.isEmpty(function)) {
        return;
      }
      // Overwrites any earlier value. useFunction treats it as a raw offset in milliseconds when
      // it formats the day.
      mTimeZoneMap.put(function, timeZone);
    } finally {
      mTimeZoneLock.writeLock().unlock();
    }
  }

  /**
   * 注销某个功能记录数值变化的回调
   *
   * @param function 功能
   * @param onChange 回调
   */
  public void unregisterFunctionRecordChange(String function, OnFunctionRecordChange onChange) {
    mChangeLock.writeLock().lock();
    try {
      if (TextUtils.isEmpty(function) || onChange == null) return;
      List<OnFunctionRecordChange> list = mChangeMap.get(function);
      if (list == null) return;
      // The emptied list stays in the map, and notifyChange then copies an empty list and calls no
      // one.
      list.remove(onChange);
    } finally {
      mChangeLock.writeLock().unlock();
    }
  }

  /**
   * 记录功能使用
   *
   * @param function 功能
   */
  public synchronized void useFunction(String function) {
    // Empty names are ignored. The method is synchronized, so two concurrent calls cannot both
    // read the same old counts and write the same new ones.
    if (TextUtils.isEmpty(function)) return;
    // 获取当前的值
    String dayKey = getDayTime(function);
    String useDayCountKey = getUseDayCountKey(function);
    String todayUseCountKey = getTodayUseCountKey(function);
    String lifeUseCountKey = getLifeUseCountKey(function);
    // 编辑器
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    // 对比时间
    long lastSaveDay = mSharedPreferences.getLong(dayKey, 0);
    // 新建格式化类
    DateFormat format = new SimpleDateFormat("yyyyMMDD", Locale.US);
    // 获取当前功能的时区信息
    long timeZone = getFunctionTimeZone(function);
    // 时间格式转化
    String[] ids = TimeZone.getAvailableIDs((int) timeZone);
    // The offset is cast to int for getAvailableIDs. If no zone has that offset, the formatter
    // keeps the device default zone.
    if (ids != null && ids.length > 0) {
      format.setTimeZone(TimeZone.getTimeZone(ids[0]));
    }
    // 获取当前日期
    long day = Long.parseLong(format.format(new Date()));
    long lastUseDayCount = mSharedPreferences.getLong(useDayCountKey, 0);
    long nowUseDayCount = lastUseDayCount;
    // A first-ever call reads lastSaveDay as 0, so it counts as a new day and sets the day count
    // to 1. When the day is unchanged, nowUseDayCount equals lastUseDayCount in the callback.
    if (lastSaveDay != day) {
      // 不同日期，记录新日期
      editor.putLong(dayKey, day);
      // 总天数
      nowUseDayCount = lastUseDayCount + 1;
      editor.putLong(useDayCountKey, nowUseDayCount);
    }
    long nowTodayUseCount;
    long lastTodayUseCount;
    // On a new day the stored today count is not read, so listeners see 0 to 1. Example: today 3,
    // life 10 and days 2 on the same day give today 4, life 11 and days 2, while the next day
    // gives days 3, today 0 to 1 and life 12.
    if (lastSaveDay != day) {
      // 不同日期，当天次数从 0 开始
      lastTodayUseCount = 0;
      nowTodayUseCount = 1;
    } else {
      lastTodayUseCount = mSharedPreferences.getLong(todayUseCountKey, 0);
      nowTodayUseCount = lastTodayUseCount + 1;
    }
    // 当天的使用次数 +1
    editor.putLong(todayUseCountKey, nowTodayUseCount);
    // 生命周期 +1
    long lastLifeUseCount = mSharedPreferences.getLong(lifeUseCountKey, 0);
    long nowLifeUseCount = lastLifeUseCount + 1;
    editor.putLong(lifeUseCountKey, nowLifeUseCount);
    // apply writes the changed keys in one batch, and the in-memory preferences already hold the
    // new values when notifyChange posts.
    editor.apply();
    notifyChange(function, lastUseDayCount, nowUseDayCount, lastTodayUseCount, nowTodayUseCount,
        lastLifeUseCount, nowLifeUseCount);
  }

  abstract static class FunctionAdapter {

    private String functionName;

    public FunctionAdapter(String function) {

    }

    String getFunctionName() {
      return functionName;
    }

    void onUseFunction() {

    }
  }

  /**
   * 记录数值变化回调
   */
  public interface OnFunctionRecordChange {

    /**
     * 功能使用数据变更，回调在主线程
     *
     * @param function 功能
     * @param lastAllDayUseCount 上次的总使用天数
     * @param nowAllDayUseCount 本次的总使用天数
     * @param lastTodayUseCount 上次的今日使用次数
     * @param nowTodayUseCount 本次的今日使用次数
     * @param lastLifeUseCount 上次的生命周期使用次数
     * @param nowLifeUseCount 本次的生命周期使用次数
     */
    void onChange(String function, long lastAllDayUseCount, long nowAllDayUseCount,
        long lastTodayUseCount, long nowTodayUseCount, long lastLifeUseCount,
        long nowLifeUseCount);
  }
}
