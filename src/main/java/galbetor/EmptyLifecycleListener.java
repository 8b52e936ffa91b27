/*
 * No-op LifecycleListener; its start, stop and destroy callbacks do nothing.
 */
package galbetor;

class EmptyLifecycleListener implements LifecycleListener {

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}
}
