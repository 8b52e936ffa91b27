/*
 * jsoup element subclass that keeps a second Elements list of children registered through
 * addTrackedChild. Whenever Oooo is called with a node, the node is removed from that list after
 * the superclass call.
 */
package galbetor;

import org.jsoup.select.Elements;

public class TrackedElement extends org.jsoup.nodes.OooO0oO {
    private final Elements trackedChildren = new Elements();

    public TrackedElement(org.jsoup.parser.OooO0oO tag, String baseUri, org.jsoup.nodes.OooO0O0 attributes) {
        super(tag, baseUri, attributes);
    }

    @Override
    protected void Oooo(org.jsoup.nodes.OooOO0 childNode) {
        super.Oooo(childNode);
        this.trackedChildren.remove(childNode);
    }

    /**
     * Narrows the superclass clone to TrackedElement so callers need no cast.
     */
    @Override
    public TrackedElement clone() {
        return (TrackedElement) super.clone();
    }

    public TrackedElement addTrackedChild(org.jsoup.nodes.OooO0oO child) {
        this.trackedChildren.add(child);
        return this;
    }
}
