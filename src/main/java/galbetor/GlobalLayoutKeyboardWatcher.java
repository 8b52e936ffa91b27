/*
 * Detects the soft keyboard showing or hiding from global layout changes of a view. The
 * constructor registers the layout listener at once. On each layout pass, the listener compares
 * the root view height with the visible window frame and notifies a weakly held KeyboardListener
 * only when the shown state flips. detach unregisters the listener.
 */
package galbetor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class GlobalLayoutKeyboardWatcher {
    private boolean keyboardShown;
    private final View watchedView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private WeakReference<KeyboardListener> listenerRef;

    public GlobalLayoutKeyboardWatcher(View claimed) {
        this(claimed,false);
    }

    /**
     * The keyboardShown argument sets the starting state, so the first callback is the opposite
     * transition; passing true means only a hide is reported first.
     */
    public GlobalLayoutKeyboardWatcher(View claimed, boolean keyboardShown) {
        this.watchedView = claimed;
        this.keyboardShown = keyboardShown;
        layoutListener = new GlobalLayoutListener();
        claimed.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public void setListener(KeyboardListener keyboardListener) {
        // Held weakly, so the watcher does not keep the listener alive; after it is collected,
        // keyboardShown still changes but nobody is notified.
        listenerRef = new WeakReference<>(keyboardListener);
    }

    public void detach() {
        if (watchedView != null) {
            watchedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            watchedView.getWindowVisibleDisplayFrame(rect);

            // The gap between the root height and the visible frame height is taken as the
            // keyboard height; for example, a 2000px root with a 1200px visible frame gives 800,
            // which counts as shown.
            int heightDiff = watchedView.getRootView().getHeight() - (rect.bottom - rect.top);
            boolean isShowing = heightDiff > 500;

            KeyboardListener listener = listenerRef != null ? listenerRef.get() : null;
            if (!keyboardShown && isShowing) {
                keyboardShown = true;
                if (listener != null) {
                    listener.onKeyboardShown(heightDiff);
                }
            } else if (keyboardShown && heightDiff < 500) {
                keyboardShown = false;
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
