package galbetor;

import androidx.annotation.NonNull;

/**
 * An ad of the chain that reports its playback and load progress to a provider.
 */
public interface ProviderHolder {
  @NonNull
  AdPlaybackListener getProvider();
}
