package galbetor

/**
 * Holds the price hike config that the remote config last gave, for the price hike log lines.
 */
object AdLogger3 {
    private var config: AdCacheEntry? = null

    fun setConfig(config: AdCacheEntry?) {
        this.config = config
    }

    fun getConfig(): AdCacheEntry? = config
}
