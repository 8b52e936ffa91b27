/*
 * Abstract class that implements Transition and adds nothing of its own.
 */
package galbetor;

public abstract class BaseTransition implements Transition {
}
