/*
 * Limits a fixed list of event names to a time window: needController reports whether an event
 * name is in the list, and needSend reports whether the current clock time lies strictly between
 * the window's start and end. Both constructors go through initTime, which fixes the window once;
 * the string constructor takes the start from a yyyyMMdd day.
 */
package com.renrafen.lib.statistical.event.control.extra;

import android.content.Context;

import com.renrafen.lib.statistical.firebase.EventController;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 累积一段时间
 * startTime ~ startTime+timestamps | end
 */

public class EventControllerInTime extends EventController {
    public static final long ALWAYS = Long.MAX_VALUE;
    public static final long TWO_WEEKS = TimeUnit.DAYS.toMillis(14);
    public static final long FOUR_WEEKS = TimeUnit.DAYS.toMillis(28);

    private List<String> mList = new ArrayList<>();
    private long mStartTime;
    private long mEndTime;

    /**
     * @param startTime     时间区间开始时间点
     * @param timestamps    时间区间时长
     * @param sendSetList   当前 controller 持有的列表哪些 event name 可以发
     */
    public EventControllerInTime(long startTime, long timestamps, List<String> sendSetList) {
        initTime(startTime, timestamps, sendSetList);
    }

    /**
     * @param firstOpenTime     安装时间点，UTC 时区时间，yyyyMMdd 格式
     * @param timestamps        时间区间时长
     * @param sendSetList       当前 controller 持有的列表哪些 event name 可以发
     */
    public EventControllerInTime(String firstOpenTime, long timestamps, List<String> sendSetList) {
        // 以 UTC+8:00 时区当天零点作为开始时间
        long startTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Midnight UTC of the parsed day minus 28,800,000 ms (8 hours) is midnight of that day
            // at UTC+8.
            startTime = format.parse(firstOpenTime).getTime() - 8 * 60 * 60 * 1000;
        } catch (ParseException e) {
            // A day that cannot be parsed starts the window at the epoch, so only the duration
            // limits it.
            startTime = 0;
            e.printStackTrace();
        }

        initTime(startTime, timestamps, sendSetList);
    }

    private void initTime(long startTime, long timestamps, List<String> sendSetList) {
        mStartTime = startTime;
        mEndTime = mStartTime + timestamps;
        // 溢出时视为永不结束
        if (mStartTime >= 0 && timestamps >= 0 && mEndTime <= 0) {
            mEndTime = Long.MAX_VALUE;
        }
        // A null list leaves mList empty, so needController returns false for every name; a given
        // list is copied element by element.
        if (sendSetList != null) {
            mList.addAll(sendSetList);
        }
    }

    @Override
    public boolean needController(Context context, String eventName) {
        return mList.contains(eventName);
    }

    @Override
    public boolean needSend(Context context, String eventName) {
        long nowTime = System.currentTimeMillis();
        // Both bounds are exclusive: a send at exactly the start or end millisecond is refused.
        return nowTime > mStartTime && nowTime < mEndTime;
    }
}
