package galbetor;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a native ad and the ids of its parts as the ad-chain renderers name them: title,
 * subtitle (body), caption (call to action), badge (main picture), divider (media / logo slot) and
 * action (ad choices). viewIds are the views that take clicks (without any, the whole view does); reset()
 * empties them once they are registered. The callback, when set, styles each inflated view.
 */
public final class ItemStyle {
    public final int layoutId;
    public final int titleId;
    public final int subtitleId;
    public final int captionId;
    public final int badgeId;
    public final int dividerId;
    public final int actionId;
    private final ViewStyle.StyleCallback callback;
    private final List<Integer> viewIds = new ArrayList<>();
    /**
     * The style of a native ad view that names no clickable parts, so the whole view takes clicks.
     */
    public static final ItemStyle DEFAULT = new Builder(0).build();

    private ItemStyle(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        subtitleId = builder.subtitleId;
        captionId = builder.captionId;
        badgeId = builder.badgeId;
        dividerId = builder.dividerId;
        actionId = builder.actionId;
        callback = builder.callback;
    }

    public List<Integer> getViewIds() {
        return viewIds;
    }

    public void reset() {
        viewIds.clear();
    }

    public void apply(View view) {
        if (callback != null && view != null) callback.onStyle(view);
    }

    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int subtitleId;
        private int captionId;
        private int badgeId;
        private int dividerId;
        private int actionId;
        private ViewStyle.StyleCallback callback;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleId(int id) {
            titleId = id;
            return this;
        }

        public Builder setSubtitleId(int id) {
            subtitleId = id;
            return this;
        }

        public Builder setCaptionId(int id) {
            captionId = id;
            return this;
        }

        public Builder setBadgeId(int id) {
            badgeId = id;
            return this;
        }

        public Builder setDividerId(int id) {
            dividerId = id;
            return this;
        }

        public Builder setActionId(int id) {
            actionId = id;
            return this;
        }

        public Builder setCallback(ViewStyle.StyleCallback callback) {
            this.callback = callback;
            return this;
        }

        public ItemStyle build() {
            return new ItemStyle(this);
        }
    }
}
