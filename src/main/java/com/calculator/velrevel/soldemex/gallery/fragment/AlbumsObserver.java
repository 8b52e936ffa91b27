package com.calculator.velrevel.soldemex.gallery.fragment;

import galbetor.StopObserverFileEvent;

import androidx.lifecycle.Observer;

public final class AlbumsObserver implements Observer {
   public final AlbumsFragment fragment;

   public AlbumsObserver(AlbumsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object object) {
      // Every emitted value must be a StopObserverFileEvent. Anything else throws ClassCastException.
      this.fragment.updateObserver((StopObserverFileEvent)object);
   }
}
