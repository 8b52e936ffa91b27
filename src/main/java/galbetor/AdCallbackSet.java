/*
 * Joins four listener and ad interfaces into one type and adds no members.
 */
package galbetor;

public interface AdCallbackSet extends CompositeListener2, BannerAd, ContractC, Destroyable {
}
