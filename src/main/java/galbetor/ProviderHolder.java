package galbetor;

import androidx.annotation.NonNull;

public interface ProviderHolder {
  @NonNull
  AdEventHandler getProvider();
}
