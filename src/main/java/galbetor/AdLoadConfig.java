package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The request of a template (controller-wrapped) ad of the AdManager chain: the common ad info
 * plus the item style (the retry count is AdInfo2's). AdControllerWrapper builds its delegate from it.
 */
public class AdLoadConfig extends AdInfo2 {
    /** The ad type the wrapped controller is built for. */
    public final int cacheStrategy;
    @Nullable
    public final ItemStyle transport;

    private AdLoadConfig(Builder builder) {
        super(builder);
        this.cacheStrategy = builder.adTypeOf;
        this.transport = builder.itemStyle;
    }

    /**
     * The request options were set as a DoubleArrayGeometry by the factory; any other options
     * give null.
     */
    @Nullable
    public DoubleArrayGeometry getHeaders() {
        return requestBase instanceof DoubleArrayGeometry ? (DoubleArrayGeometry) requestBase : null;
    }

    public static Builder fromRequest(@NonNull AdInfo2 request) {
        return new Builder(request);
    }

    public static final class Builder extends AdInfoBuilder<Builder, AdLoadConfig> {
        private final int adTypeOf;
        private ItemStyle itemStyle;

        Builder(@NonNull AdInfo2 request) {
            super(request);
            this.adTypeOf = request.adType;
        }

        public Builder setItemStyle(ItemStyle itemStyle) {
            this.itemStyle = itemStyle;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(this);
        }
    }
}
