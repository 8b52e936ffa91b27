/*
 * Abstract subclass of AsyncTaskBase that adds no members of its own.
 */
package galbetor;

public abstract class BaseAsyncTask
extends AsyncTaskBase {
}
