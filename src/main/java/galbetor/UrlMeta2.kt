package galbetor

/**
 * Holds a mutable page title and an optional icon; toString prints them under the name UrlMeta.
 */
data class UrlMeta2(var title: String, var icon: String? = null) {
    override fun toString(): String = "UrlMeta(title=$title, icon=$icon)"
}
