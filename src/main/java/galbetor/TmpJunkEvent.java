/*
 * Subclass of FileInfo that declares no fields or methods of its own.
 */
package galbetor;

public class TmpJunkEvent extends FileInfo {
}
