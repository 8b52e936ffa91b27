package galbetor

/**
 * A saved page (a home-screen link or a bookmark) with the address of its icon, as the browser's
 * link and bookmark lists hold it.
 */
class LinkItem2(
    val target: LinkItem,
    val iconUrl: String? = null
) : IconHolder<LinkItem> {
    override val data: LinkItem
        get() = target

    override val icon: String?
        get() = iconUrl
}
