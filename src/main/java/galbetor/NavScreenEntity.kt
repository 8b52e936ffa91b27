/*
 * Holds a link's url, title and state, and compares and hashes entities by those three fields
 * only.
 */
package galbetor

class NavScreenEntity(
    override var url: String = "",
    override var title: String = "",
    var state: Int = 0
) : TitledLink {
    /**
     * offset and size are left out of equals, hashCode and toString, so entities that differ only
     * in them are equal.
     */
    var offset: Long = 0L
    var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NavScreenEntity) return false

        if (url != other.url) return false
        if (title != other.title) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavScreenEntity(url=$url, title=$title, state=$state)"
    }
}
