/*
 * Tracks whether the soft keyboard is shown by comparing the root view's height with the window's
 * visible frame on every global layout pass. The listener reports only changes of state, never
 * repeats, to a KeyboardListener that is held weakly. Detection starts in the constructor and
 * lasts until stopListening removes the layout listener.
 */
package galbetor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class SoftKeyboardDetector {
    private final View rootView;
    private boolean isKeyboardOpen;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The reference is weak, so a listener with no other strong reference can be collected and
     * then silently gets no calls.
     */
    private WeakReference<KeyboardListener> listenerRef;

    public interface KeyboardListener {
        void onKeyboardClosed();
        void onKeyboardOpened(int keyboardHeight);
    }

    public SoftKeyboardDetector(View view) {
        this(view, false);
    }

    /**
     * keyboardOpen is the keyboard state assumed before the first layout pass.
     */
    public SoftKeyboardDetector(View view, boolean keyboardOpen) {
        rootView = view;
        isKeyboardOpen = keyboardOpen;
        // The listener is registered at once, so layout passes that run before setKeyboardListener
        // still update isKeyboardOpen without notifying anyone.
        layoutListener = new PDialog();
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        listenerRef = new WeakReference<>(keyboardListener);
    }

    public void stopListening() {
        View view = rootView;
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private class PDialog implements ViewTreeObserver.OnGlobalLayoutListener {
        PDialog() {
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // Height hidden from the visible frame; more than 500px is taken as an open keyboard
            int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
            KeyboardListener listener = listenerRef != null ? listenerRef.get() : null;
            // Example: a root height of 2000 with a visible frame from 0 to 1200 gives a
            // difference of 800, so a closed state flips to open and reports 800.
            if (!isKeyboardOpen && heightDiff > 500) {
                isKeyboardOpen = true;
                if (listener != null) {
                    listener.onKeyboardOpened(heightDiff);
                }
            } else {
                // Closing needs a difference below 500, while opening needs one above 500. A
                // difference of exactly 500 changes neither state, and an open keyboard growing
                // from 600 to 900 reports nothing.
                if (!isKeyboardOpen || heightDiff >= 500) {
                    return;
                }
                isKeyboardOpen = false;
                if (listener != null) {
                    listener.onKeyboardClosed();
                }
            }
        }
    }
}
