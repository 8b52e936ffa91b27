/*
 * Gives each Class its own empty CacheHolder, created on first lookup and kept by ClassValue.
 */
package galbetor

class ParamCacheValue internal constructor() : ClassValue<CacheHolder>() {
    protected override fun computeValue(type: Class<*>): CacheHolder {
        return CacheHolder()
    }
}
