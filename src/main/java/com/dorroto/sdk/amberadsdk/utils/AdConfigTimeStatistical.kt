/*
 * Measures how long ad configuration takes to fetch and parse, and reports one ad_config_load_time
 * event to both StatisticalManager and AdsStatisticalManager. Timing starts when the object is
 * built. onLoadSuccess only records the fetch time; the event goes out from onLoadFailure,
 * onParseFailure or onParseSuccess.
 */
package com.dorroto.sdk.amberadsdk.utils

import android.content.Context
import android.os.SystemClock
import com.renrafen.lib.statistical.StatisticalManager
import com.dorroto.sdk.amberadsdk.analytics.AdAnalyticsUtils
import com.dorroto.sdk.amberadsdk.manager.AdPreferenceManager
import com.dorroto.sdk.amberadsdk.statistical.AdsStatisticalManager

/**
 * 主要用来获取配置文件时间
 */
class AdConfigTimeStatistical(private val context: Context){
    private val startTime = SystemClock.elapsedRealtime()
    private  var loadTime = 0L
    /**
     * Read once at construction. When it is true, the preference update is called right away, and
     * the value is still reported as firstSend.
     */
    private val isFirstSend = AdPreferenceManager.isAdConfigStatisticalNeedSend(context)

    init {
        if(isFirstSend){
            AdPreferenceManager.updateIsAdConfigStatisticalNeedSend(context)
        }
    }

    private fun sendAdConfigLoadTime(success: Boolean, reason: String?){
        val map = AdAnalyticsUtils.getDefaultHashMap(context)
        map["isSuccess"] = success.toString()
        //首次是否发送
        map["firstSend"] = isFirstSend.toString()
        if(success){
            //配置加载耗时
            map["load_time"] = loadTime.toString()
            // totalTime runs until the send, so it includes the parsing after load_time. If
            // onLoadSuccess was never called, load_time is 0.
            map["totalTime"] = (SystemClock.elapsedRealtime() - startTime).toString()
        }else{
            //配置加载耗时
            map["load_time"] = loadTime.toString()
            // A null reason is sent as an empty string.
            map["reason"] = reason ?: ""
        }
        StatisticalManager.getInstance().sendEvent(context, 16, "ad_config_load_time", map)
        AdsStatisticalManager.getInstance().sendEvent(context, 32, "ad_config_load_time", map)
    }

    /**
     * 配置文件加载失败
     */
    fun onLoadFailure(reason: String?){
        loadTime = SystemClock.elapsedRealtime()- startTime
        sendAdConfigLoadTime(false, reason)
    }

    /**
     * 配置文件加载成功
     */
    fun onLoadSuccess(){
        loadTime = SystemClock.elapsedRealtime() - startTime
    }

    /**
     * 配置文件解析失败
     */
    fun onParseFailure(reason: String?){
        sendAdConfigLoadTime(false, reason)
    }

    /**
     * 配置文件解析成功
     */
    fun onParseSuccess(){
        sendAdConfigLoadTime(true, "")
    }
}
