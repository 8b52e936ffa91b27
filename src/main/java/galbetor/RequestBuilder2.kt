/*
 * Collects a request's URL settings, method, headers, body, execution context and attributes, then
 * build snapshots them into HttpRequestData. The attributes hold the client capability under
 * ClientCapabilityKey and a nested map, stored under the key from EngineHolder.getCapabilities(),
 * for per-key values. takeFrom lets one builder be seeded from another.
 */
package galbetor

public class RequestBuilder2 : HttpMessageBuilder {

    public val config: RequestConfig = RequestConfig()

    override val headers: HeadersBuilder = HeadersBuilder()

    public var method: HttpMethod2 = HttpMethod2.DefaultMethod

    /**
     * Any value can be assigned here, but build accepts only a Payload, so the type is checked
     * late, at build time.
     */
    public var requestTransformation: Any = EmptyBody

    public val clientCapability: ClientCapability<*>?
        @Suppress("UNCHECKED_CAST")
        get() = attributes.get(ClientCapabilityKey) as ClientCapability<*>?

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> getAttribute(key: Key<T>): T? =
        attributes.get(EngineHolder.getCapabilities())?.get(key) as T?

    public fun setClientCapability(capability: ClientCapability<*>?) {
        // A null capability removes the entry rather than storing null, so clientCapability then
        // reads back null.
        if (capability != null) {
            attributes.put(ClientCapabilityKey, capability)
        } else {
            attributes.remove(ClientCapabilityKey)
        }
    }

    /**
     * Creates the nested LinkedHashMap on the first put and reuses it afterwards; getAttribute
     * returns null while no put has created it.
     */
    public fun putAttribute(key: Key<Any>, capability: Any) {
        attributes.computeIfAbsent(
            EngineHolder.getCapabilities()
        ) { LinkedHashMap() }[key] = capability
    }

    public var executionContext: CoroutineJob3 = CoroutineHelper.createJob()

    /**
     * Attributes handed over to the built request.
     */
    public val attributes: Attributes = AdapterFactory.newAttributes(concurrent = true)

    /**
     * Builds [HttpRequestData].
     * Throws [IllegalStateException] if [requestTransformation] is not a [Payload].
     */
    public fun build(): HttpRequestData {
        // The URL is rebuilt from config on every build call, so later config changes show up in
        // later builds.
        val url = config.build()
        val body = requestTransformation
        return HttpRequestData(
            url, method, headers.build(), body as? Payload
                ?: error("No request transformation found: $requestTransformation"),
            executionContext,
            attributes
        )
    }

    /**
     * Does not copy executionContext; this builder keeps its own job unless
     * takeFromWithExecutionContext is used.
     */
    public fun takeFrom(builder: RequestBuilder2): RequestBuilder2 {
        method = builder.method
        requestTransformation = builder.requestTransformation

        setClientCapability(builder.clientCapability)

        RequestConfigs.copy(config, builder.config)
        // passes the copied value through the setter again
        config.policy = config.policy

        // Appends the other builder's header entries to the ones already here, so existing headers
        // are kept.
        headers.appendFieldEntry(builder.headers)

        // Adds every attribute entry, the nested capability map included, on top of any entries
        // already here.
        attributes.putAll(builder.attributes)

        return this
    }

    /**
     * Like [takeFrom], but also copies the execution context.
     */
    public fun takeFromWithExecutionContext(builder: RequestBuilder2): RequestBuilder2 {
        // Assigned before delegating, because takeFrom leaves executionContext untouched.
        executionContext = builder.executionContext
        return takeFrom(builder)
    }

    public companion object {}
}
