/*
 * Fetches the Unity Ads bidder token on a runner named Unity-BidderTokenFetcher, but only after
 * setReady(false). produceResult waits on the condition while ready is true, and setReady(false)
 * signals every waiter under the same lock. Once released, it returns UnityAds.getToken() if the
 * SDK is initialized, or null otherwise.
 */
package galbetor;

import com.unity3d.ads.UnityAds;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UnityTokenFetcher extends SingleTaskRunner
{
    private Lock lock;
    private Condition condition;
    private volatile boolean ready;
    public UnityTokenFetcher() {
        super("Unity-BidderTokenFetcher");
        this.lock = new ReentrantLock();
        this.condition = this.lock.newCondition();
        this.ready = true;
    }
    
    @Override
    protected String produceResult() {
        this.lock.lock();
        try {
            // The loop re-checks ready after each wakeup. An interrupt ends the wait early and
            // restores the interrupt flag, and the method still goes on to return the token.
            while (ready) {
                this.condition.await();
            }
        }
        catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        catch (Exception ex) {
        }
        finally {
            this.lock.unlock();
        }

        return UnityAds.isInitialized() ? UnityAds.getToken() : null;
    }
    
    public void setReady(final boolean ready) {
        this.lock.lock();
        this.ready = ready;
        try {
            if (!ready) {
                this.condition.signalAll();
            }
        }
        finally {
            this.lock.unlock();
        }
    }
}
