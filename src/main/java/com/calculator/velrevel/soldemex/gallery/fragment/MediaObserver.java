package com.calculator.velrevel.soldemex.gallery.fragment;

import galbetor.StopObserverEvent;

import androidx.lifecycle.Observer;

public final class MediaObserver implements Observer {
   public final MediaFragment fragment;

   public MediaObserver(MediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object object) {
      // Every emitted value must be a StopObserverEvent. Anything else throws ClassCastException.
      MediaLoadObserver.handleEvent(this.fragment, (StopObserverEvent)object);
   }
}
