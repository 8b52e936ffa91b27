/*
 * Contract for an entry exposing a name and a double value from getCPMCents.
 */
package galbetor;

public interface PricedEntry {

    String getEntryName();

    double getCPMCents();
}
