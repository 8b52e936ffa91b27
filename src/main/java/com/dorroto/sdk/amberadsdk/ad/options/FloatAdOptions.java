package com.dorroto.sdk.amberadsdk.ad.options;

/**
 * Float window placement and load size. Every field is fixed once build() runs.
 */
public class FloatAdOptions extends AbsAdOptions {
    public final int maxWidth;
    public final int maxHeight;
    public final Gravity gravity;
    public final int xMargin;
    public final int yMargin;

    /**
     * Builder class for creating {@link FloatAdOptions} objects. Sample usage:
     * <pre>{@code
     * Builder builder = new Builder();
     *     FloatAdOptions options = builder.build();
     * }</pre>
     */
    public final static class Builder {
        /**
         * Defaults when no setter is called: 180x180, bottom-right corner, margins 20 and 70.
         */
        private int maxWidth = 180;
        private int maxHeight = 180;
        private Gravity mGravity = Gravity.BOTTOM_RIGHT;
        private int xMargin = 20;
        private int yMargin = 70;

        /**
         * 加载广告的大小
         *
         * @param maxWidth  最大宽
         * @param maxHeight 最大高
         * @return - Builder
         */
        public Builder loadSize(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * 设置悬浮窗展示位置
         *
         * @param gravity 悬浮窗展示位置
         */
        public Builder showLocation(Gravity gravity, int xMargin, int yMargin) {
            this.mGravity = gravity;
            this.xMargin = xMargin;
            this.yMargin = yMargin;
            return this;
        }

        /**
         * Changes only the margins and keeps the gravity already set, BOTTOM_RIGHT by default.
         */
        public Builder showLocation(int xMargin, int yMargin) {
            this.xMargin = xMargin;
            this.yMargin = yMargin;
            return this;
        }

        /**
         * Returns a {@link FloatAdOptions} object.
         */
        public final FloatAdOptions build() {
            return new FloatAdOptions(this);
        }
    }

    public enum Gravity {
        /**
         * 左上角
         */
        TOP_LEFT,
        /**
         * 右上角
         */
        TOP_RIGHT,
        /**
         * 左下角
         */
        BOTTOM_LEFT,
        /**
         * 右下角
         */
        BOTTOM_RIGHT
    }

    /**
     * Copies the builder values, so changing the builder afterwards does not affect this instance.
     */
    private FloatAdOptions(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        gravity = builder.mGravity;
        xMargin = builder.xMargin;
        yMargin = builder.yMargin;
    }
}
