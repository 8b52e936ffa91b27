/*
 * String key and value pair whose text form is labelled RemoteConfig.
 */
package galbetor

data class KeyValuePair(val key: String, val value: String) {
    override fun toString(): String {
        return "RemoteConfig(key=$key, value=$value)"
    }
}
