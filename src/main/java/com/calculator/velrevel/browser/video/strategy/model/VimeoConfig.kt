/*
 * Nested immutable data classes hold a video's configuration as a tree. The request holds the
 * stream files: DASH, HLS and a list of progressive entries. The video part holds a title and
 * thumbnail URLs. Only the properties typed nullable may be absent, and every other one must be
 * supplied to build an instance. Several toString overrides print just a subset of fields, which
 * keeps the printed form short.
 */
package com.calculator.velrevel.browser.video.strategy.model

data class VimeoConfig(
    val request: Request,
    val video: Video,
) {
    /**
     * Leaves out video, so the title and thumbnail URLs never appear when the config is printed.
     */
    override fun toString(): String {
        return "VimeoConfig(request=$request)"
    }

    data class Request(
        val files: Files,
    ) {
        data class Files(
            val dash: Dash,
            val hls: HLS,
            val progressive: List<Progressive>,
        ) {
            /**
             * Omits hls; only dash and the progressive list are printed.
             */
            override fun toString(): String {
                return "Files(dash=$dash, progressive=$progressive)"
            }

            /**
             * Both fields are nullable, so users must handle a config with no AVC stream list or
             * no CDN entry.
             */
            data class Dash(
                val streams_avc: List<Streams>?,
                val cdns: Cdn?,
            ) {
                /**
                 * Omits cdns, so no CDN URL appears in the printed form.
                 */
                override fun toString(): String {
                    return "Dash(streams_avc=$streams_avc)"
                }

                data class Cdn(
                    val akfire_interconnect_quic: Quic?,
                ) {
                    data class Quic(
                        val avl_url: String?,
                        val avc_url: String?
                    )
                }

                data class Streams(
                    val profile: String,
                    val quality: String,
                    val id: String,
                    val fps: Int,
                ) {
                    /**
                     * Unlike the generated data-class form, string values here are wrapped in
                     * single quotes.
                     */
                    override fun toString(): String {
                        return "Streams(profile='$profile', quality='$quality', id='$id', fps=$fps)"
                    }
                }
            }

            data class HLS(
                val default_cdn: String,
            )

            data class Progressive(
                val profile: String,
                val width: Int,
                val mime: String,
                val fps: Int,
                val url: String,
                val cdn: String,
                val quality: String,
                val id: String,
                val origin: String,
                val height: Int,
            ) {
                /**
                 * Prints every field, including the full url, with strings single-quoted.
                 */
                override fun toString(): String {
                    return "Progressive(profile='$profile', width=$width, mime='$mime', fps=$fps, url='$url', " +
                        "cdn='$cdn', quality='$quality', id='$id', origin='$origin', height=$height)"
                }
            }
        }
    }

    data class Video(
        val thumbs: Thumbs,
        val title: String,
    ) {
        data class Thumbs(
            val `640`: String?,
            val `960`: String?,
            val `1280`: String?,
            val base: String?,
        )
    }
}
