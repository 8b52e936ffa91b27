/*
 * Receives click and long-click events for an element with its position.
 */
package galbetor;

public interface ElementCallback {         
    void onElementClick(org.jsoup.nodes.OooOOOO element, int position);
    void onElementLongClick(org.jsoup.nodes.OooOOOO element, int position);
}
