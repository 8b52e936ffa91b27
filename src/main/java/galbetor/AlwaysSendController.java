/*
 * An event controller for the statistics library whose needSend returns true for every context and
 * event name, so it never filters anything out.
 */
package galbetor;

import android.content.Context;

import com.renrafen.lib.statistical.event.control.extra.DefaultEventController;

public final class AlwaysSendController extends DefaultEventController {
    AlwaysSendController() {
    }

    @Override
    public boolean needSend(Context context, String eventName) {
        return true;
    }
}
