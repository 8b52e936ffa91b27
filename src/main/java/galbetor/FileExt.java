/*
 * Abstract subclass of FileExtBase that declares no members of its own.
 */
package galbetor;

public abstract class FileExt extends FileExtBase {}
