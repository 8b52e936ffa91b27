/*
 * Base for controllers that cover every event: needController is fixed to true and final, so
 * subclasses only decide needSend.
 */
package com.renrafen.lib.statistical.event.control.extra;

import android.content.Context;

import com.renrafen.lib.statistical.firebase.EventController;

/**
 * 对所有事件生效的控制器基类
 */
public abstract class DefaultEventController extends EventController {

    @Override
    public final boolean needController(Context context, String eventName) {
        return true;
    }
}
