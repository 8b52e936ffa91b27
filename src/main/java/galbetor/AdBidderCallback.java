/*
 * Declares a public interface that has no members.
 */
package galbetor;

public interface AdBidderCallback {
}
