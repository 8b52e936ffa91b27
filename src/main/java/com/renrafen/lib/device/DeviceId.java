/*
 * Resolves one identifier string for the device, builds it once per process and caches it in
 * static fields and in the shared preferences file named by TAB_NAME. Every public getter returns
 * its cached field if non-empty and otherwise calls init(), which uses double-checked locking so
 * that initDevice() runs at most once while DEVICE_ID is empty. initDevice() first loads saved
 * values from preferences, or on an updated install migrates them from the Tray database. It then
 * fills each missing source and finally derives DEVICE_ID from the first available source in a
 * fixed priority order. The advertising id is fetched on a separate thread, so it may arrive only
 * after DEVICE_ID has already been chosen from a later source.
 */
package com.renrafen.lib.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RequiresPermission;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.sp.SharedPreferenceProvider;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.security.MessageDigest;

/**
 * Description：设备ID
 */
@Keep
public class DeviceId {

    /**
     * android_id, Settings.Secure.ANDROID_ID
     */
    private static final String DEVICE_WAY_ANDROID = "1";

    /**
     * [需要 READ_PHONE_STATE 权限] TelephonyManager.getDeviceId()
     */
    private static final String DEVICE_WAY_TELEPHONY = "2";

    /**
     * 通过一些设备信息的各种组合，试图唯一确定一个硬件设备
     */
    private static final String DEVICE_WAY_COMPOUND = "3";

    /**
     * 自行拼接时间戳的方式
     */
    private static final String DEVICE_WAY_SELF = "5";

    /**
     * advertising id
     */
    private static final String DEVICE_WAY_ADVERTISINGID = "0";

    /**
     * MAC address read from /sys/class/net
     */
    private static final String DEVICE_WAY_MAC = "4";

    /**
     * Prefix of every id built by buildDeviceID, so a built id always starts with "Z".
     */
    private static final String DEVICE_START = "Z";
    /**
     * Name of the preferences file that holds all the keys below across process restarts.
     */
    private static final String TAB_NAME = "_lib_tools_devices";

    /**
     * The same key names are used both in the preferences file and in the Tray table, which is
     * what lets initDevice() migrate values by key.
     */
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEVICE_ANDROIDID = "device_id_androidId";
    private static final String KEY_DEVICE_ADID = "device_id_adId";
    private static final String KEY_DEVICE_TELEPHONYID = "device_id_telephonyId";
    private static final String KEY_DEVICE_COMPOUNDID = "device_id_compoundId";
    private static final String KEY_DEVICE_MACID = "device_id_macId";
    private static final String KEY_DEVICE_SELFID = "device_id_selfId";

    /**
     * Volatile so that the unlocked first check in init() and the getters see values written
     * inside the synchronized block; DEVICE_ADID is also written from the advertising-id thread.
     */
    private volatile static String DEVICE_ID;
    private volatile static String DEVICE_ANDROIDID;
    private volatile static String DEVICE_ADID;
    private volatile static String DEVICE_TELEPHONYID;
    private volatile static String DEVICE_COMPOUNDID;
    private volatile static String DEVICE_MACID;
    private volatile static String DEVICE_SELFID;

    private static final String TAG = "DeviceIdLog";
    
    /**
     * Hashes the platform-default bytes of the string and renders the 16-byte digest as 32
     * uppercase hex characters, high nibble first; returns "" for null or empty input and null if
     * hashing throws.
     */
    private static String MD5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            byte[] bytes = string.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            int j = bytes.length;
            char[] chars = new char[j * 2];
            int k = 0;
            for (byte b : bytes) {
                // The byte is sign-extended to int before the shift, and masking with 0xf keeps
                // just the wanted nibble: for byte 0xA3 (-93) the high index is 0xA and the low
                // index is 3, giving "A3".
                chars[k++] = hexDigits[b >>> 4 & 0xf];
                chars[k++] = hexDigits[b & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "" when there is no source value; otherwise returns "Z" + MD5(source) + encoded
     * type, which is 35 characters for a one-character type.
     */
    private static String buildDeviceID(String androidId, String type) {
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        if (TextUtils.isEmpty(type)) {
            type = "0";
        } else {
            // The type is prefixed with its own length: type "1" becomes "11" and advertising type
            // "0" becomes "10", while an empty type becomes plain "0".
            type = type.length() + type;
        }
        return DEVICE_START + MD5(androidId) + type;
    }

    /**
     * Reports true only when the permission is granted; any exception from the check is swallowed
     * and reported as not granted.
     */
    private static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        try {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Resolution goes through init(), which takes its context from GlobalConfig; if DEVICE_ID is
     * already set, init() does nothing, so this can still return null or "" when the
     * advertising-id thread has not stored a value.
     */
    public static String getDeviceAdID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_ADID)) {
            return DEVICE_ADID;
        }
        init();
        return DEVICE_ADID;
    }

