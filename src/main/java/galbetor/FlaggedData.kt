package galbetor

class FlaggedData(
    override val data: Any?,
    override var isChecked: Boolean = false,
    override var isReady: Boolean = true,
) : Checkable2 {
    /**
     * Compares only data, against any Checkable2. isChecked and isReady are ignored here.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Checkable2) return false
        return data?.equals(other.data) ?: false
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + isReady.hashCode()
        return result
    }
}
