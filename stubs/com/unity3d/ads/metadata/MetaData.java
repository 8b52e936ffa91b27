// Stand-in for Unity Ads' com.unity3d.ads.metadata.MetaData (unity-ads is not served here): keeps the values it is
// given; commit() has no SDK to hand them to.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
    }
}
