/*
 * Empty abstract base type that declares no fields or methods.
 */
package galbetor;

public abstract class ChannelSlot {
}
