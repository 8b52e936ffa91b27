/*
 * A selectable wrapper whose identity is its data value alone. The checked and enabled flags are
 * mutable, and the expanded accessors read and write the enabled flag.
 */
package galbetor

class SelectionItem(private val data: Any?, private var checked: Boolean = false, private var enabled:Boolean = true) : Toggleable {

    override fun setChecked(value: Boolean) {
        checked = value
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun isExpanded(): Boolean {
        return enabled
    }

    override fun setExpanded(value: Boolean) {
        enabled = value
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Toggleable) {
            // Any Toggleable with equal getData matches, and null data matches nothing.
            data?.equals(other.getData())?:false
        } else {
            false
        }
    }


    override fun getData(): Any? {
        return data
    }

    /**
     * Only data is hashed, as equals compares only data.
     */
    override fun hashCode(): Int {
        return data?.hashCode()?:0
    }
}
