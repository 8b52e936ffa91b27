/*
 * Runnable that calls AlbumsRefreshTask.execute on whichever thread runs it.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

public final class AlbumsWarmupTask implements Runnable {
   @Override
   public final void run() {
      AlbumsRefreshTask.execute();
   }
}
