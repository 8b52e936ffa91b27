/*
 * Searches the device's SMS provider for messages whose person or body contains a text, and turns
 * each matching row into an SmsMessage whose person field holds a contact display name.
 * searchSmsMessage checks READ_SMS, queries newest first with a row limit, retries without the
 * limit if that query throws, and stops once max messages are collected. For each row,
 * getPeopleNameFromPerson looks up the sender address in contacts when READ_CONTACTS is granted,
 * and otherwise falls back to the raw address.
 */
package com.renrafen.lib.search.core.impl.sms;

import galbetor.PermissionUtils;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmsInfoUtils {

    private static final String SERVICE_CENTER = "service_center";

    private static final String TYPE = "type";

    private static final String STATUS = "status";

    private static final String READ = "read";

    private static final String PROTOCOL = "protocol";

    private static final String DATE = "date";

    private static final String BODY = "body";

    private static final String PERSON = "person";

    private static final String ADDRESS = "address";

    private static final String THREAD_ID = "thread_id";

    private static final String ID = "_id";

    /**
     * 安静的关闭流
     *
     * @param closeable
     */
    private static void closeQuietly(@Nullable Closeable closeable) {
        // Null is accepted so failure paths can pass a cursor that was never assigned; a close
        // error is only printed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the contact name from a number
     */
    private static String getPeopleNameFromPerson(Context context, String address) {
        // Each fallback returns the input address unchanged: empty input, missing READ_CONTACTS, a
        // null cursor, no matching contact, or a SecurityException during the query.
        if (TextUtils.isEmpty(address)) {
            return address;
        }

        if (shouldRequestPermission(context, Manifest.permission.READ_CONTACTS)) {
            return address;
        }
        final String[] projectionPhones = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        };
        // Encoding the number keeps characters such as + or spaces from breaking the appended path
        // segment.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
        Cursor cur = null;
        try {
            // Phone number lookup through the contacts provider's number matching.
            // The first row's display name wins.
            cur = context.getContentResolver().query(lookupUri, projectionPhones, null, null, null);

            if (cur == null) {
                return address;
            }
            String ret;
            if (cur.moveToFirst()) {
                int index = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                ret = cur.getString(index);
            } else {
                ret = address;
            }
            cur.close();
            return ret;
        } catch (SecurityException e) {
            closeQuietly(cur);
            return address;
        }
    }


    public static List<SmsMessage> searchSmsMessage(Context context, @Nullable String content, int max) {
        // A negative max means no limit, so it becomes Integer.MAX_VALUE; for example -1 leads to
        // a sort clause ending in " limit 2147483647".
        if (max < 0) {
            max = Integer.MAX_VALUE;
        }
        List<SmsMessage> result = new ArrayList<>();
        if (TextUtils.isEmpty(content) || max == 0) {
            return result;
        }

        Uri uri = Uri.parse("content://sms/");
        // Wrapping in % makes LIKE match the text anywhere, for example "abc" becomes "%abc%".
        String queryItem = "%" + content + "%";
        // The limit is appended to the sort order argument because this query call has no separate
        // limit parameter.
        String querySuffix = " limit " + max;
        Cursor query = null;
        // Without READ_SMS the search returns an empty list instead of querying.
        if (shouldRequestPermission(context, Manifest.permission.READ_SMS)) {
            return result;
        }
        try {
            query = context.getContentResolver()
                    .query(uri, null, "person like ? OR body like ? ", new String[]{queryItem, queryItem}, "_id desc " + querySuffix);
        } catch (Exception e) {
            // retry without the limit clause
            try {
                // The retry drops the limit clause, and the result.size() check in the loop below
                // then caps the count instead.
                query = context.getContentResolver()
                        .query(uri, null, "person like ? OR body like ? ", new String[]{queryItem, queryItem}, "_id desc ");
            } catch (Throwable t) {
                closeQuietly(query);
                return result;
            }
        }
        // A null cursor or zero rows returns the empty list after closing any cursor.
        if (query == null || !query.moveToFirst()) {
            closeQuietly(query);
            return result;
        }
        do {
            SmsMessage sms = new SmsMessage();
            sms.smsId = query.getInt(query.getColumnIndex(ID));
            sms.thread_id = query.getInt(query.getColumnIndex(THREAD_ID));
            sms.address = query.getString(query.getColumnIndex(ADDRESS));
            sms.person = query.getString(query.getColumnIndex(PERSON));
            // The raw person column is replaced by the contact name resolved from the address, or
            // by the address itself; this runs one contacts query per message.
            sms.person = getPeopleNameFromPerson(context, sms.address);
            sms.body = query.getString(query.getColumnIndex(BODY));
            sms.date = query.getLong(query.getColumnIndex(DATE));
            sms.protocol = query.getInt(query.getColumnIndex(PROTOCOL));
            sms.read = query.getInt(query.getColumnIndex(READ));
            sms.status = query.getInt(query.getColumnIndex(STATUS));
            sms.type = query.getInt(query.getColumnIndex(TYPE));
            sms.service_center = query.getString(query.getColumnIndex(SERVICE_CENTER));
            // The check sits after the row is read and before it is added, so at most max messages
            // enter the list.
            if (result.size() >= max) {
                break;
            }
            result.add(sms);
        } while (query.moveToNext());
        closeQuietly(query);
        return result;
    }

    /**
     * Returns true when the permission is missing, so callers bail out on true.
     */
    private static boolean shouldRequestPermission(Context context, String permission) {
        if (!PermissionUtils.hasPermission(context, 0, permission)) {
            return true;
        }
        return false;
    }

    /**
     * Plain holder for one SMS row; fields copy provider columns of the same meaning, except
     * person, which holds the resolved contact name or the address.
     */
    public static class SmsMessage {
        public int smsId;
        public int thread_id;
        @Nullable
        public String address;
        @Nullable
        public String person;
        @Nullable
        public String body;
        public long date;
        public int protocol;
        public int read;
        public int status;
        public int type;
        @Nullable
        public String service_center;
    }
}
