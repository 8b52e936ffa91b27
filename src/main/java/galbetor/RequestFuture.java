/*
 * Blocking future for an image load: the load pipeline reports through the listener callbacks
 * onResourceReady and onLoadFailed, which record the outcome under this object's monitor and wake
 * waiters, while get() blocks the calling thread until the load succeeds, fails or is cancelled.
 * The flags cancelled, resourceReady and failed together make up the done state, and once one is
 * set, get returns or throws at once. The placeholder, lifecycle and transition callbacks do
 * nothing, and getSize answers immediately with the fixed width and height. The package-private
 * constructor accepts a different Waiter for the wait and notify calls.
 */
package galbetor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * @param <R> The type of resource that this FutureTarget will retrieve.
 */
public class RequestFuture<R>
        implements ResourceFutureTarget<R>,
                   GlideRequestListener<R> {

    /**
     * Every wait and notify on this future's monitor goes through this object.
     */
    private final RequestFuture.Waiter waiter;

    private static final Waiter DEFAULT_WAITER = new Waiter();
    private final int width;
    private final int height;
    /**
     * When true, a blocking get on an unfinished future must run off the main thread; the public
     * constructor sets it to true.
     */
    private final boolean assertBackground;
    private R resource;
    private Request2 request;
    private boolean resourceReady;
    private GlideException exception;

    private boolean cancelled;
    private boolean failed;

    public RequestFuture(int width, int height) {
        this(width, height, true, DEFAULT_WAITER);
    }

    RequestFuture(
            int width, int height, boolean assertBackground, RequestFuture.Waiter waiter) {
        this.width = width;
        this.height = height;
        this.assertBackground = assertBackground;
        this.waiter = waiter;
    }

    /**
     * Waits for the result; a null timeout waits without limit.
     */
    private synchronized R waitForResult(Long millis)
            throws InterruptedException, ExecutionException, TimeoutException {

        // The check applies only while the load is unfinished, so reading an already completed
        // future is allowed from any thread.
        if (assertBackground && !isDone()) {
            CollectionUtils.assertBackgroundThread();
        }

        if (cancelled) {
            throw new CancellationException();
        }
        if (failed) {
            throw new ExecutionException(exception);
        }
        if (resourceReady) {
            return resource;
        }

        // A null timeout makes a single wait(0), which blocks until a notify; the checks below
        // then decide the outcome.
        if (millis == null) {
            waiter.waitForTimeout(this, 0);
        } else if (millis > 0) {
            long now = System.currentTimeMillis();
            long deadline = now + millis;

            while (!isDone() && now < deadline) {
                waiter.waitForTimeout(this, deadline - now);
                now = System.currentTimeMillis();
            }
        }

        // Thread.interrupted() also clears the interrupt flag. Interruption is checked first, then
        // failure before cancellation, and TimeoutException is thrown only if no outcome was
        // recorded.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (failed) {
            throw new ExecutionException(exception);
        } else if (cancelled) {
            throw new CancellationException();
        } else if (!resourceReady) {
            throw new TimeoutException();
        }
        return resource;
    }

    @Override
    synchronized public void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void getSize(SizeChangeListener cb) {
        cb.onSizeChanged(width, height);
    }

    @Override
    synchronized public boolean onLoadFailed(
            GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // Records the failure and wakes all waiters, so a blocked get throws ExecutionException
        // wrapping this exception.
        failed = true;
        exception = e;
        waiter.notifyAllWaiters(this);
        return false;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void removeCallback(SizeChangeListener cb) {
        // Do nothing.
    }

    @Override
    synchronized public boolean onResourceReady(
            R resource,
            Object model,
            Target<R> target,
            DataSource dataSource,
            boolean isFirstResource) {
        // The flag is set together with the resource and checked on its own, so completion is
        // tracked apart from the resource value.
        resourceReady = true;
        this.resource = resource;
        waiter.notifyAllWaiters(this);
        return false;
    }

    @Override
    synchronized public void setRequest(Request2 request) {
        this.request = request;
    }

    @Override
    synchronized public void onResourceReady(R resource, DrawableTarget<? super R> transition) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Do nothing.
    }

    /**
     * Returns false without changes if the load already finished. The request is detached and
     * cleared only when mayInterruptIfRunning is true.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Request2 toClearRequest = null;
        synchronized (this) {
            if (isDone()) {
                return false;
            }

            cancelled = true;
            waiter.notifyAllWaiters(this);
            if (mayInterruptIfRunning) {
                toClearRequest = request;
                request = null;
            }
        }

        // clear() runs after the synchronized block ends, so the monitor is not held during that
        // call.
        if (toClearRequest != null) {
            toClearRequest.clear();
        }
        return true;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return waitForResult(null);
        } catch (TimeoutException e) {
            // An unlimited wait cannot time out by design, so a TimeoutException here is turned
            // into an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds before waiting: 2 SECONDS becomes 2000.
        return waitForResult(timeUnit.toMillis(time));
    }

    @Override
    synchronized public Request2 getRequest() {
        return request;
    }

    @Override
    synchronized public boolean isCancelled() {
        return cancelled;
    }

    @Override
    synchronized public boolean isDone() {
        return cancelled || resourceReady || failed;
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public String toString() {
        // The request is appended only in the PENDING state, giving, for example,
        // "...[status=PENDING, request=[...]]", and otherwise "...[status=SUCCESS]".
        String result = super.toString() + "[status=";
        Request2 myRequest = null;
        synchronized (this) {
            if (cancelled) {
                result += "CANCELLED";
            } else if (failed) {
                result += "FAILURE";
            } else if (resourceReady) {
                result += "SUCCESS";
            } else {
                result += "PENDING";
                myRequest = request;
            }
        }

        if (myRequest != null) {
            result += ", request=[" + myRequest + "]]";
        } else {
            result += "]";
        }
        return result;
    }

    /**
     * A simple wait/notify class that abstracts away the wait and notify methods in Object.java.
     */
    static class Waiter {
        /**
         * Object.wait requires the caller to hold toWaitOn's monitor; it releases that monitor
         * while waiting, so the synchronized callbacks can run and notify.
         */
        void waitForTimeout(Object toWaitOn, long timeoutMillis) throws InterruptedException {
            toWaitOn.wait(timeoutMillis);
        }

        void notifyAllWaiters(Object toNotify) {
            toNotify.notifyAll();
        }
    }
}
