/*
 * Holds one settings row: resource ints for id, name and icon, optional views, and a click
 * listener. It overrides equals, hashCode and toString by hand over all nine properties, so two
 * items match only when every value and view reference matches.
 */
package galbetor

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

class SettingItem(
    val id: Int,
    val name: Int,
    val icon: Int,
    val visible: Int = 0,
    val rightView: View? = null,
    var containerView: LinearLayoutCompat? = null,
    var bottomLineView: View? = null,
    val newView: View? = null,
    val listener: View.OnClickListener
) {
    /**
     * Compares all nine properties, including the views and the listener through their own equals;
     * each null check on a view gives the same result as a plain ==.
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` !is SettingItem) {
            return false
        }
        val that = `object`
        return id == that.id && name == that.name && icon == that.icon && visible == that.visible && (if (rightView == null) that.rightView == null else rightView == that.rightView) && (if (containerView == null) that.containerView == null else containerView == that.containerView) && (if (bottomLineView == null) that.bottomLineView == null else bottomLineView == that.bottomLineView) && (if (newView == null) that.newView == null else newView == that.newView) && listener == that.listener
    }

    /**
     * Folds the fields with multiplier 31, with a null view adding 0; for example id 1, name 2,
     * icon 3 gives 31*1+2=33, then 31*33+3=1026 before the remaining fields. containerView and
     * bottomLineView are vars that feed this hash, so reassigning one changes the hash of an item
     * already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name
        result = 31 * result + icon
        result = 31 * result + visible
        result = 31 * result + (rightView?.hashCode() ?: 0)
        result = 31 * result + (containerView?.hashCode() ?: 0)
        result = 31 * result + (bottomLineView?.hashCode() ?: 0)
        result = 31 * result + (newView?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        return result
    }

    /**
     * Prints the resource ids as raw ints and the views through their own toString.
     */
    override fun toString(): String {
        return ("SettingItem("
                + "id=" + id
                + ", name=" + name
                + ", icon=" + icon
                + ", visible=" + visible
                + ", rightView=" + rightView
                + ", containerView=" + containerView
                + ", bottomLineView=" + bottomLineView
                + ", newView=" + newView
                + ", listener=" + listener
                + ")"
                )
    }
}
