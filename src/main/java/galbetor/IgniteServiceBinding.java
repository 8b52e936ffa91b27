/*
 * Holds a bound Ignite service interface together with its listener, plus a BinderHandler
 * constructed with a reference back to this holder.
 */
package galbetor;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteServiceBinding {
    public IIgniteServiceAPI service;
    public BinderHandler binderHandler;
    public IgniteServiceListener listener;
    public IgniteServiceBinding(IIgniteServiceAPI api, IgniteServiceListener serviceListener) {
        listener = serviceListener;
        binderHandler = new BinderHandler(this);
        service = api;
    }
}
