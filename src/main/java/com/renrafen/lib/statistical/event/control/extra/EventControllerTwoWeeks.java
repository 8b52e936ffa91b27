package com.renrafen.lib.statistical.event.control.extra;

import java.util.List;

/**
 * 自带安装时间 + 2 周的时间逻辑
 */

public class EventControllerTwoWeeks extends EventControllerInTime {
    /**
     * @param firstOpenTime     安装时间点，UTC 时区时间，yyyyMMdd 格式
     * @param allowSendEventsList   当前 controller 持有的列表哪些 event name 可以发
     */
    public EventControllerTwoWeeks(String firstOpenTime, List<String> allowSendEventsList) {
        // Same as the four-week controller, with a 14-day window.
        super(firstOpenTime, TWO_WEEKS, allowSendEventsList);
    }
}
