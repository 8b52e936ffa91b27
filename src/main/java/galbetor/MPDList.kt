/*
 * Holds a host URL and adaptation sets; data-class equality and hashing include the private
 * hostUrl.
 */
package galbetor

data class MPDList(private val hostUrl: String, val adaptationSets: List<AdaptationSet>)
