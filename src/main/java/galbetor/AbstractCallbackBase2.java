/*
 * Empty abstract base that declares Collector2 but implements none of its members.
 */
package galbetor;

public abstract class AbstractCallbackBase2 implements Collector2
{
}
