/*
 * Visitor callbacks fired on entering and on leaving a node, each given the node's depth.
 */
package galbetor;

public interface NodeWalker {
  void enter( org.jsoup.nodes.OooOO0 node, int depth );
  void exit( org.jsoup.nodes.OooOO0 node, int depth );
}
