/*
 * Maps exact MIME type strings to FileType categories through a fixed table filled once in the
 * static initializer and read through the shared instance. Lookups are exact string matches with
 * no normalization, so a different letter case, added parameters such as a charset, or a type
 * outside the table yields null rather than a default category.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.renrafen.velrevel.base.model.utils.FileType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MimeType映射表
 */
public final class MimeTypeMapper {

    /**
     * Several keys share one category: spreadsheet formats from several suites all map to EXCEL,
     * and gzip, rar and zip all map to ZIP.
     */
    private static final Map<String, FileType> mimeTypeMap = new LinkedHashMap<>();

    public final FileType getFileType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        return mimeTypeMap.get(mimeType);

    }

    private MimeTypeMapper() {
    }

    public final static MimeTypeMapper instance = new MimeTypeMapper();

    static {
        // LinkedHashMap keeps insertion order but lookups do not depend on it; a repeated key
        // would replace the earlier entry.
        mimeTypeMap.put("application/vnd.android.package-archive", FileType.APK);
        mimeTypeMap.put("application/ogg", FileType.AUDIO);
        mimeTypeMap.put("application/x-flac", FileType.AUDIO);
        mimeTypeMap.put("application/gzip", FileType.ZIP);
        mimeTypeMap.put("application/rar", FileType.ZIP);
        mimeTypeMap.put("application/zip", FileType.ZIP);
        mimeTypeMap.put("application/pdf", FileType.PDF);
        mimeTypeMap.put("application/vnd.oasis.opendocument.spreadsheet", FileType.EXCEL);
        mimeTypeMap.put("application/vnd.oasis.opendocument.spreadsheet-template", FileType.EXCEL);
        mimeTypeMap.put("application/vnd.stardivision.calc", FileType.EXCEL);
        mimeTypeMap.put("application/vnd.sun.xml.calc", FileType.EXCEL);
        mimeTypeMap.put("application/vnd.sun.xml.calc.template", FileType.EXCEL);
        mimeTypeMap.put("application/x-kspread", FileType.EXCEL);
        mimeTypeMap.put("application/vnd.ms-excel", FileType.EXCEL);
        mimeTypeMap.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", FileType.EXCEL);
        mimeTypeMap.put("application/vnd.openxmlformats-officedocument.spreadsheetml.template", FileType.EXCEL);
        mimeTypeMap.put("application/msword", FileType.WORD);
        mimeTypeMap.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", FileType.WORD);
        mimeTypeMap.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", FileType.WORD);
    }
}
