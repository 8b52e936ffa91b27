package galbetor

/**
 * A titled page link (bookmark, home link, tab): what the browser lists show and open.
 */
interface LinkItem {
    val title: String
    val url: String
}
