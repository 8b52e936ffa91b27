/*
 * Decides whether a runtime permission is actually usable by doing a small operation that the
 * permission guards. hasPermission dispatches on the permission string to one private probe, and
 * any exception thrown inside it becomes a false answer. The storage, call log and contact probes
 * write marker data named PermissionsDog or numbered "1", then remove it. The only shared state is
 * locationAvailable, which canGetLocation clears on each call and which its GPS listener can set
 * through setLocationAvailable.
 */
package galbetor

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.BaseColumns
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.io.File
import java.io.IOException

/**
 * Checks whether a permission is really usable by exercising the API it guards.
 */
object PermissionProbe {

    /**
     * Result slot for the location probe. It is reset to false at the start of each canGetLocation
     * call and set to true only from the GPS listener's onStatusChanged.
     */
    private var locationAvailable: Boolean = false

    /**
     * Called from the location listener's callback, so it can write the field after canGetLocation
     * has already returned.
     */
    @JvmStatic
    fun setLocationAvailable(locationAvailable: Boolean) {
        PermissionProbe.locationAvailable = locationAvailable
    }

    /**
     * Maps each permission to its probe. Many permissions, and any string not listed, return true
     * without a check. The whole dispatch sits in one try, so a SecurityException or any other
     * exception from a probe or a system-service cast yields false instead of propagating.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        try {
            when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> return canReadExternalStorage()
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> return canWriteExternalStorage()
                Manifest.permission.CAMERA -> return true
                Manifest.permission.RECORD_AUDIO -> return canRecordAudio(context)
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> return canGetLocation(context)
                Manifest.permission.GET_ACCOUNTS -> return true
                Manifest.permission.READ_CALENDAR -> return canReadCalendar(context)
                Manifest.permission.WRITE_CALENDAR -> return true
                Manifest.permission.READ_CONTACTS -> return canReadContacts(context)
                Manifest.permission.WRITE_CONTACTS -> return canWriteContacts(context)
                Manifest.permission.BODY_SENSORS -> return hasBodySensor(context)
                Manifest.permission.READ_PHONE_STATE -> return canReadPhoneState(context)
                Manifest.permission.CALL_PHONE -> return true
                Manifest.permission.READ_CALL_LOG -> return canReadCallLog(context)
                Manifest.permission.WRITE_CALL_LOG -> return canWriteCallLog(context)
                Manifest.permission.USE_SIP -> return true
                Manifest.permission.PROCESS_OUTGOING_CALLS -> return true
                Manifest.permission.SEND_SMS -> return true
                Manifest.permission.RECEIVE_MMS -> return true
                Manifest.permission.RECEIVE_SMS -> return true
                Manifest.permission.RECEIVE_WAP_PUSH -> return true
                Manifest.permission.READ_SMS -> return canReadSms(context)
                "com.android.voicemail.permission.ADD_VOICEMAIL" -> return true
                else -> return true
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Registers a do-nothing listener on the default accelerometer at game rate and removes it at
     * once. No sensor event is awaited, so the answer is true whenever both calls return without
     * throwing.
     */
    private fun hasBodySensor(context: Context): Boolean {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {}
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }

        sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.unregisterListener(listener, accelerometer)
        return true
    }

    /**
     * Answers true at once if GPS or network is among the providers that getProviders(true)
     * reports as enabled.
     */
    private fun canGetLocation(context: Context): Boolean {
        // Cleared first so that a value left from an earlier call is not returned.
        locationAvailable = false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val enabledProviders = locationManager.getProviders(true)
        if (enabledProviders.contains(LocationManager.GPS_PROVIDER)) {
            return true
        }
        if (enabledProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            return true
        }
        // When GPS is off, a GPS listener is registered with zero minimum time and distance. Every
        // callback removes it, and only onStatusChanged marks location as available.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    locationManager.removeUpdates(this)
                }
                override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                    locationManager.removeUpdates(this)
                    setLocationAvailable(true)
                }
                override fun onProviderEnabled(provider: String) {
                    locationManager.removeUpdates(this)
                }
                override fun onProviderDisabled(provider: String) {
                    locationManager.removeUpdates(this)
                }
            })
        }
        // Reads the field as it stands right after registration. Callbacks that arrive later
        // update the field, not this return value.
        return locationAvailable
    }

    /**
     * A non-null cursor from the call log provider counts as access. When
     * DeviceUtils2.isRomFlagSet() holds, the first row must also have a non-empty NUMBER, so an
     * empty log fails too.
     */
    private fun canReadCallLog(context: Context): Boolean {
        val cr = context.contentResolver.query(Uri.parse("content://call_log/calls"), null, null, null, null)
        if (cr != null) {
            if (DeviceUtils2.isRomFlagSet() && isColumnEmpty(cr, cr.getColumnIndex(CallLog.Calls.NUMBER))) {
                cr.close()
                return false
            }
            cr.close()
            return true
        }
        return false
    }

    /**
     * Only checks that the calendars query returns a cursor. Its rows are not inspected.
     */
    private fun canReadCalendar(context: Context): Boolean {
        val cr = context.contentResolver.query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null)
        if (cr != null) {
            cr.close()
            return true
        }
        return false
    }

    /**
     * Same pattern as canReadCallLog, applied to phone data rows and checking their NUMBER column
     * under the same flag.
     */
    private fun canReadContacts(context: Context): Boolean {
        val cr = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)
        if (cr != null) {
            if (DeviceUtils2.isRomFlagSet() && isColumnEmpty(cr, cr.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))) {
                cr.close()
                return false
            }
            cr.close()
            return true
        }
        return false
    }

    private fun canReadPhoneState(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return when {
            // The ROM checks decide which identifier must be non-empty: subscriberId only,
            // deviceId only, or by default either one.
            DeviceUtils2.isRomTypeOne() -> !TextUtils.isEmpty(telephonyManager.subscriberId)
            DeviceUtils2.isRomTypeFive() || DeviceUtils2.isRomTypeThree() -> !TextUtils.isEmpty(telephonyManager.deviceId)
            else -> {
                !TextUtils.isEmpty(telephonyManager.deviceId) || !TextUtils.isEmpty(telephonyManager.subscriberId)
            }
        }
    }

    private fun canReadExternalStorage(): Boolean {
        val storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // listFiles returns null when the directory cannot be listed. An empty but readable
        // Pictures directory still gives a non-null array and so passes.
        return File(storageDirectory.path).listFiles() != null
    }

    private fun canRecordAudio(context: Context): Boolean {
        val audioRecorder = AudioRecorder()
        // Without an external files directory for ringtones, the probe fails before recording.
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)
                ?: return false
        // Records into PermissionsDog.3gp in that directory and stops straight away. The verdict
        // comes from AudioRecorder.hasRecordedData.
        audioRecorder.start(directory.toString() + "/PermissionsDog.3gp")
        audioRecorder.stop()

        return audioRecorder.hasRecordedData()
    }

    private fun canReadSms(context: Context): Boolean {
        val cr = context.contentResolver.query(Uri.parse("content://sms/"), null, null, null, null)
        if (cr != null) {
            // Same cursor check as the call log probe, but the flagged check reads the "date"
            // column of the first SMS row.
            if (DeviceUtils2.isRomFlagSet() && isColumnEmpty(cr, cr.getColumnIndex("date"))) {
                cr.close()
                return false
            }
            cr.close()
            return true
        }
        return false
    }

    /**
     * Inserts an incoming call row with number "1" and a fixed DATE, then deletes every row whose
     * NUMBER equals "1". The result is true when neither call throws; the Uri returned by the
     * insert is not checked.
     */
    private fun canWriteCallLog(context: Context): Boolean {
        val contentResolver = context.contentResolver

        val cv = ContentValues()
        val type = CallLog.Calls.INCOMING_TYPE
        cv.put(CallLog.Calls.TYPE, type)
        cv.put(CallLog.Calls.NUMBER, "1")
        cv.put(CallLog.Calls.DATE, 20140808)
        cv.put(CallLog.Calls.NEW, "0")

        contentResolver.insert(Uri.parse("content://call_log/calls"), cv)
        contentResolver.delete(Uri.parse("content://call_log/calls"), CallLog.Calls.NUMBER + " = ?", arrayOf("1"))
        return true
    }

    /**
     * Toggles a PermissionsDog file in Pictures. If the file is absent it is created and left in
     * place; if present it is deleted. Two successive calls therefore first create it and then
     * remove it. The answer is the success of that single operation, and an IOException on create
     * gives false.
     */
    private fun canWriteExternalStorage(): Boolean {
        val storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(storageDirectory.path, "PermissionsDog")
        if (!file.exists()) {
            try {
                return file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return false
        }
        return file.delete()
    }

    private fun canWriteContacts(context: Context): Boolean {
        // Writing is attempted only after canReadContacts passes; otherwise the result is false.
        if (canReadContacts(context)) {
            val values = ContentValues()
            val resolver = context.contentResolver
            // An empty raw contact is inserted first. The id parsed from its Uri links the name
            // row and the phone row inserted next.
            val rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values)
            if (rawContactUri != null) {
                val rawContactId = ContentUris.parseId(rawContactUri)
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                values.put(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactId)
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "PermissionsDog")
                resolver.insert(ContactsContract.Data.CONTENT_URI, values)
                // Cleared so the phone row does not also carry the given name from the name row.
                // MIMETYPE and RAW_CONTACT_ID would be overwritten anyway.
                values.clear()
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId)
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "1")
                resolver.insert(ContactsContract.Data.CONTENT_URI, values)

                val uri = Uri.parse("content://com.android.contacts/raw_contacts")
                // Looks up raw contacts by display name PermissionsDog. The raw contact delete
                // removes every match, but only the first match's id is used to delete data rows.
                val cursor = context.contentResolver.query(uri, arrayOf(BaseColumns._ID), "display_name=?", arrayOf("PermissionsDog"), null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val myRawContactId = cursor.getInt(0)

                        context.contentResolver.delete(uri, "display_name=?", arrayOf("PermissionsDog"))

                        context.contentResolver.delete(Uri.parse("content://com.android.contacts/data"), "raw_contact_id=?", arrayOf("" + myRawContactId))
                    }
                    cursor.close()
                }
                // True once the raw contact insert returned a Uri, whether or not the later
                // inserts or the cleanup succeeded.
                return true
            }
        }
        return false
    }

    /**
     * Moves a fresh cursor onto its first row and reports whether the given column is empty there.
     * A cursor with no rows also counts as empty. For example, one row whose NUMBER is "" gives
     * true, which makes a flagged probe return false. The cursor's position changes as a side
     * effect.
     */
    private fun isColumnEmpty(cr: Cursor, numberIndex: Int): Boolean {
        if (cr.count > 0) {
            return if (cr.moveToNext()) {
                TextUtils.isEmpty(cr.getString(numberIndex))
            } else false
        }
        return true
    }
}
