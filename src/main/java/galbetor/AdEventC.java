/*
 * Declares a concrete subclass of AdEventBase that adds no members.
 */
package galbetor;

public class AdEventC extends AdEventBase {}
