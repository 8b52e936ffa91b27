/*
 * Nested data classes describing one media item, holding its id, image URL, video flag and URL,
 * size and optional child items. Every field is nullable, so any level may be absent.
 */
package com.renrafen.velrevel.browser.video.strategy

data class InsData(
    val data: Data?
) {
    data class Data(
        val shortcode_media: Media?
    ) {
        data class Media(
            val id: String?,
            val display_url: String?,
            val is_video: Boolean?,
            val dimensions: Children.Edge.Node.Dimen?,
            val video_url: String?,
            val edge_sidecar_to_children: Children?
        ) {
            data class Children(
                val edges: List<Edge>?
            ) {
                data class Edge(
                    val node: Node?
                ) {
                    data class Node(
                        val is_video: Boolean?,
                        val video_url: String?,
                        val dimensions: Dimen?,
                        val id: String?
                    ) {
                        data class Dimen(
                            val height: Int?,
                            val width: Int?
                        )
                    }
                }
            }
        }
    }
}
