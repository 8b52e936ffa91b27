/*
 * Keeps a short newest-first list of eCPM values for each ad type in private SharedPreferences and
 * averages the latest values. recordEcpm prepends a value and trims the list, getEcpmHistory
 * parses the list back, and getAverageEcpm reduces it to a mean or null. One boolean flag, shared
 * by all ad types, makes the very first qualifying recordEcpm call store nothing.
 */
package galbetor

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.renrafen.lib.config.GlobalConfig
import com.lanbelor.ads.AmberAdSdk
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.min

object EcpmHistory {
    /**
     * 记录ECPM历史
     * 新值在前，最多再保留之前的3次ECPM值
     */
    fun recordEcpm(adType: Int, ecpm: Double) {
        val preferences = getPreferences()
        val key = getHistoryKey(adType)
        // History is stored as a JSON array of objects holding ecpm and timestamp; a missing key
        // reads as "[]".
        val historyJson = preferences.getString(key, "[]")

        // 首次没有历史记录时只做标记，不记录本次ECPM
        if (TextUtils.equals(historyJson, "[]") && !isFirstRecorded()) {
            setFirstRecorded(true)
            return
        }
        try {
            val jsonArray = JSONArray(historyJson)
            val newEcpmObj = JSONObject().apply {
                put("ecpm", ecpm)
                put("timestamp", System.currentTimeMillis())
            }
            val newArray = JSONArray()
            newArray.put(newEcpmObj)

            // At most MAX_HISTORY_COUNT older entries are kept, so four in total: stored [a,b,c,d]
            // plus e becomes [e,a,b,c].
            for (i in 0 until min(jsonArray.length(),MAX_HISTORY_COUNT)) {
                newArray.put(jsonArray[i])
            }

            preferences.edit().putString(key, newArray.toString()).apply()
        } catch (e: Exception) {
            // History that cannot be parsed is replaced by a list holding only the new value.
            val newArray = JSONArray()
            val ecpmObj = JSONObject().apply {
                put("ecpm", ecpm)
                put("timestamp", System.currentTimeMillis())
            }
            newArray.put(ecpmObj)
            preferences.edit().putString(key, newArray.toString()).apply()
        }
    }

    /**
     * 获取广告类型对应的ECPM历史记录
     */
    private fun getEcpmHistory(adType: Int): List<Double> {
        val preferences = getPreferences()
        val key = getHistoryKey(adType)
        val historyJson = preferences.getString(key, "[]")

        if (AmberAdSdk.getInstance().isTestAd) {
            AdLog.config("PriceHike - getECPMHistory $historyJson")
        }
        val ecpmList = mutableListOf<Double>()
        try {
            val jsonArray = JSONArray(historyJson)
            for (i in 0 until jsonArray.length()) {
                val ecpmObj = jsonArray.getJSONObject(i)
                ecpmList.add(ecpmObj.getDouble("ecpm"))
            }
        } catch (e: Exception) {
            // JSON解析错误
        }
        // On a parse error, values read before the failure are still returned.
        return ecpmList
    }

    /**
     * 获取平均ECPM
     */
    fun getAverageEcpm(adType: Int): Double? {
        val ecpmList = getEcpmHistory(adType)
        if (ecpmList.isEmpty()) return null
        if (ecpmList.size == 1) return ecpmList[0]
        // Only the newest three are averaged: [4.0, 2.0, 3.0, 10.0] gives (4+2+3)/3 = 3.0.
        val avgCount = min(3, ecpmList.size)
        val subList = ecpmList.subList(0, avgCount)
        return subList.sum() / subList.size
    }

    private fun getPreferences(): SharedPreferences {
        return GlobalConfig.getInstance().globalContext.getSharedPreferences(
            "preference_lib_ad_ecpm",
            Context.MODE_PRIVATE
        )
    }

    /**
     * 根据广告类型获取ECPM历史记录key
     */
    private fun getHistoryKey(adType: Int): String {
        // Ad types not listed here all share the key ecpm_history.
        return when (adType) {
            2 -> "ecpm_history_banner"
            3 -> "ecpm_history_interstitial"
            1 -> "ecpm_history_native"
            4 -> "ecpm_history_reward"
            8 -> "ecpm_history_float"
            5 -> "ecpm_history_multi"
            else -> "ecpm_history"
        }
    }

    /**
     * Counts the previous entries kept behind the newest one, not the total list size.
     */
    private val MAX_HISTORY_COUNT = 3

    private val FIRST_ECPM_RECORDED = "fr_ft_d"
    private fun isFirstRecorded(): Boolean {
        val preferences = getPreferences()
        return preferences.getBoolean(FIRST_ECPM_RECORDED, false)
    }

    private fun setFirstRecorded(recorded: Boolean) {
        val preferences = getPreferences()
        preferences.edit().putBoolean(FIRST_ECPM_RECORDED, recorded).apply()
    }
}
