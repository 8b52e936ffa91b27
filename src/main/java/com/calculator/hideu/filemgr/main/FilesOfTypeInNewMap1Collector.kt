/*
 * Wraps a downstream flow collector and sends each file list it receives straight on to it,
 * holding a FileMapper alongside that collector.
 */
package com.calculator.hideu.filemgr.main

import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.hideu.files.mapper.FileMapper
import kotlinx.coroutines.flow.FlowCollector

class FilesOfTypeInNewMap1Collector(
    val collector: FlowCollector<List<FileEntity>>,
    val fileMapper: FileMapper
) : FlowCollector<List<FileEntity>> {

    override suspend fun emit(value: List<FileEntity>) {
        // The mapping step passes the list on unchanged
        collector.emit(value)
    }
}
