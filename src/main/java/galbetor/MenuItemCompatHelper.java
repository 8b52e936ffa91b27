package galbetor;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

/**
 * Takes SupportMenuItem, whose setters exist regardless of platform API level, so callers need no
 * version checks.
 */
public final class MenuItemCompatHelper {

    /**
     * Sets the content description of the given menu item.
     *
     * @param contentDescription Content description to set on this item.
     */
    @NonNull
    public static MenuItem setMenuItemContentDescription(
            @NonNull SupportMenuItem menuItem, @Nullable CharSequence contentDescription) {
        // Returns the item itself so further setters can be chained; a null description is
        // allowed.
        return menuItem.setContentDescription(contentDescription);
    }

    /**
     * Sets the tooltip text of the given menu item.
     *
     * @param tooltipText Tooltip text to set on this item.
     */
    @NonNull
    public static MenuItem setMenuItemTooltip(
            @NonNull SupportMenuItem menuItem, @Nullable CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }
}
