/*
 * Holds one process-wide AdInfo; setting it first copies its id, name and type into AppIdStore.
 */
package galbetor

object AdConfigHolder {
    private var config: AdInfo? = null

    fun getConfig(): AdInfo? {
        return config
    }

    fun setConfig(config: AdInfo) {
        AppIdStore.setIds(config.getAdId(), config.getAdName(), config.getAdType())
        this.config = config
    }
}
