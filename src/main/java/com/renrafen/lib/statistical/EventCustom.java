package com.renrafen.lib.statistical;

import android.content.Context;
import android.os.Bundle;

/**
 * An event that decides by itself how it is sent to each sink whose type it names.
 */
public abstract class EventCustom {

    /** The sink type mask this event goes to. */
    public abstract int getTypes();

    public abstract void onSendEvent(Context context, AbsEventAble eventAble, Bundle params);
}
