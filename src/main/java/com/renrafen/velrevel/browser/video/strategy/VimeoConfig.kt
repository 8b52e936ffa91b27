package com.renrafen.velrevel.browser.video.strategy

/**
 * Nested data classes describe a Vimeo player configuration: a request holding DASH, HLS and
 * progressive file entries, and video metadata made of a title and thumbnail links. Several
 * classes override toString to print only part of their fields, which keeps logged output shorter.
 */
data class VimeoConfig(
    val request: Request,
    val video: Video
) {
    /**
     * Leaves out video, so logging a config prints only the request tree.
     */
    override fun toString(): String {
        return "VimeoConfig(request=$request)"
    }

    data class Request(
        val files: Files
    ) {
        data class Files(
            val dash: Dash,
            val hls: HLS,
            val progressive: List<Progressive>
        ) {
            /**
             * Omits hls; dash and progressive still print through their own overrides.
             */
            override fun toString(): String {
                return "Files(dash=$dash, progressive=$progressive)"
            }

            /**
             * Both fields are nullable, so callers must handle a config with no AVC stream list or
             * no CDN block.
             */
            data class Dash(
                val streams_avc: List<Streams>?,
                val cdns: Cdn?
            ) {
                /**
                 * Prints only streams_avc; cdns is left out.
                 */
                override fun toString(): String {
                    return "Dash(streams_avc=$streams_avc)"
                }

                data class Streams(
                    val profile: String,
                    val quality: String,
                    val id: String,
                    val fps: Int
                ) {
                    override fun toString(): String {
                        return "Streams(profile='$profile', quality='$quality', id='$id', fps=$fps)"
                    }
                }

                data class Cdn(
                    val akfire_interconnect_quic: Quic?
                ) {
                    /**
                     * Either URL may be null.
                     */
                    data class Quic(
                        val avl_url: String?,
                        val avc_url: String?
                    )
                }
            }

            data class HLS(
                val default_cdn: String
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
                val height: Int
            ) {
                /**
                 * Includes url, so logged output contains the full progressive media address.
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
        val title: String
    ) {
        /**
         * Properties are the backticked numbers 640, 960 and 1280 plus base; each may be null, so
         * a caller picking a thumbnail needs a fallback.
         */
        data class Thumbs(
            val `640`: String?,
            val `960`: String?,
            val `1280`: String?,
            val base: String?
        )
    }
}
