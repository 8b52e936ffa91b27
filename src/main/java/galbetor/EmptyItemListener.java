/*
 * Implements every callback of the ad item listener as a no-op, so a subclass overrides only the
 * events it needs.
 */
package galbetor;

import androidx.annotation.NonNull;

public class EmptyItemListener implements AdEventListener2<AdRequestInfo> {

    @Override
    public void onItemAdded(@NonNull AdRequestInfo requestInfo) { }

    @Override
    public void onItemChanged(@NonNull AdRequestInfo requestInfo, @NonNull Emitter<AdRequestInfo> emitter) { }

    @Override
    public void onAdClosed() { }

    @Override
    public void onAdDismissed() { }

}
