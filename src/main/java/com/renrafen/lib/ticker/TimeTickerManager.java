/*
 * Runs registered periodic jobs off the system's once-per-minute time tick and records when each
 * one last succeeded in shared preferences. The first getInstance call builds the singleton from
 * the global context and registers TimeTickerReceiver, whose callbacks call check. check walks the
 * registered AbsTimeTickerRunnable list under the manager's lock and asks each one whether its
 * interval has passed; perform then schedules onPerform on the main thread or a new thread. A
 * successful onPerform leads to performedFinished, which stores the run time and a per-day count
 * through SaveTime, and a runnable reads that stored time back when it is constructed.
 */
package com.renrafen.lib.ticker;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.storage.impl.AbsConfigSharedPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 控制更新时间的类，第一次调用getInstance()即开始启动工作
 */
public class TimeTickerManager extends AbsConfigSharedPreference {

    /**
     * Key prefix for an end-of-day timestamp; isNewDay appends a caller tag so that each tag
     * tracks its own day.
     */
    private static final String TODAY_MAX_TIME_MILLS = "today_max_time_mills";
    private static volatile TimeTickerManager mInstance;
    private Context mContext;
    private List<AbsTimeTickerRunnable> mTimeTickerRunnableList;
    private SaveTime mSaveTime;

    /**
     * Runs once per process through getInstance; registering the time-tick receiver here is what
     * starts the periodic checks.
     */
    private TimeTickerManager(Context context) {
        super(context);
        this.mContext = context;
        mTimeTickerRunnableList = new ArrayList<>();
        mSaveTime = new SaveTime(context);
        TimeTickerReceiver.init(context);
    }

