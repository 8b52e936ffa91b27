package galbetor

/**
 * Builds a [ScopeHolder] by applying [block] to a new [HeadersBuilder].
 */
public object BlockBuilder {
    @JvmStatic
    public fun build(block: Invokable2): ScopeHolder = HeadersBuilder().run {
        // block runs first, so createFieldEntry sees everything it configured.
        block(this)
        createFieldEntry()
    }
}
