/*
 * Grows a value into a list lazily: addToList(null, a) is a, addToList(a, b) is [a, b], and adding
 * c then appends to that list in place.
 */
package galbetor

@PublishedApi
internal object ValueListUtils {
    @JvmStatic
    fun wrapValue(value: Any? = null): Any? {
        return value
    }

    @JvmStatic
    fun addToList(list: Any?, value: Any?): Any? {
        if (list == null) {
            return wrapValue(value)
        }
        // Any ArrayList is appended to rather than wrapped, even one passed as a single value.
        if (list is ArrayList<*>) {
            @Suppress("UNCHECKED_CAST")
            val buffer =
                list as ArrayList<Any?>
            buffer.add(value)
            return wrapValue(list)
        }
        val buffer = ArrayList<Any?>(4)
        buffer.add(list)
        buffer.add(value)
        return wrapValue(buffer)
    }
}
