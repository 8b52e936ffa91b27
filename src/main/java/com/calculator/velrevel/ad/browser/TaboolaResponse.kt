/*
 * Holds a Gson-deserialized placements response with an optional user session, and turns it into
 * the launcher's AmberTaboolaResp model. isSuccessful checks that the first item of the first
 * placement has a non-empty link and a non-empty first-thumbnail image. map2AmberTaboolaResp turns
 * each placement into one target Placement built from only its first content item. The user
 * session is copied onto every mapped placement.
 */
package com.calculator.velrevel.ad.browser

import com.ixrazo.launcher.customscreen.news.taboola.model.AmberTaboolaResp
import com.ixrazo.launcher.customscreen.news.taboola.model.EventsX
import com.ixrazo.launcher.customscreen.news.taboola.model.Source
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class TaboolaResponse(

    @SerializedName("placements")
    val placements: List<Placement>,

    @SerializedName("user")
    val user: User?
) {
    /**
     * 判断返回数据是否真实
     */
    fun isSuccessful(): Boolean {
        // Indexing with [0] throws on an empty placements, list or thumbnail list, and the catch
        // turns that into false. Gson can also leave the non-null placements field null, and the
        // NPE that follows is caught the same way.
        try {
            // Example: a first item with url "a" and thumbnail [url ""] fails the thumbnail-empty
            // test, so the method returns false. The !! uses only run after the matching == null
            // test has been passed.
            if (placements[0].list == null || placements[0].list?.get(0) == null || placements[0].list?.get(
                    0
                )?.url == null || placements[0].list?.get(0)?.url!!.isEmpty() || placements[0].list?.get(
                    0
                )?.thumbnail?.get(0)?.url == null || placements[0].list?.get(0)?.thumbnail?.get(0)?.url!!.isEmpty() || placements.firstOrNull
                    ()?.list?.firstOrNull() == null
            ) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * 格式转换
     */
    fun map2AmberTaboolaResp(): AmberTaboolaResp {
        // A placement with a null or empty list still maps, with every item-derived field null.
        // Content after the first item is dropped, and isAd is always false.
        return AmberTaboolaResp(
            placements = placements.map { item ->
                com.ixrazo.launcher.customscreen.news.taboola.model.Placement(
                    ctaText = item.list.orEmpty().firstOrNull()?.ctaText,
                    events = EventsX(visible = item.events?.visible),
                    background = item.list.orEmpty().firstOrNull()?.thumbnail?.firstOrNull()?.url,
                    url = item.list.orEmpty().firstOrNull()?.url,
                    source = Source(branding = item.list.orEmpty().firstOrNull()?.branding),
                    name = item.list.orEmpty().firstOrNull()?.name,
                    isAd = false,
                    type = item.list.orEmpty().firstOrNull()?.type,
                    categories = item.list.orEmpty().firstOrNull()?.categories,
                    created = item.list.orEmpty().firstOrNull()?.created,
                    description = item.list.orEmpty().firstOrNull()?.description,
                    taboola = item.name,
                    session = user?.session
                )
            }
        )
    }

    data class Placement(
        @SerializedName("events")
        val events: Events?,

        @SerializedName("list")
        val list: List<Content>?,

        @SerializedName("name")
        val name: String?
    )

    data class User(
        @SerializedName("session")
        val session: String?
    )

    data class Thumbnail(
        @SerializedName("url")
        val url: String?
    )

    data class Events(
        @SerializedName("visible")
        val visible: String?
    )

    data class Content(
        @SerializedName("description")
        val description: String?,

        @SerializedName("branding")
        val branding: String?,

        @SerializedName("created")
        val created: String?,

        @SerializedName("cta-text")
        val ctaText: String?,

        @SerializedName("duration")
        val duration: Int?,

        @SerializedName("name")
        val name: String?,

        @SerializedName("thumbnail")
        val thumbnail: List<Thumbnail>?,

        @SerializedName("categories")
        val categories: List<String>?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("url")
        val url: String?
    )

    /**
     * Builds a new Gson on each call and prints the nested lists as JSON.
     */
    override fun toString(): String = Gson().toJson(this)
}
