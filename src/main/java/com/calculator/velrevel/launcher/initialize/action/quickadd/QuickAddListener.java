/*
 * A callback pair that reports a menu being opened and then closed.
 */
package com.calculator.velrevel.launcher.initialize.action.quickadd;

public interface QuickAddListener {

  void onMenuOpened();

  void onMenuClosed();
}
