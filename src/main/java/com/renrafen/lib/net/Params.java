/*
 * Holds URL query parameters in a concurrent map and turns them into an encoded query string or a
 * flat key/value array. The factories and the merge methods all go through set. set drops empty
 * keys and stores a null value as an empty string, so values added this way are never null and
 * encoding never meets one. Setters return the same object for chaining. clone builds a separate
 * copy through the private constructor.
 */
package com.renrafen.lib.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * URL请求参数工具类，方便创建和修改请求的URL参数
 */
public final class Params implements Cloneable {

    /**
     * Public and mutable, so writing to it directly bypasses the empty-key and null-value handling
     * in set. ConcurrentHashMap itself rejects null keys and values.
     */
    public final Map<String, String> mParams;

    /**
     * Copies the given object's entries into a new map, or starts empty for null, so the copy and
     * its source change independently.
     */
    private Params(Params params) {
        if (params != null) {
            this.mParams = new ConcurrentHashMap<>(params.mParams);
        } else {
            this.mParams = new ConcurrentHashMap<>();
        }
    }

    /**
     * 根据键值对创建参数对象（不区分空值）
     * @param keyValues 参数的键值对，参数1的键，参数1的值，参数2的键，…所以数组的长度需为偶数
     *                  注意：若要传空值请使用无参的create方法创建出对象，再使用set(String,String)方法设置参数
     * @return 返回组合好的参数对象，你可以继续对它进行修改
     */
    public static Params create(String...keyValues) {
        Params result = new Params(null);
        // An odd or null argument is ignored as a whole rather than paired as far as it goes:
        // create("a","1","b") returns an empty object. Within an even list, only pairs with an
        // empty key are skipped.
        if (keyValues != null && keyValues.length % 2 == 0) {
            for (int i = 0; i < keyValues.length - 1; i+=2) {
                if (!TextUtils.isEmpty(keyValues[i])) {
                    result.set(keyValues[i], keyValues[i+1]);
                }
            }
        }
        return result;
    }

    /**
     * 根据Map创建参数
     * @param params Map作为参数的键值对
     * @return 返回组合好的参数对象，你可以继续对它进行修改
     */
    public static Params create(Map<String,String> params) {
        Params result = new Params(null);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null) {
                    continue;
                }

                String key = entry.getKey();
                String value = entry.getValue();

                // Here entries whose value is null or empty are left out, so create(Map) never
                // stores an empty value.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    result.set(key, value);
                }
            }
        }
        return result;
    }

    public Params clear() {
        mParams.clear();
        return this;
    }

    @Override
    public Object clone() {
        return new Params(this);
    }

    public boolean contains(String key) {
        // An empty or null key returns false without reaching the map, whose containsKey would
        // throw on null.
        if (TextUtils.isEmpty(key)) return false;
        return mParams.containsKey(key);
    }

    public String get(String key) {
        return mParams.get(key);
    }

    public Params merge(Params params) {
        if (params == null) {
            return this;
        }
        return merge(params.mParams);
    }

    public Params merge(Map<String,String> params) {
        if (params == null) {
            return this;
        }

        for (Map.Entry<String,String> next : params.entrySet()) {
            String key = next.getKey();
            String value = next.getValue();
            // Empty keys are skipped; for any other key the incoming value replaces an existing
            // one, so the argument wins on a clash.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            set(key, String.valueOf(value));
        }
        return this;
    }

    public Params remove(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        mParams.remove(key);
        return this;
    }

    public Params set(@NonNull String key,String value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        // Null becomes the empty string because the concurrent map cannot hold null; toString then
        // writes such an entry as "key=".
        mParams.put(key, (value == null) ? "" : value);

        return this;
    }

    public int size() {
        return mParams.size();
    }

    public String[] toArray() {
        // Keys and values are interleaved and URL-encoded in UTF-8: two entries give the four-slot
        // array [key1, value1, key2, value2]. Pair order follows the map's iteration, not
        // insertion.
        String[] result = new String[mParams.size() * 2];
        int index = 0;
        for (Map.Entry<String,String> next : mParams.entrySet()) {
            try {
                // UTF-8 is a charset every Java platform must support, so the raw-text fallback is
                // not expected to run.
                result[index] = URLEncoder.encode(next.getKey(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result[index] = next.getKey();
            }

            try {
                result[index + 1] = URLEncoder.encode(next.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                result[index + 1] = next.getValue();
            }
            index += 2;
        }
        return result;
    }

    @Override
    public String toString() {
        // Joins encoded key=value pairs with &: {q: "a b"} gives "q=a+b", since URLEncoder writes
        // a space as +, and an empty object gives "". The start flag keeps & out before the first
        // pair.
        StringBuilder result = new StringBuilder();
        boolean start = true;
        for(Map.Entry<String,String> param : mParams.entrySet()) {
            if(!start) {
                result.append("&");
            }
            try {
                result.append(URLEncoder.encode(param.getKey(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                result.append(param.getKey());
                e.printStackTrace();
            }

            result.append("=");

            try {
                result.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                result.append(param.getValue());
                e.printStackTrace();
            }
            start = false;
        }
        return result.toString();
    }
}
