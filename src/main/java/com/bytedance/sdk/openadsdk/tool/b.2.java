package com.bytedance.sdk.openadsdk.tool;

import com.bytedance.sdk.openadsdk.core.o;
import com.bytedance.sdk.openadsdk.i.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Reports each known API method at most once per process. Type 1 and all other types are tracked
 * under separate flags.
 */
public class b {

    /**
     * This map is filled only in the static block and only read afterwards. Concurrent callers
     * share the AtomicBoolean flags, not map writes.
     */
    private static Map<String, AtomicBoolean> a = new HashMap<>();
    private static String b_3 = "_old";

    static {
        a.put("native", new AtomicBoolean(false));
        a.put("open", new AtomicBoolean(false));
        a.put("interstitial", new AtomicBoolean(false));
        a.put("rewarded", new AtomicBoolean(false));
        a.put("banner", new AtomicBoolean(false));
        a.put("init", new AtomicBoolean(false));
        a.put("native" + b_3, new AtomicBoolean(false));
        a.put("open" + b_3, new AtomicBoolean(false));
        a.put("interstitial" + b_3, new AtomicBoolean(false));
        a.put("rewarded" + b_3, new AtomicBoolean(false));
        a.put("banner" + b_3, new AtomicBoolean(false));
        a.put("init" + b_3, new AtomicBoolean(false));
    }

    public static void a(int type, String method) {
        String name = method;
        // For example, type 1 with "banner" uses the key "banner", and type 2 with "banner" uses
        // "banner_old".
        if (type != 1) {
            name += b_3;
        }

        // Names not in the map are ignored and nothing is sent.
        if (!a.containsKey(name)) {
            return;
        }

        // getAndSet checks and marks in one step, so racing callers for the same key send only one
        // event. The flag is never reset.
        AtomicBoolean atomicBoolean = a.get(name);

        // Each method is reported only once.
        if (atomicBoolean != null && atomicBoolean.getAndSet(true)) {
            return;
        }

        // The payload holds the method name without the "_old" suffix, plus the raw type value.
        o.e().a(new a_2() {
            @Override
            public com.bytedance.sdk.openadsdk.i.a.a a() throws Exception {
                JSONObject jsonObject = new JSONObject();
                // A failed put is swallowed. The event is still built with whatever fields were
                // set.
                try {
                    jsonObject.put("method", method);
                    jsonObject.put("method_type", type);
                } catch (Throwable throwable) {
                }
                return com.bytedance.sdk.openadsdk.i.a.b.b().a("api_method").b(jsonObject.toString());
            }
        }, false);


    }
}
