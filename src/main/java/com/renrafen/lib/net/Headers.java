package com.renrafen.lib.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Basic class for manager headers
 */
public final class Headers implements Cloneable {

    /**
     * An ordered list of pairs in which a name may repeat. add never stores an empty name or
     * value, or a pair equal to one already present. The list is public, so direct edits skip
     * those checks.
     */
    public final List<NameValue> mHeaders;

    // Only for clone conveniently.
    private Headers(Headers original) {
        // Copies the list itself but shares the NameValue objects. Those objects cannot change
        // after construction.
        if (original != null) {
            this.mHeaders = new LinkedList<>(original.mHeaders);
        } else {
            this.mHeaders = new LinkedList<>();
        }
    }

    /**
     * Create headers with a map.
     */
    public static Headers create(Map<String, String> headerMap) {
        Headers headers = new Headers(null);
        if (headerMap == null) {
            return headers;
        }

        // Entries whose key or value is empty are dropped. Insertion order follows the map's
        // iteration order.
        Iterator<Map.Entry<String, String>> iterator = headerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                headers.add(key, value);
            }
        }

        return headers;
    }

    /**
     * Create headers with original string headers.
     *
     * @param strHeaders even index is key, odd index is value, such as {"key1", "value1" , "key2", "value2"}
     */
    public static Headers create(String... strHeaders) {
        Headers headers = new Headers(null);
        if (strHeaders == null) {
            return headers;
        }
        // An odd-length array returns empty headers instead of dropping only the last item.
        if (strHeaders.length % 2 != 0) {
            return headers;
        }

        for (int i = 0; i < strHeaders.length - 1; i += 2) {
            String key = strHeaders[i];
            String value = strHeaders[i + 1];
            // A pair with an empty side is skipped: {"a","1","b",""} yields only "a: 1".
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            headers.add(strHeaders[i], strHeaders[i + 1]);
        }

        return headers;
    }

    /**
     * Add key-value pair to headers.
     * NOTE: if the same name-value({@link NameValue#equals(Object)}) pair already exists in headers,
     * this add operation is ignored.
     *
     * @param key   the name of header
     * @param value the value of header
     * @return this headers for chain call.
     */
    public Headers add(@NonNull String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }
        NameValue nameValue = new NameValue(key, value);
        // contains relies on NameValue.equals, which compares both name and value. Each add scans
        // the whole list.
        if (!mHeaders.contains(nameValue)) {
            mHeaders.add(nameValue);
        }
        return this;
    }

    /**
     * clear all headers.
     */
    public Headers clear() {
        mHeaders.clear();
        return this;
    }

    @Override
    public Object clone() {
        // The clone's list is independent, so adding to or removing from one leaves the other
        // unchanged.
        return new Headers(this);
    }

    /**
     * If exists same name header msg, return true;
     *
     * @param key the header name.
     */
    public boolean contains(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            for (NameValue nameValue : mHeaders) {
                if (TextUtils.equals(key, nameValue.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param index the index in all header messages.
     * @return null if no valid element in this index.
     */
    @Nullable
    public NameValue get(int index) {
        if (index < 0 || index >= mHeaders.size()) {
            return null;
        }
        return mHeaders.get(index);
    }

    /**
     * Retrieve key-value pairs that have the same key(order prevent).
     *
     * @return null for no pairs.
     */
    @Nullable
    public List<NameValue> get(@NonNull String key) {
        // Returns a new list in stored order, or null rather than an empty list when no pair has
        // this name.
        List<NameValue> headerList = null;
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        for (int i = 0; i < mHeaders.size(); i++) {
            NameValue nameValue = mHeaders.get(i);
            if (TextUtils.equals(key, nameValue.name)) {
                if (headerList == null) {
                    headerList = new ArrayList<>();
                }
                headerList.add(nameValue);
            }
        }
        return headerList;
    }

    /**
     * merge headers, coverage same items.
     */
    public Headers merge(Headers headers) {
        if (headers == null) {
            return this;
        }
        // For each incoming name, existing pairs with that name are removed once, before its first
        // incoming value is added. Several incoming values for one name therefore all survive.
        // Merging {a:1, b:2} with {a:3, a:4} gives {b:2, a:3, a:4}.
        List<String> hasSaved = new ArrayList<>();
        for (NameValue nameValue : headers.mHeaders) {
            if (!hasSaved.contains(nameValue.name)) {
                // remove the old headers once for every different name
                remove(nameValue.name);
                hasSaved.add(nameValue.name);
            }
            add(nameValue.name, nameValue.value);
        }
        return this;
    }

    /**
     * Remove key-value pairs with the same key.
     */
    public Headers remove(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        Iterator<NameValue> iterator = mHeaders.iterator();
        while (iterator.hasNext()) {
            NameValue next = iterator.next();
            if (TextUtils.equals(key, next.name)) {
                iterator.remove();
            }
        }

        return this;
    }

    /**
     * Remove key-value pairs with the same key and value.
     */
    public Headers remove(@NonNull String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        Iterator<NameValue> iterator = mHeaders.iterator();
        while (iterator.hasNext()) {
            NameValue next = iterator.next();
            if (TextUtils.equals(key, next.name) && TextUtils.equals(value, next.value)) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * Removes pairs of this key with a null value, then adds the new pair.
     *
     * @param value new value
     */
    public Headers set(@NonNull String key, String value) {
        // add never stores a null value, so this removal reaches only null-valued pairs placed in
        // mHeaders directly. Other pairs for the key stay, and the new pair is appended unless an
        // identical one exists.
        remove(key, null);
        return add(key, value);
    }

    /**
     * @return the header count in headers.
     */
    public int size() {
        return mHeaders.size();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Writes one "name: value" line per pair, each ending in a newline.
        for (NameValue nameValue : mHeaders) {
            stringBuilder.append(nameValue.name).append(": ").append(nameValue.value).append("\n");
        }
        return stringBuilder.toString();
    }


    public static class NameValue {

        private String name;
        private String value;

        private NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            // Uses TextUtils.equals, so null names or values compare without throwing.
            if (obj instanceof NameValue) {
                NameValue nameValue = (NameValue) obj;
                return TextUtils.equals(name, nameValue.name) && TextUtils.equals(value, nameValue.value);
            } else {
                return super.equals(obj);
            }
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