    public static String getDeviceAndroidID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_ANDROIDID)) {
            return DEVICE_ANDROIDID;
        }
        init();
        return DEVICE_ANDROIDID;
    }

    public static String getDeviceCompoundID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
            return DEVICE_COMPOUNDID;
        }
        init();
        return DEVICE_COMPOUNDID;
    }

    /**
     * Main entry point: returns the cached id or the value produced by init().
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        } else {
            return init();
        }
    }

    /**
     * Returns the MAC read by initDevice(); this value is kept only in memory and is not written
     * to preferences by setDeviceInfoMAC().
     */
    @RequiresPermission(allOf = "android.permission.ACCESS_WIFI_STATE")
    public static String getDeviceMacID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_MACID)) {
            return DEVICE_MACID;
        }
        init();
        return DEVICE_MACID;
    }

    public static String getDeviceSelfID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_SELFID)) {
            return DEVICE_SELFID;
        }
        init();
        return DEVICE_SELFID;
    }

    public static String getDeviceTelephonyID(Context context) {
        if (!TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
            return DEVICE_TELEPHONYID;
        }
        init();
        return DEVICE_TELEPHONYID;
    }

    /**
     * Reads the VALUE column of the first row whose KEY matches, returning "" when there is no row
     * or no such column; a query failure propagates to the caller's catch in initDevice().
     */
    private static String getValueByTrayDB(SQLiteDatabase db, String name) {
        String result = "";
        Cursor cursor = db.query("TrayPreferences", new String[]{"VALUE"}, "KEY=?", new String[]{name}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndexOrThrow = cursor.getColumnIndex("VALUE");
            if (columnIndexOrThrow >= 0) {
                result = cursor.getString(columnIndexOrThrow);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Double-checked locking: the outer test avoids taking the lock once DEVICE_ID is known, and
     * the inner test stops a second thread from repeating initDevice() after the first one
     * finished.
     */
    static String init() {
        if (TextUtils.isEmpty(DEVICE_ID)) {
            synchronized (DeviceId.class) {
                if (TextUtils.isEmpty(DEVICE_ID)) {
                    initDevice();
                }
            }
        }
        return DEVICE_ID;
    }

    /**
     * Runs under the class lock, so all sources are loaded or computed in one pass before
     * DEVICE_ID is set.
     */
    private static void initDevice() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        SharedPreferences sharedPreferences = SharedPreferenceProvider.getSharedPreference(context, TAB_NAME);
        boolean needToNewWay = false;
        String storedDeviceId = null;
        // The presence of KEY_DEVICE_ID marks that an id was saved before, so all saved sources
        // are restored and only the missing ones are recomputed below.
        if (sharedPreferences.contains(KEY_DEVICE_ID)) {
            storedDeviceId = sharedPreferences.getString(KEY_DEVICE_ID, null);

            DEVICE_ANDROIDID = sharedPreferences.getString(KEY_DEVICE_ANDROIDID, null);
            DEVICE_ADID = sharedPreferences.getString(KEY_DEVICE_ADID, null);
            DEVICE_TELEPHONYID = sharedPreferences.getString(KEY_DEVICE_TELEPHONYID, null);
            DEVICE_COMPOUNDID = sharedPreferences.getString(KEY_DEVICE_COMPOUNDID, null);
            DEVICE_MACID = sharedPreferences.getString(KEY_DEVICE_MACID, null);
            DEVICE_SELFID = sharedPreferences.getString(KEY_DEVICE_SELFID, null);
        } else {
            boolean updated;
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // A lastUpdateTime later than firstInstallTime means the package was installed
                // over an earlier version; a fresh install or a failed lookup skips the Tray
                // migration.
                updated = packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
            } catch (Exception e) {
                e.printStackTrace();
                updated = false;
            }
            // After an app update, migrate ids stored by the old Tray database
            if (updated) {
                SQLiteDatabase sd = new TrayDBHelper(context).getReadableDatabase();
                try {
                    storedDeviceId = getValueByTrayDB(sd, KEY_DEVICE_ID);

                    DEVICE_ADID = getValueByTrayDB(sd, KEY_DEVICE_ADID);
                    DEVICE_ANDROIDID = getValueByTrayDB(sd, KEY_DEVICE_ANDROIDID);
                    DEVICE_TELEPHONYID = getValueByTrayDB(sd, KEY_DEVICE_TELEPHONYID);
                    DEVICE_COMPOUNDID = getValueByTrayDB(sd, KEY_DEVICE_COMPOUNDID);
                    DEVICE_MACID = getValueByTrayDB(sd, KEY_DEVICE_MACID);
                    DEVICE_SELFID = getValueByTrayDB(sd, KEY_DEVICE_SELFID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sd != null) {
                    sd.close();
                }

                // Only non-empty migrated values are copied into preferences, and apply() is
                // called only if at least one was found, so an empty Tray table leaves preferences
                // untouched.
                SharedPreferences.Editor ed = sharedPreferences.edit();
                if (!TextUtils.isEmpty(storedDeviceId)) {
                    ed.putString(KEY_DEVICE_ID, storedDeviceId);
                    needToNewWay = true;
                }
                if (!TextUtils.isEmpty(DEVICE_ADID)) {
                    ed.putString(KEY_DEVICE_ADID, DEVICE_ADID);
                    needToNewWay = true;
                }
                if (!TextUtils.isEmpty(DEVICE_ANDROIDID)) {
                    ed.putString(KEY_DEVICE_ANDROIDID, DEVICE_ANDROIDID);
                    needToNewWay = true;
                }
                if (!TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
                    ed.putString(KEY_DEVICE_TELEPHONYID, DEVICE_TELEPHONYID);
                    needToNewWay = true;
                }
                if (!TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
                    ed.putString(KEY_DEVICE_COMPOUNDID, DEVICE_COMPOUNDID);
                    needToNewWay = true;
                }
                if (!TextUtils.isEmpty(DEVICE_MACID)) {
                    ed.putString(KEY_DEVICE_MACID, DEVICE_MACID);
                    needToNewWay = true;
                }
                if (!TextUtils.isEmpty(DEVICE_SELFID)) {
                    ed.putString(KEY_DEVICE_SELFID, DEVICE_SELFID);
                    needToNewWay = true;
                }
                if (needToNewWay) {
                    ed.apply();
                }
            }
        }
        // Each missing source is filled in turn; the advertising id is requested asynchronously
        // and usually is not set yet when setDeviceId runs in this same pass.
        if (TextUtils.isEmpty(DEVICE_ADID)) {
            setDeviceInfoAdvertisingId(context, sharedPreferences);
        }
        if (TextUtils.isEmpty(DEVICE_ANDROIDID)) {
            setDeviceInfoAndroid(context, sharedPreferences);
        }
        if (TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
            setDeviceInfoTelephony(context, sharedPreferences);
        }
        if (TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
            setDeviceInfoCompoundId(context, sharedPreferences);
        }
        if (TextUtils.isEmpty(DEVICE_MACID)) {
            setDeviceInfoMAC(context, sharedPreferences);
        }
        if (TextUtils.isEmpty(DEVICE_SELFID)) {
            setDeviceInfoSelf(context, sharedPreferences);
        }
        // A saved or migrated id wins over a freshly built one, so the id stays stable even if the
        // sources it was built from have changed since.
        if (TextUtils.isEmpty(DEVICE_ID)) {
            if (!TextUtils.isEmpty(storedDeviceId)) {
                DEVICE_ID = storedDeviceId;
            } else {
                setDeviceId(context, sharedPreferences);
            }
        }

    }

    /**
     * Priority order: advertising, android, telephony, compound, MAC, self. The self id is always
     * non-empty by this point, so some branch always supplies a value. For example, with no
     * advertising id but android id "abc", the result is "Z" + MD5("abc") + "11".
     */
    private static void setDeviceId(Context context, SharedPreferences sharedPreferences) {
        if (TextUtils.isEmpty(DEVICE_ID) && !TextUtils.isEmpty(DEVICE_ADID)) {
            DEVICE_ID = DeviceId.buildDeviceID(DEVICE_ADID, DeviceId.DEVICE_WAY_ADVERTISINGID);
        }
        if (TextUtils.isEmpty(DEVICE_ID) && !TextUtils.isEmpty(DEVICE_ANDROIDID)) {
            DEVICE_ID = DeviceId.buildDeviceID(DEVICE_ANDROIDID, DeviceId.DEVICE_WAY_ANDROID);
        }
        if (TextUtils.isEmpty(DEVICE_ID) && !TextUtils.isEmpty(DEVICE_TELEPHONYID)) {
            DEVICE_ID = DeviceId.buildDeviceID(DEVICE_TELEPHONYID, DeviceId.DEVICE_WAY_TELEPHONY);
        }
        if (TextUtils.isEmpty(DEVICE_ID) && !TextUtils.isEmpty(DEVICE_COMPOUNDID)) {
            DEVICE_ID = DeviceId.buildDeviceID(DEVICE_COMPOUNDID, DeviceId.DEVICE_WAY_COMPOUND);
        }
        if (TextUtils.isEmpty(DEVICE_ID) && !TextUtils.isEmpty(DEVICE_MACID)) {
            DEVICE_ID = DeviceId.buildDeviceID(DEVICE_MACID, DeviceId.DEVICE_WAY_MAC);
        }
        if (TextUtils.isEmpty(DEVICE_ID) && !TextUtils.isEmpty(DEVICE_SELFID)) {
            DEVICE_ID = DeviceId.buildDeviceID(DEVICE_SELFID, DeviceId.DEVICE_WAY_SELF);
        }
        // Stores the chosen id under KEY_DEVICE_ID, so the next process start takes the
        // preferences path in initDevice().
        sharedPreferences.edit().putString(KEY_DEVICE_ID, DEVICE_ID).apply();
    }

    /**
     * The advertising-id lookup runs on a new thread; when it succeeds, it updates DEVICE_ADID and
     * preferences without holding the class lock, and failures are only printed.
     */
    private static void setDeviceInfoAdvertisingId(final Context context, final SharedPreferences sharedPreferences) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adClient = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    if (adClient != null && !TextUtils.isEmpty(adClient.getId())) {
                        DEVICE_ADID = adClient.getId();
                        sharedPreferences.edit().putString(KEY_DEVICE_ADID, DEVICE_ADID).apply();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads Settings.Secure.ANDROID_ID and saves it only when it is non-empty.
     */
    @SuppressLint("HardwareIds")
    private static void setDeviceInfoAndroid(Context context, SharedPreferences sharedPreferences) {
        try {
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidID)) {
                DEVICE_ANDROIDID = androidID;
                sharedPreferences.edit().putString(KEY_DEVICE_ANDROIDID, DEVICE_ANDROIDID).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setDeviceInfoCompoundId(Context context, SharedPreferences sharedPreferences) {
        try {
            // Concatenates build properties; SDK_INT is appended as decimal text and Build.ID
            // appears twice. The result is never empty, so it is always saved.
            String m_compoundID = Build.BRAND + Build.BOARD + Build.DEVICE + Build.DISPLAY + Build.MANUFACTURER + Build.HARDWARE + Build.MODEL + Build.ID + Build.PRODUCT
                    + Build.ID + Build.VERSION.INCREMENTAL + Build.VERSION.RELEASE + Build.VERSION.SDK_INT + Build.SERIAL + Build.FINGERPRINT;
            if (!TextUtils.isEmpty(m_compoundID)) {
                DEVICE_COMPOUNDID = m_compoundID;
                sharedPreferences.edit().putString(KEY_DEVICE_COMPOUNDID, DEVICE_COMPOUNDID).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first line of the wlan0 address file, falling back to eth0 when wlan0 is missing;
     * if neither file exists or reading fails, DEVICE_MACID stays unset.
     */
    private static void setDeviceInfoMAC(Context context, SharedPreferences sharedPreferences) {

        String macAddress = null;
        Reader reader = null;

        try {
            reader = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException fnfe) {
            try {
                reader = new FileReader("/sys/class/net/eth0/address");
            } catch (FileNotFoundException fnfeeth) {
                reader = null;
            }
        }
        if (reader != null) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(reader, 1024);
                macAddress = br.readLine();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException exp) {
                    exp.printStackTrace();
                }
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        // A blank first line leaves DEVICE_MACID unset, so the next source in the priority chain
        // is used instead.
        if (!TextUtils.isEmpty(macAddress)) {
            DEVICE_MACID = macAddress;
        }
    }

    private static void setDeviceInfoSelf(Context context, SharedPreferences sharedPreferences) {
        // Package name followed by the current wall-clock millis and nanoTime digits; a null
        // context drops the package part, but the digits keep the value non-empty.
        DEVICE_SELFID = (context == null ? "" : context.getPackageName()) + System.currentTimeMillis() + System.nanoTime();
        sharedPreferences.edit().putString(KEY_DEVICE_SELFID, DEVICE_SELFID).apply();
    }

    /**
     * Asks the telephony service only when READ_PHONE_STATE is granted; without it, or on any
     * exception, DEVICE_TELEPHONYID stays empty and the chain falls through to the compound id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static void setDeviceInfoTelephony(Context context, SharedPreferences sharedPreferences) {
        try {
            if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceID = telecomManager.getDeviceId();
                if (!TextUtils.isEmpty(deviceID)) {
                    DEVICE_TELEPHONYID = deviceID;
                    sharedPreferences.edit().putString(KEY_DEVICE_TELEPHONYID, DEVICE_TELEPHONYID).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
