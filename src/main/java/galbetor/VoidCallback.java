/*
 * Callback with one event method that takes no arguments and returns nothing.
 */
package galbetor;

interface VoidCallback {

  void onEvent();
}
