/*
 * Package-private subclass of BackupManagerBase that adds no members of its own.
 */
package galbetor;

class BackupManager extends BackupManagerBase {}
