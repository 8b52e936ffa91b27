package galbetor

/**
 * A host URL together with its adaptation sets. Equality and copy cover both fields.
 */
data class MPDList(
    val hostUrl: String,
    val adaptationSets: List<AdaptationSet>,
)
