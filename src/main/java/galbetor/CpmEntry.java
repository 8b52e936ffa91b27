/*
 * Contract for an entry exposing a name and a cents-valued CPM figure as a double.
 */
package galbetor;

public interface CpmEntry {
    double getCPMCents();

    String getEntryName();
}
