/*
 * Adapts a support Fragment to PermissionAwareActivity so permission requests and result-returning
 * activity starts go through the fragment, letting its own callbacks receive the results.
 * Equality, hashing and toString depend only on the wrapped fragment, so two holders for the same
 * fragment compare equal.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

/**
 * Fragment 持有者
 */
public final class SupportFragmentHolder
        extends PermissionAwareActivity {

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public void startActivityForRequest(Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        safedkStartActivityForResult(this.fragment, intent, requestCode);
    }

    @Override
    public String toString() {
        return "SupportFragmentHolder(fragment=" + this.fragment + ")";
    }

    @Override
    public int hashCode() {
        return this.fragment != null ? this.fragment.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SupportFragmentHolder) {
                SupportFragmentHolder other = (SupportFragmentHolder) o;
                // Intrinsics.areEqual treats two null fragments as equal and otherwise defers to
                // the fragment's equals.
                if (Intrinsics.areEqual(this.fragment, other.fragment)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public SupportFragmentHolder(Fragment fragment) {
        // The base receives the fragment's current activity, which is null if the fragment is not
        // attached at construction.
        super(fragment.getActivity(), null);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // Logs a fixed marker line before each start; a null intent is silently dropped, so no
        // activity starts and no result arrives.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        fragment.startActivityForResult(intent, requestCode);
    }

    private final Fragment fragment;
}
