package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdView3 extends BaseAdController implements NotiGuideState {

  protected View view;
  @NonNull
  protected IntAdConfig slotConfig;
  /**
   * Runs after the super constructor, so adConfig must already hold an IntAdConfig; any other
   * type throws ClassCastException.
   */
  protected int typeCode = (slotConfig = (IntAdConfig) adConfig).priority;

  public BaseAdView3(@NonNull LoadableAd controller) {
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
    return (DoubleArrayAttribute) this.getAdConfig().payload;
  }
}
