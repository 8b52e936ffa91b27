/*
 * Wraps a FragmentActivity as a BaseContextPresenter with value semantics: toString, hashCode and
 * equals depend only on the held activity.
 */
package galbetor;

import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityTarget extends BaseContextPresenter {
    private final FragmentActivity activity;

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public FragmentActivityTarget(FragmentActivity activity) {
        super(activity, null);
        this.activity = activity;
    }

    @Override
    public String toString() {
        return "FragmentActivityTarget(activity=" + this.activity + ")";
    }

    /**
     * A null activity hashes to 0, which keeps hashCode consistent with equals for two targets
     * that both hold null.
     */
    @Override
    public int hashCode() {
        FragmentActivity current = this.activity;
        return current != null ? current.hashCode() : 0;
    }

    /**
     * Two targets are equal when they are the same object or hold equal activities; any other
     * type, including null, is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FragmentActivityTarget) {
                FragmentActivityTarget target = (FragmentActivityTarget)other;
                if (Intrinsics.areEqual(this.activity, target.activity)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
