/*
 * Holds any data value with an optional icon string, null unless given.
 */
package galbetor

class IconData(
    override val data: Any?,
    override val icon: String? = null
) : IconHolder<Any?>
