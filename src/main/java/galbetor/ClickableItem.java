package galbetor;

import android.view.View;

/**
 * Holds a code, a label, a click listener and a pending flag; the fullscreen choice is fixed at
 * construction.
 */
public class ClickableItem {
    private int code;
    private boolean pending = false;
    private View.OnClickListener clickListener;
    private String label;
    private final boolean fullscreen;

    public ClickableItem(int code, String label, View.OnClickListener clickListener) {
        // The three-argument form always leaves fullscreen false.
        this(code, label, clickListener, false);
    }

    public ClickableItem(int code, String label, View.OnClickListener clickListener, boolean fullscreen) {
        this.code = code;
        this.label = label;
        this.clickListener = clickListener;
        this.fullscreen = fullscreen;
    }

    public int getCode() {
        return code;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getLabel() {
        return label;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Pending starts false; returning this lets the setter be chained after construction.
     */
    public ClickableItem setPending(boolean pending) {
        this.pending = pending;
        return this;
    }
}
