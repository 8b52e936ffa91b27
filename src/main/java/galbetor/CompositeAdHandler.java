/*
 * Wraps a delegate listener so that every load event first passes through fixed pre-handlers, then
 * the delegate, then fixed post-handlers. The pre-handlers are an in/out listener and a lifecycle
 * logger, and the single post-handler is a direction filter, all built for Action.IN. Successful
 * loads are additionally recorded with the bidding singleton once every other listener has run. An
 * exception from any handler stops that event, skipping the delegate and every handler after it.
 */
package galbetor;

import com.lanbelor.ads.ad.listener.delegate.core.Action;
import com.lanbelor.ads.bidding.BiddingForAdx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeAdHandler implements AdLoadListener3 {
    private List preHandlers = new ArrayList();
    private List postHandlers = new ArrayList();
    private AdLoadListener3 delegate;

    public CompositeAdHandler(AdLoadListener3 listener) {
        this.delegate = listener;
        Action action = Action.IN;
        // List order is call order, so the in/out listener runs before the logger for every event.
        this.preHandlers.add(new InOutEventListener(action));
        this.preHandlers.add(new AdLifecycleLogger(action));
        this.postHandlers.add(new DirectionFilter(action));
    }

    @Override // galbetor.AdLoadListener3
    public void onAdRequest(LoadedAd item) {
        // Each entry is cast to SessionEventListener, so anything else put into these lists fails
        // with ClassCastException at dispatch.
        Iterator it = this.preHandlers.iterator();
        while (it.hasNext()) {
            ((SessionEventListener) it.next()).onAdRequest(item);
        }
        this.delegate.onAdRequest(item);
        Iterator it2 = this.postHandlers.iterator();
        while (it2.hasNext()) {
            ((SessionEventListener) it2.next()).onAdRequest(item);
        }
    }

    @Override // galbetor.AdLoadListener3
    public void onAdLoadSuccess(LoadedAd item) {
        Iterator it = this.preHandlers.iterator();
        while (it.hasNext()) {
            ((SessionEventListener) it.next()).onAdLoadSuccess(item);
        }
        this.delegate.onAdLoadSuccess(item);
        Iterator it2 = this.postHandlers.iterator();
        while (it2.hasNext()) {
            ((SessionEventListener) it2.next()).onAdLoadSuccess(item);
        }
        // Runs after the delegate and all handlers, and only on success; requests and failures
        // never reach this record.
        BiddingForAdx.getInstance().recordEcpm(item);
    }

    @Override // galbetor.AdLoadListener3
    public void onAdLoadFailure(LoadedAd item, AdError2 error) {
        Iterator it = this.preHandlers.iterator();
        while (it.hasNext()) {
            ((SessionEventListener) it.next()).onAdLoadFailure(item, error);
        }
        this.delegate.onAdLoadFailure(item, error);
        Iterator it2 = this.postHandlers.iterator();
        while (it2.hasNext()) {
            ((SessionEventListener) it2.next()).onAdLoadFailure(item, error);
        }
    }
}
