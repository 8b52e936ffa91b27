package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher

import com.dorroto.sdk.amberadsdk.ad.controller.IAdController

/**
 * 广告匹配器
 * 广告加载完成后使用匹配器适配，决定当前广告是否能被消费
 */
interface IAdMatcher {
    /**
     * 判断广告是否能被消费
     * @return true 广告能被使用，false 广告不能被使用
     */
    fun match(): Boolean

    /**
     * 通知广告加载成功
     * @param controller 加载成功的广告控制器
     */
    fun notifyAdLoadSuccess(controller: IAdController)

    /**
     * 通知广告加载失败
     * @param controller 加载失败的广告控制器
     */
    fun notifyAdLoadFailure(controller: IAdController)

    /**
     * 通知匹配器：当前广告已完成加载
     */
    fun notifyAdLoadComplete(controller: IAdController?)

    /**
     * Outcome of the latest notifyAdLoadSuccess: whether that ad outranked every earlier success.
     */
    fun isHighPriority(): Boolean
}
