package galbetor

import com.renrafen.velrevel.base.model.utils.FileType

object MimeTypes {

    /**
     * Filled once when the object initialises and only read after that.
     */
    private val mimeTypeMap = mutableMapOf<String, FileType>()

    init {
        mimeTypeMap["application/vnd.android.package-archive"] = FileType.APK // Android Package (APK)
        mimeTypeMap["application/ogg"] = FileType.AUDIO // Ogg Vorbis
        mimeTypeMap["application/x-flac"] = FileType.AUDIO // Free Lossless Audio Codec (FLAC)
        // Compressed archives such as gzip and rar all share the ZIP type.
        mimeTypeMap["application/gzip"] = FileType.ZIP
        mimeTypeMap["application/rar"] = FileType.ZIP
        mimeTypeMap["application/pdf"]    = FileType.PDF

        mimeTypeMap["application/zip"] = FileType.ZIP
        // OpenDocument, StarOffice, OpenOffice and KSpread spreadsheets are grouped with Excel.
        mimeTypeMap["application/vnd.oasis.opendocument.spreadsheet"] =
            FileType.EXCEL // Open Document Spreadsheet
        mimeTypeMap["application/vnd.oasis.opendocument.spreadsheet-template"] =
            FileType.EXCEL // Open Document Spreadsheet Template
        mimeTypeMap["application/vnd.stardivision.calc"] = FileType.EXCEL // StarOffice Calc
        mimeTypeMap["application/vnd.sun.xml.calc"] = FileType.EXCEL // OpenOffice.org Spreadsheet
        mimeTypeMap["application/vnd.sun.xml.calc.template"] =
            FileType.EXCEL // OpenOffice.org Spreadsheet Template
        mimeTypeMap["application/x-kspread"] = FileType.EXCEL // KSpread Spreadsheet
        mimeTypeMap["application/vnd.ms-excel"] = FileType.EXCEL // Microsoft Excel
        mimeTypeMap["application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"] =
            FileType.EXCEL // Microsoft Excel Document (.xlsx)
        mimeTypeMap["application/vnd.openxmlformats-officedocument.spreadsheetml.template"] =
            FileType.EXCEL // Microsoft Excel Document Template

        mimeTypeMap["application/msword"] = FileType.WORD // Microsoft Word
        mimeTypeMap["application/vnd.openxmlformats-officedocument.wordprocessingml.document"] =
            FileType.WORD // Microsoft Word Document (.docx)
        mimeTypeMap["application/vnd.openxmlformats-officedocument.wordprocessingml.template"] =
            FileType.WORD
    }
    /**
     * Exact, case-sensitive key match. A type with parameters or different casing, or any unlisted
     * type, gives null.
     */
    fun getFileType(mimeType: String): FileType? = mimeTypeMap[mimeType]
}
