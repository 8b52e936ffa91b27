package com.renrafen.lib.statistical.event.control.extra;

import java.util.List;

/**
 * 自带安装时间 + 4 周的时间逻辑
 */

public class EventControllerFourWeeks extends EventControllerInTime {
    /**
     * @param firstOpenTime     安装时间点，UTC 时区时间，yyyyMMdd 格式
     * @param allowSendEventsList   当前 controller 持有的列表哪些 event name 可以发
     */
    public EventControllerFourWeeks(String firstOpenTime, List<String> allowSendEventsList) {
        // Sends for 28 days from the start derived from firstOpenTime. An unparseable date starts
        // the window at 0.
        super(firstOpenTime, FOUR_WEEKS, allowSendEventsList);
    }
}
