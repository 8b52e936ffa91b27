/*
 * Holds at most one pending key id: acceptKey claims the free slot, and takeKeyValues frees it and
 * returns the values for that id.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public final class PendingKeyTracker extends AdapterResolver {

    public long pendingId = -1L;
    public Continuation pending;

    @Override
    public boolean matches(Object keyInput) {
        return acceptKey((KeyInput) keyInput);
    }

    @Override
    public Continuation[] resolveAdapters(Object keyInput) {
        return takeKeyValues((KeyInput) keyInput);
    }

    public boolean acceptKey(KeyInput keyInput) {
        // A value of -1 marks the slot as free; further accepts fail until takeKeyValues runs.
        if (pendingId >= 0) {
            return false;
        } else {
            pendingId = keyInput.getKeyId();
            return true;
        }
    }

    public Continuation[] takeKeyValues(KeyInput keyInput) {
        long keyId = pendingId;
        pendingId = -1L;
        pending = null;
        return keyInput.getKeyValues(keyId);
    }
}
