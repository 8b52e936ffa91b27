/*
 * Maps exact MIME type strings to coarse FileType categories through a table filled once, when the
 * object is first used. getFileType is a plain map lookup.
 */
package com.renrafen.velrevel.base.model.utils

object MimeFileTypes {

    /**
     * Keys must match exactly, with no case folding or parameter stripping, so "application/PDF"
     * or "application/pdf; x=1" return null.
     */
    private val MIME_TYPES = LinkedHashMap<String, FileType>()

    init {
        MIME_TYPES["application/vnd.android.package-archive"] = FileType.APK

        MIME_TYPES["application/ogg"] = FileType.AUDIO
        MIME_TYPES["application/x-flac"] = FileType.AUDIO

        // The gzip and rar types share the ZIP category with zip itself.
        MIME_TYPES["application/gzip"] = FileType.ZIP
        MIME_TYPES["application/rar"] = FileType.ZIP
        MIME_TYPES["application/zip"] = FileType.ZIP

        MIME_TYPES["application/pdf"] = FileType.PDF

        // Every spreadsheet format listed here falls under EXCEL, including the OpenDocument and
        // older office-suite types, not only the .xls and .xlsx ones.
        MIME_TYPES["application/vnd.oasis.opendocument.spreadsheet"] = FileType.EXCEL
        MIME_TYPES["application/vnd.oasis.opendocument.spreadsheet-template"] = FileType.EXCEL
        MIME_TYPES["application/vnd.stardivision.calc"] =  FileType.EXCEL
        MIME_TYPES["application/vnd.sun.xml.calc"] =  FileType.EXCEL
        MIME_TYPES["application/vnd.sun.xml.calc.template"] =  FileType.EXCEL
        MIME_TYPES["application/x-kspread"] =  FileType.EXCEL
        MIME_TYPES["application/vnd.ms-excel"] =  FileType.EXCEL
        MIME_TYPES["application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"] = FileType.EXCEL
        MIME_TYPES["application/vnd.openxmlformats-officedocument.spreadsheetml.template"] = FileType.EXCEL

        MIME_TYPES["application/msword"] = FileType.WORD
        MIME_TYPES["application/vnd.openxmlformats-officedocument.wordprocessingml.document"] = FileType.WORD
        MIME_TYPES["application/vnd.openxmlformats-officedocument.wordprocessingml.template"] = FileType.WORD
    }

    /**
     * Returns null for any type not in the table, for example "image/png".
     */
    fun getFileType(mimeType: String): FileType? {
        return MIME_TYPES[mimeType]
    }
}
