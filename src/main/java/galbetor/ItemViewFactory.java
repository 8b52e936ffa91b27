/*
 * Builds the launcher view for one item, choosing the binding from its item type. Apps, actions,
 * folders and shortcuts go through one AppItemView builder, preset with icon size, enabled state,
 * long-click handling and white labels. Widgets come from their registered LauncherWidget. Each
 * non-null view is tagged with its item, and null comes back for unknown types or unregistered
 * widgets.
 */
package galbetor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;

public abstract class ItemViewFactory {

    /**
     * Returns null when the widget setup has no widget for the item. Otherwise the widget's view
     * gets a long-click listener built from the item and dragCallback.
     */
    private static View createWidgetView(Context context, DragCallback dragCallback, LauncherItem item) {

        LauncherWidget launcherWidget = AppComponents.getInstance().getWidgetSetup().getWidget(item.getWidget());
        if (launcherWidget != null) {
            View widgetView = launcherWidget.createView(context);
            widgetView.setOnLongClickListener(HideMoreLongClickHelper.createLongClickListener(item, dragCallback));
            return widgetView;
        }
        return null;
    }

    public static View createItemView(Context context, DragCallback dragCallback, LauncherItem item) {
        // Defaults to showing the label.
        return createItemView(context, dragCallback, item, true);
    }

    public static View createItemView(Context context, DragCallback dragCallback, LauncherItem item, boolean showLabel) {

        AppItemView.AppItemViewBuilder builder = new AppItemView.AppItemViewBuilder(context);

        builder.iconSize(AppComponents.getInstance().getPrefs().getIconSize());
        builder.enabled(AppComponents.getInstance().getPrefs().isEnabled());
        builder.longClick(item, dragCallback);
        builder.showLabel(AppComponents.getInstance().getPrefs().isDesktopLabelShown());
        builder.labelColor(Color.WHITE);
        // Runs after the preference-based showLabel call and passes the caller's flag.
        builder.showLabel(showLabel);

        View view;

        switch (item.getItemType()) {
            case APP:

                view = builder.bindAppItemWithEnabled(item).build();
                break;

            case ACTION:

                view = builder.bindAppItem(item).build();
                break;

            case GROUP:

                view = builder.bindFolder(context, dragCallback, item).build();
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;

            case SHORTCUT:

                view = builder.bindShortcut(item).build();
                break;

            case WIDGET:

                view = createWidgetView(context, dragCallback, item);
                break;

            default:
                view = null;
        }
        // Tagging lets handlers recover the item from the view with getTag.
        if (view != null) {
            view.setTag(item);
        }
        return view;
    }
}
