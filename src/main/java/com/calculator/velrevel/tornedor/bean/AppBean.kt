/*
 * Serializable holder for an app's display name, package name and launch-intent string.
 */
package com.calculator.velrevel.tornedor.bean

import java.io.Serializable

data class AppBean(
    var appName: String,
    val packageName: String,
    var packageIntent: String
): Serializable
