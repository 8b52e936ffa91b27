/*
 * Reports flags value 1 unless a subclass overrides getFlags.
 */
package galbetor

open class DefaultOption(
    name: String? = null,
    priority: Int = 0
) : RequestRule(name, priority) {
    override fun getFlags(): Int {
        return 1
    }
}
