/*
 * Empty interface with no methods; implementing it only tags a class.
 */
package galbetor;

public interface Marker5 {
}
