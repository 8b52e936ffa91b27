/*
 * Static pass-throughs to a Guava Network's predecessors and successors; Guava rejects a node that
 * is absent from the network with IllegalArgumentException.
 */
package galbetor;

import com.google.common.graph.Network;

public abstract class GraphEdgeUtils {

    public GraphEdgeUtils() {

    }

    public static Iterable predecessorsOf(Network network, Object node) {
        return network.predecessors(node);
    }

    public static Iterable successorsOf(Network network, Object node) {
        return network.successors(node);
    }
}
