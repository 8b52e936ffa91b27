/*
 * Four states a load can be in, from not ready through done or failed.
 */
package galbetor;

enum LoadState {
  Ready,
  NotReady,
  Done,
  Failed
}
