/*
 * Final class with an empty body and only the implicit constructor.
 */
package galbetor;

public final class ReservedSlotF1 {}
