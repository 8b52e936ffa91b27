package galbetor

/**
 * One list row: its data, whether it is checked and whether it can be selected. Checkable2 is a
 * Java interface, so the three are its accessor methods rather than Kotlin properties.
 */
class FlaggedData(
    private val item: Any?,
    private var checked: Boolean = false,
    private var ready: Boolean = true,
) : Checkable2 {
    override fun getData(): Any? = item

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun isReady(): Boolean = ready

    /**
     * Compares only data, against any Checkable2. isChecked and isReady are ignored here.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Checkable2) return false
        return item?.equals(other.data) ?: false
    }

    override fun hashCode(): Int {
        val result = item.hashCode()
        return result
    }
}
