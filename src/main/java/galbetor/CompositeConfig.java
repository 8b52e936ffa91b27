/*
 * Immutable ad request settings built through a chained Builder, adding an enabled switch and an
 * optional weights array to the base request fields.
 */
package galbetor;

import androidx.annotation.Nullable;

public class CompositeConfig extends AdRequestBase {

    public static final class Builder extends AdRequestBase.Builder<CompositeConfig.Builder> {
        private boolean enabled;
        @Nullable
        private double[] weights;

        public final CompositeConfig build() {
            return new CompositeConfig(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    public final boolean enabled;

    @Nullable
    public final double[] weights;

    /**
     * The base constructor runs first; weights may be null.
     */
    private CompositeConfig(Builder builder) {
        super(builder);
        enabled = builder.enabled;
        weights = builder.weights;
    }
}
