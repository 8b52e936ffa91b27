/*
 * Builds the view for a launcher item. A builder is first configured with icon size, padding and
 * text size from the launcher settings, and the build method is then chosen by item type. Widgets
 * bypass the builder: they come from the widget registry and get a long-click drag listener. Every
 * non-null result is tagged with its item.
 */
package galbetor;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;

public class LauncherItemViewFactory {

    private static View createWidgetView(@NonNull Context context,
            DragEventListener dragEventListener,
            @NonNull LauncherItem item) {
        LauncherWidget widget = LauncherInitializer.getInstance().getWidgetRegistry()
                .findWidget(item.getWidget());
        // Returns null when no registered widget matches the item's widget.
        if (widget != null) {
            View widgetView = widget.createView(context);
            widgetView.setOnLongClickListener(
                    LauncherDragHelper.createLongClickListener(item, dragEventListener));
            return widgetView;
        }
        return null;
    }

    public static View createItemView(Context context, DragEventListener dragEventListener, @NonNull LauncherItem item) {
        // Labels are shown by default.
        return createItemViewWithOptions(context, dragEventListener, item, true);
    }

    public static View createItemViewWithOptions(Context context, DragEventListener dragEventListener, @NonNull LauncherItem item, boolean showLabel) {
        ItemViewBuilder.Builder builder = new ItemViewBuilder.Builder(context);
        builder.setIconSize(LauncherInitializer.getInstance().getSettings().getIconSize());
        builder.setIconPadding(LauncherInitializer.getInstance().getSettings().getIconPadding());
        builder.setItem(item, dragEventListener);
        builder.setTextSize(LauncherInitializer.getInstance().getSettings().getTextSize());
        builder.setMaxLines(-1);
        builder.setShowLabel(showLabel);
        // Stays null for an unmatched type or an unknown widget, and in that case no tag is set.
        View view = null;
        switch (item.getItemType()) {
            case APP:
                view = builder.createApp(item).build();
                break;
            case SHORTCUT:
                view = builder.createShortcut(item).build();
                break;
            case GROUP:
                view = builder.createGroup(context, dragEventListener, item).build();
                // Group views are forced to software rendering, unlike every other type.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;
            case ACTION:
                view = builder.createAction(item).build();
                break;
            case WIDGET:
                view = createWidgetView(context, dragEventListener, item);
                break;
        }

        if (view != null) {
            view.setTag(item);
        }
        return view;
    }
}
