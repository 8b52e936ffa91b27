/*
 * Records a start and two later moments on the elapsedRealtime clock, which keeps counting in deep
 * sleep.
 */
package galbetor;

import android.os.SystemClock;

//时间跨度计时器，每个时间点只记录第一次
public class ElapsedTimer {
    private long startTime;
    private long firstTime;
    private long secondTime;

    public long getStartTime() {
        return startTime;
    }

    //通知计时器启动
    //时间以realtime为准
    public void markStart() {
        // Zero means unset, so only the first call records; there is no reset.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    //时间以realtime为准
    public void markFirst() {
        if (firstTime == 0) {
            firstTime = SystemClock.elapsedRealtime();
        }
    }

    //时间以realtime为准
    public void markSecond() {
        if (secondTime == 0) {
            secondTime = SystemClock.elapsedRealtime();
        }
    }


}
