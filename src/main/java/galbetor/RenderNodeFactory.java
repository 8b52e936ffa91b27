/*
 * Creates a new RenderNode with the given debug name on each call.
 */
package galbetor;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    public static RenderNode create(String name) {
        return new RenderNode(name);
    }
}
