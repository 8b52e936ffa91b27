/*
 * Runs a supplier asynchronously on CompletableFuture's default executor and returns its future.
 */
package galbetor;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public final class AsyncRunner {

    public static CompletableFuture runAsync(Supplier supplier) {

       return CompletableFuture.supplyAsync(supplier);
    }

}
