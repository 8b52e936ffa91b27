/*
 * Ad loader that calls loadAd on each of its listeners and delegates other work to an inner
 * AdLoaderWrapper built from the same five arguments. pauseAds calls the wrapper's load method.
 * The load listener it creates is the wrapper's callback, so load results flow through the
 * wrapper.
 */
package galbetor;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public class PrefetchAdapter extends AdLoaderBase3 {
   private AdLoaderWrapper innerAdapter;

   public PrefetchAdapter(AdRequestManager context, AdLoadListener3 callback, AdListener3 listener, ControllerData data, List controllers) {
      super(context, callback, listener, data, controllers);
      this.innerAdapter = new AdLoaderWrapper(context, callback, listener, data, controllers);
   }

   @Override
   public void loadAds() {
      // Each listener is cast to LoadableAd, so any other element type fails with
      // ClassCastException.
      for (LoadableAd ad : (List<LoadableAd>) this.listeners) {
         ad.loadAd();
      }

   }

   @Override
   public void pauseAds() {
      this.innerAdapter.load();
   }

   @Override
   public AdLoadListener3 createLoadListener() {
      return this.innerAdapter.getCallback();
   }
}
