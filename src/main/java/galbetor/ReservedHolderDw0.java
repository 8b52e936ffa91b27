/*
 * Empty generic final class declared as a raw FlowCollector, with no members.
 */
package galbetor;

public final class ReservedHolderDw0<T> implements FlowCollector {
}
