/*
 * Empty package-private abstract class with no members.
 */
package galbetor;

abstract class BaseHolder6 {

}
