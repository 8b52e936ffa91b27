package com.calculator.hideu.pdf.util

import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Text of a PDF file, for the preview line under a received or sent document.
 */
object PdfUtils {

    /**
     * The text of every page, in page order, one page per line. Returns an empty string when the
     * platform cannot read text (before Android 15) or the file is not a readable PDF.
     */
    fun extractText(file: File): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return ""
        return try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer ->
                    (0 until renderer.pageCount).joinToString("\n") { index ->
                        renderer.openPage(index).use { page ->
                            page.textContents.joinToString(" ") { it.text }
                        }
                    }.trim()
                }
            }
        } catch (e: Exception) {
            ""
        }
    }
}
