/*
 * Writes configured eCPM prices into the extra data of ads in a controller's list. The constructor
 * parses the "admanager_ecpm_list" object of a global JSON config into a map from placement id to
 * price, once. fillEcpm then looks up each ad whose platform is 50044 in that map.
 */
package com.lanbelor.ads.config

import galbetor.AdLogger
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData
import com.lanbelor.ads.data.ExtraData
import org.json.JSONException
import org.json.JSONObject

internal class AdManagerEcpmFiller {

    companion object {
        /**
         * Returns the given data untouched for a non-positive price, so a null stays null.
         * Otherwise it sets ecpm to the price's string form and creates ExtraData when there is
         * none.
         */
        private fun withEcpm(data: ExtraData?, ecpm: Double): ExtraData? {
            if (ecpm <= 0) { // 如果没有值则不处理
                return data
            }
            val extraData = data ?: ExtraData()
            extraData.ecpm = ecpm.toString()
            return extraData
        }
    }

    private var ecpmMap: HashMap<String, Double> =
        hashMapOf()

    /**
     * On an empty string or a JSONException the map stays empty, which turns fillEcpm into a
     * no-op.
     */
    constructor(configGlobal: String) {
        if (TextUtils.isEmpty(configGlobal)) {
            AdLogger.severe("AdManagerEcpmFiller==> config is null")
        } else {
            try {
                val jsonObject = JSONObject(configGlobal)
                val admanagerEcpms = jsonObject.getJSONObject("admanager_ecpm_list")
                val type = object : TypeToken<HashMap<String?, Double?>?>() {}.type
                ecpmMap = Gson().fromJson(admanagerEcpms.toString(), type)
            } catch (e: JSONException) {
                AdLogger.severe("AdManagerEcpmFiller==> parse config failed $configGlobal")
                AdLogger.logSevere("AdManagerEcpmFiller==> error:", e)
            }
        }
    }

    fun fillEcpm(controllerData: ControllerData) {
        if (!ecpmMap.isEmpty()) {
            // 为当前位中平台为 50044 的广告填入配置的价格
            val adDataList = controllerData.adList
            val adAdList: MutableList<AdData> =
                ArrayList()
            for (adData in adDataList) {
                if (adData.platform == 50044) {
                    adAdList.add(adData)
                }
            }
            for (adData in adAdList) {
                // A placement missing from the map gets -1.0, which withEcpm ignores. Example:
                // with the map {"abc": 1.5}, an ad with placementId "abc" and null extraData gets
                // new ExtraData with ecpm "1.5".
                val ecpm = ecpmMap[adData.placementId] ?: -1.0
                withEcpm(adData.extraData, ecpm)?.let {
                    adData.extraData = it
                }
            }
        }
    }
}
