/*
 * Holds one in-memory AdPlacement, which is null until setConfig is called.
 */
package galbetor

object ConfigHolder {
    private var config : AdPlacement? = null
    fun getConfig() : AdPlacement? {
        return config
    }
    fun setConfig(config: AdPlacement) {
        this.config = config
    }
}
