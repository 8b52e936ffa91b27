/*
 * Pairs a FileEntity with an optional File as a Serializable value.
 */
package com.calculator.velrevel.filemgr.data

import java.io.File
import java.io.Serializable

data class FilemgrFile(
    val entity: FileEntity,
     val realFile: File?,
): Serializable
