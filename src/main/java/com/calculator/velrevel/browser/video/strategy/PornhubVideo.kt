/*
 * Holds one video entry from the page's JSON, with helpers that convert the loosely typed duration
 * and type fields.
 */
package com.calculator.velrevel.browser.video.strategy

data class PornhubVideo(
    val title: String,
    val url: String,

    val type: Any,

    val format: String,
    val duration: String,
    val imageUrl: String
) {
    /**
     * Any non-integer text gives 0. For example, "125" gives 125, while "2:05" gives 0.
     */
    fun parseDuration(): Long {
        return duration.toLongOrNull() ?: 0L
    }
    /**
     * A JSON array arrives from Gson as a List, and its first element is used.
     */
    fun parseType(): String {
        return when (type) {
            is String -> type
            is Array<*> -> type.first().toString()
            is List<*> -> type.first().toString()
            else -> "unknown"
        }
    }
}
