/*
 * Runnable that calls AlbumsTrimTask.execute on whichever thread runs it.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

public final class AlbumsCleanupTask implements Runnable {
   @Override
   public final void run() {
      AlbumsTrimTask.execute();
   }
}
