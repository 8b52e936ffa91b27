/*
 * Nested immutable records holding video nodes, reached as data.videos.nodes, each carrying an id,
 * a canonical URL and download strings.
 */
package com.calculator.velrevel.browser.video.strategy

data class TedShareLink(
    val data: Data
) {
    data class Data(
        val videos: Video
    ) {
        data class Video(
            val nodes: List<Node>
        ) {
            data class Node(
                val id: String,
                val canonicalUrl: String,
                val nativeDownloads: Download
            ) {
                /**
                 * All three quality levels are non-null Strings, so a missing level cannot be
                 * represented.
                 */
                data class Download(
                    val low: String,
                    val medium: String,
                    val high: String
                )
            }
        }
    }
}
