package galbetor;

import java.util.List;

/**
 * Follows the start-up of all ad platforms: the per-platform callbacks of PlayerListener
 * (onComplete when it starts, onError(id) when a platform is ready, onProgress(id, error) when
 * one failed), then onAllComplete with the ready ids, the failed ids and their errors.
 */
public interface InitListener extends PlayerListener {
    void onAllComplete(List successIds, List failedIds, List errors);
}
