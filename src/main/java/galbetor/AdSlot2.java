/*
 * Marker interface with no methods, parameterized by an AdRequestInfo subtype.
 */
package galbetor;

public interface AdSlot2<Ad extends AdRequestInfo> {
}
