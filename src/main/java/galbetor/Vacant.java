/*
 * Final class carrying no state or behavior, only its default constructor.
 */
package galbetor;

public final class Vacant {}
