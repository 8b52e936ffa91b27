/*
 * Looks up an ad layout's child views by the ids in a ViewStyle and keeps them together. Renderers
 * can then fill the title, body, call-to-action, icon, media and ad-choices views without
 * repeating findViewById.
 */
package galbetor;

import android.view.View;
import android.widget.TextView;

/**
 * ViewHolder
 */
public class AdViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView bodyView;
    /**
     * These fields are not final and can be replaced after binding; title, body and root cannot.
     */
    public TextView ctaView;
    public View iconView;
    public View mediaView;
    public View adChoicesView;

    /**
     * Parameter names differ from fields: label becomes body, value the call-to-action, image the
     * media view and star the ad-choices view.
     */
    private AdViewHolder(View root, TextView fixedView, TextView labelView, TextView valueView, View iconView, View imageView, View starView) {
        rootView = root;
        titleView = fixedView;
        bodyView = labelView;
        ctaView = valueView;
        this.iconView = iconView;
        mediaView = imageView;
        adChoicesView = starView;
    }

    /**
     * An id missing from the layout leaves that field null; the title, label and value ids must
     * point at TextViews, or the cast throws.
     */
    public static AdViewHolder bind(View view, ViewStyle settings) {
        View iconView;
        final TextView fixedView = (TextView) view.findViewById(settings.titleViewId);
        final TextView labelView = (TextView) view.findViewById(settings.labelViewId);
        final TextView valueView = (TextView) view.findViewById(settings.valueViewId);

        iconView = view.findViewById(settings.iconViewId);
        final View imageView = view.findViewById(settings.containerViewId);
        final View starView = view.findViewById(settings.dividerViewId);
        return new AdViewHolder(view, fixedView, labelView, valueView, iconView, imageView, starView);
    }
}
