/*
 * Forwards each billing connection event it receives to every registered listener, guarding the
 * shared listener list with a read-write lock. Dispatch iterates over a copy taken under the read
 * lock. Listeners can therefore register or unregister from inside a callback without disturbing
 * the running loop, and such changes take effect from the next event.
 */
package com.renrafen.lib.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BillingClientStateCallbackHandler implements BillingClientStateListener {

    private final List<BillingClientStateListener> mBillingClientStateListeners = new ArrayList<>();

    private final ReadWriteLock mBillingClientStateListenerLock = new ReentrantReadWriteLock();

    /**
     * Returns a snapshot copy. The read lock is held only while copying, so concurrent dispatches
     * can overlap while registration waits for the write lock.
     */
    List<BillingClientStateListener> getBillingClientStateListeners() {
        mBillingClientStateListenerLock.readLock().lock();
        List<BillingClientStateListener> billingClientStateListeners = new ArrayList<>(mBillingClientStateListeners);
        mBillingClientStateListenerLock.readLock().unlock();
        return billingClientStateListeners;
    }

    @Override
    public void onBillingServiceDisconnected() {
        for (BillingClientStateListener listener : getBillingClientStateListeners()) {
            // Null entries are skipped. The register method does not reject null, so one can end
            // up stored in the list.
            if (listener == null) {
                continue;
            }
            listener.onBillingServiceDisconnected();
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull final BillingResult billingResult) {
        for (BillingClientStateListener listener : getBillingClientStateListeners()) {
            if (listener == null) {
                continue;
            }
            listener.onBillingSetupFinished(billingResult);
        }
    }

    void registerBillingClientStateListener(BillingClientStateListener billingClientStateListener) {
        mBillingClientStateListenerLock.writeLock().lock();
        // Duplicates, judged by equals, are ignored, so each listener is called once per event.
        if (!mBillingClientStateListeners.contains(billingClientStateListener)) {
            mBillingClientStateListeners.add(billingClientStateListener);
        }
        mBillingClientStateListenerLock.writeLock().unlock();
    }

    void unregisterBillingClientStateListener(BillingClientStateListener billingClientStateListener) {
        mBillingClientStateListenerLock.writeLock().lock();
        // Removing a listener that was never registered does nothing.
        mBillingClientStateListeners.remove(billingClientStateListener);
        mBillingClientStateListenerLock.writeLock().unlock();
    }

}
