package com.calculator.hideu.files.mapper

/**
 * The mapping step of the typed file flows (FilesOfTypeInNewMap1Collector/2Collector): the collectors
 * hold it beside their downstream collector and pass each file list on unchanged.
 */
class FileMapper
