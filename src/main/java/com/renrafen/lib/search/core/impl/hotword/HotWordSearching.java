/*
 * Serves hot words to callers in rotating batches from a shared in-memory list. The list is
 * refilled from a pluggable network engine when it is empty, older than six hours, or when a
 * refresh is forced. getNextHotWord queues a GetHotWordRunnable on a small thread pool, and the
 * work runs in getCurrentList under a lock on mCurrentList, so requests are handled one at a time.
 * The callback's success or error, followed by complete, is posted to the main thread. The engine
 * comes from a settable factory that defaults to GoogleHotWordEngine, and a new engine is created
 * for every fetch.
 */
package com.renrafen.lib.search.core.impl.hotword;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HotWordSearching {
    /**
     * Engine type values returned by each engine's getEngineType.
     */
    public static final int ENGINE_GOOGLE = 1;
    public static final int ENGINE_YAHOO = 2;

    private static volatile HotWordSearching sInstance;
    /**
     * The application context is kept, so the singleton does not hold on to an activity.
     */
    private Context mContext;
    private ThreadPoolExecutor mThreadPoolExecutor;

    /**
     * 历史热词记录
     */
    private final List<HotWordSearching.HotWord> mCurrentList = new ArrayList<>();
    //6个小时后拉取
    private final long mOutTime = TimeUnit.HOURS.toMillis(6L);

    /**
     * Time of the last successful fetch. It starts at 0, so the first request always counts as
     * stale and goes to the network.
     */
    private long mLastWordTime;

    /**
     * Optional factory set through setHotWordEngineFactory; while it is null the default Google
     * factory is used.
     */
    private HotWordEngineFactory mHotWordEngineFactory;

    private static final HotWordEngineFactory sDefaultHotWordEngineFactory = new HotWordEngineFactory() {
        @Override
        public IHotWordEngine<HotWordSearching.HotWord> createEngine() {
            return new GoogleHotWordEngine();
        }
    };

    private HotWordSearching(Context context) {
        // One core thread, up to four threads and a queue of four. When all of these are full, the
        // oldest queued request is dropped and its callback is never called.
        mThreadPoolExecutor = new ThreadPoolExecutor(1, 4, 1, TimeUnit.MINUTES, new ArrayBlockingQueue<>(4), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
        if (context instanceof Application) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * Reads the country from the configuration of the context passed in, not from the stored
     * application context.
     */
    public String getCountryZipCode(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.locale.getCountry();
    }

    public void getNextHotWord(GetHotWordCallback getHotWordCallback) {
        if (getHotWordCallback == null) {
            return;
        }
        mThreadPoolExecutor.execute(new GetHotWordRunnable(getHotWordCallback));
    }

    /**
     * Takes up to count words from the head of the cache and appends them back to the tail, so
     * successive calls rotate through the list. With cache [A,B,C,D,E] and count 2 the caller gets
     * [A,B] and the cache becomes [C,D,E,A,B]; with only [A,B] and count 3 the caller gets [A,B]
     * and the order is unchanged. Callers hold the mCurrentList lock.
     */
    private boolean fillHotWordByCache(List<HotWord> data, int count) {
        List<HotWordSearching.HotWord> addedList = new ArrayList<>();
        while (!mCurrentList.isEmpty() && data.size() < count) {
            HotWordSearching.HotWord hotWord = mCurrentList.remove(0);
            addedList.add(hotWord);
            data.add(hotWord);
        }
        if (!addedList.isEmpty()) {
            mCurrentList.addAll(addedList);
        }
        return data.size() > 0;
    }

    public static HotWordSearching getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HotWordSearching.class) {
                if (sInstance == null) {
                    sInstance = new HotWordSearching(context);
                }
            }
        }
        return sInstance;
    }

    public void setHotWordEngineFactory(HotWordEngineFactory hotWordEngineFactory) {
        mHotWordEngineFactory = hotWordEngineFactory;
    }

    /**
     * On a null or empty fetch the old list and timestamp are left untouched, so the stale words
     * keep being served and the next request tries the network again. A successful fetch replaces
     * the whole list and restarts the six-hour window.
     */
    private boolean updateHotWordByNet(List<HotWord> data) {
        if (data == null) {
            return false;
        }

        IHotWordEngine<HotWord> hotWordEngine;
        if (mHotWordEngineFactory == null) {
            hotWordEngine = sDefaultHotWordEngineFactory.createEngine();
        } else {
            hotWordEngine = mHotWordEngineFactory.createEngine();
        }

        List<HotWordSearching.HotWord> list = hotWordEngine.fetchHotWordByNet(mContext);
        if (list == null || list.isEmpty()) {
            return false;
        }
        mLastWordTime = System.currentTimeMillis();
        data.clear();
        data.addAll(list);
        return true;
    }

    private void getCurrentList(GetHotWordCallback getHotWordCallback, int count) {
        long t = System.currentTimeMillis();

        List<HotWordSearching.HotWord> data = new ArrayList<>();
        synchronized (mCurrentList) {
            // When isReload is true, the short-circuit below skips the first fill, so the cache is
            // refreshed before any word is taken.
            boolean isReload = (getHotWordCallback != null && getHotWordCallback.mForceRefreshNet)
                    || System.currentTimeMillis() - mLastWordTime >= mOutTime;
            //刷新或者缓存不够,都是在现重新请求网络
            if (isReload || !fillHotWordByCache(data, count)) {
                //更新数据
                updateHotWordByNet(mCurrentList);
                //这里才是填充真正用户需要的数据
                fillHotWordByCache(data, count);
            }
            // The sleep below runs inside the lock, so queued requests wait for it too; even a
            // fast cache hit takes about 1300 ms before the callbacks fire.
            long dt = System.currentTimeMillis() - t;
            if (dt < 1300) {
                try {
                    //保证整个过程至少耗时1300毫秒
                    Thread.sleep(1300 - dt);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // All three are posted through the same main-thread handler, so onSuccess or onError
            // always runs before onComplete.
            if (getHotWordCallback != null) {
                if (data.isEmpty()) {
                    getHotWordCallback.error();
                } else {
                    getHotWordCallback.success(data);
                }
                getHotWordCallback.complete();
            }
        }
    }

    private class GetHotWordRunnable implements Runnable {
        GetHotWordCallback mGetHotWordCallback;

        private GetHotWordRunnable(GetHotWordCallback getHotWordCallback) {
            mGetHotWordCallback = getHotWordCallback;
        }

        @Override
        public void run() {
            // The count is 0 only for a null callback, and getNextHotWord already rejects those.
            getCurrentList(mGetHotWordCallback, mGetHotWordCallback == null ? 0 : mGetHotWordCallback.mCount);
        }
    }

    public static class HotWord {
        /**
         * 关键词
         */
        public String key;
        /**
         * 链接
         */
        public String url;

        public HotWord(String key, String url) {
            this.key = key;
            this.url = url;
        }

        @Override
        public String toString() {
            return "HotWord{" +
                    "key='" + key + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    public static abstract class GetHotWordCallback {
        /**
         * Shared by all callbacks and bound to the main looper, so every callback method runs on
         * the UI thread.
         */
        private static Handler sHandle = new Handler(Looper.getMainLooper());
        private int mCount;
        private boolean mForceRefreshNet;

        public GetHotWordCallback(int count) {
            this(count, false);
        }

        public GetHotWordCallback(int count, boolean forceRefreshNet) {
            // Zero or negative counts are rejected here, so getCurrentList always asks for at
            // least one word.
            if (count <= 0) {
                throw new RuntimeException("获取热词的数量不能小于等于0");
            }
            mForceRefreshNet = forceRefreshNet;
            mCount = count;
        }

        /**
         * 获取热词成功
         */
        public abstract void onSuccess(List<HotWord> hotWordData);

        void success(final List<HotWord> hotWordData) {
            sHandle.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(hotWordData);
                }
            });
        }

        /**
         * 获取热词失败
         */
        public abstract void onError(int code, String err);

        void error() {
            sHandle.post(new Runnable() {
                @Override
                public void run() {
                    // Failure is always reported with code -1 and a fixed message, whatever the
                    // cause.
                    onError(-1, "失败了");
                }
            });
        }

        /**
         * 完成了请求,不管成功与否都会触发这个方法
         */
        public abstract void onComplete();

        void complete() {
            sHandle.post(new Runnable() {
                @Override
                public void run() {
                    onComplete();
                }
            });
        }
    }

    public interface HotWordEngineFactory {
        public IHotWordEngine<HotWord> createEngine();
    }
}
