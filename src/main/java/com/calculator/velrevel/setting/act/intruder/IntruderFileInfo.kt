/*
 * Serializable holder for a mutable list of PendingDrawable items and one Long named data.
 */
package com.calculator.velrevel.setting.act.intruder

import galbetor.PendingDrawable
import java.io.Serializable

class IntruderFileInfo : Serializable {

    val infoList = mutableListOf<PendingDrawable>()
    var data: Long = 0L
}
