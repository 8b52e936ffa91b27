/*
 * Public subclass of FileInfo adding no fields, methods or constructors.
 */
package galbetor;

public class IgDerivedOne extends FileInfo {
}
