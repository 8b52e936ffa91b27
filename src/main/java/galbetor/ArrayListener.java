package galbetor;

import android.util.SparseIntArray;

/**
 * A listener that receives a named SparseIntArray and a completion callback.
 */
public interface ArrayListener {

    void onSparseArrayReady(String key, SparseIntArray values);

    void onComplete();


    abstract class DefaultListener {

        /**
         * Ignores its argument; the listener is neither called nor stored.
         */
        public static void apply(ArrayListener listener) {
            // Does nothing.
        }
    }
}
