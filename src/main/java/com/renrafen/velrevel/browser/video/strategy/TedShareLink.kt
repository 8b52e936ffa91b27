/*
 * Gson-style data classes for a nested response holding video nodes, each with an id, a canonical
 * URL and low, medium and high download strings.
 */
package com.renrafen.velrevel.browser.video.strategy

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
                data class Download(
                    val low: String,
                    val medium: String,
                    val high: String,
                )
            }
        }
    }
}
