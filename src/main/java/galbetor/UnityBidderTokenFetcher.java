package galbetor;

import androidx.annotation.Nullable;

import com.unity3d.ads.UnityAds;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * load() blocks while waiting is true and returns the Unity token once setWaiting(false) signals.
 */
public class UnityBidderTokenFetcher extends SingleTaskRunner<String> {

    private Lock lock = new ReentrantLock();
    private Condition tokenReady = lock.newCondition();
    private volatile boolean waiting = true;

    public UnityBidderTokenFetcher() {
        super("Unity-BidderTokenFetcher");
    }

    @Nullable
    @Override
    protected String load() {
        lock.lock();
        try {
            // The flag is read under the lock, so a signal sent before await cannot be missed. An
            // early wakeup waits again; an interrupt ends the wait, keeps the thread's interrupt
            // flag, and the token is fetched anyway.
            while (waiting) {
                tokenReady.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
        return UnityAds.getToken();
    }

    /**
     * 设置是否等待；关闭等待时唤醒阻塞中的 load()
     */
    public void setWaiting(boolean waiting) {
        lock.lock();
        this.waiting = waiting;
        if (!waiting) {
            try {
                tokenReady.signalAll();
            } catch (Throwable e) {
                lock.unlock();
                throw e;
            }
        }
        lock.unlock();
    }
}
