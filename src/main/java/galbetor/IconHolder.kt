package galbetor

/**
 * An item of the browser lists (history, bookmarks, links) with the icon shown for it; a null
 * icon lets the list draw the first letter of the item's domain instead.
 */
interface IconHolder<out T> {
    val data: T
    val icon: String?
}
