/*
 * Package-private abstract subclass of ServiceBase that adds no members of its own.
 */
package galbetor;

abstract class AbstractServiceBase extends ServiceBase {}
