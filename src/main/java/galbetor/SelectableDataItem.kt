package galbetor

/**
 * The typed form of SelectionItem: equality follows the data only, so an item stays the same
 * item whatever its checked state.
 */
class SelectableDataItem<T>(private val data: T, private var checked: Boolean = false, private var enabled: Boolean = true) : DataItem<T> {

    override fun setChecked(value: Boolean) {
        checked = value
    }

    override fun isChecked(): Boolean = checked

    override fun isExpanded(): Boolean = enabled

    override fun setExpanded(value: Boolean) {
        enabled = value
    }

    override fun getData(): T = data

    override fun equals(other: Any?): Boolean =
        other is Toggleable && data != null && data == other.getData()

    override fun hashCode(): Int = data?.hashCode() ?: 0
}
