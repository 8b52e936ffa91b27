package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdView3 extends BaseAdController implements NotiGuideState {

  protected View view;
  @NonNull
  protected SlotAdConfig slotConfig;
  /**
   * Runs after the super constructor, so rawConfig must already hold a SlotAdConfig; any other
   * type throws ClassCastException.
   */
  protected int typeCode = (slotConfig = (SlotAdConfig) rawConfig).priority;

  public BaseAdView3(@NonNull AdController controller) {
    super(controller);
  }


  @Override
  public View createView(@Nullable ViewGroup parent) {
    // Ignores parent and returns view as currently set, which may be null.
    return this.view;
  }

  @Override
  public int getShownType() {
    return this.typeCode;
  }

  @Nullable
  public DoubleArrayAttribute getConfig() {
    return (DoubleArrayAttribute) this.getAdConfig().extra;
  }
}
