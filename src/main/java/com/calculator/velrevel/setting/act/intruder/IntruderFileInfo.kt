/*
 * Serializable holder for a mutable list of IntruderEntry items and one Long named data.
 */
package com.calculator.velrevel.setting.act.intruder

import galbetor.IntruderEntry
import java.io.Serializable

class IntruderFileInfo : Serializable {

    val infoList = mutableListOf<IntruderEntry>()
    var data: Long = 0L
}
