/*
 * Final, memberless class; nothing beyond its name is defined here.
 */
package galbetor;

public final class EmptyMarkerI3 {
}
