/*
 * Wraps a FragmentActivity as an AbstractContextHelper, and bases equality, hash code and string
 * form only on that activity, so two wrappers of the same activity compare equal.
 */
package galbetor

import androidx.fragment.app.FragmentActivity

class FragmentActivityTarget(val activity: FragmentActivity) : AbstractContextHelper(activity) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentActivityTarget) return false

        if (activity != other.activity) return false

        return true
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun toString(): String {
        return "FragmentActivityTarget(activity=$activity)"
    }
}
