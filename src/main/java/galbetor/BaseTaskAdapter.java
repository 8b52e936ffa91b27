/*
 * Declares an abstract class that implements Collector but adds no members.
 */
package galbetor;

public abstract
class BaseTaskAdapter
  implements Collector
{
}
