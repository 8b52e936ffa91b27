/*
 * Sends a single "api_method" event per tracked method key for as long as the class stays loaded.
 * A static map holds one AtomicBoolean per key, seeded with six method names and their "_old"
 * variants. reportApiMethod picks a key from the method type and name and claims that key's flag.
 * Only the first claimant builds the event and passes it to o.e().a.
 */
package com.bytedance.sdk.openadsdk.tool;

import com.bytedance.sdk.openadsdk.core.o;
import com.bytedance.sdk.openadsdk.i.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ApiMethodReporter {
    /**
     * Twelve keys, fixed in the static block; a name outside them is never reported.
     */
    private static Map<String, AtomicBoolean> reportedFlags = new HashMap<>();
    private static String oldSuffix = "_old";

    static {
        reportedFlags.put("native", new AtomicBoolean(false));
        reportedFlags.put("open", new AtomicBoolean(false));
        reportedFlags.put("interstitial", new AtomicBoolean(false));
        reportedFlags.put("rewarded", new AtomicBoolean(false));
        reportedFlags.put("banner", new AtomicBoolean(false));
        reportedFlags.put("init", new AtomicBoolean(false));
        reportedFlags.put("native" + oldSuffix, new AtomicBoolean(false));
        reportedFlags.put("open" + oldSuffix, new AtomicBoolean(false));
        reportedFlags.put("interstitial" + oldSuffix, new AtomicBoolean(false));
        reportedFlags.put("rewarded" + oldSuffix, new AtomicBoolean(false));
        reportedFlags.put("banner" + oldSuffix, new AtomicBoolean(false));
        reportedFlags.put("init" + oldSuffix, new AtomicBoolean(false));
    }

    public static void reportApiMethod(final int methodType, final String methodName) {
        String key = methodName;
        // Type 1 uses the bare name and any other type uses the "_old" key, so (2, "banner")
        // becomes "banner_old".
        if (methodType != 1) {
            key = methodName + oldSuffix;
        }

        if (!reportedFlags.containsKey(key)) {
            return;
        }
        AtomicBoolean flag = reportedFlags.get(key);
        // getAndSet flips false to true atomically, so of several calls for a key, even concurrent
        // ones, only the first continues.
        if (flag != null && flag.getAndSet(true)) {
            return;
        }
        o.e().a(new a_2() {
            @Override
            public com.bytedance.sdk.openadsdk.i.a.a a() throws Exception {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("method", methodName);
                    extra.put("method_type", methodType);
                } catch (Throwable ignore){}

                return com.bytedance.sdk.openadsdk.i.a.b.b().a("api_method")
                        .b(extra.toString());
            }
        }, false);
    }
}
