/*
 * Builds one ViewTreeWalker and a DelegatingClickHandler wrapped around it, then returns the
 * wrapper as the primary handler and the walker itself as the secondary one.
 */
package galbetor;

public class AdViewProvider2 {
    private final ViewTreeWalker walker;
    private final DelegatingClickHandler clickHandler;

    public AdViewProvider2() {
        walker = new ViewTreeWalker();
        clickHandler = new DelegatingClickHandler(walker);
    }

    public AdClickHandler getPrimaryHandler() {
        return clickHandler;
    }

    public AdClickHandler getSecondaryHandler() {
        return walker;
    }
}
