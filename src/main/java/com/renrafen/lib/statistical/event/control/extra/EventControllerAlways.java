/*
 * Window from time 0 to Long.MAX_VALUE, so needSend is true at any current clock time for the
 * listed events.
 */
package com.renrafen.lib.statistical.event.control.extra;

import java.util.List;

/**
 * 总是send 的情况下用
 */

public class EventControllerAlways extends EventControllerInTime {
    public EventControllerAlways(List<String> allowSendEventsList) {
        super(0, Long.MAX_VALUE, allowSendEventsList);
    }
}
