/*
 * Fills a shared map from preference keys, read from string resources, to app type codes 1, 2 and
 * 3, then resolves a default app for each code with CommonAppTypeParser. Each resolved component
 * is saved as its flattened string into default shared preferences under the matching key.
 */
package com.android.launcher3.widget

import android.content.ComponentName
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.ixrazo.launcher.R
import com.android.launcher3.CommonAppTypeParser
import java.util.HashMap

object PreInitLauncherData {
    @JvmField
    val mAppTypeMap = HashMap<String, Int>()

    @JvmStatic
    fun init(context: Context) {
        // The emptiness check limits the work to the first call; once the map holds entries, later
        // calls change neither the map nor the stored preferences.
        if (mAppTypeMap.isEmpty()) {
            val phoneKey = context.getString(R.string.pref_phone_app_key)
            mAppTypeMap[phoneKey] = 1

            val smsKey = context.getString(R.string.pref_sms_app_key)
            mAppTypeMap[smsKey] = 2

            val emailKey = context.getString(R.string.pref_email_app_key)
            mAppTypeMap[emailKey] = 3

            // Store the default app component for each app type in the preference named by its key
            for (key in mAppTypeMap.keys) {
                val appType = mAppTypeMap[key] ?: continue
                val typeParser = CommonAppTypeParser(0L, appType, context)
                try {
                    if (typeParser.findDefaultApp()) {
                        // An intent without an explicit component yields null here, and then that
                        // key's preference is not written.
                        val cn: ComponentName? = typeParser.parsedIntent.component
                        if (cn != null) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(key, cn.flattenToString()).apply()
                        }
                    } else {
                        Log.e("LauncherApplication", "No default app found: $key")
                    }
                } catch (e: Exception) {
                    // Catching here means a failure for one app type still lets the loop go on to
                    // the remaining keys.
                    e.printStackTrace()
                }
            }
        }

    }
}
