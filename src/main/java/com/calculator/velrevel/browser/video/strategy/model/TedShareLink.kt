/*
 * Non-nullable nested data classes hold a list of video nodes, each with an id, a canonical URL
 * and download links.
 */
package com.calculator.velrevel.browser.video.strategy.model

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
                val nativeDownloads: Download,
            ) {
                /**
                 * Download holds three strings, one per quality level.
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
