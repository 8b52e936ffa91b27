/*
 * Empty final class declared as a FlowCollector of Object, adding no members.
 */
package galbetor;

public final class ReservedHolderDv0 implements FlowCollector<Object> {
}
