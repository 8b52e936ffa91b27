/*
 * Holds the details recorded for one view: a ViewWeakRef to it, its class name, verification info
 * and an optional custom reference string.
 */
package galbetor;

import android.view.View;

import androidx.annotation.Nullable;

import com.a.a.a.a.b.g;

public class ViewDetails {
    private final String customRef;
    private final String viewClassName;
    private final ViewWeakRef viewRef;
    private final g verificationInfo;

    public ViewDetails(View view, g verificationInfo, @Nullable String customRef) {
        this.viewRef = new ViewWeakRef(view);
        // The class name is read here, so view must be non-null. getCanonicalName returns null for
        // anonymous and local classes.
        this.viewClassName = view.getClass().getCanonicalName();
        this.verificationInfo = verificationInfo;
        this.customRef = customRef;
    }

    public ViewWeakRef getViewRef() {
        return this.viewRef;
    }

    public String getViewClassName() {
        return this.viewClassName;
    }

    public g getVerificationInfo() {
        return this.verificationInfo;
    }

    public String getCustomRef() {
        return this.customRef;
    }
}
