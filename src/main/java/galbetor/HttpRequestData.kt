/*
 * Holds the URL, method, headers, body, execution context and attributes of an outgoing request.
 * The capability map stored in attributes under EngineHolder.capabilities backs both attributeKeys
 * and getAttribute.
 */
package galbetor

class HttpRequestData(
    val url: Uf0,
    val method: HttpMethod2,
    val headers: ScopeHolder,
    val body: Payload,
    val executionContext: CoroutineJob3,
    val attributes: o0oOo0Oo
)  {
    /**
     * Falls back to an empty key set when no capability map is stored.
     */
    val attributeKeys: Set<ActionMarker<*>> =
        (attributes.get2(EngineHolder.capabilities) as Map<ActionMarker<*>, *>?)?.keys
            ?: AbstractAdBaseExt.emptyKeySet()

    /**
     * Returns null both when no capability map exists and when the key is absent from it.
     */
    fun <T : Any> getAttribute(key: ActionMarker<T>): T? {
        return (attributes.get2(EngineHolder.capabilities) as Map<ActionMarker<T>, T>?)?.get(key)
    }

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
