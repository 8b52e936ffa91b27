/*
 * Empty abstract subclass of RangesKt that adds no members of its own.
 */
package galbetor;

public abstract class BaseAd extends RangesKt {
}
