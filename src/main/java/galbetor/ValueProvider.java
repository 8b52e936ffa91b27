/*
 * Single-method contract whose provide() returns an AdEventTracker3.
 */
package galbetor;

public interface ValueProvider {
	AdEventTracker3 provide();
}
