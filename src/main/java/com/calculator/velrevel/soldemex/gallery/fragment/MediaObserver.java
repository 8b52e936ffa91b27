package com.calculator.velrevel.soldemex.gallery.fragment;

import galbetor.StopObserverFileEvent;

import androidx.lifecycle.Observer;

public final class MediaObserver implements Observer {
   public final MediaFragment fragment;

   public MediaObserver(MediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object object) {
      // Every emitted value must be a StopObserverFileEvent. Anything else throws ClassCastException.
      this.fragment.getEventObserver().onChanged((StopObserverFileEvent)object);
   }
}
