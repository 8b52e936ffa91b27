/*
 * Declares an extension contract: an identifier, a supported version range and priority, an
 * optional AdController factory for a host page, a start hook and an extras bundle.
 */
package galbetor;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LauncherExtension {
    String getIdentifier();

    int getMinVersion();

    int getMaxVersion();

    int getPriority();

    @Nullable
    AdController createView(@NonNull PageHost pageProxy, @NonNull AdInfo2 adContainer);

    void start(Context context, int activityResult, @Nullable String extras, @Nullable ListChangeListener activityCallback);

    @NonNull
    Bundle getExtras();
}