    /**
     * 获取TimeTickerManager的单例
     *
     * @return 单例
     */
    public static final TimeTickerManager getInstance() {
        // Double-checked locking; because the field is volatile, other threads see a fully built
        // instance.
        if (mInstance == null) {
            synchronized (TimeTickerManager.class) {
                if (mInstance == null) {
                    mInstance = new TimeTickerManager(GlobalConfig.getInstance().getGlobalContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * When the current time is past the stored 23:59:59 mark for this versionTag, stores tonight's
     * mark and returns true; until that mark passes, later calls return false. A tag that was
     * never seen reads 0L, so its first call returns true.
     */
    public static boolean isNewDay(Context context, String versionTag) {
        long saveTime = TimeTickerManager.getInstance()
                .getConfig(context, TODAY_MAX_TIME_MILLS + versionTag, 0L);
        if (System.currentTimeMillis() > saveTime) {
            Calendar calendar = Calendar.getInstance();
            // Keeps today's date and sets the clock fields to 23:59:59.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23,
                    59, 59);
            saveTime = calendar.getTimeInMillis();
            TimeTickerManager.getInstance().setConfig(context, TODAY_MAX_TIME_MILLS + versionTag, saveTime);
            return true;
        }
        return false;
    }

    /**
     * Interval constants in milliseconds. ONE_MINUTE is fifteen minutes divided by 15, which is 60
     * 000, and FIVE_MINUTE is 300 000.
     */
    public static final long ONE_MONTH = 1000 * 60 * 60 * 24 * 30L;
    public static final long ONE_DAY = 1000 * 60 * 60 * 24L;
    public static final long ONE_YEAR = AlarmManager.INTERVAL_DAY * 365;
    public static final long ONE_WEEK = AlarmManager.INTERVAL_DAY * 7;
    public static final long TWELVE_HOUR = AlarmManager.INTERVAL_HALF_DAY;
    public static final long SIX_HOUR = AlarmManager.INTERVAL_HOUR * 6;
    public static final long THREE_HOUR = AlarmManager.INTERVAL_HOUR * 3;
    public static final long ONE_HOUR = AlarmManager.INTERVAL_HOUR;
    public static final long TEN_MINUTE = 1000 * 60 * 10L;
    public static final long FIVE_MINUTE = AlarmManager.INTERVAL_FIFTEEN_MINUTES/3;
    public static final long ONE_MINUTE = AlarmManager.INTERVAL_FIFTEEN_MINUTES/15;

    /**
     * Called on every time tick. The work runs on a fresh thread so that the receiver returns
     * quickly. Holding the manager lock, which registerTimeTicker and unRegisterTimeTicker also
     * take, keeps the list from changing during the loop. perform only schedules work, so
     * onPerform itself runs outside this lock.
     */
    void check() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TimeTickerManager.this) {
                    for (AbsTimeTickerRunnable r : mTimeTickerRunnableList) {
                        if (r == null) {
                            continue;
                        }
                        if (r.needPerform(mContext)) {
                            r.perform(mContext);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    protected String getTabName(Context context) {
        // Same table name as SaveTime, so the isNewDay marks and the per-service times and counts
        // share one preferences store.
        return "__toollib_ticker_updatetime";
    }

    @Override
    protected int getTabMode(Context context) {
        return Context.MODE_PRIVATE;
    }

    protected SaveTime getSaveTime() {
        return mSaveTime;
    }

    /**
     * Registering a runnable already in the list (by equals) is ignored. A new registration clears
     * any earlier destroy flag, so needPerform can return true again.
     */
    public synchronized void registerTimeTicker(Context context, @Nullable AbsTimeTickerRunnable runnable) {
        if (runnable == null) {
            return;
        }
        if (!mTimeTickerRunnableList.contains(runnable)) {
            runnable.reset();
            mTimeTickerRunnableList.add(runnable);
        }
    }

    /**
     * Marks the runnable destroyed before removing it, so needPerform returns false for it until
     * reset is called.
     */
    public synchronized void unRegisterTimeTicker(Context context, @Nullable AbsTimeTickerRunnable runnable) {
        if (runnable == null) {
            return;
        }
        if (mTimeTickerRunnableList.contains(runnable)) {
            runnable.destroy();
            mTimeTickerRunnableList.remove(runnable);
        }
    }

    /**
     * Base class for a periodic job keyed by serviceName. Its last success time is loaded at
     * construction and refreshed by performedFinished, and needPerform compares that time with the
     * interval.
     */
    public static abstract class AbsTimeTickerRunnable {

        public final static Handler mHandler = new Handler(Looper.getMainLooper());
        private Context mContext;
        private String mServiceName;
        private long mIntervalMillis;
        private boolean mCanAdjust;
        private boolean mUseMainThread;
        private boolean mIsDestroy;
        private long mUpdateTime;

        /**
         * 创建定时任务
         *
         * @param context        上下文
         * @param serviceName    服务名称，同一个服务名称，在运行时，是同一个运行态
         * @param adjustMillis   运行时间的调整 true 系统将随机在40秒内调整运行时间
         * @param useMainThread  运行的线程环境 true 主线程 false 后台线程
         * @param intervalMillis 每次运行的时间间隔
         */
        public AbsTimeTickerRunnable(Context context, String serviceName, boolean adjustMillis,
                boolean useMainThread, long intervalMillis) {
            // Any context that is not the Application is replaced by the application context, so
            // the stored context is the application-wide one.
            if (!(context instanceof Application)) {
                this.mContext = context.getApplicationContext();
            } else {
                this.mContext = context;
            }
            this.mServiceName = serviceName;
            this.mCanAdjust = adjustMillis;
            this.mIntervalMillis = intervalMillis;
            this.mUseMainThread = useMainThread;
            // Restores the last recorded success for this service name, or 0 if there is none, so
            // the interval carries across process restarts. Runnables that share a name share this
            // stored time.
            mUpdateTime = TimeTickerManager.getInstance().getSaveTime().getServiceUpdateTime(context, getServiceName());
        }

        public final synchronized void destroy() {
            mIsDestroy = true;
        }

        public final String getServiceName() {
            return mServiceName;
        }

        /**
         * Intervals of one minute or less run on every tick. Longer intervals run once more than
         * the interval minus 20 s has passed since the last success. With ONE_HOUR (3 600 000 ms),
         * the job runs once over 3 580 000 ms have passed. With no stored time, updateTime is 0,
         * so the job runs at once.
         */
        protected boolean needPerform(Context context) {
            if (mIsDestroy) {
                return false;
            }
            long updateTime = mUpdateTime;
            long currentTime = System.currentTimeMillis();
            long perform = mIntervalMillis;
            if (perform <= ONE_MINUTE) {
                return true;
            }
            return currentTime - updateTime > perform - 20000L;
        }

        /**
         * 实际执行的内容，请不要在这个方法里做耗时操作
         *
         * @param context 上下文
         * @param count   今天的执行次数
         * @return true 执行服务完毕，false 执行服务失败，需要再执行一次
         */
        public abstract boolean onPerform(Context context, int count);

        protected final void perform(final Context context) {
            final boolean isMainThread = mUseMainThread;
            final boolean isAdjust = mCanAdjust;
            // Adjusted runs wait a random whole number of seconds, taken modulo 40, to spread out
            // start times; unadjusted runs have no delay.
            final long time = !isAdjust ? 0 : Math.abs(new Random(System.nanoTime()).nextInt()) % 40 * 1000L;
            final Runnable doRunnable = new Runnable() {
                @Override
                public void run() {
                    // The count given to onPerform is -1 before any success is recorded, 0 on the
                    // first run of a new day, and otherwise today's number of successes.
                    final int todayCount = TimeTickerManager.getInstance().getSaveTime()
                            .getServiceUpdateCountInDay(mContext, getServiceName());
                    // Only a success records the time. When onPerform returns false, mUpdateTime
                    // keeps its old value, so needPerform lets the next tick try again.
                    if (onPerform(mContext, todayCount)) {
                        performedFinished();
                    }

                }
            };
            if (isMainThread) {
                if (isAdjust) {
                    mHandler.postDelayed(doRunnable, time);
                } else {
                    mHandler.post(doRunnable);
                }
            } else {
                if (isAdjust) {
                    final long cacheTime = time;
                    // A dedicated thread sleeps through the delay; if it is interrupted, the task
                    // runs at once.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(cacheTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            doRunnable.run();
                        }
                    }).start();
                } else {
                    new Thread(doRunnable).start();
                }
            }
        }

        /**
         * Stores the current time, which the next needPerform and any later constructor read, and
         * adds one to today's count. It is public, so subclasses can also mark success themselves.
         */
        public final void performedFinished() {
            mUpdateTime = System.currentTimeMillis();
            TimeTickerManager.getInstance().getSaveTime()
                    .updateServiceUpdateTime(mContext, getServiceName(), mUpdateTime);
            TimeTickerManager.getInstance().getSaveTime().updateServiceUpdateCountInDay(mContext, getServiceName());
        }

        public final synchronized void reset() {
            mIsDestroy = false;
        }

        public final void updateCanAdjust(boolean canAdjust) {
            mCanAdjust = canAdjust;
        }

        public final void updateIntervalMillis(long intervalMillis) {
            mIntervalMillis = intervalMillis;
        }

        public final void updateUseMainThread(boolean useMainThread) {
            mUseMainThread = useMainThread;
        }
    }

    class SaveTime extends AbsConfigSharedPreference {

        public SaveTime(Context context) {
            super(context);
        }

        /**
         * Key suffixes: name plus _day holds the last recorded day code, name plus _count holds
         * the number of successes on that day, and the bare name holds the last run time.
         */
        private final String COUNT = "_count";
        private final String DAY = "_day";


        @Override
        protected String getTabName(Context context) {
            return "__toollib_ticker_updatetime";
        }

        @Override
        protected int getTabMode(Context context) {
            return Context.MODE_PRIVATE;
        }

        /**
         * Encodes today as year*10000 + month*100 + day, using Calendar's zero-based month. Month
         * and day together stay at or below 1131, so a later day always gives a larger number.
         */
        public int getDayNow() {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int d = calendar.get(Calendar.DATE);
            return 10000 * year + 100 * month + d;
        }

        /**
         * Returns -2 for an empty name, -1 when no day has been stored, 0 when the stored day is
         * before today, and otherwise the stored count.
         */
        public int getServiceUpdateCountInDay(Context context, String threadName) {
            if (TextUtils.isEmpty(threadName)) {
                return -2;
            }
            int dayLast = getConfig(context, threadName + DAY, 0);
            if (dayLast == 0) {
                return -1;
            }
            int dayNow = getDayNow();
            if (dayNow > dayLast) {
                return 0;
            }
            return getConfig(context, threadName + COUNT, -1);
        }

        public long getServiceUpdateTime(Context context, String name) {
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            return getConfig(context, name, 0L);
        }

        /**
         * On a new day, stores today and writes a count of 1. On the same day, reads the count (0
         * if missing) and adds one.
         */
        public void updateServiceUpdateCountInDay(Context context, String threadName) {
            if (TextUtils.isEmpty(threadName)) {
                return;
            }
            int day = getConfig(context, threadName + DAY, 0);
            int today = getDayNow();
            int count = 0;
            if (today > day) {
                day = today;
                setConfig(context, threadName + DAY, day);
            } else {
                count = getConfig(context, threadName + COUNT, 0);
            }
            count++;
            setConfig(context, threadName + COUNT, count);
        }

        public void updateServiceUpdateTime(Context context, String name, long time) {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            setConfig(context, name, time);
        }
    }
}
