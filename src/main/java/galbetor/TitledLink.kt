package galbetor

/**
 * A link with a title: a display title and its address.
 */
interface TitledLink {
    val title: String
    val url: String
}
