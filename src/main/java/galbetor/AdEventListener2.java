package galbetor;

/**
 * Hears the events of the ads an AdManager request shows; it declares no methods of its own, the
 * listeners that implement it add theirs.
 */
public interface AdEventListener2<Ad> {
}
