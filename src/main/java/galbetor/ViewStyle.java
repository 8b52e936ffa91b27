package galbetor;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a native ad and the ids of its parts: title, label (body), value (call to
 * action), icon (main picture), container (media) and divider (ad choices). itemIds are the views
 * that take clicks; without any the whole view does. The callback, when set, styles each inflated
 * view.
 */
public final class ViewStyle {
    public final int layoutId;
    public final int titleViewId;
    public final int labelViewId;
    public final int valueViewId;
    public final int iconViewId;
    public final int containerViewId;
    public final int dividerViewId;
    private final StyleCallback callback;
    private List<Integer> itemIds = new ArrayList<>();

    /** Styles an ad view right after it is inflated. */
    public interface StyleCallback {
        void onStyle(View view);
    }

    private ViewStyle(Builder builder) {
        layoutId = builder.layoutId;
        titleViewId = builder.titleViewId;
        labelViewId = builder.labelViewId;
        valueViewId = builder.valueViewId;
        iconViewId = builder.iconViewId;
        containerViewId = builder.containerViewId;
        dividerViewId = builder.dividerViewId;
        callback = builder.callback;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Integer> itemIds) {
        this.itemIds = itemIds == null ? new ArrayList<>() : itemIds;
    }

    public StyleCallback getCallback() {
        return callback;
    }

    public void applyStyle(View view) {
        if (callback != null && view != null) callback.onStyle(view);
    }

    public static final class Builder {
        private final int layoutId;
        private int titleViewId;
        private int labelViewId;
        private int valueViewId;
        private int iconViewId;
        private int containerViewId;
        private int dividerViewId;
        private StyleCallback callback;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleViewId(int id) {
            titleViewId = id;
            return this;
        }

        public Builder setLabelViewId(int id) {
            labelViewId = id;
            return this;
        }

        public Builder setValueViewId(int id) {
            valueViewId = id;
            return this;
        }

        public Builder setIconViewId(int id) {
            iconViewId = id;
            return this;
        }

        public Builder setContainerViewId(int id) {
            containerViewId = id;
            return this;
        }

        public Builder setDividerViewId(int id) {
            dividerViewId = id;
            return this;
        }

        public Builder setCallback(StyleCallback callback) {
            this.callback = callback;
            return this;
        }

        public ViewStyle build() {
            return new ViewStyle(this);
        }
    }
}
