/*
 * Static factory that returns a new, incomplete CompletableFuture on each call.
 */
package galbetor;

import java.util.concurrent.CompletableFuture;

public abstract class FutureFactory {

    public static CompletableFuture newFuture() {
        return new CompletableFuture();
    }

}
