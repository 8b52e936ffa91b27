/*
 * Supplies the uninstall-notification settings: three fixed notification ids, plus an enabled flag
 * and a delay that are both read from RemoteConfigManager again on every access.
 */
package com.calculator.velrevel.launcher

import galbetor.UninstallNotifyProvider
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class UninstallNotifyConfig : UninstallNotifyProvider {

    /***
     * 第一次通知
     */
    override val firstId:String = "27299"

    /***
     * 第二次通知
     */
    override val secondId:String = "60214"


    /**
     * Enabled only when the remote plan value is exactly "B"; any other value turns the
     * notification off.
     */
    override val enabled: Boolean
        get() = RemoteConfigManager.getUninstallNotifyPlanData() == "B"


    /**
     * 通知 延时时间
     */
    override val delay: Long
        get() = RemoteConfigManager.getUninstallNotifyDelayData()

    override val thirdId: String = "27300"

}
