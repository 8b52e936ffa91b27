/*
 * Zero-argument factory object: each invoke constructs a fresh NetworkTypeLiveData bound to the
 * application context, never reusing one.
 */
package com.calculator.velrevel.drive

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.downloader.livedata.NetworkTypeLiveData

// 创建基于应用上下文的 NetworkTypeLiveData
internal object NetworkTypeLiveDataFactory : () -> NetworkTypeLiveData {
    override fun invoke(): NetworkTypeLiveData {
        return NetworkTypeLiveData(VelreVelApplication.appContext)
    }
}
