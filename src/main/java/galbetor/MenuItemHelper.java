/*
 * Static pass-throughs that set a SupportMenuItem's content description or tooltip text. They
 * return the MenuItem that the call yields, so calls can be chained.
 */
package galbetor;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemHelper {

    public static MenuItem setContentDescription(SupportMenuItem menuItem, CharSequence charSequence) {
        return menuItem.setContentDescription(charSequence);
    }

    public static MenuItem setTooltipText(SupportMenuItem menuItem, CharSequence text) {
        return menuItem.setTooltipText(text);
    }

}
