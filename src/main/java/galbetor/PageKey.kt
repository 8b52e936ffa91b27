/*
 * Holds a page's url, title and state, with equality and hashing on those three values.
 */
package galbetor

class PageKey : LinkItem {
    /**
     * 页面的地址信息
     */
    override var url: String = ""

    /**
     * 页面标题
     */
    override var title: String = ""

    /**
     * The body runs after all property initializers, so the "= 0" below never overrides the passed
     * state.
     */
    constructor(url: String = "", title: String = "", state: Int = 0) {
        this.url = url
        this.title = title
        this.state = state
    }

    /**
     * 状态信息
     */
    var state: Int = 0
    /**
     * Not part of equals or hashCode, so entries differing only in access time are equal.
     */
    var lastAccessTime: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageKey) return false
        if (url != other.url) return false
        if (title != other.title) return false
        return state == other.state
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + state
        return result
    }

    override fun toString(): String {
        return "NavScreenEntity(url=$url, title=$title, state=$state)"
    }
}
