/*
 * A node in an ordered chain of ad loaders; every node in a chain shares one controllers list. A
 * node finds its place by indexOf(this) in that list, so hasNextController and getController need
 * setControllers to have been called with a list that holds this node. Title, context and activity
 * come from the host controller. The node keeps the view and show delegates set on it, plus an
 * AdEventTracker2 built in the constructor. setEcpm tells an optional SizeChangeListener about the
 * old and new values before storing the new one.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class AdChainNode extends AdItem2 implements LoadableAd, ConfigSource {
    private AdController hostController;
    protected final AdEventTracker2 adPresenter;
    protected AdLoadListener3 adViewDelegate;
    private List controllers;
    protected AdListener3 showDelegate;
    protected double width;
    private SizeChangeListener sizeChangeListener;

    public static List getControllers(LoadedAd loadedAd) {
        // The owner must be an AdChainNode, or the cast throws ClassCastException before the null
        // check is reached.
        List controllers = ((AdChainNode)BaseAdController.getOwnerController(loadedAd)).getControllerList();
        if (controllers != null) {
            return controllers;
        }
        throw new RuntimeException("Can not get OwnerControllers.");
    }

    public AdChainNode(AdController hostController, Settings2 settings) {
        super(settings);
        // Any AdController can host the node: an AdRequestManager, or an AdManager for the
        // placeholder nodes of its strategies.
        this.hostController = hostController;
        // getActivity reads hostController, so the field must be assigned before the tracker is
        // created here.
        this.adPresenter = new AdEventTracker2(this, getActivity());
    }

    @Override
    public String getAdTitle() {
        return this.hostController.getTitleSource();
    }

    @Override
    public final LoadableAd getController() {
        if (hasNextController()) {
            // With a list [a, b, c], calling this on a returns b; on c, hasNextController is false
            // and NoSuchElementException is thrown.
            return (LoadableAd)this.controllers.get(this.controllers.indexOf(this) + 1);
        }
        throw new NoSuchElementException();
    }

    @Override
    public AdController getAdRequestInfo() {
        return hostController;
    }

    /**
     * Get AppContext from AdRequestInfo
     * @return AppContext
     */
    public final Context getAppContext3() {
        return this.hostController.getContext();
    }

    @Override
    public void setPrice(double price) {
        // The price is kept in the width field and does not go through setEcpm, so it never
        // triggers the size listener.
        this.width = price;
    }

    @Override
    public final boolean hasNextController() {
        // Example: in a list of size 3, index 2 gives 2 < 2, which is false, so the last node has
        // no next controller.
        return this.controllers.indexOf(this) < this.controllers.size() - 1;
    }

    @Override
    public AdLoadListener3 getAdViewDelegate() {
        return this.adViewDelegate;
    }

    @Override
    public void setAdViewDelegate(AdLoadListener3 adViewDelegate) {
        this.adViewDelegate = adViewDelegate;
    }

    public final Activity getActivity() {
        return this.hostController.getActivity();
    }

    @Override
    public void setShowDelegate(AdListener3 showDelegate) {
        this.showDelegate = showDelegate;
    }

    @Override
    public AdListener3 getShowDelegate() {
        return this.showDelegate;
    }

    @Override
    public AdEventTracker2 getConfigData() {
        return this.adPresenter;
    }

    public void setControllers(List controllers) {
        this.controllers = controllers;
    }

    public List getControllerList(){
        return this.controllers;
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    @Override
    public void setEcpm(double value) {
        SizeChangeListener listener = this.sizeChangeListener;
        // this.ecpm still holds the previous value here, because super.setEcpm runs afterwards;
        // the listener fires only on a real change, such as 1.5 to 2.0.
        if (listener != null && value != this.ecpm) {
            listener.onSizeChanged(this.ecpm, value);
        }
        super.setEcpm(value);
    }

    public interface SizeChangeListener {
        void onSizeChanged(double value1, double value2);
    }
}
