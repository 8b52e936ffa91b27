/*
 * ContextProvider that hands back the ContextHolder it was built with from getController; it holds
 * no other state and reports itself inactive.
 */
package galbetor;

public final class ContextWrapper2 implements ContextProvider {
    private final ContextHolder contextHolder;

    public ContextWrapper2(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public ContextHolder getController() {
        return contextHolder;
    }

    // Always reports itself as inactive
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
