/*
 * Holds one button's data: a numeric code, a title, a click listener, a mutable checked flag and a
 * dismissOnClick flag fixed at construction.
 */
package galbetor;

import android.view.View;

public class ButtonItem {
    private int code;
    private String title;
    private boolean checked = false;
    private final boolean dismissOnClick;
    private View.OnClickListener clickListener;

    public ButtonItem() {
        // This form leaves code at 0 and title and listener null.
        dismissOnClick = false;
    }

    public ButtonItem(int code, String title, View.OnClickListener clickListener) {
        // The three-argument form defaults dismissOnClick to false.
        this(code, title, clickListener, false);
    }

    public ButtonItem(int code, String title, View.OnClickListener clickListener, boolean dismissOnClick) {
        this.code = code;
        this.title = title;
        this.clickListener = clickListener;
        this.dismissOnClick = dismissOnClick;
    }

    public int getCode() {
        return code;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns this for chaining, e.g. new ButtonItem(1, title, listener).setChecked(true).
     */
    public ButtonItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
