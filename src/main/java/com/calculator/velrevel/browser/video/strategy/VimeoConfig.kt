/*
 * Holds a Vimeo video's stream sources and metadata as nested immutable data classes: request
 * files carry DASH streams with optional CDN URLs, an HLS default CDN and a list of progressive
 * renditions, while video carries the title and thumbnail URLs. Several toString overrides leave
 * fields out, so logged output shows less than the objects hold.
 */
package com.calculator.velrevel.browser.video.strategy

data class VimeoConfig(
    val request: Request,
    val video: Video
) {
    /**
     * Prints only request, so the title and thumbnails never appear in logs of a whole config.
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
             * Leaves hls out of the printed form.
             */
            override fun toString(): String {
                return "Files(dash=$dash, progressive=$progressive)"
            }

            /**
             * Both members are nullable, so code reading DASH data must handle a missing stream
             * list or CDN block.
             */
            data class Dash(
                val streams_avc: List<Streams>?,
                val cdns: Cdn?
            ) {
                /**
                 * Leaves cdns out of the printed form, so CDN URLs never show when a Dash is
                 * logged.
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
                     * Either URL may be null on its own.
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
                 * Unlike the other overrides, this one prints every field, including the full url.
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
         * Kotlin identifiers cannot start with a digit, hence the underscore names; JvmName gives
         * Java callers get640 rather than get_640.
         */
        data class Thumbs(
            @get:JvmName("get640")
            val _640: String?,
            @get:JvmName("get960")
            val _960: String?,
            @get:JvmName("get1280")
            val _1280: String?,
            val base: String?
        ) {
            override fun toString(): String {
                return "Thumbs(640=$_640, 960=$_960, 1280=$_1280, base=$base)"
            }
        }
    }
}
