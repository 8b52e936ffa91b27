/*
 * Declares a package-private empty abstract subclass of PendingTaskBase with no members.
 */
package galbetor;

abstract class PendingTask extends PendingTaskBase {
}
