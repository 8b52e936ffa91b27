/*
 * Package-private abstract class that adds nothing to SequenceUtils and only inherits its
 * behavior.
 */
package galbetor;

abstract class AbstractHandler extends SequenceUtils {

}
