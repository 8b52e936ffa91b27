/*
 * Wraps another flow collector and sends each emitted file list on to it as is, keeping a
 * FileMapper next to the collector it wraps.
 */
package com.calculator.hideu.filemgr.main

import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.hideu.files.mapper.FileMapper
import kotlinx.coroutines.flow.FlowCollector

class FilesOfTypeInNewMap2Collector(
    val collector: FlowCollector<List<FileEntity>>,
    val fileMapper: FileMapper
) : FlowCollector<List<FileEntity>> {

    override suspend fun emit(value: List<FileEntity>) {
        // The mapping step passes the list on unchanged
        collector.emit(value)
    }
}
