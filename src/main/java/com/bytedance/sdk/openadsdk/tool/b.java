/*
 * Reports each known API method name at most once per process and method type. A static table
 * holds an AtomicBoolean per name, plus an "_old" copy used for any type other than 1. The first
 * call to flip a flag passes o.e() a task that builds a JSON record of the method and its type.
 */
package com.bytedance.sdk.openadsdk.tool;

import com.bytedance.sdk.openadsdk.core.o;
import com.bytedance.sdk.openadsdk.i.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class b {

    /**
     * Filled only in the static block below, so names outside it are never reported.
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

    // Reports each API method at most once per process
    public static void a(int methodType, String method) {
        String str;
        // For example, (2, "banner") uses the key "banner_old", while (1, "banner") uses "banner".
        if (methodType == 1) {
            str = method;
        } else {
            str = method + b_3;
        }
        if (a.containsKey(str)) {
            AtomicBoolean atomicBoolean = a.get(str);
            // getAndSet returns the old value, so only the first caller sees false and reports,
            // even among threads racing on the same key.
            if (atomicBoolean == null || !atomicBoolean.getAndSet(true)) {
                o.e().a(new a_2() {

                    @Override
                    public com.bytedance.sdk.openadsdk.i.a.a a() throws Exception {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("method", method);
                            jSONObject.put("method_type", methodType);
                        } catch (Throwable e) {
                        }
                        return com.bytedance.sdk.openadsdk.i.a.b.b().a("api_method").b(jSONObject.toString());
                    }
                }, false);
            }
        }
    }
}
