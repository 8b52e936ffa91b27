/*
 * Holds an int code, a message string and a list. Each is set once by the constructor and returned
 * unchanged by its getter.
 */
package com.android.billingclient.api;

import java.util.List;

final class CodedResultWithItems {
    private final int responseCode;
    private final String debugMessage;
    private final List items;

    CodedResultWithItems(final int i, String str, List list) {
        this.responseCode = i;
        this.debugMessage = str;
        // The list reference is stored as passed, and no field is checked for null.
        this.items = list;
    }

    final int getResponseCode() {
        return this.responseCode;
    }

    final String getDebugMessage() {
        return this.debugMessage;
    }

    final List getItems() {
        return this.items;
    }
}
