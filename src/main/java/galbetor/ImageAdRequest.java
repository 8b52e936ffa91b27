/*
 * AdInfo2 subtype built only through its nested builder, which starts empty or copies an existing
 * AdInfo2. Both builder constructors then call setWidth(3), so a copied width is overridden.
 */
package galbetor;

import androidx.annotation.NonNull;

public class ImageAdRequest extends AdInfo2 {

  public static Builder builder(@NonNull AdInfo2 info) {
    return new Builder(info);
  }

  private ImageAdRequest(Builder builder) {
    super(builder);
  }

  public static final class Builder extends AdInfoBuilder<Builder, ImageAdRequest> {

    Builder() {
      setWidth(3);
    }

    Builder(@NonNull AdInfo2 info) {
      super(info);
      setWidth(3);
    }

    public ImageAdRequest build() {
      return new ImageAdRequest(this);
    }
  }
}
