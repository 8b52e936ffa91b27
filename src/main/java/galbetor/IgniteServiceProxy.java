/*
 * Wraps another IgniteServiceClient and forwards most client calls to it: connection, binding,
 * readiness, authentication state, token and credential results. The notify methods go to an
 * IgniteServiceListener instead. The constructor registers the proxy with the delegate through
 * addListener and bindListener. destroy clears the listener before destroying the delegate, and
 * each notify method checks for null, so notifications after destroy are dropped. getUserName,
 * getServiceName and isSupported are answered locally rather than delegated.
 */
package galbetor;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

/**
 * Proxies the API of Ignite service to a delegate client and forwards
 * connection and authentication events to a listener.
 */
public abstract class IgniteServiceProxy implements IgniteServiceClient {
    public final IgniteServiceClient delegate;
    /**
     * Kept mutable so destroy can clear it; while it is null, every notify call does nothing.
     */
    public IgniteServiceListener callback;

    /**
     * Registration runs inside the constructor, so the delegate holds a reference to this proxy
     * from the moment it is created.
     */
    public IgniteServiceProxy(IgniteServiceClient delegate, IgniteServiceListener callback) {
        this.delegate = delegate;
        this.callback = callback;
        this.delegate.addListener(this);
        this.delegate.bindListener(this);
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        this.delegate.onServiceConnected(className, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        this.delegate.onServiceDisconnected(className);
    }

    /**
     * Final, so subclasses cannot intercept binding; it always goes straight to the delegate.
     */
    @Override
    public final void bindListener(IgniteServiceClient callback) {
        this.delegate.bindListener(callback);
    }

    @Override
    public void release() {
        this.delegate.release();
    }

    @Override
    public final void addListener(IgniteServiceClient callback) {
        this.delegate.addListener(callback);
    }

    @Override
    public void destroy() {
        // The listener is cleared first, so notify calls arriving while or after the delegate is
        // torn down are ignored.
        this.callback = null;
        this.delegate.destroy();
    }

    @Override
    public Context getContext() {
        return this.delegate.getContext();
    }

    @Override
    public boolean isConnected() {
        return this.delegate.isConnected();
    }

    @Override
    public IIgniteServiceAPI getService() {
        return this.delegate.getService();
    }

    /**
     * Not delegated: returns null whatever the delegate knows about the user.
     */
    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public boolean isServiceBound() {
        return this.delegate.isServiceBound();
    }

    @Override
    public boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public String getServiceName() {
        return null;
    }

    /**
     * Always false here, while the connection and authentication queries ask the delegate.
     */
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isAuthenticated() {
        return this.delegate.isAuthenticated();
    }

    @Override
    public void connect() {
        this.delegate.connect();
    }

    @Override
    public void onCredentialsRequestFailed(String errorMessage) {
        this.delegate.onCredentialsRequestFailed(errorMessage);
    }

    @Override
    public void onCredentialsRequestSuccess(String userName, String tenantName) {
        this.delegate.onCredentialsRequestSuccess(userName, tenantName);
    }

    @Override
    public final String getToken() {
        return this.delegate.getToken();
    }

    /**
     * Notify methods never reach the delegate; they go only to the listener, and only while one is
     * set.
     */
    @Override
    public void notifyConnectionFailed(String error) {
        if (null != this.callback) {
            this.callback.onIgniteServiceConnectionFailed(error);
        }
    }

    @Override
    public void notifyServiceConnected(ComponentName className, IBinder service) {
        if (null != this.callback) {
            this.callback.onIgniteServiceConnected(className, service);
        }
    }

    @Override
    public void notifyAuthenticated(String token) {
        if (null != this.callback) {
            this.callback.onIgniteServiceAuthenticated(token);
        }
    }

    @Override
    public void notifyAuthenticationFailed(String error) {
        if (null != this.callback) {
            this.callback.onIgniteServiceAuthenticationFailed(error);
        }
    }
}
