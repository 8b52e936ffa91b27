/*
 * Declares browser page callbacks and state queries on top of FragmentNavigator, and DefaultImpls
 * holds static fallback bodies that take the listener as $this, so an implementer can forward each
 * method to them.
 */
package com.renrafen.velrevel.browser;

import galbetor.FragmentNavigator;

public interface BrowserListener extends FragmentNavigator {

    public boolean isNavigable();

    public boolean isLoading();

    public void onPageStarted();

    public void onPageFinished();

    public boolean isPrivate();

    final class DefaultImpls {
        public static void onPageStarted(BrowserListener $this) {
        }

        /**
         * The defaults report navigable, not loading and not private, and the page start and
         * finish hooks do nothing.
         */
        public static boolean isNavigable(BrowserListener $this) {
            return true;
        }

        public static boolean isLoading(BrowserListener $this) {
            return false;
        }

        public static boolean isPrivate(BrowserListener $this) {
            return false;
        }

        public static void onPageFinished(BrowserListener $this) {
        }
    }
}
