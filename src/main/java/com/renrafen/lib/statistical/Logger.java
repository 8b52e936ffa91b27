package com.renrafen.lib.statistical;

import android.os.Bundle;

/**
 * Told of each event StatisticalManager sends: the sink type mask, the name and the values.
 */
public interface Logger {
    void onLog(int type, String eventName, Bundle values);
}
