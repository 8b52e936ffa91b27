/*
 * Declares a package-private empty abstract subclass of SizeUtils with no members.
 */
package galbetor;

abstract class PendingTaskBase extends SizeUtils {
}
