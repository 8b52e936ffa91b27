package galbetor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The views of one native ad looked up through an {@link ItemStyle}: title, message (body),
 * action (call to action), icon (badge, the main picture), divider (the media slot) and footer
 * (ad choices). An id the layout lacks leaves its field null; title, message and action must be
 * TextViews.
 */
public final class NativeViewHolder {
    public final View rootView;
    @Nullable public TextView titleText;
    @Nullable public TextView messageText;
    @Nullable public TextView actionText;
    @Nullable public View iconView;
    @Nullable public View dividerView;
    @Nullable public View footerView;

    private NativeViewHolder(View rootView) {
        this.rootView = rootView;
    }

    public static NativeViewHolder bind(View view, ItemStyle style) {
        NativeViewHolder holder = new NativeViewHolder(view);
        holder.titleText = (TextView) view.findViewById(style.titleId);
        holder.messageText = (TextView) view.findViewById(style.subtitleId);
        holder.actionText = (TextView) view.findViewById(style.captionId);
        holder.iconView = view.findViewById(style.badgeId);
        holder.dividerView = view.findViewById(style.dividerId);
        holder.footerView = view.findViewById(style.actionId);
        return holder;
    }
}
