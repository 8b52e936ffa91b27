package galbetor

/**
 * Default factory for an absent CacheStore: every call returns null.
 */
internal val NoImageLoaderFactory: () -> CacheStore? = { null }
