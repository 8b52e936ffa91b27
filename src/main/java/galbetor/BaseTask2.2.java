/*
 * An abstract base that implements Task2 and adds no members of its own.
 */
package galbetor;

public abstract class BaseTask2 implements Task2 {
}
