/*
 * Static helpers that forward to a Guava ValueGraph to get the predecessors and successors of a
 * given node.
 */
package galbetor;

import com.google.common.graph.ValueGraph;

public abstract class ValueGraphs {
  public static Iterable predecessors(ValueGraph graph, Object node) {
    return graph.predecessors(node);
  }

  public static Iterable successors(ValueGraph graph, Object node) {
    return graph.successors(node);
  }
}
