/*
 * Ad config that adds an integer priority to AdInfo2 and is built only through its nested builder.
 * builderFrom copies a base config into a new builder, keeps the priority when the source is
 * already a SlotAdConfig, accepts ConfigOptions with priority left at 0, and throws for any other
 * type. Both builder constructors call setWidth(2).
 */
package galbetor;

import androidx.annotation.NonNull;

public class SlotAdConfig extends AdInfo2 {
    public final int priority;

    private SlotAdConfig(Builder builder) {
        super(builder);
        priority = builder.priority;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderFrom(@NonNull AdInfo2 config) {
        Builder builder = new Builder(config);
        if (config instanceof SlotAdConfig) {
            SlotAdConfig nativeConfig = (SlotAdConfig) config;
            builder.setPriority(nativeConfig.priority);
        } else if (!(config instanceof ConfigOptions)) {
            // The message embeds the rejected config's toString output.
            throw new IllegalArgumentException(
                    String.format("Don't support BaseAdConfig:%s", config));
        }

        return builder;
    }

    public static final class Builder extends AdInfo2.AdInfoBuilder<Builder, SlotAdConfig> {
        private int priority;

        Builder() {
            setWidth(2);
        }

        /**
         * setWidth(2), the ad type, runs after the copy, so it is applied on top of the copied values.
         */
        Builder(@NonNull AdInfo2 config) {
            super(config);
            setWidth(2);
        }

        /**
         * 设置优先级
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public SlotAdConfig build() {
            return new SlotAdConfig(this);
        }
    }
}
